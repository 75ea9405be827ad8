/*
 * Hilt base class for LoginFragment, which performs field injection on first attach. The component
 * manager is built on demand under a lock. The first onAttach stores a wrapped context and hands
 * the fragment to the LoginFragmentComponent obtained from that manager. From then on getContext
 * returns the wrapper, and inflation and default ViewModel lookup use Hilt's context and factory.
 * This must all happen before the subclass reads its injected registerFragment or
 * forgotPasswordFragment.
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

abstract class Hilt_LoginFragment extends BaseFragment implements GeneratedComponentManager {
  /**
   * Doubles as the flag that injection has happened. It stays null until the first attach.
   */
  private ContextWrapper contextWrapper;

  /**
   * volatile pairs with the lock so the fast-path read in getComponentManager is safe across
   * threads.
   */
  private volatile FragmentComponentManager componentManagerHolder;

  private final Object componentManagerLock = new Object();

  /**
   * Double-checked locking creates the manager only once even when two threads ask at the same
   * time.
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
   * Runs from either onAttach overload. Only the first call, with a null wrapper, injects; the
   * rest return immediately.
   */
  private void injectIfNeeded() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      injectFragment();
    }
  }

  protected void injectFragment() {
    // The component from generatedComponent() must implement LoginFragmentComponent, or this cast throws.
    LoginFragmentComponent supplier = ((LoginFragmentComponent) generatedComponent());
    UnsafeCasts.unsafeCast(this);
    supplier.injectFragment(((LoginFragment) this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Null before attach; afterwards always the wrapper, never the host context directly.
   */
  @Override
  public Context getContext() {
    return contextWrapper;
  }

  /**
   * Prefers the Hilt-provided factory and defers to the superclass only when that lookup yields
   * null.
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
    // Allows the first attach and a re-attach to the same activity. Attaching to another activity
    // throws IllegalStateException.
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
    // Views inflated here see a context wrapped with this fragment instead of the plain host.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
