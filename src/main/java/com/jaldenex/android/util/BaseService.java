package com.jaldenex.android.util;

import f.a.b.b.b;
import f.a.b.c.d.a;

public abstract class BaseService implements b, a.a_2, f.a.b.c.d.b.d_2, f.a.c.a {

}
