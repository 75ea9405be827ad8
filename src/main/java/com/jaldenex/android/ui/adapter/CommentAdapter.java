/*
 * Shows reply comments in a RecyclerView, one Score per row. setComments swaps in a new list and
 * redraws every row. onCreateViewHolder inflates a row, CommentViewHolder looks up its views once,
 * and bind fills them with the comment, user name, formatted date and an avatar loaded through
 * Glide.
 */
package com.jaldenex.android.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldenex.android.R;
import com.jaldenex.android.model.api.Score;
import com.jaldenex.android.util.Utility;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter  extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder>{

    /**
     * Starts empty, so getItemCount returns 0 until setComments supplies data.
     */
    private List<Score> comments = new ArrayList<>();

    public Score getComment(int position) {
        return comments.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {
        holder.bind(getComment(position));
    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reply_comment,parent,false);
        return new CommentViewHolder(view);
    }



    @Override
    public int getItemCount() {
        return comments.size();
    }


    public static class CommentViewHolder extends RecyclerView.ViewHolder{
        TextView commentText;
        ImageView profileImage;
        TextView dateText;
        TextView userNameText;

        public CommentViewHolder(View view) {
            super(view);
            commentText = view.findViewById(R.id.comment_reply_text);
            profileImage = view.findViewById(R.id.profileImageReply);
            TextView profileImageAlpha = view.findViewById(R.id.profileImageReplyAlpha);

            dateText = view.findViewById(R.id.date);
            userNameText = view.findViewById(R.id.reply_user_name);
        }

        /**
         * Each bind overwrites all three texts and starts a new avatar load into the same view, so
         * a recycled row does not keep text from its previous comment.
         */
        public void bind(Score score) {

            commentText.setText(score.getComment());
            userNameText.setText(score.getUser_name());
            dateText.setText(Utility.formatDate(score.getDate_time()));

                Context context = profileImage.getContext();
                // Falls back to the avatar drawable when loading fails. It caches both source and
                // resized images on disk, asks for high priority and applies no transformation.
                RequestOptions options = new RequestOptions()
                        .error(R.drawable.avatar)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(com.bumptech.glide.Priority.HIGH)
                        .dontTransform();
                com.bumptech.glide.RequestBuilder<Drawable> builder = Glide.with(context)
                        .load(score.getUser_image_url());
                builder.apply(options);
                builder.into(profileImage);
        }
    }

    /**
     * Keeps the caller's list by reference rather than copying it, then redraws all rows. Passing
     * null would make getItemCount throw on the next layout.
     */
    public void setComments(List<Score> comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }
}
