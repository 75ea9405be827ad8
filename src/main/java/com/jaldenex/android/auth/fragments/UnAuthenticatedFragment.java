/*
 * Landing screen for signed-out users: the login and register buttons both start
 * AuthenticationActivity, passing "login" or "register" under the extra key "key", and loadContent
 * shakes the title text. setListeners and loadContent read views from binding, so they rely on
 * onCreateView having inflated it first.
 */
package com.jaldenex.android.auth.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.databinding.DataBindingUtil;

import com.jaldenex.android.R;
import com.jaldenex.android.binding.AbstractLoginBinding;
import com.jaldenex.android.view.activities.AuthenticationActivity;

public class UnAuthenticatedFragment
    extends Hilt_UnAuthenticatedFragment {

  private AbstractLoginBinding binding;

  public UnAuthenticatedFragment() {
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {

    binding =
        DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_un_authenticated,
            container,
            false);

    return binding.getRoot();
  }

  @Override
  protected void observeViewModel() {
  }

  @Override
  protected void setListeners() {
    binding.loginButton.setOnClickListener(this::onLoginClick);

    binding.registerButton.setOnClickListener(this::onRegisterClick);
  }

  private void onLoginClick(View v) {
    openAuthActivity("login");
  }

  private void onRegisterClick(View v) {
    openAuthActivity("register");
  }

  @Override
  protected void loadContent() {
    shakeView(binding.titleText, 30, 5);
  }

  /**
   * Slides the view horizontally between -offset and +offset pixels for each pass; with REVERSE
   * mode and a repeat count fixed at 5 it plays 6 passes, so loadContent's call (30 ms, 5 px) runs
   * for about 180 ms. It returns the same view it was given.
   */
  public static View shakeView(View v, int duration, int offset) {

    TranslateAnimation anim =
        new TranslateAnimation(-offset, offset, 0, 0);

    anim.setDuration(duration);

    // Repetir la animación cierta cantidad de veces.
    anim.setRepeatMode(Animation.REVERSE);

    anim.setRepeatCount(5);

    v.startAnimation(anim);

    return v;
  }

  /**
   * Both buttons go through here and differ only in the string placed in the Bundle under "key"
   * before AuthenticationActivity is started from this fragment.
   */
  private void openAuthActivity(String key) {
    Intent intent = new Intent(getActivity(), AuthenticationActivity.class);

    Bundle bundle = new Bundle();
    bundle.putString("key", key);
    intent.putExtras(bundle);
    startActivity(intent);
  }

}
