/*
 * Hilt base class for ForgotPasswordFragment, which injects its fields on first attach. It creates
 * one FragmentComponentManager lazily and thread-safely. The first onAttach wraps the host context
 * and casts the manager's component to ForgotPasswordFragmentComponent to inject the fragment.
 * getContext, the layout inflater and the default ViewModel factory all go through Hilt
 * afterwards, so injected fields exist before onCreateView runs.
 */
package com.jaldenex.android.auth.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.jaldenex.android.ui.fragments.BaseFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_ForgotPasswordFragment extends BaseFragment implements GeneratedComponentManager {
  /**
   * Null means not yet injected. It is set on the first attach and kept for the fragment's
   * lifetime.
   */
  private ContextWrapper contextWrapper;

  /**
   * volatile makes a manager written under the lock visible to threads reading outside it.
   */
  private volatile FragmentComponentManager componentManagerHolder;

  private final Object componentManagerLock = new Object();

  /**
   * The first check avoids locking once the holder is set; the re-check under the lock ensures
   * only one manager is ever created per instance.
   */
  public final FragmentComponentManager getComponentManager() {
    if (this.componentManagerHolder == null) {
      synchronized (this.componentManagerLock) {
        if (this.componentManagerHolder == null) {
          this.componentManagerHolder = createComponentManager();
        }
      }
    }
    return this.componentManagerHolder;
  }

  /**
   * Called at most once per instance, from inside the lock in getComponentManager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Reached from both onAttach overloads. The null check limits injection to the first one, so a
   * repeated attach does not re-run injectFragment.
   */
  private void injectIfNeeded() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      injectFragment();
    }
  }

  protected void injectFragment() {
    // Throws ClassCastException unless the component from generatedComponent() implements
    // ForgotPasswordFragmentComponent.
    ForgotPasswordFragmentComponent supplier = ((ForgotPasswordFragmentComponent) generatedComponent());
    UnsafeCasts.unsafeCast(this);
    supplier.injectFragment(((ForgotPasswordFragment) this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Null until onAttach has run, then the wrapper built in injectIfNeeded.
   */
  @Override
  public Context getContext() {
    return contextWrapper;
  }

  /**
   * Falls back to the superclass factory only when Hilt supplies none.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
   ViewModelProvider.Factory providerFactory = DefaultViewModelFactories.getFragmentFactory(this);
    if (providerFactory != null) {
      return providerFactory;
    }
    return super.getDefaultViewModelProviderFactory();
  }

    @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // An existing wrapper must resolve to the same activity being attached. Otherwise checkState
    // throws IllegalStateException with the retained-fragment message.
    ContextWrapper wrapper = contextWrapper;
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    injectIfNeeded();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Rewraps the inflater's context with this fragment, so views inflated from the layout resolve
    // through it.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
