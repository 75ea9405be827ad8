/*
 * Base binding for a single-image layout: the constructor passes the component, root and observed
 * field count to ViewDataBinding and keeps the image view as a final field, and subclasses store a
 * nullable profile view model to bind from.
 */
package com.jaldenex.android.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaldenex.android.viewmodel.item.ProfileInfoViewModel;

public abstract class AbstractImageBinding extends ViewDataBinding {

    // fields for binding
    @NonNull
    public final ImageView image;

    // base constructor
    protected AbstractImageBinding(
          Object bindingComponent
        , View root
        , int localFieldCount
        , ImageView image
    ) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
    }
    // fields for variables
    @Nullable
    protected ProfileInfoViewModel viewModel;
}
