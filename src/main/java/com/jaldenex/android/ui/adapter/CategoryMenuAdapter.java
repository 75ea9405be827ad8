/*
 * Lists categories as menu items, binding each whole Category object to its item layout and
 * reporting a tap to OnCategoryListener. onCreateViewHolder inflates the item binding and
 * onBindViewHolder passes the Category at that position to bind. bind sets the binding variable
 * and installs a click listener that captures that category. The list is held by reference, so
 * counts and binds reflect its current contents.
 */
package com.jaldenex.android.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldenex.android.binding.CategoryItemBinding;
import com.jaldenex.android.model.api.Category;
import com.jaldenex.android.util.listeners.OnCategoryListener;

import java.util.List;

public class CategoryMenuAdapter extends RecyclerView.Adapter<CategoryMenuAdapter.CategoryMenuViewHolder> {


    private OnCategoryListener listener;
    private List<Category> categories;

    public CategoryMenuAdapter(List<Category> categories, OnCategoryListener listener) {
        this.categories = categories;
        this.listener = listener;

    }


    @Override
    public CategoryMenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryMenuViewHolder(CategoryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(CategoryMenuViewHolder holder, int position) {
        holder.bind(categories.get(position));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public class CategoryMenuViewHolder extends RecyclerView.ViewHolder {

        CategoryItemBinding binding;

        public CategoryMenuViewHolder(CategoryItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * The view parameter is not used; the listener receives the category alone.
         */
        private void onItemClicked(Category category, View view) {


            listener.onCategorySelected(category);

        }

        private void setupClick(Category category) {

            // Set again on each bind so the lambda captures this holder's current category, not
            // one from an earlier use of the recycled view.
            binding.getRoot().setOnClickListener(view -> onItemClicked(category, view));
        }


        public void bind(Category category) {


            binding.setCategory(category);

            setupClick(category);
        }


    }
}
