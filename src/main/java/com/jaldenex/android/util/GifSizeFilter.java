/*
 * A Matisse picker filter that rejects GIFs that are too small or too large in bytes.
 * constraintTypes limits it to the GIF type. filter reads the decoded bounds from the content URI
 * and returns a cause with a localized message on rejection, or null to accept.
 */
package com.jaldenex.android.util;

import android.content.Context;
import android.graphics.Point;

import com.jaldenex.android.R;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.HashSet;
import java.util.Set;

public class GifSizeFilter extends Filter {

  private int minWidth;
  private int minHeight;
  private int maxSize;

  public GifSizeFilter(int minWidth, int minHeight, int maxSize) {
    this.minWidth = minWidth;
    this.minHeight = minHeight;
    this.maxSize = maxSize;
  }

  @Override
  public Set<MimeType> constraintTypes() {
    // An anonymous HashSet subclass whose initializer adds the GIF type as the only member.
    return new HashSet<MimeType>() {

      {
        add(MimeType.GIF);
      }
    };
  }

  @Override
  public IncapableCause filter(Context context, Item item) {
    // Items whose type is not in constraintTypes are accepted without any check.
    if (!needFiltering(context, item)) {
      return null;
    }
    Point bitmapSize = com.zhihu.matisse.internal.utils.PhotoMetadataUtils.getBitmapBound(context.getContentResolver(), item.getContentUri());
    int width = bitmapSize.x;
    int height = bitmapSize.y;
    // Rejects the item if either dimension is below its minimum or the byte size exceeds maxSize.
    // The message is given minWidth and the limit converted to megabytes.
    if (width < minWidth || height < minHeight || item.size > maxSize) {
        return new IncapableCause(1, context.getString(R.string.error_gif, minWidth, String.valueOf(com.zhihu.matisse.internal.utils.PhotoMetadataUtils.getSizeInMB(maxSize))));
    }
    return null;
  }
}
