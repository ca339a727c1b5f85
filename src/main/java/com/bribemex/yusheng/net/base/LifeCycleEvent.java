/*
 * Values carried by the PublishSubject that IBaseView.getLifeSubject returns.
 */
package com.bribemex.yusheng.net.base;

public enum LifeCycleEvent {
    /**
     * Activity/Fragment 生命周期
     */
    CREATE, START, RESUME, PAUSE, STOP, DESTROY


}
