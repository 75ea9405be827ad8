package com.jaldenex.android.ui.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.jaldenex.android.R;
import com.jaldenex.android.binding.ContentLayoutBinding;
import com.jaldenex.android.model.api.Category;
import com.jaldenex.android.model.api.Image;
import com.jaldenex.android.util.AppUtils;
import com.jaldenex.android.util.FragmentNavigator;
import com.jaldenex.android.util.SessionStore;
import com.jaldenex.android.viewmodel.CategoryViewModel;

import e.a.a.c_2;
import e.a.a.i_2;

import java.util.List;

/**
 * Bottom sheet offering three themes. Each choice saves the theme and opens storeFragment with its
 * own storeId.
 */
public class StoreFragment2 extends HiltBaseBottomSheet {

    private ContentLayoutBinding binding;
    private CategoryViewModel viewModel;

    private List<Image> banners;
    StoreFragment storeFragment;
    private FragmentNavigator navigator;
    /**
     * Passed to selectTab as the container for storeFragment.
     */
    private int containerId = R.id.menu_store;

    @Override
    protected void loadContent() {
        // Loads the raw resource into leftIcon when content loads.
        i_2<Drawable> requestBuilder =
                c_2.t(requireContext()).p(R.raw.jaldenex_name);
        requestBuilder.a(new e.a.a.r.g_2()
                .g(e.a.a.n.o.i_2.b)
        );
        requestBuilder.h(new e.a.a.r.k.c_2(binding.leftIcon));
        // Category "1" is the one whose banners fill rightIcon.
        viewModel.loadCategory("1");
    }

    /**
     * A null category or empty banner list leaves rightIcon unchanged. Otherwise only the last
     * banner's URL is loaded.
     */
    private void showBanners(Category category) {
        if (category != null) {
            banners = category.getBanners();
            if (category.getBanners().size() > 0) {
                String url = banners.get(banners.size() - 1).getUrl();
                e.a.a.r.g_2 options = new e.a.a.r.g_2()
                        .X(R.color.lightGray)
                        .k(R.color.lightGray);
                i_2<Drawable> requestBuilder =
                        c_2.v(this).q(url);
                requestBuilder.a(options);
                requestBuilder.k(binding.rightIcon);
            }
        }
    }

    @Override
    protected void observeViewModel() {
        viewModel.getCategory().g(this, this::showBanners);

    }

    @Override
    protected void setListeners() {
        binding.rightPanel.setOnClickListener(this::onOrangeThemeClicked);
        binding.bottomPanel.setOnClickListener(this::onGreenThemeClicked);
        binding.leftPanel.setOnClickListener(this::onBlueThemeClicked);
    }

    /**
     * The pairs are orange with "65", green with "66" and blue with "67".
     */
    private void onOrangeThemeClicked(View view) {
        // The theme is saved before openStoreFragment, so it persists even when the dialog is
        // shown instead of the store.
        SessionStore.saveEncryptedPref("theme", "orange", requireContext());
        openStoreFragment("65");
    }

    private void onGreenThemeClicked(View view) {
        SessionStore.saveEncryptedPref("theme", "green", requireContext());
        openStoreFragment("66");
    }

    private void onBlueThemeClicked(View view) {
        SessionStore.saveEncryptedPref("theme", "blue", requireContext());
        openStoreFragment("67");
    }

    /**
     * Navigates only when isTokenPresent() returns false. The storeId argument replaces any
     * earlier arguments on storeFragment.
     */
    public void openStoreFragment(String value) {
        if (SessionStore.isTokenPresent()) {
            AppUtils.showNotConnectedDialog(getContext());
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("storeId", value);
            storeFragment.setArguments(bundle);
            FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
            navigator = new FragmentNavigator(fragmentManager);
            navigator.selectTab(containerId, storeFragment);
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_base_store, container, Boolean.FALSE);
        // This view model belongs to this sheet, not to the activity.
        viewModel = new ViewModelProvider(StoreFragment2.this).get(CategoryViewModel.class);
        binding.setContent(viewModel);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
}
