/*
 * Abstract data-binding base for an image layout. It keeps a logo, a background and three icon
 * views as public final fields, set once in the constructor after ViewDataBinding's own setup. A
 * subclass implements setItem to take a ToggleViewModel and bind it to these views.
 */
package com.jaldenex.android.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.jaldenex.android.viewmodel.ToggleViewModel;

public abstract class GuidedImageBinding extends ViewDataBinding {
    public final ImageView logo;
    public final ImageView background;
    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final ImageView iconThree;

    protected GuidedImageBinding(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        ImageView logoImage,
        ImageView backgroundImage,
        Guideline guidelineOne,
        Guideline guidelineTwo,
        Guideline guidelineThree,
        Guideline guidelineFour,
        ImageView iconOne,
        ImageView iconTwo,
        ImageView iconThree) {
        super(_bindingComponent, _root, _localFieldCount);
        // The constructor parameters logoImage and backgroundImage are stored under the shorter
        // field names logo and background.
        this.logo = logoImage;
        this.background = backgroundImage;

        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
    }


    public abstract void setItem (ToggleViewModel item);
}
