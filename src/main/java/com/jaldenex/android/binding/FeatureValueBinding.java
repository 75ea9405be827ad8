/*
 * Binds one feature row. A CredentialPair supplies the text of one TextView, and an Integer
 * position drives the text and visibility of a second "more" TextView. setFeature and setPosition
 * store the value, set dirty bit 1 or 2, notify the property id and request a rebind.
 * executeBindings later takes and clears mDirtyFlags under the lock and writes only to views whose
 * inputs changed. Bit 4 is the invalidate-all bit, so the mask 7 matches any change.
 */
package com.jaldenex.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jaldenex.android.R;
import com.jaldenex.android.auth.model.CredentialPair;

public class FeatureValueBinding extends ProductFeatureItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the txtFeatureValue id to slot 3 of the bindings array. Slots 1 and 2 are found through
     * layout tags instead.
     */
    private static final SparseIntArray sViewsWithIds;

    /**
     * Starts at -1 so the binding looks pending until invalidateAll in the constructor replaces it
     * with 4.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mRoot;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtFeatureValue, 3);
    }

    public FeatureValueBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the LinearLayout root, 1 and 2 are tagged TextViews and 3 is the
        // id-mapped value view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FeatureValueBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        this.mRoot = (LinearLayout) bindings[0];
        // Clears the binding tags that mapBindings used to locate these views, leaving the tags
        // free for other use.
        this.mRoot.setTag(null);
        this.feature.setTag(null);
        this.parent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORs. Bit 4 alone forces every view update, because each write
            // below checks a mask that includes 4.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 9 is the feature and 8 is the position. Any other id returns false so the
        // caller knows it was not handled, and a value of the wrong type throws ClassCastException
        // at the cast.
        if (9 == variableId) {
            setFeature((CredentialPair) variable);
        } else if (8 != variableId) {
            return false;
        } else {
            setPosition((Integer) variable);
        }
        return true;
    }

    @Override
    public void setPosition(Integer position) {
        this.mPosition = position;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(8);
        // Only schedules executeBindings. The views change on the next binding pass, not here.
        super.requestRebind();
    }

    @Override
    public void setFeature(CredentialPair feature) {
        this.mFeature = feature;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CredentialPair feature = this.mFeature;
        Integer position = this.mPosition;
        String moreText = null;
        // Masks bits 1, 2 and 4, so a position-only change still recomputes username and
        // isCategory from the current feature.
        long featureDirty = dirtyFlags & 7;
        String username;
        boolean isCategory;
        if (featureDirty != 0) {
            if (feature != null) {
                username = feature.getUsername();
            } else {
                username = null;
            }
            if (username != null) {
                // True only when the username equals one fixed string constant. A null feature or
                // null username gives false.
                isCategory = username.equals("\u062f\u0633\u062a\u0647 \u0628\u0646\u062f\u06cc");
            } else {
                isCategory = false;
            }
            if (featureDirty != 0) {
                if (isCategory) {
                    // Bits 16 and 8 record which branch was taken. Only bit 16 is read again, in
                    // the show-more check below.
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
        } else {
            username = null;
            isCategory = false;
        }
        int showMore = 1;
        if ((dirtyFlags & 6) != 0) {
            // Builds position minus one followed by the moreThings string. For example, position 3
            // gives "2" plus that text. A null position unboxes to 0 and gives "-1".
            moreText = ViewDataBinding.safeUnbox(position) - 1 + this.parent.getResources().getString(R.string.moreThings);
        }
        // The extra count is shown only for the category feature when more than one value exists
        if ((dirtyFlags & 16) == 0 || ViewDataBinding.safeUnbox(position) <= 1) {
            showMore = 0;
        }
        long visibilityDirty = dirtyFlags & 7;
        int unitViewVisibility;
        if (visibilityDirty != 0) {
            // Combined with the check above, the extra view is VISIBLE (0) only for the category
            // feature with position above 1. Position 1, or any other feature, gives GONE (8).
            if (!isCategory) {
                showMore = 0;
            }
            if (visibilityDirty != 0) {
                if (showMore != 0) {
                    dirtyFlags |= 64;
                } else {
                    dirtyFlags |= 32;
                }
            }
            if (showMore == 0) {
                unitViewVisibility = 8;
            } else {
                unitViewVisibility = 0;
            }
        } else {
            unitViewVisibility = 0;
        }
        if ((dirtyFlags & 5) != 0) {
            // Mask 5 means the feature changed or everything was invalidated. A position-only
            // change leaves this text alone.
            TextViewBindingAdapter.setText(this.feature, username);
        }
        if ((dirtyFlags & 6) != 0) {
            TextViewBindingAdapter.setText(this.parent, moreText);
        }
        if ((dirtyFlags & 7) != 0) {
            // Mask 7 is the same condition under which unitViewVisibility was computed, so its
            // fallback value of 0 is never written.
            this.parent.setVisibility(unitViewVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
