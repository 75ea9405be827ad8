/*
 * Generic RecyclerView adapter where a subclass supplies one row layout and a list of ViewModels.
 * Rows are inflated through data binding, and each holder looks up the item at its position and
 * gives it to the binding. getItemCount and bind read getItems() on every call, so a subclass that
 * changes the list must send the matching notify calls itself.
 */
package com.jaldenex.android.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemHolder> {

    abstract int getLayoutId();

    abstract List<? extends ViewModel> getItems();

    @Override
    public void onBindViewHolder(ItemAdapter.ItemHolder itemHolder, int i) {
        itemHolder.bind(i);
    }

    @Override
    public int getItemCount() {
        return getItems().size();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // attachToRoot is false because RecyclerView adds the row view to its parent itself.
        final ViewDataBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(viewGroup.getContext()),
                getLayoutId(),
                viewGroup,
                false);

        return new ItemHolder(binding);
    }

    class ItemHolder extends RecyclerView.ViewHolder {

        private ViewDataBinding binding;

        ItemHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(int pos) {
            ViewModel item = getItems().get(pos);
            // 20 is the id of the layout variable that receives the item
            binding.setVariable(20, item);

            // Applies the new item at once instead of on the next frame, so a recycled row does
            // not briefly show its previous item.
            binding.executePendingBindings();
        }
    }
}
