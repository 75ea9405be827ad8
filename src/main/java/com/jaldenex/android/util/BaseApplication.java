package com.jaldenex.android.util;

import android.app.Application;

import f.a.b.c.d.d_2;
import f.a.b.c.d.e_2;
import f.a.b.c.e.a;
import f.a.c.b;

abstract class BaseApplication extends Application implements b {

  private final d_2 componentProvider = new d_2(new e_2() {
    @Override
    public Object get() {
      AppComponentFactory.AppComponentBuilder builder = AppComponentFactory.builder();
      builder.contextModule(new a(BaseApplication.this));
      return builder.build();
    }
  });

  public final d_2 componentManager() {
    return componentProvider;
  }

  @Override
  public final Object e() {
    return componentManager().e();
  }

  @Override
  public void onCreate() {
    AppReadyListener listener = (AppReadyListener) e();
    f.a.c.d_2.a(this);
    listener.onAppReady((App) this);
    super.onCreate();
  }
}
