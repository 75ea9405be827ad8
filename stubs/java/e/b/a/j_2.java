// Stand-in for the helper the splash screen calls as e.b.a.j_2.e(activity, false), first thing
// in its onCreate. It belongs to a library the Maven registry does not serve, and nothing in the
// code identifies it (no other member, no result, no string), so it keeps the shrunk names it is
// called by. The splash screen neither reads a result nor depends on any effect of the call, so
// the stand-in does nothing.
package e.b.a;

import android.app.Activity;

public final class j_2 {

    private j_2() {
    }

    public static void e(Activity activity, boolean enable) {
    }
}
