/*
 * Hilt base class for RegisterFragment that injects it once, on its first attach. It holds a
 * lazily created FragmentComponentManager. On the first onAttach it wraps the host context and
 * passes the fragment to the component, cast to VerifySmsHostMembersInjector. The wrapped context
 * then serves getContext and layout inflation, and Hilt's factory serves default ViewModels. The
 * injected verifySmsFragment is therefore in place before the fragment's views or result handlers
 * use it.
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

abstract class Hilt_RegisterFragment extends BaseFragment implements GeneratedComponentManager {
  /**
   * Non-null only after the first attach, which makes it the marker that injection already ran.
   */
  private ContextWrapper contextWrapper;

  /**
   * volatile so a manager assigned inside the lock is seen fully built by lock-free readers.
   */
  private volatile FragmentComponentManager componentManagerHolder;

  private final Object componentManagerLock = new Object();

  /**
   * Checks once without the lock and once with it, so at most one manager is created even under
   * concurrent calls.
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
   * Invoked only from getComponentManager, under its lock, at most once.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Either onAttach overload may arrive first. The null check guarantees injection runs exactly
   * once per instance.
   */
  private void injectIfNeeded() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      injectFragment();
    }
  }

  protected void injectFragment() {
    // The component from generatedComponent() must implement VerifySmsHostMembersInjector; injection goes through
    // injectVerifySmsFragment rather than injectFragment.
    VerifySmsHostMembersInjector supplier = ((VerifySmsHostMembersInjector) generatedComponent());
    UnsafeCasts.unsafeCast(this);
    supplier.injectVerifySmsFragment(((RegisterFragment) this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Returns the wrapper set at first attach, or null before that.
   */
  @Override
  public Context getContext() {
    return contextWrapper;
  }

  /**
   * Hilt's factory when available; otherwise the superclass default.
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
    // A second attach must target the same activity as the first, or checkState throws
    // IllegalStateException.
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
    // Wraps the inflater's context with this fragment, so views inflated for the register form use
    // it.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
