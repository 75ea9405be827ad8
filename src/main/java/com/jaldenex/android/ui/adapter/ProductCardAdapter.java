/*
 * Fills related-product cards from ItemMoreInfoRecyclerBinding: title, optional author and
 * translator lines, a read-only rating, two formatted price rows with optional old prices, the
 * score count and a Glide thumbnail. A tap on the card view passes that view, the bind-time
 * position and the product to the OnProductItemListener.
 */
package com.jaldenex.android.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldenex.android.binding.ItemMoreInfoRecyclerBinding;
import com.jaldenex.android.model.api.Product;
import com.jaldenex.android.util.AppUtils;
import com.jaldenex.android.util.listeners.OnProductItemListener;

import com.bumptech.glide.Glide;

import java.util.List;

public class ProductCardAdapter extends RecyclerView.Adapter<ProductCardAdapter.ProductCardViewHolder> {

    private List<Product> products ;
    private final OnProductItemListener listener;

    public ProductCardAdapter(List<Product> products,OnProductItemListener listener,Context context) {
        this.products = products;
        this.listener = listener;
    }

    private void notifyItemClicked(int position,Product product, View view) {
        listener.onProductItemClick(view,position,product);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductCardViewHolder holder, int position) {
        Product product = products.get(position);

        holder.binding.name.setText(product.getName());
        // Both strings must be non-null, since length() is called on them. An empty string hides
        // the line rather than showing a blank one.
        if (product.getAuthors_string().length() > 0) {
            holder.binding.authorString.setText(product.getAuthors_string());
            holder.binding.authorString.setVisibility(View.VISIBLE);
        } else {
            holder.binding.authorString.setVisibility(View.GONE);
        }
        if (product.getTranslators_string().length() > 0) {
            holder.binding.translatorString.setText(product.getTranslators_string());
            holder.binding.translatorString.setVisibility(View.VISIBLE);
        } else {
            holder.binding.translatorString.setVisibility(View.GONE);
        }

        // Disabling the bar keeps it display-only, so taps cannot change the shown rating.
        holder.binding.ratingBarRelated.setRating(product.getRank());
        holder.binding.ratingBarRelated.setEnabled(false);

        // Prices use the flag false for the priceDollar views and true for the price views. An old
        // price of 0 hides both old-price views.
        holder.binding.priceDollar.setText(AppUtils.formatPriceOrFree(product.getPrice(), product.getPriced(), false));
        holder.binding.oldPriceDollar.setVisibility(product.getOld_price() == 0 ? View.GONE : View.VISIBLE);
        holder.binding.oldPriceDollar.setText(AppUtils.formatPriceOrFree(product.getOld_price(), product.getOld_priced(), false));

        holder.binding.price.setText(AppUtils.formatPriceOrFree(product.getPrice(), product.getPriced(), true));
        holder.binding.oldPrice.setVisibility(product.getOld_price() == 0 ? View.GONE : View.VISIBLE);
        holder.binding.oldPrice.setText(AppUtils.formatPriceOrFree(product.getOld_price(), product.getOld_priced(), true));

        // The score count is shown as a bare number with no surrounding text.
        holder.binding.starCount.setText(String.valueOf(product.getScores_count()));

        // The lambda captures position and product at bind time. If items move without a rebind,
        // the listener receives the old index.
        holder.binding.cardView.setOnClickListener(v -> notifyItemClicked(position,product,v));

        // An IllegalArgumentException from Glide is logged with the image's tag and does not stop
        // the bind.
        try {
            Glide.with(holder.binding.image)
                    .load(product.getThumbnail_url())
                    .into(holder.binding.image);
        } catch(IllegalArgumentException ex) {
            Log.wtf("Glide-tag", String.valueOf(holder.binding.image.getTag()));
        }
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @NonNull
    @Override
    public ProductCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();

        return new ProductCardViewHolder(
                ItemMoreInfoRecyclerBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));
    }

    public class ProductCardViewHolder extends RecyclerView.ViewHolder {
        ItemMoreInfoRecyclerBinding binding;

        public ProductCardViewHolder(ItemMoreInfoRecyclerBinding productBinding) {
            super(productBinding.getRoot());
            binding = productBinding;
        }
    }
}
