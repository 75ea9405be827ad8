/*
 * Concrete ItemAdapter over a list and layout id passed in. The list is kept by reference, not
 * copied, so clear and removeItem change the caller's list and notify RecyclerView.
 */
package com.jaldenex.android.adapter;

import androidx.lifecycle.ViewModel;

import com.jaldenex.android.viewmodel.item.ProductItemViewModel;

import java.util.List;

public class ListItemAdapter extends ItemAdapter {

    private List<? extends ViewModel> items;
    private int layoutId;

    public ListItemAdapter(List<? extends ViewModel> items, int layout) {
        this.items = items;
        this.layoutId = layout;
    }

    public void clear() {
        // The size is read before clearing because the removal notice needs the old count.
        final int size = items.size();
        items.clear();
        notifyItemRangeRemoved(0, size);
    }

    @Override
    int getLayoutId() {
        return layoutId;
    }

    @Override
    List<? extends ViewModel> getItems() {
        return items;
    }

    public void removeItem(ProductItemViewModel item) {
        final int position = items.indexOf(item);
        items.remove(position);
        notifyItemRemoved(position);
        // Rebinds every row from the removed position to the end, since each of them moved up by
        // one; with 5 items and index 1 removed this is the range (1, 3).
        notifyItemRangeChanged(position, items.size() - position);
    }
}
