// Stand-in for Matisse's Filter (com.zhihu.matisse.filter), which the Maven registry does not
// serve: the base of the app's GifSizeFilter.
package com.zhihu.matisse.filter;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

public abstract class Filter {

    /** The MIME types this filter applies to. */
    protected abstract Set<MimeType> constraintTypes();

    /** Null when the item passes, otherwise why it cannot be picked. */
    public abstract IncapableCause filter(Context context, Item item);

    /** Whether the item is of one of the types in constraintTypes(). */
    protected boolean needFiltering(Context context, Item item) {
        for (MimeType type : constraintTypes()) {
            if (type.toString().equals(item.mimeType)) {
                return true;
            }
        }
        return false;
    }
}
