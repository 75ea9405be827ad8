package com.jaldenex.android.util;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CenterZoomLayoutManager extends LinearLayoutManager {
    protected CenterZoomLayoutManager() {
        super(null);
    }
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);

        scrollHorizontallyBy(0, recycler, state);
    }
    /**
     * Scales each child according to the distance of its center from the horizontal center of the layout.
     * This method is called on every horizontal scroll and after each layout pass.
     */
    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getOrientation() == HORIZONTAL) {
            int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
            float mid = getWidth() / 2.0f;
            float d0 = 0.0f;
            float d1 = mid * 0.9f;
            float s0 = 1.0f;
            float s1 = 0.8f;

            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                float childMid =
                        (getDecoratedLeft(child) + getDecoratedRight(child)) / 2.0f;
                float d = Math.min(d1, Math.abs(mid - childMid));
                float scale = s0 + (s1 - s0) * (d - d0) / (d1 - d0);
                child.setScaleX(scale);
                child.setScaleY(scale);
            }
            return 	scrolled;
        }
        return 0;
    }//scrollHorizontallyBy
}
