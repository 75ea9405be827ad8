/*
 * Abstract base for a binding whose layout has a FrameLayout and an ImageView; subclasses choose
 * the observed local field count and must accept an AuthViewModel through setViewModel.
 */
package com.jaldenex.android.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.jaldenex.android.viewmodel.AuthViewModel;

public abstract class ImageFrameBinding extends ViewDataBinding {

    protected ImageFrameBinding(Object bindingComponent, View root,
                                int localFieldCount,
                                FrameLayout frameLayout,
                                ImageView rightIv) {

        super(bindingComponent, root, localFieldCount);

    }

    public abstract void setViewModel(AuthViewModel viewModel2);
}
