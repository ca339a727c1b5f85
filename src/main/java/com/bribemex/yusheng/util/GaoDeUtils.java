/*
 * getAddressByOne builds a one-shot, high-accuracy client and wraps the caller's listener so the
 * client is stopped and destroyed before the caller sees the result. It then starts the client,
 * and the result arrives later through the listener rather than as a return value.
 */
package com.bribemex.yusheng.util;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * AMap (GaoDe) location.
 */
public class GaoDeUtils {

    /**
     * Locates the device once, with its address (city...), and hands the result to listener;
     * a failed attempt arrives too, with a non-zero getErrorCode(). The client is released after.
     */
    public static void getAddressByOne(Context context, final AMapLocationListener listener) {
        // The client is given the application context, so it does not hold on to the passed
        // context, such as an Activity, while it waits.
        final AMapLocationClient client = new AMapLocationClient(context.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        client.setLocationOption(option);
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                client.stopLocation();
                client.onDestroy();
                listener.onLocationChanged(aMapLocation);
            }
        });
        client.startLocation();
    }
}
