/*
 * Stand-in for JPush (cn.jpush.android), which no registry serves for Android: the push service is
 * not rebuilt, so this device never registers with it, and what the app tells it is only logged.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {

    /** The alias under which the service would reach this user. */
    public static void setAlias(Context context, int sequence, String alias) {
        // No result comes back in this stub; the SDK reports one, by sequence, to the app's
        // receiver.
        Log.d("JPush", "setAlias " + sequence + ": " + alias);
    }

    /** Empty, as the SDK's is until the service has registered the device, which never happens here. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void reportNotificationOpened(Context context, String msgId, byte whichPushSDK) {
        Log.d("JPush", "notification opened: " + msgId + " (" + whichPushSDK + ")");
    }
}
