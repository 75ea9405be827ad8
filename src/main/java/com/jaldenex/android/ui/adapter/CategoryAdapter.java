/*
 * Lists categories and marks each one that has children with a leading arrow icon; a tap reports
 * the category to OnAllCategoryListener. onCreateViewHolder records the parent's Context in a
 * field, and bind reads that field to load the arrow drawable. Binding therefore depends on this
 * adapter having created at least one holder first.
 */
package com.jaldenex.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldenex.android.R;
import com.jaldenex.android.binding.ItemCategoryBinding;
import com.jaldenex.android.model.api.AllCategory;
import com.jaldenex.android.util.listeners.OnAllCategoryListener;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
 
    private List<AllCategory> categories;
    private OnAllCategoryListener listener;
    /**
     * Set in onCreateViewHolder and null until the first holder is created.
     */
    private Context context;

    public CategoryAdapter(List<AllCategory> categories, OnAllCategoryListener listener) {
        this.categories = categories;
        this.listener = listener;
    }



    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        ItemCategoryBinding binding;

        public CategoryViewHolder(ItemCategoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private void onItemClicked(AllCategory category, View view) {

            listener.onAllCategoryClick(category);

        }

        private void setupClick(AllCategory category) {

            binding.getRoot().setOnClickListener(view -> onItemClicked(category, view));
        }


        public void bind(AllCategory category) {

            binding.setCategory(category);

            // A category counts as a parent when its children list has at least one entry; an
            // empty list gives false.
            boolean isParent = category.getChildren().size() > 0;

            // The parent flag is handed to the layout binding as its selected state.
            binding.setSelected(isParent);

            if (isParent) {

                // The arrow goes in the left drawable slot, with 8 pixels between it and the text
                // (setCompoundDrawablePadding takes pixels).
                binding.categoryButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_left_arrow), null, null, null);
                binding.categoryButton.setCompoundDrawablePadding(8);
            } else {
                // Clearing all four drawables stops a recycled row that once showed a parent from
                // keeping its arrow.
                binding.categoryButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }

            setupClick(category);

        }
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        holder.bind(categories.get(position));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Captured here for bind; each new holder overwrites it with its own parent's context.
        this.context=parent.getContext();
        return new CategoryViewHolder(ItemCategoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }
}
