/*
 * Base class for anchor screens. It keeps the screen on for the whole activity and obtains the
 * shared live room in onCreate, which subclasses then use through mLiveRoom. It emits each
 * lifecycle event to lifeSubject before the platform callback runs, and it stops pushing in
 * onDestroy. Subclasses must call super.onCreate before they touch mLiveRoom.
 */
package com.bribemex.yusheng.view.live.push;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.bribemex.yusheng.net.base.IBaseView;
import com.bribemex.yusheng.net.base.LifeCycleEvent;
import com.bribemex.yusheng.view.live.YSLiveRoom;
import com.bribemex.yusheng.view.live.YSLiveRoomImpl;

import io.reactivex.subjects.PublishSubject;

/**
 * 主播直播间的基类：全屏常亮，持有直播间（YSLiveRoomImpl），并发布生命周期给它发起的请求
 */
public abstract class LiveBasePublisherActivity extends AppCompatActivity implements IBaseView {

    private final PublishSubject<LifeCycleEvent> lifeSubject = PublishSubject.create();

    protected YSLiveRoom mLiveRoom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        lifeSubject.onNext(LifeCycleEvent.CREATE);
        super.onCreate(savedInstanceState);
        // Keeps the display awake while this window is visible, so a long broadcast does not dim
        // the screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mLiveRoom = YSLiveRoomImpl.sharedInstance(this);
    }

    @Override
    public PublishSubject<LifeCycleEvent> getLifeSubject() {
        return lifeSubject;
    }

    @Override
    protected void onStart() {
        lifeSubject.onNext(LifeCycleEvent.START);
        super.onStart();
    }

    @Override
    protected void onResume() {
        lifeSubject.onNext(LifeCycleEvent.RESUME);
        super.onResume();
    }

    @Override
    protected void onPause() {
        lifeSubject.onNext(LifeCycleEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifeSubject.onNext(LifeCycleEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifeSubject.onNext(LifeCycleEvent.DESTROY);
        // Pushing stops whenever the screen is destroyed, however the broadcast ended.
        mLiveRoom.stopPush();
        super.onDestroy();
    }
}
