/*
 * Sets up dependency injection for the phone main screen with a Hilt activity component that is
 * created on first use. The first call to getComponentManager builds the manager under a lock, and
 * generatedComponent hands back the component it holds. onCreate calls inject before the
 * superclass onCreate, so every injected field of MainActivity is set before BaseActivity starts
 * observing. getDefaultViewModelProviderFactory prefers Hilt's factory and otherwise uses the
 * inherited one.
 */
package com.jaldenex.android.view.activities;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.UnsafeCasts;

abstract class MainActivityBase extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager {

    private final Object lock = new Object();
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // The volatile field and the second check inside the lock make sure only one manager is
        // ever created, even with concurrent callers.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    protected void inject() {
        // The cast succeeds only when the running instance is a MainActivity.
        MainActivity mainActivity = (MainActivity) this;
        MainActivityComponent injectableComponent =
                (MainActivityComponent) generatedComponent();
        UnsafeCasts.unsafeCast(mainActivity);
        injectableComponent.injectMainActivity(mainActivity);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory baseFactory = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this);
        if (baseFactory != null) {
            return baseFactory;

        }
        return super.getDefaultViewModelProviderFactory();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        inject();
        super.onCreate(savedInstanceState);
    }
}
