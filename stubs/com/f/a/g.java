// Stand-in for UMeng MobclickAgent (obfuscated name com.f.a.g): onPause a(Context) and onResume b(Context), no-ops.
package com.f.a;

import android.content.Context;

public class g {

    public static void a(Context context) {
    }

    public static void b(Context context) {
    }
}
