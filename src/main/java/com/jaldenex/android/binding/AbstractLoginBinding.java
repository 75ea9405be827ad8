/*
 * Base for a login layout binding that exposes the login button, the register button and the title
 * text as final fields, each filled once from the views the subclass constructor supplies.
 */
package com.jaldenex.android.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractLoginBinding extends ViewDataBinding{

    @NonNull
    public final AppCompatButton loginButton;

    @NonNull
    public final AppCompatButton registerButton;

    @NonNull
    public final TextView titleText;

    /**
     * Arguments map by position: loginBtn to loginButton, registerBtn to registerButton and txt to
     * titleText.
     */
    protected AbstractLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView
        , AppCompatButton loginBtn
        , AppCompatButton registerBtn
        , TextView txt
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loginButton = loginBtn;
        this.registerButton = registerBtn;
        this.titleText = txt;
    }

}
