package com.jaldenex.android.ui.fragments;

import android.app.Activity;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import f.a.b.c.d.f_2;
import f.a.c.b;
import f.a.c.c_2;
import f.a.c.d_2;

/**
 * Hilt base that supplies the injecting context and component manager to its fragment.
 */

abstract class HiltBaseBottomSheet extends BaseFragment implements b {

    private ContextWrapper contextWrapper;
    private volatile f_2 componentManager;
    private final Object componentLock = new Object();

    // Creates the wrapped context once and injects the fragment's members.
    private void initializeContext() {
        // Injection runs only the first time, so later attaches reuse the wrapper and the injected
        // members.
        if (contextWrapper == null) {
            contextWrapper = f_2.b(super.getContext(), this);
            inject();
        }
    }

    public final f_2 componentManager() {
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
     * Creates a new component manager {@link f_2}.
     */
    @SuppressWarnings("WeakerAccess")
    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    /**
     * Injects this fragment's members through the generated component.
     */
    protected void inject() {
        // Works only when this instance is a StoreFragment2; any other subclass fails the cast.
        CategoryListener injector = (CategoryListener) e();
        d_2.a(this);
        injector.onRouterChanged((StoreFragment2) this);
    }

    /**
     * Returns the generated component.
     */
    @Override
    public final Object e() {
        return componentManager().e();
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
                f.a.b.c.c.a.c(this);
        return delegate != null ? delegate : super.getDefaultViewModelProviderFactory();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails when the fragment is attached again to a different activity.
        ContextWrapper wrapper = contextWrapper;
        // Runs before initializeContext, so a retained fragment is rejected before it can reuse a
        // stale wrapper.
        c_2.c(
                wrapper == null || f_2.d(wrapper) == activity,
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
        return LayoutInflater.from(f_2.c(super.onGetLayoutInflater(savedInstanceState), this));
    }
}
