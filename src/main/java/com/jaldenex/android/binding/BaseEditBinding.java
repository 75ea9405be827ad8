/*
 * Base binding for a single text-entry form. It keeps the send button, the surrounding container
 * and the text field as final fields. It also holds a nullable auth view model that subclasses
 * receive through the abstract setter and bind.
 */
package com.jaldenex.android.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaldenex.android.viewmodel.AuthViewModel;

public abstract class BaseEditBinding extends ViewDataBinding {

    // fields for binding
    @NonNull
    public final AppCompatButton sendButton;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextInputEditText textInput;

    // base constructor
    protected BaseEditBinding(
          Object bindingComponent
        , View root
        , int localFieldCount
        , AppCompatButton sendButton
        , LinearLayout container
        , TextInputLayout input
        , TextInputEditText textInput
    ) {
        super(bindingComponent, root, localFieldCount);
        this.sendButton = sendButton;
        this.container = container;
        // Only the inner edit text is kept, not the TextInputLayout wrapper, so code that reads
        // entered text goes through textInput.
        this.textInput = textInput;
    }
    // fields for variables
    @Nullable
    protected AuthViewModel viewModel;
    // methods for setting value to variables
    public abstract void setViewModel(@Nullable AuthViewModel viewModel);
}
