/*
 * Shows one row per group of users, each with a title and a horizontal list of that group's users.
 * Row i takes the i-th key of the ArrayMap and that key's list, in the map's own index order.
 * onCreateViewHolder stores the parent Context in a field that bind reads for the inner layout
 * manager. For a non-null group, each bind builds a new UserAdapter with the shared
 * OnUserListener.
 */
package com.jaldenex.android.ui.adapter;

import android.content.Context;
import android.util.ArrayMap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldenex.android.binding.BottomSheetProductBinding;
import com.jaldenex.android.model.api.User;
import com.jaldenex.android.util.listeners.OnUserListener;

import java.util.List;

public class UserGroupAdapter extends RecyclerView.Adapter<UserGroupAdapter.UserGroupViewHolder> {
    /**
     * Keyed by group title and read by index; ArrayMap orders its entries by key hash, so the rows
     * need not follow insertion order.
     */
    private ArrayMap<String, List<User>> groups;
    private OnUserListener listener;

    /**
     * Set by onCreateViewHolder and read by bind, so a holder must be created before any bind uses
     * it.
     */
    private Context context;

    public UserGroupAdapter(ArrayMap<String, List<User>> groups, OnUserListener listener) {
        this.groups = groups;
        this.listener = listener;
    }

    @Override
    public UserGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.context=parent.getContext();
        return new UserGroupViewHolder(BottomSheetProductBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(UserGroupViewHolder holder, int position) {
        holder.bind(groups.keyAt(position), groups.get(groups.keyAt(position)));
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }


    public class UserGroupViewHolder extends RecyclerView.ViewHolder {

        BottomSheetProductBinding binding;

        public UserGroupViewHolder(BottomSheetProductBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(String title, List<User> users) {
            binding.mTitleText.setText(title);

            // A null group only logs, and the inner list keeps whatever adapter it had before.
            if (users!=null){
                Log.e("TAG", "bind: "+users.size() );
                // A new horizontal layout manager and a new adapter are set on every bind.
                binding.mProductList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                binding.mProductList.setAdapter(new UserAdapter(users, listener));

            }else {
                Log.e("TAG", "bind: null" );
            }



        }
    }
}
