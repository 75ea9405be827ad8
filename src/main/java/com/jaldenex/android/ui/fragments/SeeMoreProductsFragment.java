/*
 * Lists the products passed in its arguments and opens a product's detail screen when a row is
 * tapped. onCreateView picks a theme from the "theme" argument and inflates the layout with it.
 * loadContent builds one clickable row model per product, and onProductItemClick passes the same
 * theme on to ProductFragment. The toolbar cart button opens orderFragment for a logged-in user
 * and fallbackFragment otherwise.
 */
package com.jaldenex.android.ui.fragments;

import android.os.Build;
import android.os.Bundle;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldenex.android.R;
import com.jaldenex.android.auth.fragments.UnAuthenticatedFragment;
import com.jaldenex.android.binding.ListBinding;
import com.jaldenex.android.adapter.ListItemAdapter;
import com.jaldenex.android.model.api.Product;
import com.jaldenex.android.util.FragmentNavigator;
import com.jaldenex.android.util.SessionStore;
import com.jaldenex.android.util.listeners.OnProductItemListener;
import com.jaldenex.android.viewmodel.CounterViewModel;
import com.jaldenex.android.viewmodel.item.ProductClickViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SeeMoreProductsFragment extends SessionFragmentBase implements OnProductItemListener {

    private List<Product> products;
    private FragmentNavigator navigator;
    /**
     * Shown from the cart button when no user is stored in SessionStore.
     */
    UnAuthenticatedFragment fallbackFragment;
    OrderFragment orderFragment;
    /**
     * Holds "orange", "green" or "blue" once onCreateView matches one of them; stays null for a
     * missing or unknown theme and is then passed on as null.
     */
    private String theme;
    private List<ProductClickViewModel> relatedItems;
    /**
     * Private and never reassigned here, so navigateToCart's choice depends only on whether a user
     * is stored.
     */
    private boolean orderAvailable = true;
    private ListBinding binding;

    /**
     * Both branches replace the store tab; only the target fragment differs.
     */
    private void navigateToCart(View view) {
        if (orderAvailable && SessionStore.getUserLiveData().get() != null) {
            navigator = new FragmentNavigator(requireActivity().getSupportFragmentManager());
            navigator.selectTab(R.id.menu_store,orderFragment);
        } else {
            navigator = new FragmentNavigator(requireActivity().getSupportFragmentManager());
            navigator.selectTab(R.id.menu_store,fallbackFragment);
        }
    }

    private void onBackClicked(View view) {
        Objects.requireNonNull(getActivity()).onBackPressed();
    }

    /**
     * relatedItems must exist before loadProducts, which appends to it.
     */
    @Override
    protected void loadContent() {
        relatedItems = new ArrayList<>();
        loadProducts();
    }

    @Override
    protected void observeViewModel() {

    }

    @Override
    protected void setListeners() {
        binding.mToolbar.imageTwo.setOnClickListener(view -> navigateToCart(view));
        binding.mToolbar.imageOne.setOnClickListener(v -> onBackClicked(v));
    }

    /**
     * Reads the serialized list under "listProduct" and makes one ProductClickViewModel per
     * product with this fragment as listener, so taps come back to onProductItemClick. Without
     * arguments the list stays empty and no adapter is set.
     */
    public void loadProducts() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            products = (List<Product>) bundle.getSerializable("listProduct");
            for (Product product : products) {
                ProductClickViewModel viewModel = new ProductClickViewModel(getActivity().getApplication());
                viewModel.setProduct(product);
                viewModel.setListener(this);
                relatedItems.add(viewModel);
            }
            RecyclerView recyclerView = binding.mList;
            ListItemAdapter adapter = new ListItemAdapter(relatedItems, R.layout.item_category_related_product);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Does nothing below API 21. Otherwise it opens ProductFragment on the store tab with the
     * product id, the current theme and a shared-element image transform. The tapped view's
     * transition name is set to the product id, matching EXTRA_TRANSITION_NAME, so the transition
     * can pair the two views.
     */
    @Override
    public void onProductItemClick(View view, int position, Product animalItem) {
        // Transitioning on L or higher

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Fragment fragment = new ProductFragment();
            Bundle bundle = new Bundle();
            int menuId = R.id.menu_store;
            bundle.putInt("menu_id", menuId);
            bundle.putString("productId", animalItem.getId());
            bundle.putString("theme", theme);

            fragment.setArguments(bundle);
            Transition changeTransform = TransitionInflater.from(getContext()).
                    inflateTransition(R.transition.change_image_transform);
            Transition explodeTransform = TransitionInflater.from(getContext()).
                    inflateTransition(android.R.transition.fade);
            fragment.setSharedElementEnterTransition(changeTransform);

            // initialize detail bundle
            bundle.putString("EXTRA_TRANSITION_NAME", animalItem.getId());
            bundle.putSerializable("EXTRA_ANIMAL_ITEM", animalItem);

            view.setTransitionName(animalItem.getId());
            navigator = new FragmentNavigator(requireActivity().getSupportFragmentManager());
            navigator.selectTabWithView(R.id.menu_store,fragment,view);

        }
    }

    /**
     * For a known theme name the inflater is cloned into a ContextThemeWrapper, so the layout
     * resolves that style's attributes; any other value uses the given inflater unchanged.
     * CounterViewModel comes from the activity, so its state is shared with other fragments there.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null && bundle.getString("theme") != null) {
            if (bundle.getString("theme").equals("orange")) {
                ContextThemeWrapper theme = new ContextThemeWrapper(getActivity(), R.style.OrangeTheme);
                LayoutInflater localInflater = inflater.cloneInContext(theme);
                binding = DataBindingUtil.inflate(localInflater, R.layout.fragment_see_more_products, container, false);
                this.theme = "orange";
            } else if (bundle.getString("theme").equals("green")) {
                ContextThemeWrapper theme = new ContextThemeWrapper(getActivity(), R.style.GreenTheme);
                LayoutInflater localInflater = inflater.cloneInContext(theme);
                binding = DataBindingUtil.inflate(localInflater, R.layout.fragment_see_more_products, container, false);
                this.theme = "green";
            } else if (bundle.getString("theme").equals("blue")) {
                ContextThemeWrapper theme = new ContextThemeWrapper(getActivity(), R.style.BlueTheme);
                LayoutInflater localInflater = inflater.cloneInContext(theme);
                binding = DataBindingUtil.inflate(localInflater, R.layout.fragment_see_more_products, container, false);
                this.theme = "blue";
            } else {
                binding = DataBindingUtil.inflate(inflater, R.layout.fragment_see_more_products, container, false);
            }
        } else {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_see_more_products, container, false);
        }
        sharedViewModel = new ViewModelProvider(requireActivity()).get(CounterViewModel.class);
        binding.setViewModel(sharedViewModel);
        return binding.getRoot();
    }
}
