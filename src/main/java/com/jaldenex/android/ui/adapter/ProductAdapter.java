/*
 * Shows product cards bound through ProductCardBinding4, each with thumbnail, name, current and
 * old price, and rating. The product image carries the product id as its transition name and is
 * the only tap target. A tap passes that image view, the holder's current position and the product
 * to the listener.
 */
package com.jaldenex.android.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldenex.android.R;
import com.jaldenex.android.binding.ProductCardBinding4;
import com.jaldenex.android.model.api.Product;
import com.jaldenex.android.util.AppUtils;
import com.jaldenex.android.util.listeners.OnProductItemListener;

import com.bumptech.glide.Glide;

import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductViewHolder> {

    private final OnProductItemListener itemClickListener;

    private List<Product> products;

    public ProductAdapter(List<Product> products, OnProductItemListener listener) {
        this.products = products;
        this.itemClickListener = listener;
    }

    private void notifyItemClicked(ProductAdapter.ProductViewHolder holder,Product product, View view) {
            // getAdapterPosition is read at tap time, so the index reflects any moves since the
            // row was bound.
            itemClickListener.onProductItemClick(holder.binding.productImage,holder.getAdapterPosition(),product);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        final Product product = products.get(position);
        Glide.with(holder.binding.productImage.getContext())
                .load(product.getThumbnail_url())
                .into(holder.binding.productImage);
        holder.binding.productDescription.setText(product.getName());
        holder.binding.productPrice.setText(AppUtils.formatTomanStore(product.getPrice()));
        // productName shows the formatted old price, not the name. It is hidden when that text
        // equals the fixed literal compared below.
        holder.binding.productName.setText(AppUtils.formatTomanStore(product.getOld_price()));
        if (holder.binding.productName.getText().equals("رایگان")){
            holder.binding.productName.setVisibility(View.GONE);
        } else {
            holder.binding.productName.setVisibility(View.VISIBLE);
        }
        // Each image gets a distinct transition name, the product id, so a shared-element
        // transition can match it with the image view sent to the listener.
        androidx.core.view.ViewCompat.setTransitionName(holder.binding.productImage,product.getId());
        holder.binding.productImage.setOnClickListener(view -> notifyItemClicked(holder,product, view));

        holder.binding.productBadge.setImageResource(R.drawable.ic_star);
        holder.binding.productRating.setText(String.valueOf(product.getRank()));
        // Decides on the rendered text, not the number. When the rank prints as 0.0, the rating
        // and its star badge hide together; any other text shows both.
        if (holder.binding.productRating.getText().equals("0.0")) {
            holder.binding.productRating.setVisibility(View.GONE);
            holder.binding.productBadge.setVisibility(View.GONE);
        } else {
            holder.binding.productRating.setVisibility(View.VISIBLE);
            holder.binding.productBadge.setVisibility(View.VISIBLE);
        }

    }
    @Override
    public int getItemCount() {
        return products.size();
    }

    @NonNull
    @Override
    public ProductAdapter.ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProductViewHolder(
                ProductCardBinding4.inflate(LayoutInflater.from(parent.getContext()), parent, false));

    }

    public static class ProductViewHolder extends RecyclerView.ViewHolder {
        private ProductCardBinding4 binding;

        public ProductViewHolder(ProductCardBinding4 productBinding) {
            super(productBinding.getRoot());
            this.binding = productBinding;
        }
    }


}
