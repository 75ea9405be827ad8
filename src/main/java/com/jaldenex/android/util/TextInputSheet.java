/*
 * Opens a bottom sheet with a title, a hinted text field and a button, and hands the typed text to
 * the listener when the button is pressed. The type string is never read here; it goes back
 * unchanged so one listener can tell which field was edited, and the sheet closes after the
 * listener returns.
 */
package com.jaldenex.android.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaldenex.android.R;

/**
 * Bottom sheet with one text field. The entered text is handed to the listener together with the
 * type the sheet was opened for ("name", "email", "mobile" or "password").
 */
public class TextInputSheet {

    private final OnSubmitListener listener;

    public TextInputSheet(OnSubmitListener listener) {
        this.listener = listener;
    }

    public interface OnSubmitListener {
        void onSubmit(String value, String type);
    }

    /**
     * Each call builds a fresh dialog and layout, so nothing typed in an earlier sheet is kept.
     */
    public void show(Context context, String title, String hint, String buttonText, String type) {
        BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme);
        View sheetView = LayoutInflater.from(context).inflate(R.layout.bottom_sheet, null);
        TextView titleText = sheetView.findViewById(R.id.titleUniqueID);
        TextInputLayout inputLayout = sheetView.findViewById(R.id.hintUniqueId);
        TextInputEditText input = sheetView.findViewById(R.id.textUniqueId);
        AppCompatButton submitButton = sheetView.findViewById(R.id.buttonEdit);
        titleText.setText(title);
        inputLayout.setHint(hint);
        submitButton.setText(buttonText);
        submitButton.setOnClickListener(v -> {
            // The text is passed on as entered, without trimming or checks; an empty field gives
            // an empty string.
            listener.onSubmit(String.valueOf(input.getText()), type);
            dialog.dismiss();
        });
        dialog.setContentView(sheetView);
        // Asks for the keyboard to be shown as soon as the sheet opens, so the user can type at
        // once.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        dialog.show();
    }
}
