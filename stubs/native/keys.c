/*
 * Stand-in for the app's native library "keys" (libkeys.so), loaded by
 * System.loadLibrary("keys") in Utility and BasicViewerActivity.
 *
 * The real library holds the key used to protect downloaded files. That key is the
 * owner's and is not replaced here: this stand-in holds no key and no key text.
 * BasicViewerActivity.getNativeKey() and getNativeIV() exist, but each throws
 * UnsupportedOperationException saying that the content key is not part of this build,
 * so protected files cannot be decrypted with it and each viewer ends as its code
 * handles a missing key.
 */
#include <jni.h>

static jstring no_content_key(JNIEnv *env) {
    (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/UnsupportedOperationException"),
                     "The content key is not part of this build");
    return NULL;
}

JNIEXPORT jstring JNICALL
Java_com_jaldenex_android_view_activities_BasicViewerActivity_getNativeKey(JNIEnv *env, jclass cls) {
    return no_content_key(env);
}

JNIEXPORT jstring JNICALL
Java_com_jaldenex_android_view_activities_BasicViewerActivity_getNativeIV(JNIEnv *env, jclass cls) {
    return no_content_key(env);
}
