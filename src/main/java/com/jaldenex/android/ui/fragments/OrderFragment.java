/*
 * Shows the current order's products in a list and handles checkout, wallet payment, discount
 * codes, currency choice and product deletion. loadContent reads the shared order from
 * SessionStore and asks OrderViewModel to fetch it. observeViewModel routes the view model's
 * order, price and delete results into onOrderLoaded, onCreditUpdated and onDeleteResult.
 * setListeners wires the buttons to dialogs or navigation. onViewCreated must run before
 * loadContent and observeViewModel, because they use viewModel and binding.
 */
package com.jaldenex.android.ui.fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputLayout;
import com.jaldenex.android.R;
import com.jaldenex.android.adapter.ListItemAdapter;
import com.jaldenex.android.binding.AbstractOrderBinding;
import com.jaldenex.android.model.api.Order;
import com.jaldenex.android.model.api.Product;
import com.jaldenex.android.util.FragmentNavigator;
import com.jaldenex.android.util.SessionStore;
import com.jaldenex.android.util.AppUtils;
import com.jaldenex.android.util.Utility;
import com.jaldenex.android.util.listeners.OnProductListener;
import com.jaldenex.android.util.listeners.OnResultListener;
import com.jaldenex.android.viewmodel.CounterViewModel;
import com.jaldenex.android.viewmodel.OrderViewModel;
import com.jaldenex.android.viewmodel.item.ProductItemViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class OrderFragment extends InjectedFragmentBaseSix implements OnResultListener, OnProductListener {

    private OrderViewModel viewModel;
    private RecyclerView recyclerView;
    private ListItemAdapter adapter;
    private FragmentNavigator navigator;
    private AbstractOrderBinding binding;
    private Order order;
    /**
     * Filled by showProducts and reset to a new empty list by each loadContent call.
     */
    private List<ProductItemViewModel> productItems;
    /**
     * Set from outside by OrderFragmentFieldInjector; openOrdersMenu navigates to it.
     */
    WalletFragment router;
    /**
     * Tab id passed to FragmentNavigator and forwarded to child fragments. onViewCreated replaces
     * it when arguments are present; a bundle without "menu_id" gives 0.
     */
    private int menuId = R.id.menu_store;

    /**
     * Tracks the last radio id that onCurrencyChanged handled, so a repeated callback for the same
     * id sends no second submitOrder.
     */
    private int lastCheckedId = -1;


    /**
     * Opens the checkout endpoint in an external viewer with the wallet flag and the stored
     * order's rand value. It assumes the session order is non-null, which payWithWallet checks
     * before building the dialog that calls this.
     */
    private void openWalletCheckout(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.shop.example/api/v2/checkout?use_wallet=1&rand=" + SessionStore.getOrderLiveData().get().getRand()));
        startActivity(intent);
    }

    /**
     * Runs on the delete dialog's positive button. It removes the product from the stored order,
     * tells the view model (whose getOrderSuccess result reaches onDeleteResult), then drops the
     * row from the adapter.
     */
    private void confirmDeleteProduct(String productId, ProductItemViewModel item, DialogInterface dialog, int which) {
        Utility.removeProductFromOrder(productId);
        viewModel.updateOrderStatus(productId);
        adapter.removeItem(item);
    }

    private void showLoading() {
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.progressBar.setProgress(0);
    }

    /**
     * Wraps each product in a ProductItemViewModel with this fragment as both listener and
     * repository, so taps reach onProductSelected and delete requests reach onResultLoaded. The
     * adapter is rebuilt over the whole list on each call.
     */
    private void showProducts(Order order) {
        for (Product product : order.getProducts()) {
            ProductItemViewModel viewModel = new ProductItemViewModel(requireActivity().getApplication());
            viewModel.setProduct(product);
            viewModel.setListener(this);
            viewModel.setRepository(this);
            productItems.add(viewModel);
        }
        adapter = new ListItemAdapter(productItems, R.layout.item_order_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Drops the fraction only when the value is whole: 12000.0 gives "12000", while 12.5 gives
     * "12.5".
     */
    @SuppressLint("DefaultLocale")
    public static String formatPrice(double price) {
        long longValue = (long) price;

        if (price == longValue) {
            return String.format("%d", longValue);
        } else {
            return String.format("%s", price);
        }
    }

    /**
     * Opens MyProductFragment on the current tab with the same menu_id, then closes the dialog it
     * was called from.
     */
    private void onBackToMenu(AlertDialog dialog, View it) {
        Fragment fragment = new MyProductFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("menu_id", menuId);
        fragment.setArguments(bundle);
        navigator = new FragmentNavigator(requireActivity().getSupportFragmentManager());
        navigator.selectTab(menuId, fragment);
        dialog.dismiss();
    }

    /**
     * Hides the progress bar whatever the result. The list is shown only for a non-null order with
     * at least one product; otherwise the credit text stays visible in its place.
     */
    private void onOrderLoaded(Order order) {
        binding.progressBar.setVisibility(View.GONE);
        if (order != null && order.getProducts().size() > 0) {
            binding.userCreditText.setVisibility(View.GONE);
            showProducts(order);
        } else {
            binding.userCreditText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reached through the price observer after onConfirmIncreaseCredit asks for fetchPrice. It
     * shows the formatted amount, opens the return-to-menu dialog and empties the list.
     */
    private void onCreditUpdated(Double aDouble) {
        if (aDouble instanceof Double) {
            binding.userCreditText.setText(AppUtils.formatToman(aDouble));
            showMyProductDialog();
            adapter.clear();
        } else
            Toast.makeText(getContext(), "خطا در انجام عملیات", Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows a success or failure toast for the result of updateOrderStatus.
     */
    private void onDeleteResult(Boolean deleted) {
        if (deleted)
            Toast.makeText(getContext(), "محصول از سبد خرید شما با موفقیت حذف شد", Toast.LENGTH_SHORT).show();
        else
            Toast.makeText(getContext(), "خطا در انجام عملیات", Toast.LENGTH_SHORT).show();
    }

    /**
     * Navigates the current tab to the injected WalletFragment.
     */
    private void openOrdersMenu(View view) {
        navigator = new FragmentNavigator(requireActivity().getSupportFragmentManager());
        navigator.selectTab(menuId, router);
    }

    /**
     * Dismisses the dialog first, then passes the entered code text to cancelOrder. requireNonNull
     * throws if the layout holds no EditText.
     */
    private void submitPresentCode(AlertDialog alertDialog, TextInputLayout editText_comment, View it) {
        alertDialog.dismiss();
        viewModel.cancelOrder(Objects.requireNonNull(editText_comment.getEditText()).getText().toString());
    }

    /**
     * Does nothing without a stored order. Otherwise it builds a transparent-backed dialog with
     * the helper text view hidden, and the submit button hands the input to submitPresentCode.
     */
    private void showPresentCodeDialog(View view) {
        if (SessionStore.orderLiveData.get() == null) {
            return;
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext(), R.style.RoundShapeTheme);
        AlertDialog alertDialog = dialog.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        final View dialogView = getLayoutInflater().inflate(R.layout.present_code_dialog, null);
        TextInputLayout editText_comment = dialogView.findViewById(R.id.edt_comment);
        editText_comment.setHint("کد تخفیف خود را وارد کنید ");
        Button buttonSubmit = dialogView.findViewById(R.id.buttonSubmit);
        Button buttonCancel = dialogView.findViewById(R.id.buttonCancel);
        TextView textView = dialogView.findViewById(R.id.textView);
        textView.setVisibility(View.GONE);
        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View it) {
                submitPresentCode(alertDialog, editText_comment, it);
            }
        });
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        alertDialog.setView(dialogView);
        alertDialog.show();

    }

    /**
     * Writes the chosen currency, "toman" or "dollar", into the shared order and resubmits it. A
     * null stored order stops the method after lastCheckedId has already been updated. Other radio
     * ids are ignored.
     */
    private void onCurrencyChanged(RadioGroup radioGroup, int checkedId) {
        if (checkedId != lastCheckedId) {
            lastCheckedId = binding.priceRadioGroup.getCheckedRadioButtonId();

            switch (checkedId) {
                case R.id.tomanRadio:
                    if (SessionStore.getOrderLiveData().get() == null) {
                        return;
                    }
                    order = SessionStore.getOrderLiveData().get();
                    order.setCurrency("toman");
                    viewModel.submitOrder(order);
                    break;
                case R.id.dollarRadio:
                    if (SessionStore.getOrderLiveData().get() == null) {
                        return;
                    }
                    order = SessionStore.getOrderLiveData().get();
                    order.setCurrency("dollar");
                    viewModel.submitOrder(order);
                    break;
            }
        }
    }

    private void onBackClicked(View view) {
        Objects.requireNonNull(getActivity()).onBackPressed();
    }

    private void onCheckoutClicked(View view) {
        checkout();
    }

    private void onPayClicked(View view) {
        payWithWallet();
    }

    /**
     * Fetches the price for the stored order's id; the result comes back through getPrice to
     * onCreditUpdated.
     */
    private void onConfirmIncreaseCredit(DialogInterface dialog, int which) {
        viewModel.fetchPrice(SessionStore.orderLiveData.get().getId());
    }

    /**
     * Starts the order fetch and shows the loading bar only when an order with an id is stored.
     * Zero or negative credit disables and greys the increase button. The radio group shows dollar
     * only when the stored currency is exactly "dollar"; null, empty or any other value selects
     * toman.
     */
    @SuppressLint("UseCompatLoadingForColorStateLists")
    @Override
    protected void loadContent() {
        recyclerView = binding.ordersRecyclerView;
        productItems = new ArrayList<>();

        if (SessionStore.orderLiveData.get() != null && SessionStore.orderLiveData.get().getId() != null) {
            viewModel.fetchOrder(SessionStore.orderLiveData.get().getId());
            showLoading();
        }

        if (SessionStore.creditObservable.get() <= 0) {
            binding.increasePriceButton.setEnabled(false);
            binding.increasePriceButton.setClickable(false);
            binding.increasePriceButton.setBackgroundTintList(getContext().getResources().getColorStateList(R.color.gray));
        }
        if (SessionStore.orderLiveData.get() != null && SessionStore.orderLiveData.get().getCurrency() != null && !SessionStore.orderLiveData.get().getCurrency().equals("") &&
                SessionStore.orderLiveData.get().getCurrency().equals("dollar"))
            binding.priceRadioGroup.check(R.id.dollarRadio);
        else
            binding.priceRadioGroup.check(R.id.tomanRadio);
        if (SessionStore.orderLiveData.get() == null) {
            binding.userCreditText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns silently without a stored order. Otherwise it opens the checkout endpoint with the
     * order's rand value as its only query parameter.
     */
    public void checkout() {
        if (SessionStore.getOrderLiveData().get() == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.shop.example/api/v2/checkout" + "?rand=" + SessionStore.getOrderLiveData().get().getRand()));
        startActivity(intent);
    }

    /**
     * Stops with no feedback when credit is zero or less or the order has no products. A dollar
     * order shows a toast and stops. When credit covers the final price, a confirm dialog leads to
     * onConfirmIncreaseCredit. Otherwise the difference is shown and paid through
     * openWalletCheckout.
     */
    @SuppressLint("SetTextI18n")
    public void payWithWallet() {
        if (SessionStore.creditObservable.get() <= 0)
            return;
        if (SessionStore.orderLiveData.get() == null || SessionStore.orderLiveData.get().getProducts() == null || SessionStore.orderLiveData.get().getProducts().size() == 0)
            return;
        if ("dollar".equals(SessionStore.getOrderLiveData().get().getCurrency())) {
            Toast.makeText(getContext(), "درحال حاظر این امکان برای پرداخت دلاری امکان پذیر نمی باشد", Toast.LENGTH_SHORT).show();
            return;
        }
        if (SessionStore.creditObservable.get() >= SessionStore.orderLiveData.get().getFinal_price()) {

            new MaterialAlertDialogBuilder(getActivity(), R.style.RoundShapeTheme)
                    .setMessage(getString(R.string.increaseCredit)).setCancelable(false).setPositiveButton("بله", (dialog, which) -> onConfirmIncreaseCredit(dialog, which))
                    .setNegativeButton("خیر", (dialog, which) -> dialog.dismiss()).show();
        } else {

            // For example, a final price of 50000 with 20000 credit gives 30000, which formatPrice
            // renders as "30000" on the button.
            double remainingAmount = SessionStore.orderLiveData.get().getFinal_price() -
                    SessionStore.creditObservable.get();
            AlertDialog.Builder orderDialogBuilder = new AlertDialog.Builder(getActivity());
            View dialogView = getLayoutInflater().inflate(R.layout.custom_dialogbox_otp, null);
            TextView messageText = dialogView.findViewById(R.id.use_wallet_txt);
            Button okButton = dialogView.findViewById(R.id.dialogButtonOK);
            messageText.setText("مبلغ قابل استفاده از کیف پول " + formatPrice(SessionStore.creditObservable.get()) + " تومان ");
            okButton.setText("پرداخت  " + formatPrice(remainingAmount) + " تومان ");
            okButton.setOnClickListener(it -> {
                openWalletCheckout(it);

            });
            orderDialogBuilder.setView(dialogView);
            orderDialogBuilder.show();
        }
    }

    /**
     * Ties each view model result to its handler, using this fragment as the lifecycle owner so
     * updates stop when it is destroyed.
     */
    @Override
    protected void observeViewModel() {
        viewModel.getOrder().observe(this, order -> onOrderLoaded(order));
        viewModel.getPrice().observe(this, aDouble -> onCreditUpdated(aDouble));
        viewModel.getOrderSuccess().observe(this, deleted -> onDeleteResult(deleted));
    }

    /**
     * useWalletButton starts plain checkout, increasePriceButton starts the wallet flow, and
     * payDirectlyButton opens the wallet fragment.
     */
    @Override
    protected void setListeners() {
        binding.couponButton.setOnClickListener(view -> showPresentCodeDialog(view));
        binding.priceRadioGroup.setOnCheckedChangeListener((view, feed) -> onCurrencyChanged(view, feed));
        binding.basketInclude.imageOne.setOnClickListener(v -> onBackClicked(v));
        binding.useWalletButton.setOnClickListener(v -> onCheckoutClicked(v));
        binding.increasePriceButton.setOnClickListener(view -> onPayClicked(view));
        binding.payDirectlyButton.setOnClickListener(view -> openOrdersMenu(view));
    }

    /**
     * Called by a product row when the user asks to delete it; only the positive button goes on to
     * confirmDeleteProduct.
     */
    @Override
    public void onResultLoaded(String productId, ProductItemViewModel item) {
        new MaterialAlertDialogBuilder(getActivity(), R.style.RoundShapeTheme)
                .setMessage(getString(R.string.deleteProduct)).setCancelable(false).setPositiveButton("بله", (dialog, which) -> confirmDeleteProduct(productId, item, dialog, which))
                .setNegativeButton("خیر", (dialog, which) -> dialog.dismiss()).show();
    }

    @Override
    public void onProductSelected(Product product) {
        openProductDetail(getView(), 1, product);


    }

    /**
     * Shows a dialog whose button sends the user back to the product menu through onBackToMenu.
     */
    public void showMyProductDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
        final AlertDialog alert = alertDialog.create();
        alert.getWindow().setBackgroundDrawableResource(R.drawable.background_dialog);

        final View dialogView = getLayoutInflater().inflate(R.layout.my_pro_dialog, null);

        Button btnSumbit = dialogView.findViewById(R.id.buttonReturn);

        btnSumbit.setOnClickListener(view -> onBackToMenu(alert, view));

        alert.setView(dialogView);
        alert.show();
    }

    /**
     * Does nothing below API 21. Otherwise it opens ProductFragment with the product id and menu
     * id, an image transform for the shared element and a fade on enter. The view's transition
     * name is set to the product id, matching EXTRA_TRANSITION_NAME, so the transition can pair
     * the two views.
     */
    public void openProductDetail(View view, int position, Product animalItem) {
        // Transitioning on L or higher

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Fragment fragment = new ProductFragment();
            Bundle bundle = new Bundle();
            bundle.putString("productId", animalItem.getId());
            bundle.putInt("menu_id", menuId);
            fragment.setArguments(bundle);
            Transition changeTransform = TransitionInflater.from(getContext()).
                    inflateTransition(R.transition.change_image_transform);
            Transition explodeTransform = TransitionInflater.from(getContext()).
                    inflateTransition(android.R.transition.fade);
            fragment.setSharedElementEnterTransition(changeTransform);
            fragment.setEnterTransition(explodeTransform);

            // initialize detail bundle
            bundle.putString("EXTRA_TRANSITION_NAME", animalItem.getId());
            bundle.putSerializable("EXTRA_ANIMAL_ITEM", animalItem);

            view.setTransitionName(animalItem.getId());
            navigator = new FragmentNavigator(requireActivity().getSupportFragmentManager());
            navigator.selectTabWithView(menuId,fragment,view);

        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_orders, viewGroup, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * The order view model is scoped to this fragment, while CounterViewModel is taken from the
     * activity so other fragments under it share the same instance.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewModel = new ViewModelProvider(this).get(OrderViewModel.class);
        binding.setPriceState(viewModel);

        sharedViewModel = new ViewModelProvider(requireActivity()).get(CounterViewModel.class);
        binding.setViewModel(sharedViewModel);
        binding.setLifecycleOwner(this);


        Bundle bundle = getArguments();
        if (bundle != null) {
            menuId = bundle.getInt("menu_id");
        }
    }
}
