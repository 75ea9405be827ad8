package com.jaldenex.android.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * A {@code BaseFragment} that adds Hilt injection and access to its component.
 */
abstract class ComponentFragmentBase2 extends BaseFragment implements GeneratedComponentManager {
    // ContextWrapper is nullable.
    private ContextWrapper contextWrapper;

    // Created lazily in getComponentManager().
    // Marked volatile for thread safe double-check locking.
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    // Lock guarding the creation of the component manager.
    private final Object componentLock = new Object();
    /**
     * Runs only once per instance. After the first attach contextWrapper is non-null, so inject()
     * is not repeated.
     */
    private void ensureInjected() {
        if (contextWrapper == null) {
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            inject();
        }
    }

    /**
     * Returns the reference to the ComponentManager.
     */
    public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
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
     * Creates and returns the ComponentManager.
     */
    protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    /**
     * Injects this fragment through its component.
     */
    protected void inject() {
        // Only works when this is a SeeMoreCommentsFragment and the component implements
        // OrderFragmentInjector. Otherwise the casts throw ClassCastException.
        OrderFragmentInjector injector = (OrderFragmentInjector) generatedComponent();
        dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
        injector.inject((SeeMoreCommentsFragment) this);
    }

    /**
     * Returns the component held by the ComponentManager.
     */
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    @Nullable
    public Context getContext() {
        // Returns null until the first attach, even when the superclass has a context.
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Uses the factory from a.c when it returns one and falls back to the default otherwise.
        ViewModelProvider.Factory hiltFactory = DefaultViewModelFactories.getFragmentFactory(this);
        if (hiltFactory != null) {
            return hiltFactory;
        }
        return super.getDefaultViewModelProviderFactory();
    }

    /**
     * Fails when the fragment is attached again to a different activity, then injects.
     *
     * @param context - the Activity context which is used in injecting Fragment.
     */
    @Override
    @MainThread
    public void onAttach(Activity context) {
        super.onAttach(context);
        final ContextWrapper wrapper = contextWrapper;
        // The activity is compared by identity. The first attach always passes because no wrapper
        // exists yet.
        Preconditions.checkState(
                wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == context,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureInjected();
    }

    @Override
    @MainThread
    public void onAttach(Context context) {
        // This overload injects without the different-activity check.
        super.onAttach(context);
        ensureInjected();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater local = super.onGetLayoutInflater(savedInstanceState);
        // Inflate with the fragment's component context
        return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(local, this));
    }
}
