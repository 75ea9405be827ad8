package com.jaldenex.android.viewmodel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.ImageView;

import com.jaldenex.android.R;
import com.jaldenex.android.util.App;

public class ImageBindings {
    /**
     * Flags only an exactly empty field; whitespace-only text passes. The error text comes from
     * the application context, not from the view's context.
     */
    public static void validateRequired(EditText editText, boolean required) {
        if (required && editText.getText().toString().equals("")) {
            editText.setError(App.appContext.getString(R.string.emptyField));
        }
    }

    /**
     * The three loaders share one option chain and differ only in the resources passed. Keep them
     * in step when editing one.
     */
    public static void loadImage(ImageView view, String url) {
        Context c = view.getContext();
        // Default options
        e.a.a.r.g_2 options = new e.a.a.r.g_2()
                .c()
                .X(R.drawable.avatar)
                .k(R.drawable.avatar)
                .g(e.a.a.n.o.i_2.a_4)
                .Z(e.a.a.g_2.HIGH)
                .i();
        // The request is built from the view's own context.
        e.a.a.i_2<Drawable> newRequest = e.a.a.c_2.t(c).q(url);
        newRequest.a(options);
        newRequest.k(view);
    }

    public static void loadPlaceholderImage(ImageView view, String url) {
        Context c = view.getContext();
        // Default options
        e.a.a.r.g_2 options = new e.a.a.r.g_2()
                .c()
                .X(R.color.lightGrayColor)
                .k(R.color.lightGray)
                .g(e.a.a.n.o.i_2.a_4)
                .Z(e.a.a.g_2.HIGH)
                .i();
        e.a.a.i_2<Drawable> newRequest = e.a.a.c_2.t(c).q(url);
        newRequest.a(options);
        newRequest.k(view);
    }

    /**
     * Passes the int straight to setImageResource, so it must be a drawable resource id.
     */
    public static void setImageResourceId(ImageView view, int url) {
        view.setImageResource(url);
    }

    public static void loadProfileImage(ImageView view, String url) {
        Context c = view.getContext();
        // Default options
        e.a.a.r.g_2 options = new e.a.a.r.g_2()
                .c()
                .X(R.drawable.ic_default_profile)
                .k(R.drawable.ic_default_profile)
                .g(e.a.a.n.o.i_2.a_4)
                .Z(e.a.a.g_2.HIGH)
                .i();
        e.a.a.i_2<Drawable> newRequest = e.a.a.c_2.t(c).q(url);
        newRequest.a(options);
        newRequest.k(view);
    }
}
