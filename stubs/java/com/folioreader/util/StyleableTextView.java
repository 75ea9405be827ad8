// Stand-in for FolioReader's StyleableTextView under com.folioreader.util (the name the app's
// reader settings binding and layout use for the direction buttons), which the Maven registry does
// not serve: a text view.
package com.folioreader.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class StyleableTextView extends AppCompatTextView {

    public StyleableTextView(Context context) {
        super(context);
    }

    public StyleableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StyleableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
