/*
 * Binds a ConstraintLayout screen holding a RecyclerView and an included toolbar layout. The
 * toolbar's DetailItemBinding is a contained binding: invalidation, pending checks, lifecycle
 * owner and execution all cascade into it, and its changes come back through onFieldChange as
 * local field 0. On a full invalidation, executeBindings sets the toolbar's icon, title, selected
 * and enabled states from resources.
 */
package com.jaldenex.android.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldenex.android.R;
import com.jaldenex.android.viewmodel.ProductViewModel;

public class RecyclerToolbarBindingImpl extends RecyclerToolbarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: the include named toolbar at root index 0 fills slot 1 with a binding for
        // R.layout.toolbar, and the RecyclerView with id allComments takes slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"toolbar"}, new int[] {1}, new int[] {R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.allComments, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout mRoot;

    private long mDirtyFlags = -1L;

    public RecyclerToolbarBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull
    View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private RecyclerToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives the included toolbar the local field id 0 that
        // onFieldChange handles.
        super(bindingComponent, root, 1, (RecyclerView) bindings[2], (DetailItemBinding) bindings[1]
        );
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setContainedBinding(mToolbar);
        setRootTag(root);
        this.invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidation bit and the only bit executeBindings tests; 0x1
                // marks a toolbar change.
                mDirtyFlags = 0x4L;
        }
        // Invalidating the toolbar as well means its own values are rebound in the same pass.
        mToolbar.invalidateAll();

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as pending here, so a caller checking this
        // binding also sees the child's state.
        if (mToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (20 == variableId) {
            setViewModel((ProductViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ProductViewModel ViewModel) {
    }
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is forwarded so the toolbar binding observes its LiveData under the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);

        mToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((DetailItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(DetailItemBinding Toolbar, int fieldId) {
        // Only fieldId 0 is handled: it sets 0x1 and returns true so a rebind is requested, and
        // that pass reaches executeBindingsOn for the toolbar.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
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
        // These fixed resource values are applied only when 0x4 is set, that is, after
        // invalidateAll; a toolbar change alone does not reapply them.
        if ((dirtyFlags & 0x4L) != 0) {
            mToolbar.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_right_arrow));
            mToolbar.setSelected(false);
            mToolbar.setEnabled(false);
            mToolbar.setTitle(getRoot().getResources().getString(R.string.comments_title));
        }
        // Runs after the setters above, so the toolbar applies them in this same pass instead of
        // waiting for its own frame.
        ViewDataBinding.executeBindingsOn(mToolbar);
    }
}
