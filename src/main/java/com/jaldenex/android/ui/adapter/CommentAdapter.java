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
import com.jaldenex.android.util.DateFormatter;

import e.a.a.c_2;
import e.a.a.n.o.i_2;
import e.a.a.r.g_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Comment list that starts empty. setComments replaces the whole list and redraws every row.
 */
public class CommentAdapter  extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder>{

    private List<Score> comments = new ArrayList<>();

    /**
     * Positions outside the current list throw IndexOutOfBoundsException.
     */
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

        public void bind(Score score) {

            commentText.setText(score.getComment());
            userNameText.setText(score.getUser_name());
            dateText.setText(DateFormatter.formatDate(score.getDate_time()));

                Context context = profileImage.getContext();
                g_2 options = new g_2()
                        .k(R.drawable.avatar)
                        .g(i_2.a_4)
                        .Z(e.a.a.g_2.HIGH)
                        .i();
                e.a.a.i_2<Drawable> builder = c_2.t(context)
                        .q(score.getUser_image_url());
                builder.a(options);
                builder.k(profileImage);
        }
    }

    /**
     * Keeps the caller's list rather than a copy, so later edits to that list appear only after
     * another notify.
     */
    public void setComments(List<Score> comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }
}
