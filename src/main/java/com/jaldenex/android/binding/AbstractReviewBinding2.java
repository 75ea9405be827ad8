/*
 * Base binding for a review screen with a reply box. The constructor takes all of the layout's
 * views in a fixed order. It keeps the author avatar, name, rating, date, comment, reply list,
 * reply input, send button, progress bar and an included toolbar binding as public final fields.
 * Storing and binding the score view model is left to subclasses through an abstract setter that
 * accepts null.
 */
package com.jaldenex.android.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.jaldenex.android.viewmodel.ScoreViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public abstract class AbstractReviewBinding2 extends ViewDataBinding {

    // fields for binding
    @NonNull
    public final CircleImageView avatar;
    @NonNull
    public final TextView comment;
    @NonNull
    public final TextView dateScore;
    @NonNull
    public final TextView name;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final MaterialRatingBar rating;
    @NonNull
    public final RecyclerView replyComments;
    @NonNull
    public final EditText replyText;
    @NonNull
    public final AppCompatButton sendButton;
    /**
     * This field holds the binding of the included toolbar layout, not a plain view; the subclass
     * registers it as a contained binding so that its pending work runs with this binding's
     * passes.
     */
    @NonNull
    public final DetailItemBinding toolbar;

    // base constructor
    protected AbstractReviewBinding2(
          Object bindingComponent
        , View root
        , int localFieldCount
        , CircleImageView avatar
        , RelativeLayout cardView
        , LottieAnimationView circleLoading
        , TextView comment
        , TextView dateScore
        , View div
        , View divider
        , LinearLayout linearLayout2
        , NestedScrollView n
        , TextView name
        , ProgressBar progress
        , MaterialRatingBar rating
        , RecyclerView replyComments
        , EditText replyTxt
        , AppCompatButton sendButtonReply
        , DetailItemBinding toolbar
    ) {
        // The superclass is built first with the observed field count; ReviewItemBindingImpl
        // passes 1 because it watches the toolbar binding as local field 0.
        super(bindingComponent, root, localFieldCount);
        this.avatar = avatar;
        this.comment = comment;
        this.dateScore = dateScore;
        this.name = name;
        this.progress = progress;
        this.rating = rating;
        this.replyComments = replyComments;
        // The reply input and the send button are stored under shorter names than their
        // constructor parameters.
        this.replyText = replyTxt;
        this.sendButton = sendButtonReply;
        this.toolbar = toolbar;
    }
    // methods for setting value to variables
    public abstract void setViewModel(@Nullable ScoreViewModel viewModel);
}
