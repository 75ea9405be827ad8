package com.jaldenex.android.util;

public abstract class CountdownAction {

    private int   remaining;
    private boolean cancelled = false;

    /**
     * @param count is the number of countdowns before the action is performed.
     */
    public CountdownAction(int count) {
        remaining = count;
    }

    /**
     * Performed after it has been counted down count number of times.
     */
    protected abstract void onCountdownFinished();

    /**
     * Counts down by one and performs the action when the count reaches zero.
     */
    public void countDown() {
        remaining -= 1;
        if(remaining == 0 && !cancelled) {
            onCountdownFinished();
        }
    }
}
