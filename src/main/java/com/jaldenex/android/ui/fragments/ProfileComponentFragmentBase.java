/*
 * Holds one wrapped context and one component manager per fragment instance. Both onAttach
 * overloads call ensureInjected, and it does the work only while the wrapper is still null. The
 * manager is created under a lock on first use and then reused. onGetLayoutInflater wraps every
 * inflater with this fragment, so inflated views see the same component.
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

/**
 * Base for SearchFragment. It injects on the first attach and keeps the ContextWrapper made
 * then.
 */
abstract class ProfileComponentFragmentBase extends BaseFragment implements GeneratedComponentManager {

    private ContextWrapper contextWrapper;
    /**
     * Written once under componentLock; volatile makes the unlocked first read in
     * getComponentManager see either null or a finished manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();

    private void ensureInjected() {
        // The null check makes repeated attaches, through either onAttach overload, skip both the
        // new wrapper and a second inject.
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

    /**
     * The casts require the subclass to be SearchFragment. Any other subclass throws
     * ClassCastException.
     */
    protected void inject() {
        ResultCallback component = (ResultCallback) generatedComponent();
        UnsafeCasts.unsafeCast(this);
        component.onResult((SearchFragment) this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Null until the first attach; after that it is the wrapper and not the context passed to
        // onAttach.
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // A non-null Hilt factory takes precedence, so view models get their dependencies from the
        // component.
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
        // Guards a retained fragment: a second attach is allowed only to the activity the wrapper
        // was first built from.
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
        // The inflater is wrapped on every call rather than cached, so each call builds a new
        // wrapper around the superclass inflater.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
    }
}
