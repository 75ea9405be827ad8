/*
 * Base for a review item binding. It exposes the reviewer name, avatar, date, comment, like and
 * reply counts, author, star icon, rating bar, rating text and helpful text as final fields. It
 * also holds a ProductItemViewModel for subclasses to bind.
 */
package com.jaldenex.android.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.jaldenex.android.viewmodel.item.ProductItemViewModel;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public abstract class AbstractReviewBinding extends ViewDataBinding{

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView commentText;

    @NonNull
    public final TextView likesText;

    @NonNull
    public final TextView repliesText;

    @NonNull
    public final TextView authorText;

    @NonNull
    public final ImageView starIcon;

    @NonNull
    public final MaterialRatingBar ratingBar;

    @NonNull
    public final TextView ratingText;

    @NonNull
    public final TextView helpfulText;

    /**
     * A protected item for subclasses to bind; this class never assigns it.
     */
    protected ProductItemViewModel reviewItem;

    /**
     * Several fields take an argument with a different name: nameText gets author, commentText
     * gets helpfulReview, authorText gets reviewer and helpfulText gets textView11; the other
     * fields correspond to their arguments directly.
     */
    protected AbstractReviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView author
        , ImageView avatar
        , TextView date
        , ImageView helpfulIcon
        , TextView helpfulReview
        , TextView likes
        , TextView replies
        , TextView reviewText
        , TextView reviewer
        , TextView reviewerText
        , ImageView star
        , MaterialRatingBar ratingBar
        , TextView ratingText
        , TextView textView11
        , View view6
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = author;
        this.avatarImage = avatar;
        this.dateText = date;
        this.commentText = helpfulReview;
        this.likesText = likes;
        this.repliesText = replies;
        this.authorText = reviewer;
        this.starIcon = star;
        this.ratingBar = ratingBar;
        this.ratingText = ratingText;
        this.helpfulText = textView11;
    }

}
