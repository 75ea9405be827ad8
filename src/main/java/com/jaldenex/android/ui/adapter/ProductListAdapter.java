/*
 * Lists search results through ItemProductSearchBinding, one Product per row. bind hands the whole
 * product to the layout's binding variable, so the layout decides what is shown. It also makes the
 * row's root view report the product to OnProductListener when tapped.
 */
package com.jaldenex.android.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldenex.android.binding.ItemProductSearchBinding;
import com.jaldenex.android.model.api.Product;
import com.jaldenex.android.util.listeners.OnProductListener;

import java.util.List;

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ProductItemViewHolder> {
    /**
     * Held by reference, so rows follow the caller's list after a notify call.
     */
    private List<Product> products;
    private OnProductListener listener;

    public ProductListAdapter(List<Product> products, OnProductListener listener) {
        this.products = products;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ProductItemViewHolder holder, int position) {
        holder.bind(products.get(position));
    }

    @NonNull
    @Override
    public ProductItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProductItemViewHolder(
                ItemProductSearchBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public class ProductItemViewHolder extends RecyclerView.ViewHolder {
        ItemProductSearchBinding binding;

        public ProductItemViewHolder(ItemProductSearchBinding productBinding) {
            super(productBinding.getRoot());
            binding = productBinding;
        }

        /**
         * Only the product is passed on; the tapped view is ignored.
         */
        private void onProductClick(Product product, View view) {
            listener.onProductSelected(product);
        }

        /**
         * Reattached on every bind so a recycled row reports the product it currently shows, not
         * an earlier one.
         */
        private void bindClickListener(Product product) {
            binding.getRoot().setOnClickListener(v -> onProductClick(product, v));
        }

        public void bind(Product product) {
            binding.setProduct(product);
            bindClickListener(product);
        }
    }
}
