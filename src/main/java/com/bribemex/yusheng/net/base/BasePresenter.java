package com.bribemex.yusheng.net.base;

/**
 * Base of the feature presenters: holds the view that results are handed to. Callbacks check
 * mIView for null before using it.
 */
public class BasePresenter<V extends IBaseView> {

    protected V mIView;

    public BasePresenter(V mIView) {
        this.mIView = mIView;
    }
}
