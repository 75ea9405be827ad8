/*
 * Holds direct references to the views of a detail screen layout, for concrete data-binding
 * subclasses to fill. A subclass passes the binding component, root view and local field count up
 * to ViewDataBinding, then hands each located view to the constructor. The constructor copies
 * those views into public final fields, so callers reach them without lookups. Two model variables
 * live in protected fields, and each concrete binding supplies the setters for them.
 */
package com.jaldenex.android.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.jaldenex.android.viewmodel.CounterViewModel;
import com.jaldenex.android.viewmodel.ProfileViewModel;

/**
 * Abstract so that each layout variant supplies its own setters for the two model variables while
 * sharing the same view fields.
 */
public abstract class BaseDetailBinding extends ViewDataBinding {
    public final ImageView mBadgeImage;
    public final RelativeLayout mCardPanel;
    public final AppCompatButton mActionButton;
    public final AppCompatButton mSecondaryButton;
    public final RelativeLayout mFooterPanelTwo;
    public final RelativeLayout mFooterPanel;
    public final ImageView mIconImage;
    public final LinearLayout mOptionsList;
    public final ImageView mThumbnailImage;
    /**
     * Binding of an included layout rather than a plain view, so its own views are reached through
     * this object's fields.
     */
    public final DetailItemBinding mNestedItem;
    public final RelativeLayout mHeaderPanel;
    public final ShapeableImageView mPhotoImage;
    public final ImageView mMarkImage;
    public final ImageView mImageView;
    public final TextView mSubtitleText;
    public final TextView mTitleText;
    public final RelativeLayout mRootContainer;
    public final RelativeLayout mPanelRight;
    public final RelativeLayout mPanelLeft;
    public final RelativeLayout mPanelTop;
    public final RelativeLayout mPanelBottom;
    public final RelativeLayout mPanelCenter;
    /**
     * Another nested binding for an included layout; like mNestedItem, it is handed in already
     * created and is only stored here.
     */
    public final CodeLayoutBinding mIncludedPart;
    public final LinearLayout mStoreList;
    /**
     * Protected so that a subclass implementing setItemModel can keep the value here.
     */
    protected CounterViewModel mItemModel;
    protected ProfileViewModel mProductDetails;

    /**
     * Parameters arrive in the order the concrete subclass passes them, which differs from the
     * field order above, so each argument is matched to its field by name in the assignments
     * below; swapping two arguments of the same type would still compile and bind the wrong view.
     */
    protected BaseDetailBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            RelativeLayout cardPanel,
            ImageView secondImage,
            ImageView imageView,
            ImageView fourthImage,
            CodeLayoutBinding includedPart,
            RelativeLayout sixthLayout,
            ImageView seventhImage,
            RelativeLayout panelTop,
            ImageView ninthImage,
            RelativeLayout panelBottom,
            RelativeLayout panelCenter,
            TextView titleText,
            RelativeLayout panelRight,
            RelativeLayout panelLeft,
            ImageView fifteenthImage,
            ImageView sixteenthImage,
            ImageView seventeenthImage,
            ImageView eighteenthImage,
            LinearLayout storeList,
            ImageView badgeImage,
            RelativeLayout footerPanel,
            ImageView twentySecondImage,
            AppCompatButton actionButton,
            LinearLayout optionsList,
            ImageView twentyFifthImage,
            ImageView iconImage,
            RelativeLayout rootContainer,
            ShapeableImageView photoImage,
            ImageView twentyNinthImage,
            AppCompatButton secondaryButton,
            ImageView thumbnailImage,
            ImageView markImage,
            DetailItemBinding nestedItem,
            RelativeLayout headerPanel,
            RelativeLayout footerPanelTwo,
            TextView subtitleText,
            View extraView) {
        // The parent constructor must run first; the fields are final, so each is assigned exactly
        // once here.
        super(_bindingComponent, _root, _localFieldCount);
        this.mCardPanel = cardPanel;
        this.mImageView = imageView;
        this.mIncludedPart = includedPart;
        this.mPanelTop = panelTop;
        this.mPanelBottom = panelBottom;
        this.mPanelCenter = panelCenter;
        this.mTitleText = titleText;
        this.mPanelRight = panelRight;
        this.mPanelLeft = panelLeft;
        this.mStoreList = storeList;
        this.mBadgeImage = badgeImage;
        this.mFooterPanel = footerPanel;
        this.mActionButton = actionButton;
        this.mOptionsList = optionsList;
        this.mIconImage = iconImage;
        this.mRootContainer = rootContainer;
        this.mPhotoImage = photoImage;
        this.mSecondaryButton = secondaryButton;
        this.mThumbnailImage = thumbnailImage;
        this.mMarkImage = markImage;
        this.mNestedItem = nestedItem;
        this.mHeaderPanel = headerPanel;
        this.mFooterPanelTwo = footerPanelTwo;
        this.mSubtitleText = subtitleText;
    }

    /**
     * Each concrete binding decides how the counter model is stored and applied.
     */
    public abstract void setItemModel(CounterViewModel ItemModel);

    public abstract void setProductDetails(ProfileViewModel ProductDetails);
}
