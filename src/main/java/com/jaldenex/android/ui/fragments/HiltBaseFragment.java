package com.jaldenex.android.ui.fragments;

import android.app.Activity;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt base that supplies the injecting context and component manager to its fragment.
 */

abstract class HiltBaseFragment extends BaseFragment implements GeneratedComponentManager {

    private ContextWrapper contextWrapper;
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    private final Object componentLock = new Object();

    // Creates the wrapped context once and injects the fragment's members.
    private void initializeContext() {
        // Injection runs only the first time, so later attaches reuse the wrapper and the injected
        // members.
        if (contextWrapper == null) {
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            inject();
        }
    }

    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        // Double-checked under componentLock. Because the field is volatile, a thread that sees it
        // non-null also sees it fully built.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates a new component manager {@link dagger.hilt.android.internal.managers.FragmentComponentManager}.
     */
    @SuppressWarnings("WeakerAccess")
    protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    /**
     * Injects this fragment's members through the generated component.
     */
    protected void inject() {
        // Works only when this instance is an AboutFragment; any other subclass fails the cast.
        AboutFragmentComponent component = (AboutFragmentComponent) generatedComponent();
        dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
        component.inject((AboutFragment) this);
    }

    /**
     * Returns the generated component.
     */
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public android.content.Context getContext() {
        // Null until onAttach has run.
        return contextWrapper;
    }

    /**
     * Prefers the Hilt view model factory when one is available.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory delegate =
                dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this);
        return delegate != null ? delegate : super.getDefaultViewModelProviderFactory();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails when the fragment is attached again to a different activity.
        ContextWrapper wrapper = contextWrapper;
        // Runs before initializeContext, so a retained fragment is rejected before it can reuse a
        // stale wrapper.
        Preconditions.checkState(
                wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeContext();
    }

    @Override
    public void onAttach(android.content.Context context) {
        super.onAttach(context);
        initializeContext();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Inflates views with the injecting context wrapper.
        return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }
}
