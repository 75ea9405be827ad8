/*
 * Screen with a fixed header image, a banner fed by CategoryViewModel, and three tappable areas
 * that each save a theme choice and open storeFragment with a store id. loadContent loads
 * R.raw.jaldenex_name into line1Icon and requests category "1"; the observer then puts that
 * category's last banner into line2Icon. Each tap stores "theme" as an encrypted preference and
 * calls openStoreFragment. That method shows a no-connection dialog when offline, and otherwise
 * sets storeFragment's arguments and selects it in the menu_store container.
 */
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.List;

public class StoreFragment2 extends HiltBaseBottomSheet {

    private ContentLayoutBinding binding;
    private CategoryViewModel viewModel;

    private List<Image> banners;
    /**
     * The same instance is reused on every tap, and it must be set before any tap because
     * openStoreFragment dereferences it.
     */
    StoreFragment storeFragment;
    private FragmentNavigator navigator;
    /**
     * The container passed to FragmentNavigator.selectTab; it is the same menu_store id that
     * ReplyCommentFragment uses.
     */
    private int containerId = R.id.menu_store;

    @Override
    protected void loadContent() {
        // Loads the raw resource into line1Icon when content loads.
        RequestBuilder<Drawable> requestBuilder =
                Glide.with(requireContext()).load(R.raw.jaldenex_name);
        // With DiskCacheStrategy.NONE the image is decoded from the raw resource each time and
        // never written to the disk cache.
        requestBuilder.apply(new com.bumptech.glide.request.RequestOptions()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
        );
        requestBuilder.into(new com.bumptech.glide.request.target.DrawableImageViewTarget(binding.line1Icon));
        // Category "1" is the one whose banners fill line2Icon.
        viewModel.loadCategory("1");
    }

    /**
     * A null category or empty banner list leaves line2Icon unchanged. Otherwise only the last
     * banner's URL is loaded.
     */
    private void showBanners(Category category) {
        if (category != null) {
            banners = category.getBanners();
            if (category.getBanners().size() > 0) {
                // Three banners, for example, load banners.get(2).
                String url = banners.get(banners.size() - 1).getUrl();
                // Placeholder and error are both lightGray, so the slot stays gray while loading
                // and after a failure.
                com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                        .placeholder(R.color.lightGray)
                        .error(R.color.lightGray);
                RequestBuilder<Drawable> requestBuilder =
                        Glide.with(this).load(url);
                requestBuilder.apply(options);
                requestBuilder.into(binding.line2Icon);
            }
        }
    }

    @Override
    protected void observeViewModel() {
        viewModel.getCategory().observe(this, this::showBanners);

    }

    @Override
    protected void setListeners() {
        // line1 maps to orange and "65", stackedLayout to green and "66", and line2Layout to blue
        // and "67".
        binding.line1.setOnClickListener(this::onOrangeThemeClicked);
        binding.stackedLayout.setOnClickListener(this::onGreenThemeClicked);
        binding.line2Layout.setOnClickListener(this::onBlueThemeClicked);
    }

    /**
     * The theme is saved before navigating, so it is stored even when openStoreFragment ends in
     * the offline dialog.
     */
    private void onOrangeThemeClicked(View view) {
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
     * Navigates only when isOffline() returns false. The storeId argument replaces any
     * earlier arguments on storeFragment.
     */
    public void openStoreFragment(String value) {
        if (SessionStore.isOffline()) {
            AppUtils.showNotConnectedDialog(getContext());
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("storeId", value);
            storeFragment.setArguments(bundle);
            // Each tap wraps the activity's fragment manager in a new FragmentNavigator; the field
            // keeps only the latest one.
            FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
            navigator = new FragmentNavigator(fragmentManager);
            navigator.selectTab(containerId, storeFragment);
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // setLifecycleOwner lets layout expressions bound to the view model's LiveData update
        // while the fragment is active.
        binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_base_store, container, Boolean.FALSE);
        // Scoped to this fragment, so each instance gets its own CategoryViewModel.
        viewModel = new ViewModelProvider(StoreFragment2.this).get(CategoryViewModel.class);
        binding.setContent(viewModel);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
}
