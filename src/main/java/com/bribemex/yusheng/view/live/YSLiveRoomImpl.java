/*
 * Wraps the Tencent Cloud live SDK for one live room: a pusher that previews and streams the
 * anchor's camera, a player that pulls a stream into a view, and IM group join and quit. All of
 * this sits behind a process-wide singleton. The player is built in the constructor. The pusher
 * and its listener are built only when startLocalPreview calls initLivePusher, so push-side calls
 * made earlier either do nothing, when they check for null, or in startPushStream report error -3.
 * Events from the pusher and player listeners become onSuccess or onError on caller callbacks
 * through callbackOnThread, which invokes them by reflection on mListenerHandler.
 */
package com.bribemex.yusheng.view.live;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.orhanobut.logger.Logger;
import com.bribemex.yusheng.view.live.push.StreamMixturer;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Only sharedInstance creates it, because the constructor is protected; the pusher, player and
 * listener handler live as long as that instance.
 */
public class YSLiveRoomImpl extends YSLiveRoom {
    /**
     * Set by sharedInstance and cleared by destroySharedInstance; the first context passed in
     * decides the application context for the instance's whole life.
     */
    protected static YSLiveRoomImpl mInstance;
    public String TAG = "YSLiveRoomImpl";

    /**
     * Read by callbackOnThread every time a callback fires, so replacing it through
     * setListenerHandler also moves callbacks already queued after that point.
     */
    protected Handler mListenerHandler = null;                  // 外部监听器回调的执行线程
    /**
     * The application context is kept rather than the one passed in, so the long-lived singleton
     * does not hold an Activity.
     */
    protected Context mAppContext = null;

    /**
     * Null until the first startLocalPreview; after stopPush the same object stays and is reused.
     */
    protected TXLivePusher mTXLivePusher;                 // 腾讯云推流SDK
    protected TXLivePushListenerImpl mTXLivePushListener;  // 腾讯云推流回调

    /**
     * Read only when initLivePusher builds the pusher config, so changing it afterwards does not
     * affect an existing pusher.
     */
    protected boolean mScreenAutoEnable = true;

    protected TXLivePlayer mTXLivePlayer;
    protected TXLivePlayConfig mTXLivePlayConfig;

    protected StreamMixturer mStreamMixturer;

    protected YSLiveRoomImpl(Context context) {
        mAppContext = context.getApplicationContext();
        mListenerHandler = new Handler(mAppContext.getMainLooper());

        mStreamMixturer = new StreamMixturer();

        // 播放与配置
        mTXLivePlayConfig = new TXLivePlayConfig();
        mTXLivePlayer = new TXLivePlayer(context);
        // The minimum and maximum auto-adjusted cache are both 2, so the player's cache stays
        // fixed at 2 seconds.
        mTXLivePlayConfig.setAutoAdjustCacheTime(true);
        mTXLivePlayConfig.setMaxAutoAdjustCacheTime(2);
        mTXLivePlayConfig.setMinAutoAdjustCacheTime(2);
        mTXLivePlayer.setConfig(mTXLivePlayConfig);
        mTXLivePlayer.setRenderMode(0);
    }

    /**
     * Later calls return the existing instance and ignore their context argument.
     */
    public static YSLiveRoom sharedInstance(Context context) {
        synchronized (YSLiveRoom.class) {
            if (mInstance == null) {
                mInstance = new YSLiveRoomImpl(context);
            }
            return mInstance;
        }
    }

    /**
     * Only drops the reference; the old pusher and player are not stopped here, so stopPush and
     * exitRoom run first if streams are active.
     */
    public static void destroySharedInstance() {
        synchronized (YSLiveRoomImpl.class) {
            if (null != mInstance) {
                mInstance = null;
            }
        }
    }

    @Override
    public void setRenderRotation(int type, int rotation) {
        // Type 0 rotates the pusher's camera preview, which needs startLocalPreview first; any
        // other value, including 1, rotates the player.
        if (type == LIVEROOM_CAMERA_PREVIEW) {
            mTXLivePusher.setRenderRotation(rotation);
        } else {
            mTXLivePlayer.setRenderRotation(rotation);
        }
    }

    @Override
    public void setHomeOrientation(int orientation) {
        // The home orientation goes into the pusher's config, so it can only be set once
        // startLocalPreview has created the pusher.
        if(mTXLivePusher==null){
            Logger.e("mTXLivePusher 为空");
            return;
        }
        mTXLivePusher.getConfig().setHomeOrientation(orientation);
    }

    private static final int LIVEROOM_CAMERA_PREVIEW = 0;
    private static final int LIVEROOM_SCREEN_PREVIEW = 1;
    /**
     * Records the current preview mode; startLocalPreview sets it to camera even when no pusher
     * could be created.
     */
    private int mPreviewType = LIVEROOM_CAMERA_PREVIEW;

    /**
     * 主播：进入摄像头预览模式。
     *
     * @param isFrontCamera true:前置摄像头 false:后置摄像头
     * @param videoView     显示主播预览画面的 View
     */
    @Override
    public void startLocalPreview(boolean isFrontCamera, TXCloudVideoView videoView) {
        // The pusher is created only on the first call, so isFrontCamera is ignored on later
        // calls; switchCamera changes cameras afterwards.
        initLivePusher(isFrontCamera);
        if (mTXLivePusher != null) {
            if (videoView != null) {
                videoView.setVisibility(View.VISIBLE);
            }
            mTXLivePusher.startCameraPreview(videoView);
        }
        mPreviewType = LIVEROOM_CAMERA_PREVIEW;
    }

    /**
     * 设置外部事件监听 Handler
     * <p>
     * 回调会投递到该 Handler 所在的线程执行。传入 null 时使用 getMainLooper() 创建的 Handler。
     *
     * @param handler 外部事件监听 Handler
     */
    @Override
    public void setListenerHandler(Handler handler) {
        // Log
        TXCLog.i(TAG, "API -> setListenerHandler");

        // Passing null falls back to the main looper, the same as the constructor default.
        if (handler != null) {
            mListenerHandler = handler;
        } else {
            mListenerHandler = new Handler(mAppContext.getMainLooper());
        }
    }

    /**
     * 开启/关闭手电筒
     *
     * @param open 打开/关闭手电筒
     */
    @Override
    public boolean enableTorch(boolean open) {
        // Returns false when there is no pusher yet, otherwise whatever the SDK reports for the
        // flashlight change.
        boolean ret = false;
        if (mTXLivePusher != null) {
            ret = mTXLivePusher.turnOnFlashLight(open);
        }
        return ret;
    }

    /**
     * 当主播后台退出，SDK会推送暂停画面到房间内的成员端
     *
     * @param bitmap 推流暂停时的替代图片Bitmap
     */
    @Override
    public void setCameraMuteImage(Bitmap bitmap) {
        // Has an effect only after startLocalPreview; the pause flag covers both video and audio,
        // the same as the default set in initLivePusher.
        if (mTXLivePusher != null) {
            TXLivePushConfig config = mTXLivePusher.getConfig();
            config.setPauseImg(bitmap);
            config.setPauseFlag(TXLiveConstants.PAUSE_FLAG_PAUSE_VIDEO | TXLiveConstants.PAUSE_FLAG_PAUSE_AUDIO);
            mTXLivePusher.setConfig(config);
        }
    }

    /**
     * 当主播后台退出，SDK会推送暂停画面到房间内的成员端
     *
     * @param pauseResId 推流暂停时的替代图片资源ID
     */
    @Override
    public void setCameraMuteImage(int pauseResId) {
        // The resource is decoded even when no pusher exists, and the bitmap is then unused.
        Bitmap bitmap = BitmapFactory.decodeResource(mAppContext.getResources(), pauseResId);
        if (mTXLivePusher != null) {
            TXLivePushConfig config = mTXLivePusher.getConfig();
            config.setPauseImg(bitmap);
            config.setPauseFlag(TXLiveConstants.PAUSE_FLAG_PAUSE_VIDEO | TXLiveConstants.PAUSE_FLAG_PAUSE_AUDIO);
            mTXLivePusher.setConfig(config);
        }
    }
    /**
     ********** 推流 **********
     */

    /**
     * 开始推流
     *
     * @param url      推流地址
     * @param callback 成功/失败的回调
     */
    @Override
    public void startPushStream(final String url, final int videoQuality, final StandardCallback callback) {
        // The null check and startPusher run later on the main thread, so this method returns
        // before pushing starts and the outcome arrives only through the callback.
        Handler handler = new Handler(mAppContext.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mTXLivePusher == null || mTXLivePushListener == null) {
                    TXCLog.e(TAG, "[LiveRoom] 推流失败[TXLivePusher未初始化，请确保已经调用startLocalPreview]");
                    if (null != callback) {
                        callback.onError(-3, "[LiveRoom] 推流失败[TXLivePusher未初始化，请确保已经调用startLocalPreview]");
                    }
                    return;
                }
                // The listener holds one callback, so a later startPushStream replaces it and the
                // earlier caller receives no further push events.
                mTXLivePushListener.setCallback(callback);
                mTXLivePusher.setVideoQuality(videoQuality, false, false);
                // startPusher returns 0 for accepted and -5 for license failure. Success is reported
                // by the listener on PUSH_EVT_PUSH_BEGIN; any other nonzero result reports neither
                // success nor error to the callback.
                int ret = mTXLivePusher.startPusher(url);
                if (ret == -5) {
                    TXCLog.e(TAG, "[LiveRoom] 推流失败[license 校验失败]");
                    if (null != callback) {
                        callback.onError(-5, "[LiveRoom] 推流失败[license 校验失败]");
                    }
                    return;
                }
            }
        });
    }


    /**
     * 进入房间
     */
    @Override
    public void enterRoom(String rtmpUrl, TXCloudVideoView txCloudVideoView, EnterRoomCallback callback) {


        Logger.e("playUrl 1 : " + rtmpUrl);
        // Picks the player protocol from the URL prefix and extension before startPlay needs it.
        int playType = getPlayType(rtmpUrl);
        // The view is attached before startPlay so the first frames have somewhere to render.
        mTXLivePlayer.setPlayerView(txCloudVideoView);

        mTXLivePlayer.startPlay(rtmpUrl, playType);
        // Setting a new listener replaces the previous one, so only the callback from the latest
        // enterRoom or replaceUrl receives events.
        mTXLivePlayer.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int event, Bundle bundle) {


                // Logs every event, not only the ones mapped to the callback below.
                Logger.e("onPlayEvent : event " + event + "   拉流成功");

                // Only play-begin and network-disconnect reach the callback; the error passes the
                // SDK event code with an empty message, and other events are ignored.
                if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
                    Logger.d("拉流成功");
                    callbackOnThread(callback, "onSuccess");
                } else if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT) {
                    Logger.e("拉流失败");
                    callbackOnThread(callback, "onError", event, "");
                }


            }

            @Override
            public void onNetStatus(Bundle bundle) {

            }
        });


    }

    /**
     * 快速调整 替换视频源  不重新创建和销毁直播间预览
     */
    @Override
    public void replaceUrl(String rtmpUrl, ReplaceCallback callback) {

        Logger.e("更换推流地址 playUrl 1 : " + rtmpUrl);
        int playType = getPlayType(rtmpUrl);

        // Restarts the same player on the view attached by enterRoom, so enterRoom must have run
        // first for anything to be shown.
        mTXLivePlayer.startPlay(rtmpUrl, playType);

        // Replaces the listener that enterRoom installed, so the enterRoom callback stops
        // receiving events from here on.
        mTXLivePlayer.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int event, Bundle bundle) {


                Logger.e("onPlayEvent : event " + event + "更换推流地址");

                if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
                    Logger.d("更换推流地址 拉流成功");
                    callbackOnThread(callback, "onSuccess");
                } else if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT) {
                    Logger.e("更换推流地址 拉流失败");
                    callbackOnThread(callback, "onError", event, "");
                }


            }

            @Override
            public void onNetStatus(Bundle bundle) {

            }
        });


    }

    /**
     * 退出直播间
     * @param callback
     */
    @Override
    public void exitRoom(ExitRoomCallback callback) {

        // Stopping is posted to the main looper and onSuccess is posted separately. With the
        // default main-looper listener handler, the stop runs first because it was posted first;
        // with another handler there is no ordering between them.
        Handler handler = new Handler(mAppContext.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mTXLivePlayer != null) {
                    mTXLivePlayer.stopPlay(true); // true 代表清除最后一帧画面
                    // Detaching the view lets a later enterRoom attach a different view.
                    mTXLivePlayer.setPlayerView(null);
                }
            }
        });

        callbackOnThread(callback, "onSuccess");
    }

    /**
     * 设置美颜滤镜
     *
     * @param beautyStyle   美颜风格 三种美颜风格：0 ： 光滑   1：自然  2：朦胧
     * @param beautyLevel   美颜级别   取值范围0 - 9； 0表示关闭； 9表示效果最明显
     * @param whiteningLevel美白级别   取值范围0 - 9； 0表示关闭； 9表示效果最明显
     * @param ruddinessLevel红润级别   取值范围0 - 9； 0表示关闭； 9表示效果最明显
     */
    @Override
    public Boolean setBeautyFilter(int beautyStyle, int beautyLevel, int whiteningLevel, int ruddinessLevel) {
        // Calls the pusher directly, so startLocalPreview must have created it; the levels follow
        // the ranges given above.
        return mTXLivePusher.setBeautyFilter(beautyStyle, beautyLevel, whiteningLevel, ruddinessLevel);
    }

    /**
     * 设置滤镜
     *
     * @param bitmap 滤镜图片
     * @param range  滤镜程度
     */
    @Override
    public void setFilter(Bitmap bitmap, Float range) {
        // Sets the filter image first and then its strength.
        mTXLivePusher.setFilter(bitmap);
        mTXLivePusher.setSpecialRatio(range);
    }

    /**
     * 停止推流
     */
    @Override
    public void stopPush() {
        // Stops preview and pushing but keeps the pusher, so a later startLocalPreview reuses it
        // with its original config and camera choice.
        if (mTXLivePusher != null) {
            mTXLivePusher.stopCameraPreview(true);
            mTXLivePusher.stopPusher();
        }
    }

    /**
     * 直播加群，加入群聊
     *
     * @param groupId 群聊id
     */
    @Override
    public void addRoomGroup(String groupId) {
        // When no IM user is logged in, it returns without any log or callback.
        if (TIMManager.getInstance().getLoginUser() == null) {
            return;
        }
        TIMGroupManager.getInstance().applyJoinGroup(groupId, "", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                //接口返回了错误码code和错误描述desc，可用于定位请求失败原因
                Logger.e("直播加群失败");
            }

            @Override
            public void onSuccess() {
                Logger.e("直播加群成功");
            }
        });
    }

    /**
     * 直播退群，退出群聊
     *
     * @param groupId 群聊id
     */
    @Override
    public void exitRoomGroup(String groupId) {
        // The outcomes of quitting are only logged, and unlike addRoomGroup there is no login
        // check before the request.
        TIMCallBack callBack = new TIMCallBack() {//回调接口
            @Override
            public void onError(int code, String desc) {
                //错误码code和错误描述desc，可用于定位请求失败原因
                Logger.e("退群失败");
            }

            @Override
            public void onSuccess() {
                Logger.e("退群成功");
            }
        };
        TIMGroupManager.getInstance().quitGroup(groupId, callBack);
    }


    /**
     * 推流回调
     */
    private class TXLivePushListenerImpl implements ITXLivePushListener {

        /**
         * Stays null until startPushStream sets it; callbackOnThread skips a null callback, so
         * push events that arrive earlier are dropped.
         */
        private StandardCallback mCallback = null;

        public void setCallback(StandardCallback callback) {
            mCallback = callback;
        }

        @Override
        public void onPushEvent(int event, Bundle param) {
            // Push-begin reports success; camera, microphone, network-disconnect and
            // invalid-address failures report onError with the event code. The last two share one
            // message, and any other event is ignored.
            if (event == TXLiveConstants.PUSH_EVT_PUSH_BEGIN) {
                TXCLog.d(TAG, "推流成功");
                callbackOnThread(mCallback, "onSuccess");
            } else if (event == TXLiveConstants.PUSH_ERR_OPEN_CAMERA_FAIL) {
                TXCLog.e(TAG, "[LivePusher] 推流失败[打开摄像头失败]");
                callbackOnThread(mCallback, "onError", event, "[LivePusher] 推流失败[打开摄像头失败]");
            } else if (event == TXLiveConstants.PUSH_ERR_OPEN_MIC_FAIL) {
                TXCLog.e(TAG, "[LivePusher] 推流失败[打开麦克风失败]");
                callbackOnThread(mCallback, "onError", event, "[LivePusher] 推流失败[打开麦克风失败]");
            } else if (event == TXLiveConstants.PUSH_ERR_NET_DISCONNECT || event == TXLiveConstants.PUSH_ERR_INVALID_ADDRESS) {
                TXCLog.e(TAG, "[LivePusher] 推流失败[网络断开]");
                callbackOnThread(mCallback, "onError", event, "[LivePusher] 推流失败[网络断开]");
            }
        }

        /**
         * Network status updates are not forwarded anywhere.
         */
        @Override
        public void onNetStatus(Bundle bundle) {
        }
    }

    /**
     * 标准回调
     */
    public interface StandardCallback {
        /**
         * 回调成功
         */
        void onSuccess();

        /**
         * 回调失败
         *
         * @param errCode 错误码
         * @param errMsg  错误信息
         */
        void onError(int errCode, String errMsg);
    }

    /**
     * 进入房间回调
     */
    public interface EnterRoomCallback {
        /**
         * 回调成功
         */
        void onSuccess();

        /**
         * 回调失败
         *
         * @param errCode 错误码
         * @param errMsg  错误信息
         */
        void onError(int errCode, String errMsg);
    }

    /**
     * 快速更换视频源 替换视频回调
     */
    public interface ReplaceCallback {
        /**
         * 回调成功
         */
        void onSuccess();

        /**
         * 回调失败
         *
         * @param errCode 错误码
         * @param errMsg  错误信息
         */
        void onError(int errCode, String errMsg);
    }

    /**
     * 退出房间
     */
    public interface ExitRoomCallback {
        /**
         * 回调成功
         */
        void onSuccess();

        /**
         * 回调失败
         *
         * @param errCode 错误码
         * @param errMsg  错误信息
         */
        void onError(int errCode, String errMsg);
    }

    /**
     * 用户自定义消息
     */
    protected class CustomMessage {
        public String cmd;
        public String msg;
        public String userName;   // 当前发送者名字
        public String userAvatar; // 当前发送者头像
    }

    /**
     * 消息的通用结构
     * 字段：cmd(命令), data(用户数据)
     */
    protected class CommonJson<T> {
        public String cmd;
        public T data;
    }

    /**
     * 在指定线程里回调
     */
    private void callbackOnThread(final Object callbackObj, final String methodName, final Object... params) {
        // A null callback or an empty method name returns quietly, which lets callers pass
        // optional callbacks straight through.
        if (callbackObj == null || methodName == null || methodName.length() == 0) return;

        mListenerHandler.post(new Runnable() {
            @Override
            public void run() {
                // Searches the runtime class and then each superclass for a declared method with
                // that name. For example, onError found on an anonymous EnterRoomCallback receives
                // the boxed event Integer and the empty string, which invoke unboxes to match
                // (int, String).
                Class type = callbackObj.getClass();
                while (type != null) {
                    Method[] methods = type.getDeclaredMethods();
                    for (Method method : methods) {
                        if (method.getName().equals(methodName)) {
                            try {
                                // Anonymous callbacks of other packages are not public classes:
                                // their methods are reached only once made accessible.
                                method.setAccessible(true);
                                method.invoke(callbackObj, params);
                            } catch (IllegalAccessException e) {
                                // Reflection failures, and any exception thrown inside the
                                // callback itself, are printed and do not reach the caller.
                                e.printStackTrace();
                            } catch (InvocationTargetException e) {
                                e.printStackTrace();
                            }
                            // Only the first method matching the name is invoked, even if
                            // overloads exist further up the hierarchy.
                            return;
                        }
                    }

                    // Climbs to the superclass when this class declares no method with the name;
                    // after Object the loop ends without invoking anything.
                    type = type.getSuperclass();
                }
            }
        });
    }


//    ---------------只有播放器-------------------

    /**
     * 0  RTMP
     * 1  FLV
     */
    protected int getPlayType(String play) {
        int type = 0;
        if (!play.startsWith("rtmp://")) {
            if ((play.startsWith("http://") || play.startsWith("https://"))
                    && play.contains(".flv")) {
                type = TXLivePlayer.PLAY_TYPE_HTTP_FLV;
            }
        }
        return type;
    }


    @Override
    public void switchCamera() {
        // Does nothing before startLocalPreview has created the pusher.
        if (mTXLivePusher != null) {
            mTXLivePusher.switchCamera();
        }
    }

    protected void initLivePusher(boolean isFrontCamera) {
        // Builds the pusher only once; later calls keep the existing pusher, its listener and its
        // original camera setting.
        if (mTXLivePusher == null) {
            TXLivePushConfig config = new TXLivePushConfig();
            config.setFrontCamera(isFrontCamera);
            config.enableScreenCaptureAutoRotate(mScreenAutoEnable);
            config.setPauseFlag(TXLiveConstants.PAUSE_FLAG_PAUSE_VIDEO | TXLiveConstants.PAUSE_FLAG_PAUSE_AUDIO);

            mTXLivePusher = new TXLivePusher(mAppContext);
            mTXLivePusher.setConfig(config);
            // Default beauty settings: smooth style with beauty 5, whitening 3 and ruddiness 2, in
            // the argument order of setBeautyFilter.
            mTXLivePusher.setBeautyFilter(
                    TXLiveConstants.BEAUTY_STYLE_SMOOTH,
                    5,
                    3,
                    2);

            // The listener is created together with the pusher, so the null check in
            // startPushStream sees both as present or both as absent.
            mTXLivePushListener = new TXLivePushListenerImpl();
            mTXLivePusher.setPushListener(mTXLivePushListener);
        }
    }



}
