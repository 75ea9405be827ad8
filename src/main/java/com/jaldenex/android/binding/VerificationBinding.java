/*
 * Abstract base for a verification code screen binding whose layout has a send button, an edit
 * text inside a TextInputLayout, a title text, a timer text and a divider inside a
 * ConstraintLayout. Subclasses supply the observed local field count and the views found in the
 * layout.
 */
package com.jaldenex.android.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class VerificationBinding extends ViewDataBinding {

    protected VerificationBinding(
            Object dataBindingComponent,
            View root,
            int localFieldCount,
            Button btnSendCode,
            ConstraintLayout constraintLayout2,
            View divider,
            TextInputLayout hintLayout,
            TextInputEditText editText,
            TextView titleUniqueId,
            TextView txtTimer) {
        super(dataBindingComponent, root, localFieldCount);

    }
}
