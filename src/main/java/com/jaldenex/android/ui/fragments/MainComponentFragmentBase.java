package com.jaldenex.android.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import f.a.b.c.c.a;
import f.a.b.c.d.f_2;
import f.a.c.b;
import f.a.c.c_2;
import f.a.c.d_2;

/**
 * Base for ProfileFragment. It injects on the first attach and keeps the ContextWrapper made then.
 */
abstract class MainComponentFragmentBase extends BaseFragment implements b {

    private ContextWrapper contextWrapper;
    private volatile f_2 componentManager;
    private final Object componentLock = new Object();

    /**
     * A non-null contextWrapper means injection already happened, so a repeated attach skips it.
     */
    private void ensureInjected() {
        if (contextWrapper == null) {
            contextWrapper = f_2.b(super.getContext(), this);
            inject();
        }
    }

    /**
     * Double-checked locking. The volatile field plus the locked re-check allow exactly one
     * manager.
     */
    public final f_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    /**
     * The casts require the subclass to be ProfileFragment. Any other subclass throws
     * ClassCastException.
     */
    protected void inject() {
        MainFragmentComponent component = (MainFragmentComponent) e();
        d_2.a(this);
        component.inject((ProfileFragment) this);
    }

    @Override
    public final Object e() {
        return getComponentManager().e();
    }

    @Override
    public Context getContext() {
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = a.c(this);
        if (defaultFactory != null) {
            return defaultFactory;
        }
        return super.getDefaultViewModelProviderFactory();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The check passes only for the first attach, or for a re-attach to the same activity.
        ContextWrapper wrapper = contextWrapper;
        c_2.c(
                wrapper == null || f_2.d(wrapper) == activity,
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
        return LayoutInflater.from(f_2.c(superLayoutInflater, this));
    }
}
