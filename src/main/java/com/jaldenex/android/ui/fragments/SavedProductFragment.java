/*
 * Shows saved products as cards in a list with pull-to-refresh and opens a product in detail on
 * the profile tab. ProductListViewModel2 delivers product lists to onProductsLoaded, which wraps
 * each product in a ProductCardViewModel, appends it to items and rebinds the list. A swipe waits
 * two seconds, asks the view model to refresh, clears items and stops the spinner. The detail and
 * profile fragments are set through SavedProductFragmentInjector, and every click reuses the same
 * detail instance.
 */
package com.jaldenex.android.ui.fragments;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jaldenex.android.R;
import com.jaldenex.android.binding.SavedProductsBaseBinding;
import com.jaldenex.android.model.api.Product;
import com.jaldenex.android.adapter.ListItemAdapter;
import com.jaldenex.android.util.FragmentNavigator;
import com.jaldenex.android.util.listeners.OnProductListener;
import com.jaldenex.android.viewmodel.CounterViewModel;
import com.jaldenex.android.viewmodel.ProductListViewModel2;
import com.jaldenex.android.viewmodel.item.ProductCardViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class SavedProductFragment extends BaseFragment implements OnProductListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Both stay null until SavedProductFragmentInjector sets them.
     */
    ProductFragment productDetailFragment;
    OrderFragment profileFragment;

    private ProductListViewModel2 viewModel;
    private SavedProductsBaseBinding binding;
    /**
     * Created in loadContent and kept across loads; every adapter built by setupRecyclerView wraps
     * this same list.
     */
    private List<ProductCardViewModel> items;
    private FragmentNavigator navigator;
    private SwipeRefreshLayout refreshLayout;

    private void setupRecyclerView() {
        RecyclerView view = binding.savedProductRecycler;
        // A new adapter over items is built on each call, replacing the previous one.
        ListItemAdapter adapter = new ListItemAdapter(items, R.layout.item_saved_product);
        view.setLayoutManager(new LinearLayoutManager(getContext()));
        view.setAdapter(adapter);
    }

    private void onProductsLoaded(List<Product> products) {
        if (products != null) {
            if (products.size() > 0) {
                // Each product gets its own card view model with this fragment as listener, so a
                // card click reaches onProductSelected.
                for (Product currentProduct : products) {
                    ProductCardViewModel viewModel = new ProductCardViewModel(getActivity().getApplication());
                    viewModel.setProduct(currentProduct);
                    viewModel.setListener(this);
                    items.add(viewModel);
                }
                // The whole items list is reversed after appending, e.g. loading [A, B, C] into an
                // empty list leaves [C, B, A].
                Collections.reverse(items);
                setupRecyclerView();
                binding.notFoundProduct.setVisibility(View.GONE);
            } else {
                // An empty list shows the not-found view and leaves the list as it was; a null
                // list changes nothing.
                binding.notFoundProduct.setVisibility(View.VISIBLE);
            }
        }
    }

    private void onBackClicked(View view) {
        FragmentActivity activity = getActivity();
        Objects.requireNonNull(activity);
        activity.onBackPressed();
    }

    private void onProfileClicked(View view) {
        navigator = new FragmentNavigator(requireActivity().getSupportFragmentManager());
        navigator.selectTab(R.id.menu_profile, profileFragment);
    }

    private void resetProducts() {
        // Refresh is requested first. Then items is cleared and an adapter over the empty list is
        // bound, so old cards disappear until onProductsLoaded refills the list, and
        // setRefreshing(false) stops the swipe spinner.
        viewModel.refreshProducts();
        items.clear();
        setupRecyclerView();
        refreshLayout.setRefreshing(false);
    }

    @Override
    protected void loadContent() {
        // items is created right after the refresh request and must exist before onProductsLoaded
        // adds to it.
        viewModel.refreshProducts();
        items = new ArrayList<>();
    }

    @Override
    protected void observeViewModel() {
        viewModel.getProducts().observe(this, this::onProductsLoaded);
    }

    @Override
    protected void setListeners() {
        binding.toolbar.imageOne.setOnClickListener(this::onBackClicked);
        binding.toolbar.imageTwo.setOnClickListener(this::onProfileClicked);

    }

    @Override
    public void onProductSelected(Product product) {
        // The fragment's root view serves as the shared element, with position passed as 1.
        openProductDetail(getView(), 1, product);
    }

    @Override
    public void onRefresh() {
        // The swipe spinner keeps turning for 2000 ms before resetProducts runs on the thread that
        // called onRefresh.
        new Handler().postDelayed(this::resetProducts, 2000L);
    }

    public void openProductDetail(View transitionView, int position, Product product) {
        // Below Lollipop nothing opens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Bundle bundle = new Bundle();
            bundle.putString("productId", product.getId());
            bundle.putInt("menu_id", R.id.menu_profile);

            // The single injected detail fragment receives new arguments and transitions on every
            // call.
            productDetailFragment.setArguments(bundle);

            Transition changeTransform = TransitionInflater.from(getContext()). inflateTransition(R.transition.change_image_transform);
            Transition explodeTransform = TransitionInflater.from(getContext()). inflateTransition(android.R.transition.fade);

            productDetailFragment.setSharedElementEnterTransition(changeTransform);
            productDetailFragment.setEnterTransition(explodeTransform);

            bundle.putString("EXTRA_TRANSITION_NAME", product.getId());
            bundle.putSerializable("EXTRA_ANIMAL_ITEM", product);
            transitionView.setTransitionName(product.getId());
            navigator = new FragmentNavigator(requireActivity().getSupportFragmentManager());
            // The detail opens on the profile tab, with transitionView as the shared element and
            // its transition name set to the product id.
            navigator.selectTabWithView(R.id.menu_profile, productDetailFragment, transitionView);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_saved_product, container, false);
        binding.setLifecycleOwner(this);

        // The view models are created here in onCreateView: ProductListViewModel2 is scoped to
        // this fragment and CounterViewModel to the activity.
        viewModel = new ViewModelProvider(this).get(ProductListViewModel2.class);
        binding.setListener(viewModel);

        sharedViewModel = new ViewModelProvider(requireActivity()).get(CounterViewModel.class);
        binding.setViewModel(sharedViewModel);
        binding.setLifecycleOwner(this);

        refreshLayout = binding.refreshLayout;
        // Swipes on the layout call onRefresh on this fragment.
        refreshLayout.setOnRefreshListener(this);

        return binding.getRoot();
    }

}
