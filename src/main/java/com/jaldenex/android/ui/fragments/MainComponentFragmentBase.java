/*
 * Base for a fragment that must be a ProfileFragment. On the first onAttach, ensureInjected wraps
 * the context and injects the instance through the MainFragmentComponent. The component comes from
 * a FragmentComponentManager that is built lazily, at most once. After that, getContext and every
 * inflater from onGetLayoutInflater use the wrapped context. Nothing shown clears the wrapper, so
 * a reattach never injects again.
 */
package com.jaldenex.android.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract class MainComponentFragmentBase extends BaseFragment implements GeneratedComponentManager {

    private ContextWrapper contextWrapper;
    /**
     * volatile pairs with the synchronized block so only one manager is ever created and every
     * thread sees it complete.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();

    private void ensureInjected() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            inject();
        }
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        // Works only when the component implements MainFragmentComponent and this is a
        // ProfileFragment; otherwise the cast throws ClassCastException during attach.
        MainFragmentComponent component = (MainFragmentComponent) generatedComponent();
        UnsafeCasts.unsafeCast(this);
        component.inject((ProfileFragment) this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null before the first attach because the wrapper is created only in
        // ensureInjected.
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The Hilt fragment factory is used when one is available; only a null result falls back
        // to the superclass default.
        ViewModelProvider.Factory defaultFactory = DefaultViewModelFactories.getFragmentFactory(this);
        if (defaultFactory != null) {
            return defaultFactory;
        }
        return super.getDefaultViewModelProviderFactory();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // The check allows a first attach or a reattach to the same activity; a different activity
        // raises IllegalStateException with the message below.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        ensureInjected();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureInjected();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
    }
}
