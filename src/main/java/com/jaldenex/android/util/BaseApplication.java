/*
 * Owns the Hilt application component, which is built from AppComponentFactory with an
 * ApplicationContextModule bound to this application. onCreate fetches that component and reports
 * readiness before the framework's own onCreate runs.
 */
package com.jaldenex.android.util;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

abstract class BaseApplication extends Application implements GeneratedComponentManager {

  /**
   * ApplicationComponentManager calls this supplier to build the component when generatedComponent
   * is first requested.
   */
  private final ApplicationComponentManager componentProvider = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      AppComponentFactory.AppComponentBuilder builder = AppComponentFactory.builder();
      builder.contextModule(new ApplicationContextModule(BaseApplication.this));
      return builder.build();
    }
  });

  public final ApplicationComponentManager componentManager() {
    return componentProvider;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    // Runs before super.onCreate. The generated component must implement AppReadyListener, and
    // this instance must be an App, or these casts throw ClassCastException.
    AppReadyListener listener = (AppReadyListener) generatedComponent();
    dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
    listener.onAppReady((App) this);
    super.onCreate();
  }
}
