// Stand-in for UMeng MobclickAgent: onResume(Context) and onPause(Context), no-ops.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onPause(Context context) {
    }

    public static void onResume(Context context) {
    }
}
