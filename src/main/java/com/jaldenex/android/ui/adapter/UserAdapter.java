/*
 * Lists users by name through UserTitleItemBinding and reports the tapped user to an
 * OnUserListener. Each bind writes the name into mTitleView and attaches the click handler there,
 * so only that view responds to taps.
 */
package com.jaldenex.android.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldenex.android.binding.UserTitleItemBinding;
import com.jaldenex.android.model.api.User;
import com.jaldenex.android.util.listeners.OnUserListener;

import java.util.List;

public class UserAdapter extends RecyclerView.Adapter<UserAdapter.UserViewHolder> {

    private List<User> users;
    private OnUserListener listener;

    /**
     * Protected, so only subclasses and classes in this package can create it.
     */
    protected UserAdapter(List<User> users,OnUserListener listener) {
        this.users = users;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {
        holder.bind(users.get(position), position);
    }

    @NonNull
    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UserViewHolder(
                UserTitleItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    public class UserViewHolder extends RecyclerView.ViewHolder {
        UserTitleItemBinding binding;

        public UserViewHolder(UserTitleItemBinding userBinding) {
            super(userBinding.getRoot());
            binding = userBinding;
        }

        /**
         * Only the user reaches the listener; the view is unused.
         */
        private void onUserClick(User user, View view) {
            listener.onUserSelected(user);
        }

        /**
         * Set on every bind so a recycled row reports the user it shows now.
         */
        private void bindClickListener(User user) {
            binding.mTitleView.setOnClickListener(v -> onUserClick(user, v));
        }

        public void bind(User user, int position) {
            binding.mTitleView.setText(user.getName());
            bindClickListener(user);
        }
    }
}
