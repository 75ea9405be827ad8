/*
 * Static helpers that act on views: one sets an empty-field error on an EditText, and the rest put
 * images into an ImageView. Three of the image loaders build the same Glide request: center crop,
 * full disk caching, high priority and no transformation. They differ only in the resource shown
 * while loading and on failure. Glide is started from the view's own context, so each request
 * follows that context's lifecycle.
 */
package com.jaldenex.android.viewmodel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.ImageView;

import com.jaldenex.android.R;
import com.jaldenex.android.util.App;

public class ImageBindings {
    /**
     * Sets the shared emptyField message only when the field is required and its text is exactly
     * empty. It never clears an error that is already set, and text made only of whitespace
     * passes.
     */
    public static void validateRequired(EditText editText, boolean required) {
        if (required && editText.getText().toString().equals("")) {
            editText.setError(App.appContext.getString(R.string.emptyField));
        }
    }

    /**
     * Shows the avatar drawable as the placeholder and again if loading fails, so a null or broken
     * URL still leaves an image in the view.
     */
    public static void loadImage(ImageView view, String url) {
        Context c = view.getContext();
        // Default options
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.avatar)
                .error(R.drawable.avatar)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .priority(com.bumptech.glide.Priority.HIGH)
                .dontTransform();
        // The options are applied to the builder before into() is called, so they take effect on
        // the request that into() starts.
        com.bumptech.glide.RequestBuilder<Drawable> newRequest = com.bumptech.glide.Glide.with(c).load(url);
        newRequest.apply(options);
        newRequest.into(view);
    }

    /**
     * Uses plain colour resources instead of a drawable: lightGrayColor while the image loads and
     * lightGray if it fails.
     */
    public static void loadPlaceholderImage(ImageView view, String url) {
        Context c = view.getContext();
        // Default options
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                .centerCrop()
                .placeholder(R.color.lightGrayColor)
                .error(R.color.lightGray)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .priority(com.bumptech.glide.Priority.HIGH)
                .dontTransform();
        com.bumptech.glide.RequestBuilder<Drawable> newRequest = com.bumptech.glide.Glide.with(c).load(url);
        newRequest.apply(options);
        newRequest.into(view);
    }

    /**
     * Despite the parameter name, this takes a resource id, not a URL, and sets it directly
     * without Glide.
     */
    public static void setImageResourceId(ImageView view, int url) {
        view.setImageResource(url);
    }

    /**
     * Same request as loadImage except that ic_default_profile is the placeholder and the error
     * image.
     */
    public static void loadProfileImage(ImageView view, String url) {
        Context c = view.getContext();
        // Default options
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.ic_default_profile)
                .error(R.drawable.ic_default_profile)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .priority(com.bumptech.glide.Priority.HIGH)
                .dontTransform();
        com.bumptech.glide.RequestBuilder<Drawable> newRequest = com.bumptech.glide.Glide.with(c).load(url);
        newRequest.apply(options);
        newRequest.into(view);
    }
}
