package com.jaldenex.android.util;

import f.a.b.c.d.b;
import f.a.c.a;

public abstract class BaseCallbackHost implements AppReadyListener, b.b_2, a {

}
