/*
 * Lists CredentialPair items through data binding, one row per item. Any row tap goes to a single
 * ItemClickListener that receives no arguments. Each bind sets the feature and the shared
 * columnCount on the binding, writes the password text and reattaches the click handler.
 */
package com.jaldenex.android.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldenex.android.auth.model.CredentialPair;
import com.jaldenex.android.binding.ProductFeatureItemBinding;

import java.util.List;

public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {

    /**
     * Held by reference, so changes the caller makes to it appear after a notify call.
     */
    private List<CredentialPair> items;
    private ItemClickListener listener;
    private int columnCount;

    public ItemAdapter(List<CredentialPair> items, int columnCount, ItemClickListener listener) {
        this.items = items;
        this.listener = listener;
        this.columnCount = columnCount;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(
                ProductFeatureItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    /**
     * Callers learn only that some row was tapped, not which row or which item.
     */
    public interface ItemClickListener {
        void onItemClick();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        ProductFeatureItemBinding binding;

        public ItemViewHolder(ProductFeatureItemBinding productBinding) {
            super(productBinding.getRoot());
            binding = productBinding;
        }

        private void onHolderClick(View view) {
            listener.onItemClick();
        }

        private void bindClickListener() {
            binding.parent.setOnClickListener(this::onHolderClick);
        }

        public void bind(CredentialPair feature) {
            binding.setFeature(feature);
            // Every row receives the same columnCount given to the constructor, not its own
            // adapter position.
            binding.setPosition(columnCount);
            // A null password shows a single space. Any other value is converted with
            // String.valueOf.
            binding.item.setText(feature.getPassword()!=null ? String.valueOf(feature.getPassword()) : " ");
            bindClickListener();
        }
    }
}
