/*
 * Declares the abstract data-binding class for one large screen layout. It holds public final
 * references to the screen's views and two view-model variables, which concrete subclasses set
 * through the abstract setters. The constructor hands the binding component, the root view and the
 * count of observed local fields to ViewDataBinding. It then copies 40 of its view arguments into
 * fields, so callers reach each view directly. How state and viewModel reach the views is left to
 * each subclass's binding code.
 */
package com.jaldenex.android.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.jaldenex.android.viewmodel.CounterViewModel;
import com.jaldenex.android.viewmodel.ProductViewModel;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Every view field is final and set once in the constructor. A subclass that needs a different
 * view must pass it through the constructor, not assign it later.
 */
public abstract class BaseScreenBinding extends ViewDataBinding {

    public final MaterialButton primaryButton;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView priceText;

    public final ConstraintLayout contentLayout;

    public final RecyclerView listRecycler;

    public final RelativeLayout containerLayout;

    public final RelativeLayout secondaryContainer;

    public final ImageView imageView;

    public final TextView labelText;

    public final TextView valueText;

    public final ImageView iconStart;

    public final ImageView iconEnd;

    public final MaterialButton secondaryButton;

    public final MaterialButton tertiaryButton;

    public final ImageView iconImage;

    public final LinearLayout actionLayout;

    public final ImageView arrowImage;

    public final TextView captionText;

    public final ImageView closeImage;

    public final MaterialButton submitButton;

    public final TextView headerText;

    public final TextView footerText;

    public final TextView counterText;

    public final ImageView thumbnailImage;

    public final MaterialRatingBar ratingBar;

    public final ConstraintLayout cardLayout;

    public final RecyclerView gridRecycler;

    public final MaterialButton favoriteButton;

    public final ConstraintLayout headerLayout;

    public final TextView nameText;

    public final ImageView logoImage;

    public final AppCompatButton actionButton;

    public final RecyclerView secondRecycler;

    public final TextView hintText;

    /**
     * Binding of an included layout, not a plain view. It has its own variables and dirty state,
     * which an owning subclass must forward to and execute.
     */
    public final DetailItemBinding toolbarBinding;

    public final TextView detailText;

    public final TextView summaryText;

    public final TextView statusText;

    public final MaterialButton cancelButton;

    /**
     * Protected so that a subclass's setState and its binding code can read it. This class never
     * assigns it itself.
     */
    protected CounterViewModel state;

    /**
     * Like state, this is filled only by a subclass's setViewModel. It stays null until that
     * setter is called.
     */
    protected ProductViewModel viewModel;

    /**
     * The long argument list follows the order in which a subclass's mapped bindings array is
     * unpacked. Reordering parameters here means changing every subclass constructor call in step.
     */
    protected BaseScreenBinding(Object _bindingComponent, View root, int _localFieldCount
            , MaterialButton primaryButton
            , TextView titleText
            , Barrier headerBarrier
            , Barrier centerBarrier
            , Barrier footerBarrier
            , TextView subtitleText
            , TextView priceText
            , RelativeLayout successContainer
            , ConstraintLayout contentLayout
            , RecyclerView listRecycler
            , RelativeLayout loadingContainer
            , RelativeLayout containerLayout
            , RelativeLayout secondaryContainer
            , RelativeLayout errorContainer
            , ImageView imageView
            , TextView valueText
            , View dividerContainer
            , TextView labelText
            , TextView valueTextTwo
            , ImageView iconStart
            , ImageView iconEnd
            , MaterialButton secondaryButton
            , MaterialButton tertiaryButton
            , ImageView iconImage
            , TextView captionTextPlaceholder
            , LinearLayout actionLayout
            , ImageView arrowImage
            , TextView captionText
            , ImageView closeImage
            , ImageView arrowPlaceholder
            , TextView headerTextPlaceholder
            , MaterialButton submitButton
            , TextView headerText
            , TextView footerText
            , TextView counterText
            , ImageView thumbnailImage
            , FrameLayout container
            , MaterialRatingBar ratingBar
            , MaterialRatingBar ratingBarTwo
            , ConstraintLayout cardLayout
            , RecyclerView gridRecycler
            , MaterialButton favoriteButton
            , ConstraintLayout headerLayout
            , TextView discountText
            , TextView nameText
            , ImageView logoImage
            , AppCompatButton actionButton
            , RecyclerView secondRecycler
            , View dividerContainerTwo
            , TextView hintText
            , DetailItemBinding toolbarBinding
            , TextView detailText
            , TextView summaryText
            , TextView statusText
            , View footerSpacer
            , View headerSpacer
            , MaterialButton cancelButton
    ) {
        // ViewDataBinding must be initialised before any field assignment. _localFieldCount sizes
        // the table that tracks observable fields registered by the subclass.
        super(_bindingComponent, root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.contentLayout = contentLayout;
        this.listRecycler = listRecycler;
        this.containerLayout = containerLayout;
        this.secondaryContainer = secondaryContainer;
        this.imageView = imageView;
        this.labelText = labelText;
        // The valueText field is filled from the valueTextTwo argument, not from the parameter
        // that shares its name.
        this.valueText = valueTextTwo;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.iconImage = iconImage;
        this.actionLayout = actionLayout;
        this.arrowImage = arrowImage;
        this.captionText = captionText;
        this.closeImage = closeImage;
        this.submitButton = submitButton;
        this.headerText = headerText;
        this.footerText = footerText;
        this.counterText = counterText;
        this.thumbnailImage = thumbnailImage;
        this.ratingBar = ratingBar;
        this.cardLayout = cardLayout;
        this.gridRecycler = gridRecycler;
        this.favoriteButton = favoriteButton;
        this.headerLayout = headerLayout;
        this.nameText = nameText;
        this.logoImage = logoImage;
        this.actionButton = actionButton;
        this.secondRecycler = secondRecycler;
        this.hintText = hintText;
        this.toolbarBinding = toolbarBinding;
        this.detailText = detailText;
        this.summaryText = summaryText;
        this.statusText = statusText;
        this.cancelButton = cancelButton;
    }

    /**
     * Implementations are expected to store the model, mark it dirty and request a rebind, as the
     * other setters in this package do.
     */
    public abstract void setState( CounterViewModel CounterViewModel);

    /**
     * Same contract as setState, for the product view model held in viewModel.
     */
    public abstract void setViewModel( ProductViewModel productDetailViewModel);

}
