/*
 * Lists products loaded for the "productV" argument and opens the chosen one's details with a
 * shared-element transition. onCreateView inflates the binding and gets a ProductListViewModel,
 * and loadContent resets the row list and asks the view model to load. The products LiveData then
 * feeds showProducts, which wraps each Product in a ProductViewModel with this fragment as
 * listener and attaches a new adapter. A tapped product reaches onProductSelected, which builds a
 * ProductFragment with transitions and hands it to a FragmentNavigator under the current menu id.
 */
package com.jaldenex.android.ui.fragments;

import android.os.Build;
import android.os.Bundle;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldenex.android.R;
import com.jaldenex.android.binding.ToolbarRecyclerBinding;
import com.jaldenex.android.model.api.Product;
import com.jaldenex.android.adapter.ListItemAdapter;
import com.jaldenex.android.util.FragmentNavigator;
import com.jaldenex.android.util.listeners.OnProductListener;
import com.jaldenex.android.viewmodel.ProductListViewModel;
import com.jaldenex.android.viewmodel.item.ProductViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class OtherVersionsFragment extends BaseFragment implements OnProductListener {

    private ToolbarRecyclerBinding binding;
    private ProductListViewModel viewModel;
    /**
     * Created by loadContent, so that must run before the first products arrive in showProducts.
     */
    private List<ProductViewModel> otherVersions;
    /**
     * Defaults to the search menu item; replaced by the "menu_id" argument in onViewCreated and
     * passed on to the next fragment.
     */
    private int menuId = R.id.menu_search;
    private FragmentNavigator fragmentNavigator;

    private void setupRecyclerView() {
        final RecyclerView recyclerView = binding.otherVersionsRecycler;
        ListItemAdapter adapter = new ListItemAdapter(otherVersions, R.layout.item_other_version);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }
    private void showProducts(List<Product> products) {
        // Null or empty results return without touching the empty view or setting an adapter.
        if (products != null && products.size() > 0) {

            binding.empty.setVisibility(View.GONE);

            // Rows are appended, so two emissions of 3 and then 2 products without another
            // loadContent give 5 rows.
            for (final Product item : products) {
                // Needs an attached activity, since the Application is taken from getActivity().
                ProductViewModel categoryViewModel = new ProductViewModel(getActivity().getApplication());
                categoryViewModel.setProduct(item);
                categoryViewModel.setListener(this);
                otherVersions.add(categoryViewModel);
            }

            // Builds a new ListItemAdapter over the whole list on each non-empty result.
            setupRecyclerView();
        }
    }

    @Override
    protected void loadContent() {
        otherVersions = new ArrayList<>();

        Bundle arguments = this.getArguments();
        if (arguments != null) {
            // Without arguments nothing is requested, and the list stays empty.
            String productVersion = arguments.getString("productV");
            viewModel.loadProducts(productVersion);
        }
    }

    @Override
    protected void observeViewModel() {
        // Bound to the view lifecycle, so updates stop once the view is destroyed.
        viewModel.getProducts().observe(getViewLifecycleOwner(), this::showProducts);
    }

    @Override
    protected void setListeners() {
        binding.toolbarBinding.imageOne.setOnClickListener(this::onBackClicked);
    }

    private void onBackClicked(View view){
        FragmentActivity activity = getActivity();
        // Throws NullPointerException when detached instead of calling onBackPressed on null.
        Objects.requireNonNull(activity);
        activity.onBackPressed();
    }

    @Override
    public void onProductSelected(Product item) {
        // The fragment's root view is used as the shared element.
        openWithTransition(getView(), 1, item);
    }

    public void openWithTransition(View mThumbnail, int mCurrentPosition, Product item) {
        // Below API 21 (Lollipop) the tap does nothing, since transitions and transition names
        // need that level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ProductFragment nextFragment = new ProductFragment();
            Bundle extras = new Bundle();
            // The same product id is set below as the thumbnail's transition name.
            extras.putString("productId",item.getId());
            extras.putInt("menu_id", menuId);
            nextFragment.setArguments(extras);
            // The shared element uses the app's image transform; the rest of the new fragment
            // fades in.
            Transition changeTransform = TransitionInflater.from(getContext()).inflateTransition(R.transition.change_image_transform);
            Transition fade = TransitionInflater.from(getContext()).inflateTransition(android.R.transition.fade);
            nextFragment.setSharedElementEnterTransition(changeTransform);
            nextFragment.setEnterTransition(fade);
            extras.putString("EXTRA_TRANSITION_NAME", item.getId());

            // Add the data to be sent
            extras.putSerializable("EXTRA_ANIMAL_ITEM", item);
            // Transition Names
            mThumbnail.setTransitionName(item.getId());
            // A new navigator is made on every selection; requireActivity throws if the fragment
            // is detached.
            fragmentNavigator = new FragmentNavigator(requireActivity().getSupportFragmentManager());
            fragmentNavigator.selectTabWithView(menuId, nextFragment,mThumbnail);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_other_versions, container, false);
        binding.setLifecycleOwner(this);
        // Scoped to this fragment, so the view model outlives configuration changes but not the
        // fragment's removal.
        viewModel = new ViewModelProvider(this).get(ProductListViewModel.class);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            // Checked first because getInt returns 0 for a missing key, which would overwrite the
            // default menu id.
            if (arguments.get("menu_id") != null)
                menuId = arguments.getInt("menu_id");
        }
    }
}
