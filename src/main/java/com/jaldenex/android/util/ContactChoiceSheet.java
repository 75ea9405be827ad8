/*
 * Shows a bottom sheet with two options, labelled with the given mobile and email, and reports
 * which kind the user picked. The listener receives only a RegistrationMethod, not the contact
 * text, and the sheet closes after the listener returns.
 */
package com.jaldenex.android.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jaldenex.android.R;
import com.jaldenex.android.auth.fragments.RegistrationMethod;

/**
 * Bottom sheet that lets the user choose which contact, mobile or email, receives a code. Each
 * choice shows the contact it stands for.
 */
public class ContactChoiceSheet {

    private final OnContactChosenListener listener;
    private final String email;
    private final String mobile;

    public ContactChoiceSheet(OnContactChosenListener listener, String email, String mobile) {
        this.listener = listener;
        this.email = email;
        this.mobile = mobile;
    }

    public interface OnContactChosenListener {
        void onContactTypeChosen(RegistrationMethod registrationMethod);
    }

    /**
     * Each call builds a new dialog, so the sheet can be shown again with the same listener and
     * contacts.
     */
    public void show(Context context) {
        BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme);
        // Inflated without a parent because the dialog supplies the container through
        // setContentView.
        View sheetView = LayoutInflater.from(context).inflate(R.layout.choose_bottom_sheet, null);
        TextView phoneOption = sheetView.findViewById(R.id.btnUsePhone);
        TextView emailOption = sheetView.findViewById(R.id.btnUseEmail);
        // Each option shows the contact value itself; a null value leaves that option without
        // text.
        phoneOption.setText(mobile);
        emailOption.setText(email);
        phoneOption.setOnClickListener(v -> {
            listener.onContactTypeChosen(RegistrationMethod.PHONE_NUMBER);
            dialog.dismiss();
        });
        emailOption.setOnClickListener(v -> {
            listener.onContactTypeChosen(RegistrationMethod.EMAIL);
            dialog.dismiss();
        });
        dialog.setContentView(sheetView);
        dialog.show();
    }
}
