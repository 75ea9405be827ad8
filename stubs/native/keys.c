/*
 * Stand-in for the app's native library "keys" (libkeys.so), loaded by
 * System.loadLibrary("keys") in Utility and BasicViewerActivity.
 *
 * The real library holds the key used to protect downloaded files. That key is the
 * owner's and is not replaced here: this stand-in exports NO key, no key text and no
 * JNI functions. It exists only so that System.loadLibrary("keys") succeeds (for
 * example under Robolectric). Calling BasicViewerActivity.getNativeKey() or
 * getNativeIV() against it fails with UnsatisfiedLinkError, so protected files
 * cannot be decrypted with it.
 */
