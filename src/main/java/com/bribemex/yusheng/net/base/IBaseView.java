/*
 * A view exposes a subject of lifecycle events, which request code can subscribe to.
 */
package com.bribemex.yusheng.net.base;

import io.reactivex.subjects.PublishSubject;

public interface IBaseView {

    PublishSubject<LifeCycleEvent> getLifeSubject();

}
