/*
 * Keeps references to the avatar, comment, date, name and rating views of a review item, so a
 * concrete data-binding subclass can fill them from a review vote model held in a protected field.
 */
package com.jaldenex.android.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.jaldenex.android.viewmodel.item.ReviewVoteViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public abstract class BaseReviewBinding extends ViewDataBinding {
    public final CircleImageView mAvatarImage;
    public final TextView mCommentText;
    public final TextView mDateText;
    public final TextView mNameText;
    protected ReviewVoteViewModel mProductState;
    public final MaterialRatingBar mRatingBar;

    protected BaseReviewBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            CircleImageView avatarImage,
            MaterialCardView cardView,
            TextView commentText,
            TextView dateText,
            TextView nameText,
            MaterialRatingBar ratingBar) {
        // After the parent constructor runs, each view field is assigned once; being final, none
        // of them can be rebound later.
        super(_bindingComponent, _root, _localFieldCount);
        this.mAvatarImage = avatarImage;
        this.mCommentText = commentText;
        this.mDateText = dateText;
        this.mNameText = nameText;
        this.mRatingBar = ratingBar;
    }
}
