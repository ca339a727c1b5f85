/*
 * Stand-in for Acp (com.mylhyl.acp), which no registry serves in a support-library build: asks
 * for runtime permissions and answers through an AcpListener. Permissions already granted answer
 * onGranted at once; the rest are asked of the user through the screen's own permission request
 * (a headless fragment receives the answer), after which onGranted or onDenied(refused) follows.
 */
package com.mylhyl.acp;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class Acp {
    private final Context context;

    private Acp(Context context) {
        this.context = context;
    }

    public static Acp getInstance(Context context) {
        return new Acp(context);
    }

    /**
     * This stub shows no rationale or denied dialog, unlike Acp, whose options can set messages
     * for both.
     */
    public void request(AcpOptions options, AcpListener listener) {
        List<String> missing = new ArrayList<>();
        for (String permission : options.getPermissions()) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onGranted();
            return;
        }
        Context c = context;
        while (!(c instanceof FragmentActivity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        AcpFragment.ask((FragmentActivity) c, missing.toArray(new String[0]), listener);
    }
}
