/*
 * Declares the review row binding: it exposes the comment, title, user name, user image and rating
 * bar views and keeps the ReviewVoteViewModel that ReviewItemBinding assigns in setViewModel and
 * reads both when binding and when a click arrives.
 */
package com.jaldenex.android.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaldenex.android.viewmodel.item.ReviewVoteViewModel;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public abstract class ReviewItemBaseBinding extends ViewDataBinding {
    public final TextView commentText;
    public final TextView titleText;
    public final TextView userNameText;
    public final ImageView userImage;
    public final MaterialRatingBar ratingBar;
    protected ReviewVoteViewModel viewModel;

    /**
     * Argument order matches ReviewItemBinding's call: card, comment, title, user name, user image
     * and rating bar, each taken from its mapped view array.
     */
    protected ReviewItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout cardView, TextView commentText, TextView titleText, TextView userNameText, ImageView userImage, MaterialRatingBar ratingBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commentText = commentText;
        this.titleText = titleText;
        this.userNameText = userNameText;
        this.userImage = userImage;
        this.ratingBar = ratingBar;
    }

}
