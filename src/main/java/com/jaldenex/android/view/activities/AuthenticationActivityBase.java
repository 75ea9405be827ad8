package com.jaldenex.android.view.activities;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import f.a.c.d_2;

/**
 * Creates the component manager lazily and injects the activity before BaseActivity's onCreate
 * runs.
 */
abstract class AuthenticationActivityBase extends BaseActivity implements f.a.c.b {

    private final Object lock = new Object();
    private volatile f.a.b.c.d.a componentManager;

    /**
     * Double-checked locking: volatile makes a fully built manager visible to other threads, and
     * only one is ever created per activity.
     */
    public final f.a.b.c.d.a getComponentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected f.a.b.c.d.a createComponentManager() {
        return new f.a.b.c.d.a(this);
    }

    /**
     * The cast requires this to be an AuthenticationActivity; any other subclass throws
     * ClassCastException.
     */
    protected void inject() {
        AuthenticationActivity authenticationActivity = (AuthenticationActivity) this;
        AuthenticationActivityComponent injectableComponent =
                (AuthenticationActivityComponent) e();
        d_2.a(authenticationActivity);
        injectableComponent.injectAuthenticationActivity(authenticationActivity);
    }

    @Override
    public final Object e() {
        return getComponentManager().e();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Uses the default factory only when this returns null.
        ViewModelProvider.Factory baseFactory = f.a.b.c.c.a.a(this);
        if (baseFactory != null) {
            return baseFactory;

        }
        return super.getDefaultViewModelProviderFactory();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fields are injected before super.onCreate, so they are set before BaseActivity registers
        // observers.
        inject();
        super.onCreate(savedInstanceState);
    }
}
