/*
 * Binds a screen with an included toolbar, a RecyclerView and an empty-state TextView, and fills
 * the toolbar with a fixed arrow icon and a title string. mapBindings puts the root at index 0,
 * the toolbar's binding at 1 and the two views at 2 and 3. The toolbar is linked as a contained
 * binding, so invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings all pass
 * through to it. Bit 0x2 marks a full invalidation that reapplies icon and title, and bit 0x1
 * records a change reported by the toolbar binding.
 */
package com.jaldenex.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldenex.android.R;

public class OtherVersionsBinding extends ToolbarRecyclerBinding {

    /**
     * Four slots cover the root, the included toolbar and the two views in VIEW_IDS.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDED_VIEWS = new ViewDataBinding.IncludedLayouts(4);
    private static final SparseIntArray VIEW_IDS;
    static {
        // The root (index 0) includes one layout tagged "toolbar", and its binding is stored at
        // index 1.
        INCLUDED_VIEWS.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar
        });
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.other_versions_recycler, 2);
        VIEW_IDS.put(R.id.empty, 3);
    }
    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    public OtherVersionsBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, INCLUDED_VIEWS, VIEW_IDS));
    }
    private OtherVersionsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Local field count 1 reserves slot 0 for observing the toolbar binding, which
        // onFieldChange handles as local field 0.
        super(bindingComponent, view, 1
            , (TextView) bindings[3]
            , (RecyclerView) bindings[2]
            , (DetailItemBinding) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links the toolbar binding as a child of this one, so this binding's rebind and the later
        // executeBindingsOn call cover it.
        setContainedBinding(toolbarBinding);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        // The toolbar is invalidated too, so its own views rebind along with this layout.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as pending for this layout as a whole.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }



    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar gets the same owner, so any lifecycle-aware bindings inside it follow this
        // screen.
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((DetailItemBinding) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 marks a change to the toolbar binding as a whole; it sets 0x1 and returns true so
     * a rebind is scheduled. executeBindings reapplies icon and title only when 0x2 is set.
     */
    private boolean onChangeToolbar(DetailItemBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a change that arrives during the bind
        // sets fresh bits for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // 0x2 comes only from invalidateAll, so icon and title are set on the first bind and after
        // each full invalidation.
        if ((dirtyFlags & 0x2L) != 0) {
            this.toolbarBinding.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_right_arrow));
            this.toolbarBinding.setTitle(getRoot().getResources().getString(R.string.other_versions));
        }
        // Runs the toolbar's own pending bindings in this same pass, right after its icon and
        // title are set.
        executeBindingsOn(toolbarBinding);
    }
}
