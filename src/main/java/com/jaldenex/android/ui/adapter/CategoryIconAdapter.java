/*
 * Shows a row of category icons and reports a tapped Category to OnCategoryListener. RecyclerView
 * calls onCreateViewHolder to inflate each item and onBindViewHolder to hand the Category at that
 * position to the holder. The holder sets the item's image URL on the data binding and replaces
 * the click listener. The category list is kept by reference and read for each bind and count.
 */
package com.jaldenex.android.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldenex.android.binding.HomeTopCategoriesItemBinding;
import com.jaldenex.android.model.api.Category;
import com.jaldenex.android.util.listeners.OnCategoryListener;

import java.util.List;

public class CategoryIconAdapter extends RecyclerView.Adapter<CategoryIconAdapter.CategoryIconViewHolder> {
 

    private List<Category> categories;
    private OnCategoryListener listener;

    public CategoryIconAdapter(List<Category> categories, OnCategoryListener listener) {
        this.categories = categories;
        this.listener = listener;
    }



    public class CategoryIconViewHolder extends RecyclerView.ViewHolder {

        HomeTopCategoriesItemBinding binding;

        public CategoryIconViewHolder(HomeTopCategoriesItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * The clicked view is ignored; only the category goes to the listener.
         */
        private void onItemClicked(Category category, View view) {


            listener.onCategorySelected(category);

        }

        private void setupClick(Category category) {

            // Replaced on every bind, so a recycled item reports the category it currently shows.
            binding.getRoot().setOnClickListener(view -> onItemClicked(category, view));
        }


        public void bind(Category category) {




            // The icon URL is the only data given to the item's binding.
            binding.setImageUrl(category.getIconUrl());

            setupClick(category);
        }
    }

    @Override
    public void onBindViewHolder(CategoryIconViewHolder holder, int position) {
        holder.bind(categories.get(position));
    }

    @Override
    public CategoryIconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryIconViewHolder(HomeTopCategoriesItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }
}
