/*
 * Stand-in for Bugly Beta (com.tencent.bugly.beta, the app-upgrade part of Bugly). Maven Central
 * serves it (com.tencent.bugly:crashreport_upgrade:1.4.2), but its classes fail the JVM's bytecode
 * check (class version 51 without stack map frames), so they cannot load where the app runs under
 * Robolectric. The upgrade service is not rebuilt: a check finds no newer release and says so, as
 * the SDK does when its server offers none.
 */
package com.tencent.bugly.beta;

import android.app.ActivityThread;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class Beta {

    /** The user asked for a check: tells them there is no newer release. */
    public static void checkUpgrade() {
        // Real Beta asks the upgrade server first, but this stub never checks.
        new Handler(Looper.getMainLooper()).post(() ->
                Toast.makeText(ActivityThread.currentApplication(), "你已经是最新版了", Toast.LENGTH_SHORT).show());
    }
}
