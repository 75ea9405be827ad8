/*
 * Binds one review row to a ReviewVoteViewModel: the model's date text goes into the title view,
 * and the Score in its score field fills the comment, user name, rating, like and dislike counts
 * and the choice between the user image and a placeholder. The binding observes two
 * ObservableFields, the date text as local field 0 and the score as field 1, and records what
 * changed as bits in dirtyFlags: 1 date, 2 score, 4 new view model, 8 full invalidation.
 * executeBindings copies and clears those bits and rereads only the parts their masks cover. On a
 * full invalidation it attaches three ItemClickListeners whose ids 1, 2 and 3 come back through
 * onItemClick as like, dislike and click on the model.
 */
package com.jaldenex.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jaldenex.android.R;
import com.jaldenex.android.model.api.Score;
import com.jaldenex.android.ui.click.ItemClickListener;
import com.jaldenex.android.viewmodel.ImageBindings;
import com.jaldenex.android.viewmodel.item.ReviewVoteViewModel;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class ReviewItemBinding extends ReviewItemBaseBinding implements ItemClickListener.Callback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // The card view is placed at slot 11 of the twelve-slot array built in the constructor.
        viewIdMap.put(R.id.cardView, 11);
    }

    /**
     * -1 sets every bit, so everything counts as dirty until the first pass.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final TextView dislikesCountText;
    @NonNull
    private final RelativeLayout dislikeLayout;
    @NonNull
    private final FrameLayout likeLayout;
    @NonNull
    private final TextView likesCountText;
    @NonNull
    private final RelativeLayout reportLayout;
    @Nullable
    private final View.OnClickListener reportClickListener;
    @Nullable
    private final View.OnClickListener likeClickListener;
    @Nullable
    private final View.OnClickListener dislikeClickListener;
    @NonNull
    private final ImageView placeholderImage;

    public ReviewItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots, indices 0 to 11; the constructor below reads every one of them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includedLayouts, viewIdMap));
    }

    private ReviewItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed fields, date text at id 0 and score at id 1; the base
        // class receives card 11, comment 8, title 3, user name 1, user image 9 and rating bar 2.
        super(bindingComponent, root, 2, (RelativeLayout) bindings[11], (TextView) bindings[8], (TextView) bindings[3], (TextView) bindings[1], (ImageView) bindings[9], (MaterialRatingBar) bindings[2]);
        this.commentText.setTag((Object) null);
        this.titleText.setTag((Object) null);
        this.likeLayout = (FrameLayout) bindings[0];
        this.likeLayout.setTag((Object) null);
        this.placeholderImage = (ImageView) bindings[10];
        this.placeholderImage.setTag((Object) null);
        this.dislikesCountText = (TextView) bindings[4];
        this.dislikesCountText.setTag((Object) null);
        this.dislikeLayout = (RelativeLayout) bindings[5];
        this.dislikeLayout.setTag((Object) null);
        this.likesCountText = (TextView) bindings[6];
        this.likesCountText.setTag((Object) null);
        this.reportLayout = (RelativeLayout) bindings[7];
        this.reportLayout.setTag((Object) null);
        this.userNameText.setTag((Object) null);
        this.userImage.setTag((Object) null);
        this.ratingBar.setTag((Object) null);
        setRootTag(root);
        // Each listener carries an id that onItemClick switches on (3 report, 1 like, 2 dislike);
        // they are created before invalidateAll so they exist when a pass with bit 8 attaches
        // them.
        this.reportClickListener = new ItemClickListener((ItemClickListener.Callback) this, 3);
        this.likeClickListener = new ItemClickListener((ItemClickListener.Callback) this, 1);
        this.dislikeClickListener = new ItemClickListener((ItemClickListener.Callback) this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone is enough for a full refresh because masks 13, 14 and 15 all include it,
            // so every view is rewritten and the listeners attached.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {

            // 20 is the view model's variable id; any other id returns false so the caller knows
            // nothing was bound.
            case 20:
                setViewModel((ReviewVoteViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is whatever ObservableField executeBindings registered at slot 0,
                // which is the model's date text.
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelScore((ObservableField<Score>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelTitle(ObservableField<String> viewModelTitle, int fieldId) {
        // fieldId 0 means the observable's whole value changed; other ids return false, so no
        // rebind is requested for them.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelScore(ObservableField<Score> viewModelScore, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable ReviewVoteViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 4 falls under both masks 13 and 14, so a new model rereads the date and the
            // score and re-registers both observers.
            this.dirtyFlags |= 4;
        }
        // Id 20 is announced so anything observing this binding's variable can react;
        // requestRebind then schedules executeBindings.
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view) {
        switch (position) {
            case 1:
                ReviewVoteViewModel viewModel = this.viewModel;
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.like();
                }
                return;
            case 2:
                ReviewVoteViewModel viewModel1 = this.viewModel;
                boolean viewModelNotNull1 = viewModel1 != null;
                if (viewModelNotNull1) {
                    viewModel1.dislike();
                }
                return;
            case 3:
                ReviewVoteViewModel viewModel2 = this.viewModel;
                boolean viewModelNotNull2 = viewModel2 != null;
                if (viewModelNotNull2) {
                    viewModel2.click();
                }
                return;
        }
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing under the lock means a change that arrives during the pass sets new
        // bits and schedules another rebind rather than being wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelDateText = null;
        Score viewModelScoreGet = null;
        float viewModelScoreGetRank = 0;
        Integer viewModelScoreGetLikesCount = null;
        String stringValueOfViewModelScoreGetDislikesCount = null;
        String viewModelScoreGetUser_name = null;
        String viewModelScoreGetComment = null;
        Integer viewModelScoreGetDislikesCount = null;
        String viewModelScoreGetUser_image_url = null;
        String stringValueOfViewModelScoreGetLikesCount = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelScoreGetDislikesCount = 0;
        int viewModelScoreGetUser_image_urlLength = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelScoreGetLikesCount = 0;
        int userImageVisibility = 0;
        int placeholderImageVisibility = 0;
        ReviewVoteViewModel viewModel = this.viewModel;
        ObservableField<String> viewModelDate = null;
        ObservableField<Score> viewModelScore = null;
        // 15 is 1|2|4|8: no model data is read unless an observed field, the model itself or
        // everything changed.
        if ((dirtyFlags & 15) != 0) {
            // 13 is 1|4|8: the date is reread when it changed, the model changed or all was
            // invalidated; flags of 2 (score only) skip this block.
            if ((dirtyFlags & 13) != 0) {
                if (viewModel != null) {
                    // read viewModel.dateText
                    viewModelDate = viewModel.getDateText();
                }
                // updateRegistration moves the slot 0 observer onto the current date field and
                // drops the old one; with a null model it receives null and nothing stays
                // observed.
                updateRegistration(0, viewModelDate);

                if (viewModelDate != null) {
                    // read viewModel.dateText.get()
                    viewModelDateText = viewModelDate.get();
                }
            }
            // 14 is 2|4|8: the score block runs for a score change, a new model or a full refresh.
            if ((dirtyFlags & 14) != 0) {
                if (viewModel != null) {
                    // read viewModel.score
                    viewModelScore = viewModel.score;
                }
                updateRegistration(1, viewModelScore);

                if (viewModelScore != null) {
                    // read viewModel.score.get()
                    viewModelScoreGet = viewModelScore.get();
                }


                if (viewModelScoreGet != null) {
                    // read viewModel.score.get().likesCount
                    viewModelScoreGetLikesCount = viewModelScoreGet.getLikesCount();
                    // read viewModel.score.get().user_image_url
                    viewModelScoreGetUser_image_url = viewModelScoreGet.getUser_image_url();
                    // read viewModel.score.get().user_name
                    viewModelScoreGetUser_name = viewModelScoreGet.getUser_name();
                    // read viewModel.score.get().rank
                    viewModelScoreGetRank = viewModelScoreGet.getRank();
                    // read viewModel.score.get().comment
                    viewModelScoreGetComment = viewModelScoreGet.getComment();
                    // read viewModel.score.get().dislikesCount
                    viewModelScoreGetDislikesCount = viewModelScoreGet.getDislikesCount();
                }

                // safeUnbox turns a null count into 0, so a missing Score or missing counts
                // produce "0" instead of an unboxing exception.
                androidxDatabindingViewDataBindingSafeUnboxViewModelScoreGetDislikesCount = ViewDataBinding.safeUnbox(viewModelScoreGetDislikesCount);
                androidxDatabindingViewDataBindingSafeUnboxViewModelScoreGetLikesCount = ViewDataBinding.safeUnbox(viewModelScoreGetLikesCount);

                // A null url leaves the length at 0, so a null url and an empty url are both
                // treated as having no image.
                if (viewModelScoreGetUser_image_url != null) {
                    // read viewModel.score.get().user_image_url.length()
                    viewModelScoreGetUser_image_urlLength = viewModelScoreGetUser_image_url.length();
                }

                boolean viewModelScoreGetUser_image_urlLengthJavaLangObjectNull = (viewModelScoreGetUser_image_urlLength) == (0);

                boolean viewModelScoreGetUser_image_urlLengthJavaLangObjectNullViewModelScoreGetLengthJavaLangObjectNull = (viewModelScoreGetUser_image_urlLengthJavaLangObjectNull) ? (true) : false;
                // Bits 16 to 128 are set only on this local copy to record which visibility branch
                // was taken; they are never written back to the field.
                if ((dirtyFlags & 14) != 0) {
                    if (viewModelScoreGetUser_image_urlLengthJavaLangObjectNullViewModelScoreGetLengthJavaLangObjectNull) {
                        dirtyFlags = dirtyFlags | 32;
                        dirtyFlags = dirtyFlags | 128;
                    } else {
                        dirtyFlags = dirtyFlags | 16;
                        dirtyFlags = dirtyFlags | 64;
                    }
                }
                stringValueOfViewModelScoreGetDislikesCount = String.valueOf(androidxDatabindingViewDataBindingSafeUnboxViewModelScoreGetDislikesCount);
                stringValueOfViewModelScoreGetLikesCount = String.valueOf(androidxDatabindingViewDataBindingSafeUnboxViewModelScoreGetLikesCount);
                // without an image url the user image is hidden and the placeholder shown
                userImageVisibility = viewModelScoreGetUser_image_urlLengthJavaLangObjectNullViewModelScoreGetLengthJavaLangObjectNull ? 8 : 0;
                // View.GONE is 8 and View.VISIBLE is 0: a url of "" gives length 0, so the user
                // image gets 8 and the placeholder 0, and a non-empty url gives the reverse.
                placeholderImageVisibility = viewModelScoreGetUser_image_urlLengthJavaLangObjectNullViewModelScoreGetLengthJavaLangObjectNull ? 0 : 8;
            }
        }
        // With a null model the locals keep their defaults, so the texts are set to null, the
        // counts to "0", the rating to 0, the user image is hidden and the placeholder shown.
        if ((dirtyFlags & 14) != 0) {

            TextViewBindingAdapter.setText(this.commentText, viewModelScoreGetComment);
            // The url is passed even when it is null or empty; the two visibility calls that
            // follow decide which image view is seen.
            ImageBindings.loadPlaceholderImage(this.userImage, viewModelScoreGetUser_image_url);
            this.userImage.setVisibility(userImageVisibility);
            this.placeholderImage.setVisibility(placeholderImageVisibility);
            TextViewBindingAdapter.setText(this.dislikesCountText, stringValueOfViewModelScoreGetDislikesCount);
            TextViewBindingAdapter.setText(this.likesCountText, stringValueOfViewModelScoreGetLikesCount);
            RatingBarBindingAdapter.setRating(this.ratingBar, viewModelScoreGetRank);
            TextViewBindingAdapter.setText(this.userNameText, viewModelScoreGetUser_name);
        }
        if ((dirtyFlags & 13) != 0) {

            // The title view shows the model's date text and is refreshed only under mask 13.
            TextViewBindingAdapter.setText(this.titleText, viewModelDateText);
        }
        // The listeners never change, so they are attached only on a full invalidation; setting a
        // new model (bit 4) doesn't reattach them.
        if ((dirtyFlags & 8) != 0) {

            this.likeLayout.setOnClickListener(this.likeClickListener);
            this.dislikeLayout.setOnClickListener(this.dislikeClickListener);
            this.reportLayout.setOnClickListener(this.reportClickListener);
        }
    }

}
