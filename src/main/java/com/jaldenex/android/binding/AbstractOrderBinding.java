/*
 * Base for the order screen binding. It holds as final fields the price texts, the coupon and
 * payment buttons, the currency radio group, the order list, the progress bar, the empty text and
 * an included toolbar binding. It also holds the CounterViewModel, which OrderBinding sets and
 * passes on to that toolbar. Subclasses must also accept an OrderViewModel through setPriceState.
 */
package com.jaldenex.android.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.jaldenex.android.viewmodel.CounterViewModel;
import com.jaldenex.android.viewmodel.OrderViewModel;

public abstract class AbstractOrderBinding extends ViewDataBinding{

    @NonNull
    public final TextView basePriceText;

    @NonNull
    public final MaterialButton couponButton;

    @NonNull
    public final TextView discountPriceText;

    @NonNull
    public final TextView userCreditText;

    @NonNull
    public final TextView finalPriceText;

    @NonNull
    public final MaterialButton payDirectlyButton;

    @NonNull
    public final RecyclerView ordersRecyclerView;

    @NonNull
    public final MaterialButton useWalletButton;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final DetailItemBinding basketInclude;

    @NonNull
    public final MaterialButton increasePriceButton;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final RadioGroup priceRadioGroup;

    /**
     * Written by the subclass's setViewModel and read during its binding pass; it may be null.
     */
    protected CounterViewModel viewModel;

    /**
     * Fields take the argument with the matching role, which is not always the one with the same
     * name: basePriceText gets basePrice, discountPriceText gets discountPrice, finalPriceText
     * gets finalPrice and basketInclude gets toolbar. userCreditText gets userCreditText.
     */
    protected AbstractOrderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView basePriceText
        , TextView basePrice
        , MaterialButton coupon
        , TextView discountPriceText
        , TextView discountPrice
        , RadioButton dollarRadio
        , TextView empty
        , TextView finalPriceText
        , TextView finalPrice
        , MaterialButton increasePrice
        , RecyclerView ordersRecyclerView
        , MaterialButton payDirectlyBtn
        , RadioGroup priceRadioGroup
        , ProgressBar progress
        , RadioButton tomanRadio
        , DetailItemBinding toolbar
        , MaterialButton useWalletPay
        , TextView userCredit
        , TextView userCreditText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.basePriceText = basePrice;
        this.couponButton = coupon;
        this.discountPriceText = discountPrice;
        this.finalPriceText = finalPrice;
        this.userCreditText = userCreditText;
        this.payDirectlyButton = payDirectlyBtn;
        this.ordersRecyclerView = ordersRecyclerView;
        this.useWalletButton = useWalletPay;
        this.priceRadioGroup = priceRadioGroup;
        this.progressBar = progress;
        // OrderBinding links this include with setContainedBinding and also passes its
        // invalidation and lifecycle owner on to it.
        this.basketInclude = toolbar;
        this.increasePriceButton = increasePrice;
        this.emptyText = empty;
    }

    public abstract void setViewModel(@Nullable CounterViewModel viewModel);
    public abstract void setPriceState(@Nullable OrderViewModel priceState);

}
