package com.jaldenex.android.util;

import android.content.Context;
import android.graphics.Point;

import com.jaldenex.android.R;

import e.g.a.b;
import e.g.a.m.a;
import e.g.a.n.a.c_2;
import e.g.a.n.a.d_2;

import java.util.HashSet;
import java.util.Set;

public class GifSizeFilter extends a {

  private int minWidth;
  private int minHeight;
  private int maxSize;

  public GifSizeFilter(int minWidth, int minHeight, int maxSize) {
    this.minWidth = minWidth;
    this.minHeight = minHeight;
    this.maxSize = maxSize;
  }

  @Override
  public Set<b> a() {
    return new HashSet<b>() {

      {
        add(b.GIF);
      }
    };
  }

  @Override
  public c_2 b(Context context, d_2 item) {
    if (!c(context, item)) {
      return null;
    }
    Point bitmapSize = e.g.a.n.d.d_2.a(context.getContentResolver(), item.a());
    int width = bitmapSize.x;
    int height = bitmapSize.y;
    if (width < minWidth || height < minHeight || item.i > maxSize) {
        return new c_2(1, context.getString(R.string.error_gif, minWidth, String.valueOf(e.g.a.n.d.d_2.d(maxSize))));
    }
    return null;
  }
}
