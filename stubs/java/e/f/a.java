// Stand-in for the emulator detector the app calls as e.f.a.f(Context): a library the Maven
// registry does not serve, kept under the shrunk names it is called by because nothing in the
// code identifies which library it was. f() reports whether the app runs on an emulator, judged
// from the build properties that stock emulator images (goldfish/ranchu, sdk products, generic
// builds, Genymotion) are known to carry. Anything else, including a Robolectric test run, counts
// as a device.
package e.f;

import android.content.Context;
import android.os.Build;

public final class a {

    private a() {
    }

    public static boolean f(Context context) {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.HARDWARE.equals("goldfish")
                || Build.HARDWARE.equals("ranchu")
                || Build.PRODUCT.equals("sdk")
                || Build.PRODUCT.equals("google_sdk")
                || Build.PRODUCT.startsWith("sdk_")
                || Build.PRODUCT.contains("emulator")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"));
    }
}
