/*
 * One entry of the beauty panel. Which constructor is used decides whether the entry carries a
 * beauty style in type or a filter image in bitmap; the other field keeps its default of 0 or
 * null.
 */
package com.bribemex.yusheng.view.live.bean;

import android.graphics.Bitmap;

/**
 * An entry of the anchor's beauty panel: a beauty style (type) or a filter (bitmap), with its
 * title and whether it is the selected one.
 */
public class BeautyBean {
    public String title;
    public boolean isSelected;
    public int type;
    public Bitmap bitmap;

    public BeautyBean(String title, boolean isSelected, int type) {
        this.title = title;
        this.isSelected = isSelected;
        this.type = type;
    }

    public BeautyBean(String title, boolean isSelected, Bitmap bitmap) {
        this.title = title;
        this.isSelected = isSelected;
        this.bitmap = bitmap;
    }
}
