/*
 * A ViewPager whose swiping can be switched off: while paging is disabled, both touch handlers
 * return false without calling the ViewPager logic, so swipes neither change pages nor get taken
 * from child views.
 */
package com.jaldenex.android.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {
    /**
     * Starts true, so the pager swipes normally until setPagingEnabled(false) is called.
     */
    private boolean pagingEnabled = true;
    public CustomViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onTouchEvent(event);
    }
    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }
}
