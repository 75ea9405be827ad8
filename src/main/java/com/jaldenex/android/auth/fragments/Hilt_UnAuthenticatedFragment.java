/*
 * Hilt base class for UnAuthenticatedFragment that injects its fields the first time it is
 * attached. A FragmentComponentManager is created lazily with double-checked locking.
 * injectIfNeeded wraps the host context and casts the manager's component to
 * UnAuthenticatedFragmentMembersInjector to inject the subclass. Afterwards getContext, layout
 * inflation and default ViewModel creation all use the wrapper or Hilt's factory. Callers must
 * therefore rely on injected state only from onAttach onward.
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

abstract class Hilt_UnAuthenticatedFragment extends BaseFragment implements GeneratedComponentManager {
  /**
   * Stays null until the first onAttach. Its non-null value marks that injection is done.
   */
  private ContextWrapper contextWrapper;

  /**
   * volatile lets the unsynchronised first read in getComponentManager see a completely
   * constructed manager.
   */
  private volatile FragmentComponentManager componentManagerHolder;

  private final Object componentManagerLock = new Object();

  /**
   * The outer check skips locking once the holder is set; the inner one stops two threads from
   * both creating a manager.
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

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Called by both onAttach overloads; whichever runs first injects and the other becomes a no-op.
   */
  private void injectIfNeeded() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      injectFragment();
    }
  }

  protected void injectFragment() {
    // Throws ClassCastException unless the component from generatedComponent() implements
    // UnAuthenticatedFragmentMembersInjector.
    UnAuthenticatedFragmentMembersInjector supplier = ((UnAuthenticatedFragmentMembersInjector) generatedComponent());
    UnsafeCasts.unsafeCast(this);
    supplier.injectFragment(((UnAuthenticatedFragment) this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Null until attach, and the wrapper from then on, since the field is never reset.
   */
  @Override
  public Context getContext() {
    return contextWrapper;
  }

  /**
   * Returns Hilt's factory, or the superclass one when getFragmentFactory gives null.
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
    // Re-attaching is allowed only to the activity already wrapped; any other throws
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
    // Gives inflated views a context wrapped around this fragment instead of the raw activity
    // context.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
