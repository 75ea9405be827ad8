/*
 * Binds the review detail screen, which includes a toolbar layout as a nested binding. The only
 * values it sets itself are on that toolbar. On a full invalidate it gives the toolbar the
 * right-arrow icon and calls setEnabled(false) and setSelected(false). Every pass then lets the
 * toolbar run its own pending bindings. Invalidation and pending checks are forwarded to the
 * toolbar, and a change reported by the toolbar marks this binding dirty.
 */
package com.jaldenex.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.jaldenex.android.BR;
import com.jaldenex.android.R;
import com.jaldenex.android.viewmodel.ScoreViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class ReviewItemBindingImpl extends AbstractReviewBinding2 {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The tree has 17 slots. The root at index 0 declares one included layout, tagged toolbar,
        // which is inflated from R.layout.toolbar into slot 1.
        sIncludes = new IncludedLayouts(17);
        sIncludes.setIncludes(
            0
            , new String[]{"toolbar"}
            , new int[]{1}
            , new int[]{R.layout.toolbar});
        // The remaining views are looked up by resource id into slots 2 to 16, and slot 0 holds
        // the root ConstraintLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.n, 2);
        sViewsWithIds.put(R.id.cardView, 3);
        sViewsWithIds.put(R.id.avatar, 4);
        sViewsWithIds.put(R.id.name, 5);
        sViewsWithIds.put(R.id.rating, 6);
        sViewsWithIds.put(R.id.date_score, 7);
        sViewsWithIds.put(R.id.comment, 8);
        sViewsWithIds.put(R.id.divider, 9);
        sViewsWithIds.put(R.id.replyComments, 10);
        sViewsWithIds.put(R.id.progress, 11);
        sViewsWithIds.put(R.id.div, 12);
        sViewsWithIds.put(R.id.linearLayout2, 13);
        sViewsWithIds.put(R.id.replyTxt, 14);
        sViewsWithIds.put(R.id.sendButtonReply, 15);
        sViewsWithIds.put(R.id.circle_loading, 16);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public ReviewItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The result of mapBindings must have the 17 slots that the private constructor casts,
        // including the toolbar binding in slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ReviewItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The observed field count is 1 because the toolbar binding is watched as local field 0,
        // which onFieldChange handles.
        super(bindingComponent, root, 1
            , (CircleImageView) bindings[4]
            , (RelativeLayout) bindings[3]
            , (LottieAnimationView) bindings[16]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (View) bindings[12]
            , (View) bindings[9]
            , (LinearLayout) bindings[13]
            , (NestedScrollView) bindings[2]
            , (TextView) bindings[5]
            , (ProgressBar) bindings[11]
            , (MaterialRatingBar) bindings[6]
            , (RecyclerView) bindings[10]
            , (EditText) bindings[14]
            , (AppCompatButton) bindings[15]
            , (DetailItemBinding) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registering the toolbar makes this binding its container, so the toolbar's changes come
        // back through onFieldChange.
        setContainedBinding(this.toolbar);
            setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the bit that executeBindings tests to run the toolbar setup.
                mDirtyFlags = 0x4L;
        }
        // The toolbar is invalidated too, so a full invalidate also rebinds the included layout.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here even when this binding's own flags
        // are clear.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 20 is the only variable accepted; any other id returns false.
        if (20 == variableId) {
            setViewModel((ScoreViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ScoreViewModel ViewModel) {
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the toolbar binding, and any other field id reports no change.
                return onToolbarChanged((DetailItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onToolbarChanged(DetailItemBinding LiveData, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        // Only BR._all sets bit 0x1 and returns true, which asks for a rebind; any
                        // other property id returns false.
                        mDirtyFlags |= 0x1L;
                }
                    return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only passes with bit 0x4 set the icon and the two flags, and those come from the initial
        // flags or from invalidateAll. The icon is loaded through AppCompatResources with the root
        // view's context.
        if ((dirtyFlags & 0x4L) != 0) {
            this.toolbar.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_right_arrow));
            this.toolbar.setEnabled(false);
            this.toolbar.setSelected(false);
        }
        // This call runs on every pass, whatever the flags are, so pending toolbar bindings
        // execute together with this one.
        executeBindingsOn(toolbar);
    }
}
