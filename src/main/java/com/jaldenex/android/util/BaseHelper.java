package com.jaldenex.android.util;

import com.jaldenex.android.view.activities.AuthenticationActivityComponent;
import com.jaldenex.android.view.activities.MainActivityComponent;
import com.jaldenex.android.view.activities.MainTvActivityComponent;

import f.a.b.b.a;
import f.a.b.c.d.f_2;

public abstract class BaseHelper implements AuthenticationActivityComponent, MainActivityComponent, MainTvActivityComponent, a, f.a.b.c.c.a.a_2, f_2.a, f.a.c.a {

}
