/*
 * Hilt base class for ForgotPasswordCodeFragment that injects the fragment's fields when it is
 * first attached. injectIfNeeded wraps the host context and fetches the component from a lazily
 * built FragmentComponentManager. It then passes the fragment to that component for injection. The
 * wrapper becomes what getContext returns, and it is also used for inflation and for default
 * ViewModel creation. Injection therefore takes place in onAttach, before the subclass inflates
 * views or reads getContext.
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

abstract class Hilt_ForgotPasswordCodeFragment extends BaseFragment implements GeneratedComponentManager {
  /**
   * Serves as the injected-once flag. It is null until the first attach and is never cleared
   * afterwards.
   */
  private ContextWrapper contextWrapper;

  /**
   * volatile so the unlocked null check in getComponentManager sees a manager published by another
   * thread.
   */
  private volatile FragmentComponentManager componentManagerHolder;

  private final Object componentManagerLock = new Object();

  /**
   * Double-checked locking: once the holder is set, callers skip the lock. The second check inside
   * the lock stops two racing threads from each creating a manager.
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
   * Both onAttach overloads call this. Only the first call, when the wrapper is still null,
   * injects; later attaches change nothing.
   */
  private void injectIfNeeded() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      injectFragment();
    }
  }

  protected void injectFragment() {
    // Fails at runtime unless the object from generatedComponent() implements
    // ForgotPasswordCodeFragmentMembersInjector.
    ForgotPasswordCodeFragmentMembersInjector supplier = ((ForgotPasswordCodeFragmentMembersInjector) generatedComponent());
    UnsafeCasts.unsafeCast(this);
    supplier.injectNextFragment(((ForgotPasswordCodeFragment) this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Returns null before the first attach and the wrapper after it, not the host's raw context.
   */
  @Override
  public Context getContext() {
    return contextWrapper;
  }

  /**
   * Hilt's factory wins; the superclass default is used only when getFragmentFactory returns null.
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
    ContextWrapper wrapper = contextWrapper;
    // Passes on the first attach or a re-attach to the same activity. A different activity throws
    // IllegalStateException, because the fields were injected for the first one.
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
    // Views inflated through this inflater get a context wrapped around this fragment rather than
    // the bare activity.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
