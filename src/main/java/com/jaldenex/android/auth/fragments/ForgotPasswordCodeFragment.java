/*
 * Shows the forgot-password code screen bound to the host activity's AuthViewModel, and once that
 * view model reports the code as verified, adds the injected nextFragment to the activity's
 * fragment container with a back-stack entry. loadContent writes into binding, so it needs the
 * binding created by onCreateView, and observeViewModel attaches to the viewModel field that
 * loadContent assigns, so it needs loadContent to have run first.
 */
package com.jaldenex.android.auth.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jaldenex.android.R;
import com.jaldenex.android.binding.LoginMobileBinding;
import com.jaldenex.android.view.activities.AuthenticationActivity;
import com.jaldenex.android.viewmodel.AuthViewModel;

import java.util.Objects;

public class ForgotPasswordCodeFragment
    extends Hilt_ForgotPasswordCodeFragment {

  private LoginMobileBinding binding;

  private AuthViewModel viewModel;

  /**
   * Assigned from outside through ForgotPasswordCodeFragmentInjector.setNextFragment; it must be
   * set before a verified result arrives, because onCodeValidated adds it as is.
   */
  public NewPasswordFragment nextFragment;

  public ForgotPasswordCodeFragment() {
    // Required empty public constructor
  }

  @Override
  protected void setListeners() {

  }

  @Override
  protected void observeViewModel() {
    // Using the fragment as lifecycle owner means results are delivered only while the fragment is
    // active and stop once it is destroyed.
    viewModel
        .getCodeVerified()
        .observe(this, this::onCodeValidated);
  }

  private void onCodeValidated(Boolean verified) {
    // Null and false both leave this screen in place; only true moves on to the next step.
    if (verified == null || !verified)
      return;

    // Throws if the fragment is no longer attached to an activity when the result arrives.
    FragmentManager fm = Objects.requireNonNull(getActivity()).getSupportFragmentManager();
    FragmentTransaction tx = fm.beginTransaction();
    // add rather than replace keeps this fragment beneath the new one, and the back-stack entry
    // lets Back pop the next step and return here.
    tx.add(R.id.FragmentContainer, nextFragment);
    tx.addToBackStack("forgot_pass_step_four");
    tx.commit();
  }

  /**
   * The cast requires the host to be an AuthenticationActivity, and any other host throws
   * ClassCastException; the same expression also sets the inherited authActivity field.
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
  public View onCreateView(
      LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {

    binding =
        DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_confirm_forgot_pass_code,
            container,
            false);

    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

}
