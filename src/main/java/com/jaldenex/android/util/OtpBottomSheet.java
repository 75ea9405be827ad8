/*
 * Shows a bottom sheet where the user types a one-time code, then forwards either the code or a
 * resend request to an OtpListener supplied at construction. onViewCreated binds the button, input
 * and timer label, starts a 60-second countdown and installs the click and text listeners; the
 * text watcher keeps enteredCode in step with the input, and the send button reads that buffer.
 * The timer field is shared by startResendTimer, resumeResendTimer and onCancel, and it is only
 * assigned once the view has been created.
 */
package com.jaldenex.android.util;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.jaldenex.android.R;

public class OtpBottomSheet extends BottomSheetDialogFragment {

    /**
     * Null when built with the no-argument constructor, for example when the framework recreates
     * the fragment; onViewCreated then dismisses the sheet.
     */
    private final OtpListener listener;
    /**
     * Copy of the input text that the send button submits; it is replaced on most edits and
     * cleared when the input becomes empty.
     */
    private StringBuilder     enteredCode;
    private TextView codeInput;
    private Button    sendCodeButton;
    private TextView timerText;
    private CountDownTimer resendTimer;

    public OtpBottomSheet() {
        this(null);
    }

    public OtpBottomSheet(OtpListener listener) {
        this.listener = listener;
        enteredCode = new StringBuilder();
    }

    private void startResendTimer() {
        // Counts 60000 ms in 1000 ms steps; a tick with 42500 ms left shows 42 because of integer
        // division.
        resendTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timerText.setText("دریافت دوباره کد: " + millisUntilFinished / 1000 + " ثانیه");
            }

            @Override
            public void onFinish() {
                timerText.setText("تلاش مجدد");
                sendCodeButton.setEnabled(false);
            }
        }.start();
    }

    /**
     * CountDownTimer.start restarts from the full 60 seconds rather than continuing; before
     * startResendTimer has run this does nothing.
     */
    public void resumeResendTimer() {
        if (resendTimer != null) {
            resendTimer.start();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        resendTimer.cancel();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
    }

    public interface OtpListener {
        void onCodeSubmitted(String code);

        void onResendRequested();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.opt_timer_bottom_sheet, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (listener == null) {
            dismiss();
            return;
        }
        sendCodeButton = view.findViewById(R.id.btnSendCode);
        codeInput = view.findViewById(R.id.textUniqueId);
        timerText = view.findViewById(R.id.txtTimer);

        startResendTimer(); // Start the resend timer when the view is created

        sendCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission needs exactly four buffered characters; any other buffer length is
                // ignored without feedback.
                if (enteredCode.length() == 4) {
                    listener.onCodeSubmitted(enteredCode.toString());
                }
            }
        });
        timerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the timer label disables sending before asking the listener for a new
                // code.
                sendCodeButton.setEnabled(false);
                listener.onResendRequested();
            }
        });
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {


                // Trace: typing 1, 2, 3, 4 leaves the buffer at 1234; a fifth character enables
                // the button but leaves the buffer unchanged, and clearing the field empties the
                // buffer and disables the button.
                if (codeInput.getText().length() == 5) {
                    sendCodeButton.setEnabled(true);
                } else if (codeInput.getText().length() == 0) {
                    enteredCode.setLength(0);
                    sendCodeButton.setEnabled(false);
                } else {
                    enteredCode.setLength(0);
                    enteredCode.append(sequence);
                }
                Log.e("TAG", "onTextChanged: " + enteredCode.toString());

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }
}
