/*
 * Maps a filter type chosen in BeautyDialog to the matching filter picture in the app's drawables
 * and decodes it into a Bitmap. Each call decodes again and returns a new Bitmap, so switching
 * filters often costs a full decode each time.
 */
package com.bribemex.yusheng.view.live.tencent;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.live.push.widget.BeautyDialog;

/**
 * 直播工具类
 */
public class TCUtils {

    /**
     * 滤镜类型（BeautyDialog.FILTERTYPE_*）对应的滤镜图片，无滤镜为 null
     */
    public static Bitmap getFilterBitmap(Resources resources, int filterType) {
        // Set by every listed case. Any other value returns before this is read, so it is always
        // set when the decode runs.
        int resId;
        // Case labels must be compile-time constants, so each FILTERTYPE_ value has to be a
        // constant field, and two equal values would not compile.
        switch (filterType) {
            case BeautyDialog.FILTERTYPE_biaozhun:
                resId = R.drawable.filter_biaozhun;
                break;
            case BeautyDialog.FILTERTYPE_yinghong:
                resId = R.drawable.filter_yinghong;
                break;
            case BeautyDialog.FILTERTYPE_yunshang:
                resId = R.drawable.filter_yunshang;
                break;
            case BeautyDialog.FILTERTYPE_chunzhen:
                resId = R.drawable.filter_chunzhen;
                break;
            case BeautyDialog.FILTERTYPE_bailan:
                resId = R.drawable.filter_bailan;
                break;
            case BeautyDialog.FILTERTYPE_yuanqi:
                resId = R.drawable.filter_yuanqi;
                break;
            case BeautyDialog.FILTERTYPE_chaotuo:
                resId = R.drawable.filter_chaotuo;
                break;
            case BeautyDialog.FILTERTYPE_xiangfen:
                resId = R.drawable.filter_xiangfen;
                break;
            case BeautyDialog.FILTERTYPE_langman:
                resId = R.drawable.filter_langman;
                break;
            case BeautyDialog.FILTERTYPE_qingxin:
                resId = R.drawable.filter_qingxin;
                break;
            case BeautyDialog.FILTERTYPE_weimei:
                resId = R.drawable.filter_weimei;
                break;
            case BeautyDialog.FILTERTYPE_fennen:
                resId = R.drawable.filter_fennen;
                break;
            case BeautyDialog.FILTERTYPE_huaijiu:
                resId = R.drawable.filter_huaijiu;
                break;
            case BeautyDialog.FILTERTYPE_landiao:
                resId = R.drawable.filter_landiao;
                break;
            case BeautyDialog.FILTERTYPE_qingliang:
                resId = R.drawable.filter_qingliang;
                break;
            case BeautyDialog.FILTERTYPE_rixi:
                resId = R.drawable.filter_rixi;
                break;
            // Any value without a case returns here without touching the resources.
            default:
                return null;
        }
        // decodeResource scales the picture to the density of resources and returns null when it
        // cannot decode it, so null can also come from here.
        return BitmapFactory.decodeResource(resources, resId);
    }
}
