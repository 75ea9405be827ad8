/*
 * Shows the user's products as cover images, each with a type icon and a menu button. A tap on the
 * cover goes to removeListener through onProductSelected. A menu tap goes to menuListener, with
 * the menu button as the view, only when the session is not offline. The product list passed in is
 * stored by reference, so clear and removeProduct change the caller's list and send the matching
 * change notifications.
 */
package com.jaldenex.android.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldenex.android.R;
import com.jaldenex.android.model.api.Product;
import com.jaldenex.android.util.SessionStore;
import com.jaldenex.android.util.listeners.OnProductClickListener;
import com.jaldenex.android.util.listeners.OnProductListener;

import com.bumptech.glide.Glide;

import java.util.List;

public class ProductAdapter2 extends RecyclerView.Adapter<ProductAdapter2.ProductViewHolder> {

    /**
     * Receives taps on a product's cover image.
     */
    private final OnProductListener removeListener;
    /**
     * Receives menu-button taps together with the button view.
     */
    private final OnProductClickListener menuListener;
    private List<Product> products;

    public ProductAdapter2(List<Product> products, OnProductListener removeListener, OnProductClickListener listener) {

        this.products = products;
        this.removeListener = removeListener;
        this.menuListener = listener;

    }


    /**
     * Called from the cover image's click listener; the view argument is unused.
     */
    private void onDeleteClicked(Product product, View view) {

        removeListener.onProductSelected(product);
    }


    private void onMenuClicked(ProductViewHolder holder, Product product, View view) {

        // The menu tap is forwarded only while online.
        if (!SessionStore.isOffline()) {
            menuListener.onProductClick(holder.menuButton, product);
        }


    }


    public static class ProductViewHolder extends RecyclerView.ViewHolder {
        ImageView coverView;
        ImageView menuButton;
        ImageView typeIcon;

        public ProductViewHolder(View v) {
            super(v);
            coverView = v.findViewById(R.id.myProductImageView);
            menuButton = v.findViewById(R.id.propMenu);

            typeIcon = v.findViewById(R.id.icon_mahsool);

        }
    }

    /**
     * Does nothing on an empty list, so no full refresh is sent for it.
     */
    public void clear() {
        if (products.size() > 0) {
            products.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {

        Product product = this.products.get(position);

        Glide.with(holder.coverView.getContext())
                .load(product.getThumbnail_url())
                .into(holder.coverView);


        // Type names are matched exactly and in upper case. Any other value leaves the icon as it
        // was, which on a recycled row is the previous product's icon.
        String type = product.getFile_type();

        if (type.equals("MP4")) {
            holder.typeIcon.setImageResource(R.drawable.ic_product_mp4);

        } else if (type.equals("EPUB") || type.equals("PDF")) {
            // EPUB and PDF share one icon.
            holder.typeIcon.setImageResource(R.drawable.ic_pdf);

        } else if (type.equals("ZIP")) {
            holder.typeIcon.setImageResource(R.drawable.ic_product_pdf_audio);

        } else if (type.equals("MP3")) {
            holder.typeIcon.setImageResource(R.drawable.ic_product_mp3);

        }

        holder.coverView.setOnClickListener(view -> onDeleteClicked(product, view));

        holder.menuButton.setOnClickListener(view -> onMenuClicked(holder, product, view));
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_my_product, parent, false);
        return new ProductViewHolder(v);


    }


    /**
     * Removes the first element equal to product (by equals) and notifies the removal at that
     * index, followed by a range-change notice starting at that index so the following rows are
     * rebound. Nothing happens when the product is not in the list.
     */
    public void removeProduct(Product product) {

        if (products.contains(product)) {
            int index = products.indexOf(product);
            products.remove(index);

            notifyItemRemoved(index);
            notifyItemRangeChanged(index, products.size());
        }
    }

}
