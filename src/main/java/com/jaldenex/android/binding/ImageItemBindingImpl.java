/*
 * Binds a profile list item: the view model's profile entry supplies the title text and an int
 * weight for the image, and a click on the row container calls the view model's onSave. Setters
 * and invalidateAll mark dirty bits and request a rebind. executeBindings then copies and clears
 * those bits under the object lock and pushes values to the views.
 */
package com.jaldenex.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jaldenex.android.api.DetailItem;
import com.jaldenex.android.ui.click.ItemClickListener;
import com.jaldenex.android.viewmodel.ImageBindings;
import com.jaldenex.android.viewmodel.item.ProfileInfoViewModel;

public class ImageItemBindingImpl extends AbstractImageBinding implements ItemClickListener.Callback {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final RelativeLayout container;
    @NonNull
    private final TextView title;
    // listeners
    private final View.OnClickListener clickListener;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/

    public ImageItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 3 slots from the root, and the private constructor casts them: 0 is
        // the container, 1 the image and 2 the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ImageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            );
        this.container = (RelativeLayout) bindings[0];
        // Clearing the tags removes the markers that mapBindings used to locate these views.
        this.container.setTag(null);
        this.title = (TextView) bindings[2];
        this.title.setTag(null);
        this.image.setTag(null);
            setRootTag(root);
        // listeners
        this.clickListener = new ItemClickListener(this,1);
        // The first bind is scheduled here, so the listener is attached and the title and image
        // are set even before any view model arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set, but executeBindings tests the 0x3 mask for values, so a
                // full invalidate rebinds both the listener and the profile values.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 20 is the only one accepted; any other id returns false, which tells the
        // caller the variable was not applied.
        if (20 == variableId) {
            setViewModel((ProfileInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ProfileInfoViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 alone refreshes the title and image but skips the listener step, which needs
            // bit 0x2.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // localize variables for thread safety
        int profileWeight = 0;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.getProfile().text
        java.lang.String profileText = null;
        // viewModel.getProfile()
        DetailItem profile = null;


        synchronized(this) {
            // The flags are copied and zeroed while locked, so a setter that runs during this pass
            // sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        ProfileInfoViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x3L) != 0) {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    profile = viewModel.getProfile();
                }

                // With a null view model or a null profile, the title gets null text and the image
                // call receives weight 0.
                if (profile != null) {
                    profileText = profile.text;
                    profileWeight = profile.weight;
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.container.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.title, profileText);
            ImageBindings.setImageResourceId(this.image, profileWeight);
        }
    }
    public final void onItemClick(int position,View view) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ProfileInfoViewModel viewModel = this.viewModel;



        // Clicks that arrive before a view model is set do nothing; the position and view
        // arguments do not affect the call.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onSave();
        }
    }
}
