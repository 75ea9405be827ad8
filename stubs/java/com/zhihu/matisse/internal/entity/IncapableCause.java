// Stand-in for Matisse's IncapableCause (com.zhihu.matisse.internal.entity), which the Maven
// registry does not serve: why an item cannot be picked, and how (form) to tell the user.
package com.zhihu.matisse.internal.entity;

public class IncapableCause {
    public final int form;
    public final String message;

    public IncapableCause(int form, String message) {
        this.form = form;
        this.message = message;
    }
}
