/*
 * Builds this fragment's dependency component lazily and injects it once, on the first attach,
 * into the OrderFragment subclass. Each onAttach runs the superclass first so a host context
 * exists. Then injectIfNeeded wraps that context and calls injectMembers, which casts
 * generatedComponent() to OrderFragmentMembersInjector and calls inject with this fragment. The
 * stored wrapper is returned by getContext, and onGetLayoutInflater wraps the inherited inflater
 * the same way.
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

/**
 * This is an internal base class for the Hilt Fragment used only by {@link OrderFragment}.
 */
abstract class InjectedFragmentBaseSix extends BaseFragment
        implements GeneratedComponentManager {


    /**
     * Stays null until the first attach; set once, it blocks further injection and is returned by
     * getContext.
     */
    private ContextWrapper contextWrapper;


    /**
     * Volatile so the lock-free first check in componentManager sees a completely constructed
     * manager.
     */
    private volatile FragmentComponentManager componentManagerInstance;

    private final Object componentLock = new Object();


    protected void injectMembers() {
        OrderFragmentMembersInjector injector = (OrderFragmentMembersInjector) generatedComponent();
        dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
        // Throws ClassCastException at run time if this instance is not an OrderFragment.
        injector.inject((OrderFragment) this);
    }

    /** Don't call this directly, use {@link #componentManager()} */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Returns the component manager associated with this Fragment instance.
     */
    public final FragmentComponentManager componentManager() {
        if (componentManagerInstance == null) {
            synchronized (componentLock) {
                // Repeated inside the lock so a caller that waited reuses the manager just created
                // instead of making another.
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }


    private void injectIfNeeded() {
        if (contextWrapper == null) {
            // super.getContext() is the host context set by the preceding super.onAttach; it is
            // wrapped together with this fragment.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            injectMembers();
        }
    }

    /**
     * Returns the generated component of this fragment.
     */
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before the first onAttach this yields null instead of the superclass context.
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this);
        // Prefers Hilt's fragment factory and uses the inherited default only when that is null.
        return factory != null ? factory : super.getDefaultViewModelProviderFactory();
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A first attach always passes; a repeat passes only when findActivity of the existing wrapper is
        // this activity.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        injectIfNeeded();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // A new wrapper is built around the inherited inflater on each call, tying inflated views
        // to this fragment.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }
}
