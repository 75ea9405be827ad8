/*
 * Binds the order screen. The base, discount and final price texts come from the current order in
 * SessionStore, the user credit text comes from SessionStore's credit value, and the included
 * toolbar gets a title, an icon and the CounterViewModel. Changes to the three observed fields
 * (toolbar, order ObservableField and credit ObservableDouble) and calls to setViewModel OR bits
 * into dirtyFlags. executeBindings snapshots those bits, re-registers the two SessionStore
 * observables, formats prices through AppUtils and sets only the texts whose bits are dirty.
 */
package com.jaldenex.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.jaldenex.android.BR;
import com.jaldenex.android.R;
import com.jaldenex.android.model.api.Order;
import com.jaldenex.android.util.AppUtils;
import com.jaldenex.android.util.SessionStore;
import com.jaldenex.android.viewmodel.CounterViewModel;
import com.jaldenex.android.viewmodel.OrderViewModel;

public class OrderBinding extends AbstractOrderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    @Nullable
    private static final SparseIntArray viewIdsMap;

    static {
        // 21 slots; the include inside slot 1, the inner ConstraintLayout, puts a toolbar layout
        // binding in slot 6.
        includedLayouts = new ViewDataBinding.IncludedLayouts(21);
        includedLayouts.setIncludes(1, new String[] {"toolbar"}, new int[] {6}, new int[] {R.layout.toolbar});
        viewIdsMap = new SparseIntArray();
        // Ids fill slots 7 to 20. Slots 0 to 5 (the two layout roots and the four text views set
        // in executeBindings) have no id entry here.
        viewIdsMap.put(R.id.priceRadioGroup, 7);
        viewIdsMap.put(R.id.dollarRadio, 8);
        viewIdsMap.put(R.id.tomanRadio, 9);
        viewIdsMap.put(R.id.user_credit, 10);
        viewIdsMap.put(R.id.base_price, 11);
        viewIdsMap.put(R.id.discount_price, 12);
        viewIdsMap.put(R.id.final_price, 13);
        viewIdsMap.put(R.id.increase_price, 14);
        viewIdsMap.put(R.id.coupon, 15);
        viewIdsMap.put(R.id.payDirectlyBtn, 16);
        viewIdsMap.put(R.id.use_wallet_pay, 17);
        viewIdsMap.put(R.id.ordersRecyclerView, 18);
        viewIdsMap.put(R.id.empty, 19);
        viewIdsMap.put(R.id.progress, 20);
    }

    /**
     * Bits: 0x1 toolbar, 0x2 order field, 0x4 credit field, 0x8 view model, 0x20 full refresh. The
     * field holds -1L until the constructor's invalidateAll assigns 0x20.
     */
    private long dirtyFlags = -1L;

    private final NestedScrollView scrollView;

    private final ConstraintLayout root;

    public OrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, includedLayouts,
                viewIdsMap));
    }

    private OrderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed fields, local ids 0 toolbar, 1 order and 2 credit, as in onFieldChange.
        // Through AbstractOrderBinding's argument mapping, bindings[3], [4] and [5] become
        // basePriceText, discountPriceText and finalPriceText, and bindings[2] becomes
        // userCreditText.
        super(bindingComponent, root, 3
                , (TextView) bindings[11]
                , (TextView) bindings[3]
                , (MaterialButton) bindings[15]
                , (TextView) bindings[12]
                , (TextView) bindings[4]
                , (RadioButton) bindings[8]
                , (TextView) bindings[19]
                , (TextView) bindings[13]
                , (TextView) bindings[5]
                , (MaterialButton) bindings[14]
                , (RecyclerView) bindings[18]
                , (MaterialButton) bindings[16]
                , (RadioGroup) bindings[7]
                , (ProgressBar) bindings[20]
                , (RadioButton) bindings[9]
                , (DetailItemBinding) bindings[6]
                , (MaterialButton) bindings[17]
                , (TextView) bindings[10]
                , (TextView) bindings[2]
        );
        // Tags come off exactly the six slots that have no id entry, 0 to 5.
        this.basePriceText.setTag(null);
        this.discountPriceText.setTag(null);
        this.finalPriceText.setTag(null);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.root = (ConstraintLayout) bindings[1];
        this.root.setTag(null);
        // Links the included toolbar binding to this one as its container.
        setContainedBinding(basketInclude);
        this.userCreditText.setTag(null);
        // Uses the root View parameter, which hides the ConstraintLayout field of the same name
        // inside this constructor.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x20 and discards other bits; that is harmless because every mask tested
                // in executeBindings includes 0x20.
                dirtyFlags = 32L;
        }
        basketInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending toolbar work also counts, since executeBindingsOn at the end of each pass
        // flushes it.
        if (basketInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Id 18 carries the CounterViewModel and id 20 the OrderViewModel; any other id
            // returns false.
            if (18 == variableId) {
                setViewModel((CounterViewModel) variable);
            }
            else if (20 == variableId) {
                setPriceState((OrderViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CounterViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Sets only 0x8, so the next pass runs just the setStore branch (mask 0x28) and leaves
            // the price and credit texts untouched.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setPriceState(@Nullable OrderViewModel PriceState) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 1 and 2 match the updateRegistration calls in executeBindings for the order
        // field and the credit value.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((DetailItemBinding) object, fieldId);
            case 1 :
                return onChangeOrder((androidx.databinding.ObservableField<Order>) object, fieldId);
            case 2 :
                return onChangeSumState((androidx.databinding.ObservableDouble) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(DetailItemBinding Toolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOrder(androidx.databinding.ObservableField<Order> Order, int fieldId) {
        // ObservableField.set notifies with BR._all, so replacing the order sets 0x2 and schedules
        // a rebind; other field ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSumState(androidx.databinding.ObservableDouble SumState, int fieldId) {
        // Same rule for the credit value: only a BR._all change sets 0x4.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.basketInclude.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot is taken and cleared under the lock, so a change that arrives during
            // this pass lands in the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CounterViewModel viewModel = this.viewModel;
        java.lang.String javaLangStringResourceGetStringBasePriceAndroidR2String0 = null;
        java.lang.String javaLangStringResourceGetStringFinalPriceAndroidR2String1 = null;
        com.jaldenex.android.model.api.Order modelOrder = null;
        float modelOrderDiscount_price = 0;
        float modelOrderFinal_priced = 0;
        boolean javaLangStringModelOrderCurrencyEqualsTomanInteger0 = false;
        float modelOrderDiscount_priced = 0;
        float modelOrderBase_price = 0;
        androidx.databinding.ObservableDouble modelSumState = null;
        float modelOrderBase_priced = 0;
        androidx.databinding.ObservableField<com.jaldenex.android.model.api.Order> modelOrder1 = null;
        float modelOrderFinal_price = 0;
        java.lang.String modelOrderCurrency = null;
        java.lang.String androidxDatabindingViewDataBindingSDKINTInteger10StringFormatToman = null;
        java.lang.String javaLangStringModelOrderCurrencyEqualsTomanInteger0ModelOrderBasePriceAndroidStringTo = null;

        // Runs when the order field changed (0x2) or on a full refresh (0x20). For example, a
        // credit-only change gives flags 0x4, and 0x4 & 0x22 is 0, so the order is not read again.
        if ((dirtyFlags & 0x22L) != 0) {

                // read the current order
                modelOrder1 = SessionStore.getOrderLiveData();
                // Registering on every pass keeps local id 1 attached to whatever object
                // getOrderLiveData returns now, so a later set on it reaches onChangeOrder.
                updateRegistration(1, modelOrder1);

                if (modelOrder1 != null) {
                    modelOrder = modelOrder1.get();
                }

                // A null field or a null order leaves every price at 0 and the currency null.
                if (modelOrder != null) {
                    // read order.getDiscount_price()
                    modelOrderDiscount_price = modelOrder.getDiscount_price();
                    // read order.getFinal_priced()
                    modelOrderFinal_priced = modelOrder.getFinal_priced();
                    // read order.getDiscount_priced()
                    modelOrderDiscount_priced = modelOrder.getDiscount_priced();
                    // read order.getBase_price()
                    modelOrderBase_price = modelOrder.getBase_price();
                    // read order.getCurrency()
                    modelOrderCurrency = modelOrder.getCurrency();
                    // read order.getBase_priced()
                    modelOrderBase_priced = modelOrder.getBase_priced();
                    // read order.getFinal_price()
                    modelOrderFinal_price = modelOrder.getFinal_price();
                }


                // read order.getCurrency().equals("toman")
                javaLangStringModelOrderCurrencyEqualsTomanInteger0 = (modelOrderCurrency) != null ? modelOrderCurrency.equals("toman") : false;
            // The currency must equal "toman" exactly, with case mattering; a null currency gives
            // false. The result is recorded as 0x80 (true) or 0x40 (false) only in the local flag
            // copy.
            if((dirtyFlags & 0x22L) != 0) {
                if(javaLangStringModelOrderCurrencyEqualsTomanInteger0) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        if ((dirtyFlags & 0x24L) != 0) {

                    // read SessionStore.creditObservable
                    modelSumState = SessionStore.creditObservable;
                    // Registers SessionStore.creditObservable as local id 2, so its updates reach
                    // onChangeSumState.
                    updateRegistration(2, modelSumState);

                    // A null observable is shown as formatToman(0.0).
                    androidxDatabindingViewDataBindingSDKINTInteger10StringFormatToman = AppUtils.formatToman(((modelSumState != null) ? (modelSumState.get()) : (0.0d)));

        }
        if ((dirtyFlags & 0x22L) != 0) {
            // Each call takes a price getter's value, the matching *_priced value and the toman
            // flag.
            javaLangStringModelOrderCurrencyEqualsTomanInteger0ModelOrderBasePriceAndroidStringTo = AppUtils.formatPriceWithCurrency(modelOrderBase_price, modelOrderBase_priced, javaLangStringModelOrderCurrencyEqualsTomanInteger0);
            javaLangStringResourceGetStringFinalPriceAndroidR2String1 = AppUtils.formatPriceWithCurrency(modelOrderFinal_price, modelOrderFinal_priced, javaLangStringModelOrderCurrencyEqualsTomanInteger0);
            // Despite its name, ...BasePriceAndroidR2String0 holds the formatted discount and is
            // shown in discountPriceText.
            javaLangStringResourceGetStringBasePriceAndroidR2String0 = AppUtils.formatDiscountWithCurrency(modelOrderDiscount_price, modelOrderDiscount_priced, javaLangStringModelOrderCurrencyEqualsTomanInteger0);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.basePriceText, javaLangStringModelOrderCurrencyEqualsTomanInteger0ModelOrderBasePriceAndroidStringTo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.discountPriceText, javaLangStringResourceGetStringBasePriceAndroidR2String0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.finalPriceText, javaLangStringResourceGetStringFinalPriceAndroidR2String1);
        }
        // The icon and the basket title never change, so they are set only on a full refresh.
        if ((dirtyFlags & 0x20L) != 0) {
            this.basketInclude.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_right_arrow));
            this.basketInclude.setTitle(getRoot().getResources().getString(R.string.basket));
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.basketInclude.setStore(viewModel);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userCreditText, androidxDatabindingViewDataBindingSDKINTInteger10StringFormatToman);
        }
        // Flushes the include's own pending bindings, such as a store just set, in every pass.
        ViewDataBinding.executeBindingsOn(basketInclude);
    }
}
