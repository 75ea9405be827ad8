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

import e.a.a.c_2;
import e.a.a.n.o.i_2;
import e.a.a.r.g_2;

import java.util.List;

/**
 * Shows banner images. A tap hands the banner's key and value to OnTextListener.onTextChanged.
 */
public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.BannerViewHolder> {

    private List<Banner> banners;
    private OnTextListener listener;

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

        private void onItemClicked(String key, String value, View view) {
            listener.onTextChanged(key, value);

        }

        private void setupClick(String key, String value) {
            binding.getRoot().setOnClickListener(view -> onItemClicked(key, value, view));
        }

        public void bind(Banner banner) {
            // The context comes from the image view itself, so the adapter needs no context field.
            Context context = binding.banner.getContext();

        // The first size argument is the whole device screen width in pixels from system
        // resources, not the parent's width.
        g_2 requestOptions = new g_2()
                    .W(Resources.getSystem().getDisplayMetrics().widthPixels, 100)
                    .X(R.color.lightGrayColor)
                    .k(R.color.lightGray)
                    .g(i_2.a_4)
                    .Z(e.a.a.g_2.HIGH)
                    .i();

            // Built on every bind from banner.getSrc(). The options above are applied before the
            // target view is given.
            e.a.a.i_2<Drawable> requestBuilder = c_2.t(context).q(banner.getSrc());

            requestBuilder.a(requestOptions);
            requestBuilder.k(binding.banner);

            // Key and value are read at bind time, so later changes to the Banner do not reach the
            // listener.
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
