/*
 * Every method builds an ARouter postcard from a path constant in A.activity, attaches the extras
 * under the key names given here, and navigates. The target screens must read the same key names,
 * so renaming a key on one side only leaves the extra unread. All methods except the product
 * picker navigate without a caller, so no result comes back from them.
 */
package com.bribemex.yusheng.util;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bribemex.yusheng.common.arouter.A;
import com.bribemex.yusheng.net.bean.live.LiveOpenBean;
import com.bribemex.yusheng.view.live.setting.bean.LiveShopGoodBean;

import java.util.ArrayList;

/**
 * Opens the live-streaming screens with the extras each of them reads.
 */
public class ARouterUtils {

    /** Request code under which the chosen live products come back. */
    public static final int REQUEST_SELECT_PRODUCT = 1;

    /** The viewer's room of a running live. */
    public static void startLivePullActivity(String liveId) {
        ARouter.getInstance().build(A.activity.live_pull).withString("liveId", liveId).navigation();
    }

    /** The viewer's page of an announced (not yet started) live. */
    public static void startLiveNoticeActivity(String noticeId) {
        ARouter.getInstance().build(A.activity.live_notice).withString("noticeId", noticeId).navigation();
    }

    /** The anchor's dashboard: notices, replays and going live. */
    public static void startLiveManagerActivity() {
        ARouter.getInstance().build(A.activity.live_manager).navigation();
    }

    /** The anchor's room, for the live the server has just opened (push url, group and live id). */
    public static void startLivePushActivity(LiveOpenBean liveOpenBean) {
        // withSerializable requires LiveOpenBean to be Serializable, and the whole bean travels to
        // the push screen.
        ARouter.getInstance().build(A.activity.live_push_publisher).withSerializable("liveOpenBean", liveOpenBean).navigation();
    }

    /** Announces a live of the anchor (anchorType 1 sells a shop's goods, storeId). */
    public static void startLivePushNoticeActivity(int anchorType, String storeId) {
        ARouter.getInstance().build(A.activity.live_push_notice)
                .withInt("anchorType", anchorType)
                .withString("storeId", storeId)
                .navigation();
    }

    /** A live ranking list of the given type. */
    public static void startLiveRankActivity(int type) {
        ARouter.getInstance().build(A.activity.live_rank).withInt("type", type).navigation();
    }

    /**
     * Lets the anchor pick the shop's goods for a live; productList (may be null) starts out
     * selected. The choice comes back to activity as "productList" under REQUEST_SELECT_PRODUCT.
     */
    public static void startLiveSelectProductActivity(Activity activity, String storeId, ArrayList<LiveShopGoodBean.Records> productList) {
        // The parameter is an ArrayList rather than a List so it can pass through
        // withSerializable. navigation(activity, requestCode) starts the picker for a result, so
        // activity must be the screen that handles REQUEST_SELECT_PRODUCT.
        ARouter.getInstance().build(A.activity.live_push_select_product)
                .withSerializable("productList", productList)
                .withString("storeId", storeId)
                .navigation(activity, REQUEST_SELECT_PRODUCT);
    }
}
