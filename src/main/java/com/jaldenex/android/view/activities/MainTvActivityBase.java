package com.jaldenex.android.view.activities;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import f.a.c.d_2;

/**
 * Creates the component manager lazily and injects the activity before BaseActivity's onCreate
 * runs.
 */
abstract class MainTvActivityBase extends BaseActivity implements f.a.c.b {

    private final Object lock = new Object();
    private volatile f.a.b.c.d.a componentManager;

    /**
     * Double-checked locking: volatile makes a fully built manager visible to other threads, and
     * only one is created.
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
     * The cast requires this to be a MainTvActivity; any other subclass throws ClassCastException.
     */
    protected void inject() {
        MainTvActivity mainTvActivity = (MainTvActivity) this;
        MainTvActivityComponent injectableComponent =
                (MainTvActivityComponent) e();
        d_2.a(mainTvActivity);
        injectableComponent.injectMainTvActivity(mainTvActivity);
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
        // Injection precedes super.onCreate, so fields are set before BaseActivity registers
        // observers.
        inject();
        super.onCreate(savedInstanceState);
    }
}
