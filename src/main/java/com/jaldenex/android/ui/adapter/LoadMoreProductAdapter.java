/*
 * Shows a growing product list and asks for more when the last row is bound. onBindViewHolder
 * fires the OnCompleteListener set through setLoadMoreListener once per last position. The caller
 * fetches the next page and hands it to addProducts, which appends it and redraws, so the last
 * position moves further down. Each row shows the title, thumbnail, a read-only rating, two price
 * rows each with an optional old price, the score count and optional author and translator lines.
 * Taps on the row's click area go to the OnProductItemListener given to the constructor.
 */
package com.jaldenex.android.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldenex.android.R;
import com.jaldenex.android.model.api.Product;
import com.jaldenex.android.util.AppUtils;
import com.jaldenex.android.util.listeners.OnCompleteListener;
import com.jaldenex.android.util.listeners.OnProductItemListener;

import com.bumptech.glide.Glide;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class LoadMoreProductAdapter extends RecyclerView.Adapter<LoadMoreProductAdapter.MoreProductViewHolder> {
    private List<Product> products;
    private OnCompleteListener loadMoreListener = null;
    private boolean isLoadingMore = false;
    /**
     * Starts at -1, so the first bind of the last row always triggers. Afterwards it holds the
     * index that last fired.
     */
    private int lastRequestedPosition = -1;
    private final OnProductItemListener listener;



    public LoadMoreProductAdapter(List<Product> products,Activity activity,OnProductItemListener listener) {
        this.listener = listener;
        this.products = products;

    }

    private void notifyItemClicked(MoreProductViewHolder holder, Product product, View view) {
        listener.onProductItemClick(holder.clickArea,holder.getAdapterPosition(),product);
    }

    /**
     * Appends to the same list passed to the constructor, so the caller's list grows too.
     * notifyDataSetChanged then rebinds the rows, which lets the new last row request the next
     * page.
     */
    public void addProducts(List<Product> list){
        this.products.addAll(list);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    @SuppressLint({"ResourceType", "SetTextI18n"})
    public void onBindViewHolder(@NonNull MoreProductViewHolder holder, int position) {

        // reaching the last item asks the listener for the next page, once per position
        if (position == (getItemCount() - 1) && loadMoreListener != null && lastRequestedPosition != position) {

            // Rebinding the same last row, for example after scrolling away and back, does not
            // fire again. Once addProducts grows the list from 20 to 40 items, position 39 differs
            // from 19 and fires.
            lastRequestedPosition = position;
            isLoadingMore = true;
            Log.d("position","onFetchMoreRequested"+position+isLoadingMore);

            loadMoreListener.onCompleted();

        }
        Product product = products.get(position);
        // The listener is replaced on every bind and captures this row's product, so a recycled
        // view reports its current item.
        holder.clickArea.setOnClickListener(v -> notifyItemClicked(holder,product, v));

        holder.titleText.setText(product.getName());
        // If Glide rejects the request with IllegalArgumentException, the view's tag is logged and
        // binding goes on with the remaining fields.
        try {
            Glide.with(holder.image)
                    .load(product.getThumbnail_url())
                    .into(holder.image);
        } catch (IllegalArgumentException ex) {
            Log.wtf("Glide-tag", String.valueOf(holder.image.getTag()));
        }

        holder.ratingBar.setRating(product.getRank());
        holder.ratingBar.setEnabled(false);

        // Each price is formatted twice from the same fields, with the last flag false for
        // priceDollarText and true for priceText.
        holder.priceDollarText.setText(AppUtils.formatPriceOrFree(product.getPrice(), product.getPriced(), false));
        // An old price of exactly 0 hides this row, though its text is still formatted and set.
        holder.oldPriceDollarText.setVisibility(product.getOld_price() == 0 ? View.GONE : View.VISIBLE);
        holder.oldPriceDollarText.setText(AppUtils.formatPriceOrFree(product.getOld_price(), product.getOld_priced(), false));

        holder.priceText.setText(AppUtils.formatPriceOrFree(product.getPrice(), product.getPriced(), true));
        holder.oldPriceText.setVisibility(product.getOld_price() == 0 ? View.GONE : View.VISIBLE);
        holder.oldPriceText.setText(AppUtils.formatPriceOrFree(product.getOld_price(), product.getOld_priced(), true));

        holder.starCountText.setText("از  " + String.valueOf(product.getScores_count()) + "  رای");
        // Author and translator lines show only when their lists are non-empty. The displayed text
        // comes from the separate _string field, not from the list itself.
        if (product.getAuthers().size() != 0) {
            holder.authorText.setVisibility(View.VISIBLE);
            holder.authorText.setText(product.getAuthors_string());
        } else {
            holder.authorText.setVisibility(View.GONE);
        }
        if (product.getTranslators().size() != 0) {
            holder.translatorText.setVisibility(View.VISIBLE);
            holder.translatorText.setText(product.getTranslators_string());
        } else {
            holder.translatorText.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public MoreProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_more_product, parent, false);
        return new MoreProductViewHolder(view);
    }

    /**
     * Also implements OnProductItemListener itself. It forwards to the adapter's listener with the
     * thumbnail view in place of the itemView it receives, and does nothing when that listener is
     * null.
     */
    public class MoreProductViewHolder extends RecyclerView.ViewHolder implements OnProductItemListener {
        public TextView titleText;
        public TextView authorText;
        public TextView translatorText;
        public ImageView image;
        public TextView priceDollarText;
        public TextView oldPriceDollarText;
        public TextView priceText;
        public TextView starCountText;
        public TextView oldPriceText;
        MaterialRatingBar ratingBar;
        RelativeLayout clickArea;

        public MoreProductViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.files_title);
            authorText = view.findViewById(R.id.auther);
            translatorText = view.findViewById(R.id.translater);

            image = view.findViewById(R.id.imageView4);

            priceDollarText = view.findViewById(R.id.price_dollar);
            oldPriceDollarText = view.findViewById(R.id.old_price_dollar);

            priceText = view.findViewById(R.id.price);
            starCountText = view.findViewById(R.id.star_count);
            oldPriceText = view.findViewById(R.id.old_price);

            ratingBar = view.findViewById(R.id.ratingBar);

            clickArea = view.findViewById(R.id.viewClick);
        }

        @Override
        public void onProductItemClick(View itemView, int position, Product product) {
            if (listener != null) {
                listener.onProductItemClick(image,position,product);
            }
        }
    }

    /**
     * Until this is set, reaching the last row requests nothing.
     */
    public void setLoadMoreListener(OnCompleteListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }
}
