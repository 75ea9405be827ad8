package com.jaldenex.android.util;

/** A Runnable that does nothing. */
class NoOpRunnable implements Runnable {
  @Override
  public void run() {}
}
