package com.bribemex.yusheng.view.base;

import com.bribemex.yusheng.view.base.base.BaseActivity;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 *
 * @description: AndroidAutoSize的宽度适应
 */

public abstract class CustomAdaptActivity extends BaseActivity implements CustomAdapt {

    /**
     * Subclasses adapt screen size by width, as set in isBaseOnWidth.
     */
    public CustomAdaptActivity() {
    }

    @Override
    public boolean isBaseOnWidth() {
        //填true 在宽度方向适配 填false 在高度方向适配
        return true;
    }

    /**
     * Returning 0 leaves the design size to the library's own setting.
     */
    @Override
    public float getSizeInDp() {
        //返回设计图上的设计尺寸 单位为dp
        //如果您的设计图上写的是 360*640 单位为px 则此处应该填的数值为 360*360(dp)/640(dp) 也就是除以设计图的dpi 会自动转换为dp
        return 0;
    }
}
