/*
 * Lists credit options as selectable rows and reports the picked option's label with "000"
 * appended. selectedPosition tracks the one highlighted row. A tap updates it, rebinds all rows so
 * only that row is highlighted, then calls the listener set through setListener, if there is one.
 * The last row also shows an extra view, which every other row keeps at its inflated visibility.
 */
package com.jaldenex.android.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldenex.android.R;
import com.jaldenex.android.api.CreditOption;

import java.util.List;

public class WalletAdapter extends RecyclerView.Adapter<WalletAdapter.WalletViewHolder> {

    /**
     * Built from the constructor's context and used to inflate every row.
     */
    private LayoutInflater inflater;
    private List<CreditOption> items;
    private OnWalletItemSelectedListener listener;
    /**
     * -1 means no row is selected, so every row starts with the plain background.
     */
    private int selectedPosition = -1;

    public WalletAdapter(Context context, List<CreditOption> items) {

        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public WalletAdapter.WalletViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_wallet, parent, false);
        WalletViewHolder holder = new WalletViewHolder(view);

        return holder;
    }

    private void onItemClicked(int position, CreditOption option, View view) {

        // The position comes from the bind that installed the click; notifyDataSetChanged rebinds
        // all rows so the old highlight is cleared.
        selectedPosition = position;
        notifyDataSetChanged();

        if (listener != null) {

            // The label is extended by three zeros, so "50" becomes "50000". With no listener set,
            // the selection is only shown on screen.
            listener.onSelected(option.label.concat("000"));
        }


    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(WalletAdapter.WalletViewHolder holder, int position) {

        CreditOption option = items.get(position);
        holder.titleView.setText(option.label);
        holder.iconView.setImageResource(option.iconResId);
        holder.rowLayout.setOnClickListener(view -> onItemClicked(position, option, view));
        // The selected row gets the first colour, and every other row gets white.
        holder.rowLayout.setBackgroundColor(selectedPosition == position ? Color.parseColor("#a4deea") : Color.parseColor("#ffffff"));
        // Only the last row shows hiddenView. Other rows get back the visibility it had when
        // inflated, so a recycled former last row does not stay visible.
        if (position == (items.size() - 1)) {
            holder.hiddenView.setVisibility(View.VISIBLE);
        } else {
            holder.hiddenView.setVisibility(holder.hiddenViewDefaultVisibility);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setListener(OnWalletItemSelectedListener listener) {

        this.listener = listener;
    }

    public class WalletViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView iconView;
        RelativeLayout rowLayout;
        View hiddenView;
        int hiddenViewDefaultVisibility;

        WalletViewHolder(View v) {
            super(v);
            titleView = v.findViewById(R.id.price_to_increase);
            iconView = v.findViewById(R.id.priceIcon);
            rowLayout = v.findViewById(R.id.row_price);
            hiddenView = v.findViewById(R.id.hidden_view);
            // Saved once so that onBindViewHolder can restore it on rows that are not last.
            hiddenViewDefaultVisibility = hiddenView.getVisibility();
        }

    }

    /**
     * Receives the selected credit value as a string.
     */
    public interface OnWalletItemSelectedListener {
        public void onSelected(String creditValue);


    }
}
