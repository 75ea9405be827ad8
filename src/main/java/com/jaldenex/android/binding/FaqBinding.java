/*
 * Binds the FAQ layout, a ConstraintLayout root that includes the toolbar layout and holds the
 * questions RecyclerView. Construction maps the views into three slots, registers the toolbar as a
 * contained binding and marks everything dirty. Bit 1 of dirtyFlags is raised by toolbar changes
 * and bit 2 by a full invalidation; only bit 2 makes executeBindings set the toolbar icon, enabled
 * and selected flags and title. Each pass then runs the toolbar binding's own pending work.
 */
package com.jaldenex.android.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldenex.android.R;

public class FaqBinding extends FaqBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(3);
        // Slot 0, the root, includes R.layout.toolbar tagged "toolbar" at array index 1; the
        // recycler takes index 2 from viewIdMap.
        includedLayouts.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.questionsRecycler, 2);
    }

    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout faqLayout;

    public FaqBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }

    private FaqBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields: the toolbar binding is watched as local field 0.
        super(bindingComponent, root, 1, (RecyclerView) bindings[2], (DetailItemBinding) bindings[1]);
        this.faqLayout = (ConstraintLayout) bindings[0];
        this.faqLayout.setTag((Object) null);
        // Making the toolbar a contained binding ties its rebinding to this binding's lifecycle.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        // The toolbar is invalidated as well, so its own bindings rerun and not only the values
        // this binding pushes into it.
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as pending for the whole screen.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeToolbar((DetailItemBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbar(DetailItemBinding toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 1 records a toolbar change; executeBindings acts only on bit 2, so this bit
                // is simply cleared on the next pass.
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed under the lock, so a change arriving while views are updated
        // sets a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only a full invalidation (bit 2) applies the fixed toolbar values; with flags 1 from a
        // toolbar change this block is skipped.
        if ((dirtyFlags & 2) != 0) {

            this.toolbar.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_right_arrow));
            this.toolbar.setEnabled((Boolean) false);
            this.toolbar.setSelected((Boolean) false);
            this.toolbar.setTitle(getRoot().getResources().getString(R.string.frequently_asked_question));
        }
        // Runs the toolbar's pending bindings in this same pass so its views show the values just
        // set.
        ViewDataBinding.executeBindingsOn((ViewDataBinding) this.toolbar);
    }
}
