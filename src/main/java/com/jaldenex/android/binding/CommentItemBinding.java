/*
 * Binds one comment row to a ReviewVoteViewModel. The view model's date field feeds the date text,
 * and its score field supplies the avatar, name, rating, comment and reply count. Changes are kept
 * as bits in dirtyFlags: 1 for the date field, 2 for the score field, 4 for a new view model and 8
 * for a full rebind. executeBindings redraws only the views whose bits are set. Both observable
 * fields are registered again on each matching pass, so later set() calls come back through
 * onFieldChange.
 */
package com.jaldenex.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.jaldenex.android.R;
import com.jaldenex.android.model.api.Score;
import com.jaldenex.android.ui.click.ItemClickListener;
import com.jaldenex.android.viewmodel.ImageBindings;
import com.jaldenex.android.viewmodel.item.ReviewVoteViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class CommentItemBinding extends BaseReviewBinding implements ItemClickListener.Callback {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray viewIdMap;

    static {
        sIncludes = null;
        // Only cardView is looked up by id, into slot 8. Slot 0 is the root and slots 1 to 7 come
        // from the layout's binding tags, which is why mapBindings is asked for 9 slots.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.cardView, 8);
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to bit 8.
     */
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;
    private final LinearLayout contentLayout;
    private final TextView repliesText;
    private final android.view.View.OnClickListener clickListener;

    public CommentItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, viewIdMap));
    }

    private CommentItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots, matching the two cases in onFieldChange. The
        // array indices map each view to its base-class field; for example, slot 1 is the avatar
        // and slot 8 is the card.
        super(bindingComponent, root, 2, (CircleImageView) bindings[1], (MaterialCardView) bindings[8], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[2], (MaterialRatingBar) bindings[3]);
        this.mAvatarImage.setTag(null);
        this.mCommentText.setTag(null);
        this.mDateText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[6];
        this.contentLayout.setTag(null);
        this.repliesText = (TextView) bindings[7];
        this.repliesText.setTag(null);
        this.mNameText.setTag(null);
        this.mRatingBar.setTag(null);
        setRootTag(root);

        // Built with this binding as its Callback and the id 1. It is attached to contentLayout
        // only on a full rebind.
        this.clickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 falls inside every mask executeBindings tests (0xf, 0xd, 0xe and 8), so a full
            // rebind redraws all views and sets the click listener.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 20 is claimed. Its value must be a ReviewVoteViewModel or the cast
        // throws, and any other id returns false.
        if (20 == variableId) {
            setCommentViewModel((ReviewVoteViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCommentViewModel(ReviewVoteViewModel commentViewModel) {
        this.mProductState = commentViewModel;
        synchronized (this) {
            // Bit 4 falls in both 0xd and 0xe, so a new view model refreshes the date and every
            // score-driven view.
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeName((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeScore((ObservableField<Score>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeName(ObservableField<String> name, int fieldId) {
        // A field id of 0 is a whole-object change. Any other id is ignored and reported as not
        // handled.
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 1 lies only in 0xd, so a date change re-sets just the date text.
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeScore(ObservableField<Score> score, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 2 lies only in 0xe, so a score change redraws the avatar, texts and rating
                // but not the date.
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock. A change that arrives while views are
            // being set marks bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ReviewVoteViewModel commentViewModel = this.mProductState;
        boolean hasImage = false;
        String imageUrl = null;
        String userName = null;
        String date = null;
        String repliesCount = null;
        String comment = null;
        Integer replies = null;
        float rating = 0.0f;
        if ((0xfL & dirtyFlags) != 0L) {
            if ((0xdL & dirtyFlags) != 0L) {
                ObservableField<String> name = null;
                if (commentViewModel != null) {
                    name = commentViewModel.getDateText();
                }
                // Slot 0 is registered on the current date field, or on null when there is no view
                // model. This keeps onFieldChange listening to the right object after a view model
                // swap.
                updateRegistration(0, name);
                if (name != null) {
                    date = name.get();
                }
            }
            if ((0xeL & dirtyFlags) != 0L) {
                ObservableField<Score> score = null;
                if (commentViewModel != null) {
                    score = commentViewModel.score;
                }
                updateRegistration(1, score);
                Score value = null;
                if (score != null) {
                    value = score.get();
                }
                // With no score, every value keeps its default: null texts, rating 0.0 and a reply
                // count that safeUnbox turns into 0, so the row shows "0".
                if (value != null) {
                    imageUrl = value.getUser_image_url();
                    userName = value.getUser_name();
                    rating = value.getRank();
                    comment = value.getComment();
                    replies = value.getRepliesCount();
                }
                if (imageUrl != null) {
                    // An empty URL counts as no image: its length of 0 gives hasImage false, and
                    // the avatar loader receives null.
                    hasImage = imageUrl.length() > 0;
                }

                repliesCount = String.valueOf((int) safeUnbox(replies));
                if ((0xeL & dirtyFlags) != 0L) {
                    dirtyFlags |= hasImage ? 32L : 16L;
                }
            }
        }

        if ((0xeL & dirtyFlags) != 0L) {
            ImageBindings.loadProfileImage(this.mAvatarImage, hasImage ? imageUrl : null);

            TextViewBindingAdapter.setText(this.mCommentText, comment);

            TextViewBindingAdapter.setText(this.repliesText, repliesCount);

            TextViewBindingAdapter.setText(this.mNameText, userName);

            RatingBarBindingAdapter.setRating(this.mRatingBar, rating);
        }
        if ((0xdL & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.mDateText, date);
        }
        if ((8L & dirtyFlags) != 0L) {
            this.contentLayout.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public final void onItemClick(int position, View v) {
        ReviewVoteViewModel commentViewModel = this.mProductState;
        boolean commentViewModelJavaLangObjectNull = false;
        // A click with no view model set does nothing, and the position argument is not used.
        commentViewModelJavaLangObjectNull = (commentViewModel) != (null);
        if (commentViewModelJavaLangObjectNull) {
            commentViewModel.report();
        }
    }
}
