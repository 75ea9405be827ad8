/*
 * Shows the about text in a justified text view and wires two toolbar images: one switches to the
 * profile tab, the other acts as back. onCreateView binds the layout to the activity-scoped
 * CounterViewModel, so it gets the same instance as any other fragment of that activity that asks
 * the activity's provider.
 */
package com.jaldenex.android.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.jaldenex.android.R;
import com.jaldenex.android.binding.TextJustifyBinding;
import com.jaldenex.android.util.FragmentNavigator;
import com.jaldenex.android.viewmodel.CounterViewModel;

import java.util.Objects;

public class AboutFragment extends HiltBaseFragment {

    private TextJustifyBinding binding;
    private FragmentNavigator navigator;
    /**
     * Package-private so it can be assigned from outside the class; openProfile passes it
     * unchanged, so it has to be set before the profile image is clicked.
     */
    OrderFragment profileFragment;

    private void openProfile(View view) {
        navigator = new FragmentNavigator(requireActivity().getSupportFragmentManager());
        navigator.selectTab(R.id.menu_profile, profileFragment);
    }

    private void goBack(View view) {
        Objects.requireNonNull(getActivity()).onBackPressed();
    }

    @Override
    protected void loadContent() {
        binding.justifyText.setText(getResources().getString(R.string.about_jaldenex_), true);
    }

    @Override
    protected void observeViewModel() {

    }

    @Override
    protected void setListeners() {
        binding.toolbar.imageTwo.setOnClickListener(this::openProfile);
        binding.toolbar.imageOne.setOnClickListener(this::goBack);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_about_jaldenex, container, false);
        // Scoped to the activity rather than this fragment, so the counter state outlives this
        // screen.
        sharedViewModel = new ViewModelProvider(requireActivity()).get(CounterViewModel.class);
        binding.setViewModel(sharedViewModel);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(CounterViewModel.class);
        binding.setViewModel(sharedViewModel);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
}
