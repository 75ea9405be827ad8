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

/**
 * This is an internal base class for the Hilt Fragment used only by {@link OrderFragment}.
 */
abstract class InjectedFragmentBaseSix extends BaseFragment
        implements b {


    /**
     * Null until the first attach; it also marks that members have already been injected.
     */
    private ContextWrapper contextWrapper;


    /**
     * Volatile so the unlocked read in componentManager never sees a partly built object.
     */
    private volatile f_2 componentManagerInstance;

    private final Object componentLock = new Object();


    protected void injectMembers() {
        OrderFragmentInjector injector = (OrderFragmentInjector) e();
        f.a.c.d_2.a(this);
        injector.injectOrderFragment((OrderFragment) this);
    }

    /** Don't call this directly, use {@link #componentManager()} */
    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    /**
     * Returns the component manager associated with this Fragment instance.
     */
    public final f_2 componentManager() {
        // Checked again under the lock so two threads cannot both create an instance.
        if (componentManagerInstance == null) {
            synchronized (componentLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }


    private void injectIfNeeded() {
        if (contextWrapper == null) {
            // Set before injecting, so when the other onAttach overload runs it finds this
            // non-null and skips injection.
            contextWrapper = f_2.b(super.getContext(), this);
            injectMembers();
        }
    }

    /**
     * Returns the generated component of this fragment.
     */
    @Override
    public final Object e() {
        return componentManager().e();
    }

    @Override
    public Context getContext() {
        // Returns null before the first attach rather than the host context.
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = a.c(this);
        return factory != null ? factory : super.getDefaultViewModelProviderFactory();
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A first attach always passes; a repeat passes only when f_2.d of the existing wrapper is
        // this activity.
        c_2.c(
                contextWrapper == null || f_2.d(contextWrapper) == activity,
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
        return LayoutInflater.from(f_2.c(super.onGetLayoutInflater(savedInstanceState), this));
    }
}
