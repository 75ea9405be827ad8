/*
 * Shows a list of banner images and makes each one clickable. RecyclerView creates a holder for
 * each row through onCreateViewHolder, and onBindViewHolder passes the Banner at that position to
 * the holder's bind. bind starts a Glide image load and wires a click that sends the banner's key
 * and value to the OnTextListener. The list passed in is kept by reference and read on every bind
 * and size query.
 */
package com.jaldenex.android.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldenex.android.R;
import com.jaldenex.android.binding.ItemBannerBinding;
import com.jaldenex.android.model.api.Banner;
import com.jaldenex.android.util.listeners.OnTextListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.BannerViewHolder> {

    private List<Banner> banners;
    private OnTextListener listener;

    /**
     * The list is stored as given, not copied, so changes the caller makes to it show up only once
     * the adapter is notified.
     */
    public BannerAdapter(List<Banner> banners, OnTextListener listener) {
        this.banners = banners;
        this.listener = listener;
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {

        ItemBannerBinding binding;

        public BannerViewHolder(ItemBannerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * The view argument is unused; only the key and value reach the listener.
         */
        private void onItemClicked(String key, String value, View view) {
            listener.onTextChanged(key, value);

        }

        private void setupClick(String key, String value) {
            // Each bind installs a fresh listener that replaces the one from the holder's previous
            // banner, so a recycled row reports the banner it now shows.
            binding.getRoot().setOnClickListener(view -> onItemClicked(key, value, view));
        }

        public void bind(Banner banner) {
            Context context = binding.banner.getContext();

        // Images are sized to the device's full screen width in pixels by a fixed 100 pixels high.
        // dontTransform skips any Glide transformation of the decoded image, so the view alone
        // decides how it fills the row.
        RequestOptions requestOptions = new RequestOptions()
                    .override(Resources.getSystem().getDisplayMetrics().widthPixels, 100)
                    .placeholder(R.color.lightGrayColor)
                    .error(R.color.lightGray)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(com.bumptech.glide.Priority.HIGH)
                    .dontTransform();

            com.bumptech.glide.RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(banner.getSrc());

            requestBuilder.apply(requestOptions);
            // Loading into a view replaces any earlier Glide request for that view, so a
            // fast-scrolled row does not end up with a stale banner.
            requestBuilder.into(binding.banner);

            setupClick(banner.getKey(), banner.getValue());
        }
    }

    @Override
    public BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new BannerViewHolder(ItemBannerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(BannerViewHolder holder, int position) {

        holder.bind(banners.get(position));
    }

    @Override
    public int getItemCount() {
        return banners.size();
    }
}
