/*
 * Shows the SMS token screen bound to the host AuthenticationActivity's AuthViewModel, and once
 * that model's resetSuccess turns true it opens MainActivity and finishes the host activity.
 * loadContent needs the binding inflated in onCreateView, and observeViewModel needs the viewModel
 * that loadContent assigns.
 */
package com.jaldenex.android.auth.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.jaldenex.android.R;
import com.jaldenex.android.binding.LoginCodeBinding;
import com.jaldenex.android.ui.fragments.BaseFragment;
import com.jaldenex.android.viewmodel.AuthViewModel;
import com.jaldenex.android.view.activities.AuthenticationActivity;
import com.jaldenex.android.view.activities.MainActivity;

import java.util.Objects;

public class RegisterVerifySmsTokenFragment
    extends BaseFragment {

  private LoginCodeBinding binding;

  private AuthViewModel viewModel;

  public RegisterVerifySmsTokenFragment() {
  }

  @Override
  protected void setListeners() {
  }

  /**
   * The cast means this fragment only works inside an AuthenticationActivity, and it also sets the
   * inherited authActivity field.
   */
  @Override
  protected void loadContent() {
    // The view model is shared with the hosting activity.
    AuthViewModel authViewModel =
        (authActivity = (AuthenticationActivity) getActivity()).viewModel;

    viewModel = authViewModel;

    binding.setViewModel(viewModel);
  }

  @Override
  protected void observeViewModel() {
    // Observing with the fragment as lifecycle owner ties delivery to this fragment's lifetime.
    viewModel
        .getResetSuccess()
        .observe(this, this::navigateToMain);
  }

  private void navigateToMain(Boolean success) {
    // Null or false results are ignored; only true leaves the screen.
    if (success == null || !success)
      return;

    Intent intent = new Intent(getActivity(), MainActivity.class);

    // The new activity is started while the host is still alive, and finishing the host afterwards
    // removes the authentication screens so that Back from MainActivity does not return to them.
    Objects.requireNonNull(getActivity()).startActivity(intent);

    getActivity().finish();
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {

    binding =
        DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_register_verify_sms_token,
            container,
            false);

    return binding.getRoot();
  }

}
