/*
 * Stand-in for JPush (cn.jpush.android): the service the push SDK runs its connection in. The
 * service is not rebuilt, so it offers nothing to bind.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
