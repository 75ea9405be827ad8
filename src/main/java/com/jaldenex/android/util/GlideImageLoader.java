/*
 * Matisse ImageEngine backed by Glide that loads picker images into ImageViews. Full images and
 * GIFs are requested at resizeX by resizeY with HIGH priority and fitCenter, so the whole picture
 * fits inside that box. Thumbnails are decoded as bitmaps at a square size, with a placeholder,
 * and use centerCrop so they fill the square.
 */
package com.jaldenex.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.zhihu.matisse.engine.ImageEngine;

public class GlideImageLoader implements ImageEngine {

  @Override
  public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
    // asGif makes Glide decode the URI as an animated GifDrawable instead of a generic Drawable.
    RequestBuilder<GifDrawable> thumbnailRequest = com.bumptech.glide.Glide.with(context).asGif();
    thumbnailRequest.load(uri);
    com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
        .override(resizeX, resizeY)
        .priority(Priority.HIGH)
        .fitCenter();
    thumbnailRequest.apply(options);
    thumbnailRequest.into(imageView);
  }

  @Override
  public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
    // Same options as the GIF path, but without asGif, so Glide picks the drawable type itself.
    RequestBuilder<Drawable> thumbnailRequest = com.bumptech.glide.Glide.with(context).load(uri);
    com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
        .override(resizeX, resizeY)
        .priority(Priority.HIGH)
        .fitCenter();
    thumbnailRequest.apply(options);
    thumbnailRequest.into(imageView);
  }

  @Override
  public void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
    // asBitmap decodes only a still frame, so GIF thumbnails do not animate in the grid.
    RequestBuilder<Bitmap> thumbnailRequest = com.bumptech.glide.Glide.with(context).asBitmap();
    thumbnailRequest.load(uri);
    com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
        .override(resize, resize)
        .placeholder(placeholder)
        .centerCrop();
    thumbnailRequest.apply(options);
    thumbnailRequest.into(imageView);
  }

  @Override
  public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
    // Same as the GIF thumbnail path: a square bitmap of side resize, cropped to fill, showing the
    // placeholder while loading.
    RequestBuilder<Bitmap> thumbnailRequest = com.bumptech.glide.Glide.with(context).asBitmap();
    thumbnailRequest.load(uri);
    com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
        .override(resize, resize)
        .placeholder(placeholder)
        .centerCrop();
    thumbnailRequest.apply(options);
    thumbnailRequest.into(imageView);
  }
}
