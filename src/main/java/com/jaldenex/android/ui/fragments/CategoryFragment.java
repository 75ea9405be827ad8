/*
 * Shows a list of categories and walks down the category tree one screen at a time. A fragment
 * built with a list shows that list. One built without a list asks AllCategoryViewModel for the
 * tree and shows the children of the category it delivers. Clicking a category with children opens
 * a new CategoryFragment on the same tab, while a category without children opens StoreFragment
 * for its id. The tab id in menuId comes from the "menu_id" argument and is passed on to every
 * fragment opened from here.
 */
package com.jaldenex.android.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jaldenex.android.R;
import com.jaldenex.android.binding.ProfileListBinding;
import com.jaldenex.android.model.api.AllCategory;
import com.jaldenex.android.ui.adapter.CategoryAdapter;
import com.jaldenex.android.auth.fragments.UnAuthenticatedFragment;
import com.jaldenex.android.util.FragmentNavigator;
import com.jaldenex.android.util.SessionStore;
import com.jaldenex.android.util.listeners.OnAllCategoryListener;
import com.jaldenex.android.viewmodel.AllCategoryViewModel;
import com.jaldenex.android.viewmodel.CounterViewModel;

import java.util.List;
import java.util.Objects;

public class CategoryFragment extends InjectedFragmentBaseOne implements OnAllCategoryListener {

    OrderFragment storeFragment;
    UnAuthenticatedFragment fallbackFragment;

    private boolean loggedIn = true;
    /**
     * Default tab when no arguments arrive; onViewCreated replaces it from the "menu_id" argument
     * when a bundle is present.
     */
    private int menuId = R.id.menu_category;

    private AllCategoryViewModel viewModel;
    private ProfileListBinding binding;
    private FragmentNavigator navigator;

    /**
     * Null unless given to the constructor; loadContent uses null to choose loading the full tree
     * from the view model.
     */
    private List<AllCategory> categories;

    public CategoryFragment(List<AllCategory> categories) {
        this.categories = categories;
    }

    /**
     * Android recreates fragments through this constructor, so a restored instance has no list and
     * loads the full tree.
     */
    public CategoryFragment() {
    }

    /**
     * At most one divider decoration is added to binding.recycler.
     */
    private void showCategories(List<AllCategory> categories) {
        final CategoryAdapter adapter = new CategoryAdapter(categories, this);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        final DividerItemDecoration decoration = new DividerItemDecoration(requireContext(),
                layoutManager.getOrientation());

        binding.recycler.setLayoutManager(layoutManager);
        // showCategories runs again for every value the observer receives, so without this check
        // each call would add another divider.
        if (binding.recycler.getItemDecorationCount() == 0) {
            binding.recycler.addItemDecoration(decoration);
        }
        binding.recycler.setAdapter(adapter);
    }

    private void showSubcategories(AllCategory category) {
        // Only the children are listed, so the delivered category itself never appears as a row.
        final List<AllCategory> children = category.getChildren();
        showCategories(children);
    }

    private void onStoreClicked(View view) {
        // storeFragment opens only when loggedIn holds and a session user exists; otherwise
        // fallbackFragment opens, both on the tab held by menuId.
        if (loggedIn && SessionStore.getUserLiveData().get() != null) {
            navigator = new FragmentNavigator(requireActivity().getSupportFragmentManager());
            navigator.selectTab(menuId, storeFragment);
        } else {
            navigator = new FragmentNavigator(requireActivity().getSupportFragmentManager());
            navigator.selectTab(menuId, fallbackFragment);

        }
    }

    private void onBackClicked(View view) {
        requireActivity().onBackPressed();
    }

    @Override
    protected void loadContent() {
        if (categories != null) {
            showCategories(categories);
        } else {
            viewModel.loadAllCategories();
            // Observing with the view lifecycle owner removes the observer when the view is
            // destroyed, so a rebuilt view gets a fresh observer instead of one bound to the old
            // view.
            viewModel.getAllCategories().observe(getViewLifecycleOwner(), this::showSubcategories);
        }
    }

    @Override
    protected void observeViewModel() {

    }

    @Override
    protected void setListeners() {
        binding.bottomSheet.imageTwo.setOnClickListener(this::onStoreClicked);
        binding.bottomSheet.imageOne.setOnClickListener(this::onBackClicked);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_category, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // AllCategoryViewModel is scoped to this fragment, so it lives as long as this screen.
        viewModel = new ViewModelProvider(this).get(AllCategoryViewModel.class);
        binding.setItemsViewModel(viewModel);

        // CounterViewModel is taken from the activity, so every fragment of the activity shares
        // the same instance.
        sharedViewModel = new ViewModelProvider(requireActivity()).get(CounterViewModel.class);
        binding.setActions(sharedViewModel);

        binding.setLifecycleOwner(getViewLifecycleOwner());

        final Bundle bundle = getArguments();
        // Any arguments bundle replaces the default tab; a bundle without "menu_id" yields 0 from
        // getInt.
        if (bundle != null)
            menuId = bundle.getInt("menu_id");

    }

    @Override
    public void onAllCategoryClick(AllCategory category) {
        final Bundle bundle = new Bundle();
        bundle.putInt("menu_id", menuId);
        Fragment fragment;
        // A category with at least one child opens a nested CategoryFragment with those children;
        // an empty child list counts as a leaf.
        if (category.getChildren().size() > 0) {
            fragment = new CategoryFragment(category.getChildren());
            fragment.setArguments(bundle);
            navigator = new FragmentNavigator(requireActivity().getSupportFragmentManager());
        } else {
            // A leaf opens StoreFragment with the category id turned into a string, e.g. id 42
            // becomes "42".
            fragment = new StoreFragment(String.valueOf(category.getId()),"");
            Context context = getContext();
            // Throws if the fragment is no longer attached, before the preference is written.
            Objects.requireNonNull(context);
            SessionStore.saveEncryptedPref("theme", "blue", context);
            fragment.setArguments(bundle);
            navigator = new FragmentNavigator(requireActivity().getSupportFragmentManager());
        }
        // Both branches carry a bundle holding this screen's menuId, so the new screen opens on
        // the same tab.
        navigator.selectTab(menuId, fragment);
    }
}
