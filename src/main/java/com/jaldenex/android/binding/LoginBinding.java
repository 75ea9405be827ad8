/*
 * Binds a static login layout. It maps the root ConstraintLayout, an image, the title text and the
 * login and register buttons into slots and hands them to AbstractLoginBinding. It has no
 * variables and no observed fields, so a binding pass has nothing to push into the views and only
 * clears the pending flag.
 */
package com.jaldenex.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaldenex.android.R;

public class LoginBinding extends AbstractLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    @Nullable
    private static final SparseIntArray viewIdsMap;

    static {
        // There are no include tags; slot 0 is the root and the four ids below fill slots 1 to 4,
        // which the constructor casts in that order.
        includedLayouts = null;
        viewIdsMap = new SparseIntArray();
        viewIdsMap.put(R.id.imageView2, 1);
        viewIdsMap.put(R.id.txt, 2);
        viewIdsMap.put(R.id.login_btn_user, 3);
        viewIdsMap.put(R.id.register_btn, 4);
    }

    /**
     * Every bit is set until the constructor's invalidateAll assigns 0x1, the one bit this class
     * uses.
     */
    private long dirtyFlags = -1L;

    private final ConstraintLayout root;

    public LoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts,
                viewIdsMap));
    }

    private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (AppCompatButton) bindings[3]
                , (AppCompatButton) bindings[4]
                , (TextView) bindings[2]
        );
        this.root = (ConstraintLayout) bindings[0];
        // Removes the binding tag from the root view once the views have been mapped.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag, so hasPendingBindings becomes false after the first pass.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
