/*
 * loadContent reads the User from the arguments and asks FolderProductsViewModel for its products.
 * observeViewModel feeds each delivered list to onProductsLoaded, which hides the progress bar,
 * rebuilds the list and writes the count. A product click opens a new ProductFragment on the store
 * tab with a shared-element transition. The toolbar's first button goes back and the second routes
 * to the store. storeFragment and fallbackFragment are set from outside through
 * MoreInfoFragmentInjector.
 */
package com.jaldenex.android.ui.fragments;

import android.os.Build;
import android.os.Bundle;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldenex.android.R;
import com.jaldenex.android.binding.ListProgressBinding;
import com.jaldenex.android.model.api.Product;
import com.jaldenex.android.model.api.User;
import com.jaldenex.android.ui.adapter.ProductCardAdapter;
import com.jaldenex.android.auth.fragments.UnAuthenticatedFragment;
import com.jaldenex.android.util.FragmentNavigator;
import com.jaldenex.android.util.SessionStore;
import com.jaldenex.android.util.listeners.OnProductItemListener;
import com.jaldenex.android.viewmodel.CounterViewModel;
import com.jaldenex.android.viewmodel.FolderProductsViewModel;

import java.util.List;
import java.util.Objects;

/**
 * Lists the products of the User passed under "itemSelected". The store button routes by whether
 * a user is signed in.
 */
public class MoreInfoFragment extends InjectedFragmentBaseFour implements OnProductItemListener {

    /**
     * Assigned through MoreInfoFragmentInjector; they stay null until then, and onStoreClicked
     * passes whichever value they hold.
     */
    OrderFragment storeFragment;
    UnAuthenticatedFragment fallbackFragment;

    /**
     * Nothing in this class sets this to false, so store routing depends only on the signed-in
     * user.
     */
    private boolean loggedIn = true;

    private FolderProductsViewModel viewModel;
    private ListProgressBinding binding;
    private FragmentNavigator navigator;
    private ProgressBar progressBar;
    private User user;

    private void showProducts(List<Product> products) {
        // Each call creates a new adapter and layout manager, so the list is fully replaced by the
        // latest products.
        RecyclerView recyclerView = binding.mList;
        ProductCardAdapter adapter = new ProductCardAdapter(products, this, getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void onProductsLoaded(List<Product> products) {
        // A null list is ignored, leaving the progress bar visible.
        if (products != null) {
            progressBar.setVisibility(View.GONE);
            showProducts(products);
            // The count is appended right after the fixed label with no separator, so five
            // products give the label followed directly by 5.
            binding.mEmptyText.setText("تعداد محصولات" + products.size());
        }
    }

    private void onBackClicked(View view) {
        FragmentActivity activity = getActivity();
        Objects.requireNonNull(activity);
        activity.onBackPressed();
    }

    private void onStoreClicked(View view) {
        // The store fragment opens only for a signed-in user. Otherwise the fallback fragment
        // opens, on the store tab as well.
        if (loggedIn && SessionStore.getUserLiveData().get() != null) {
            navigator = new FragmentNavigator(requireActivity().getSupportFragmentManager());
            navigator.selectTab(R.id.menu_store, storeFragment);
        } else {
            navigator = new FragmentNavigator(requireActivity().getSupportFragmentManager());
            navigator.selectTab(R.id.menu_store, fallbackFragment);

        }
    }

    @Override
    protected void loadContent() {
        // progressBar is assigned here, so loadContent must run before onProductsLoaded uses it.
        progressBar = binding.mProgressBar;
        Bundle bundle = getArguments();
        // Without arguments no user is read and nothing is requested, so the progress bar stays
        // visible.
        if (bundle != null) {
            // The User arrives as a Serializable and is cast back; a missing key gives null, which
            // is still passed to loadProducts.
            user = (User) bundle.getSerializable("itemSelected");
            viewModel.loadProducts(user);
        }
    }

    @Override
    protected void observeViewModel() {
        // The fragment itself is the owner, so delivery follows the fragment lifecycle rather than
        // the view's.
        viewModel.getProducts().observe(this, this::onProductsLoaded);
    }

    @Override
    protected void setListeners() {
        binding.mToolbar.imageOne.setOnClickListener(this::onBackClicked);
        binding.mToolbar.imageTwo.setOnClickListener(this::onStoreClicked);

    }

    @Override
    public void onProductItemClick(View transitionView, int position, Product product) {
        // Below Lollipop the click does nothing, since shared-element transitions need API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Each click builds a new ProductFragment with the product id and the store tab in its
            // arguments.
            Fragment fragment = new ProductFragment();
            Bundle bundle = new Bundle();
            bundle.putString("productId", product.getId());
            bundle.putInt("menu_id", R.id.menu_store);

            fragment.setArguments(bundle);

            Transition changeTransform = TransitionInflater.from(getContext()). inflateTransition(R.transition.change_image_transform);
            TransitionInflater.from(getContext()). inflateTransition(android.R.transition.fade);

            fragment.setSharedElementEnterTransition(changeTransform);

            bundle.putString("EXTRA_TRANSITION_NAME", product.getId());
            bundle.putSerializable("EXTRA_ANIMAL_ITEM", product);
            // The clicked view's transition name is the product id, the same value stored under
            // EXTRA_TRANSITION_NAME.
            transitionView.setTransitionName(product.getId());

            navigator = new FragmentNavigator(requireActivity().getSupportFragmentManager());
            // Opens the detail on the store tab, passing the clicked view as the shared element.
            navigator.selectTabWithView(R.id.menu_store, fragment,transitionView);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_more_info, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // FolderProductsViewModel belongs to this fragment, while CounterViewModel comes from the
        // activity and is shared with the activity's other fragments.
        viewModel = new ViewModelProvider(this).get(FolderProductsViewModel.class);
        binding.setListViewModel(viewModel);

        sharedViewModel = new ViewModelProvider(requireActivity()).get(CounterViewModel.class);
        binding.setViewModel(sharedViewModel);

        // The fragment, not its view lifecycle, drives the binding's LiveData updates.
        binding.setLifecycleOwner(this);
    }

}
