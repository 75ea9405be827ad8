package com.jaldenex.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import e.a.a.g_2;
import e.a.a.i_2;
import e.a.a.n.q.g.c_2;
import e.g.a.l.a;

public class GlideImageLoader implements a {

  @Override
  public void a(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
    i_2<c_2> thumbnailRequest = e.a.a.c_2.t(context).k();
    thumbnailRequest.m(uri);
    e.a.a.r.g_2 options = new e.a.a.r.g_2()
        .W(resizeX, resizeY)
        .Z(g_2.HIGH)
        .l();
    thumbnailRequest.a(options);
    thumbnailRequest.k(imageView);
  }

  @Override
  public void b(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
    i_2<Drawable> thumbnailRequest = e.a.a.c_2.t(context).o(uri);
    e.a.a.r.g_2 options = new e.a.a.r.g_2()
        .W(resizeX, resizeY)
        .Z(g_2.HIGH)
        .l();
    thumbnailRequest.a(options);
    thumbnailRequest.k(imageView);
  }

  @Override
  public void c(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
    i_2<Bitmap> thumbnailRequest = e.a.a.c_2.t(context).i();
    thumbnailRequest.m(uri);
    e.a.a.r.g_2 options = new e.a.a.r.g_2()
        .W(resize, resize)
        .Y(placeholder)
        .c();
    thumbnailRequest.a(options);
    thumbnailRequest.k(imageView);
  }

  @Override
  public void d(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
    i_2<Bitmap> thumbnailRequest = e.a.a.c_2.t(context).i();
    thumbnailRequest.m(uri);
    e.a.a.r.g_2 options = new e.a.a.r.g_2()
        .W(resize, resize)
        .Y(placeholder)
        .c();
    thumbnailRequest.a(options);
    thumbnailRequest.k(imageView);
  }
}
