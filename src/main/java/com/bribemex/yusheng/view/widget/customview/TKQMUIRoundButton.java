/*
 * Restyles a QMUI round button at runtime from color resource IDs, with a filled look (background
 * plus border) and an outline look (border, corner radius and text color). Each method builds a
 * one-entry ColorStateList keyed to the enabled state, puts it in a new QMUIRoundButtonDrawable
 * and installs that as the background. Nothing is merged with the previous drawable, so whichever
 * method ran last sets the look. The select and no-select methods run the same steps, so the two
 * looks differ only in the arguments the caller passes.
 */
package com.bribemex.yusheng.view.widget.customview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.qmuiteam.qmui.util.QMUIViewHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable;

public class TKQMUIRoundButton extends QMUIRoundButton {

    /**
     * Set by every constructor to the same context passed to super; used only to resolve color
     * resource IDs.
     */
    private Context mContext;

    public TKQMUIRoundButton(Context context) {
        super(context);
        mContext=context;
    }

    public TKQMUIRoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
    }

    public TKQMUIRoundButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;
    }

    /**
     * Colors are resource IDs resolved through ContextCompat.getColor, so a raw ARGB value fails
     * resource lookup. The width is passed on unconverted. Corner radius and text color are left
     * untouched.
     */
    public void setSelectState2(int selectBackColor, int selectBorderColor, int selectBorderWidth) {
        /*设置背景色、描边色和描边粗细可以使用 ColorStateList来定义多套颜色。

          ColorStateList包含多套颜色，这些颜色的区分标记就是 states。

         states 是一个二维数组，默认为空，但需要在使用前赋值，设置ColorStateList的时使用。*/
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_enabled}
        };
        int[] colors1 = new int[]{
                ContextCompat.getColor(mContext, selectBackColor)//背景色设置
        };
        int[] colors2 = new int[]{
                ContextCompat.getColor(mContext, selectBorderColor)//边框色设置
        };
        //ColorStateList myBg和 myStroke
        ColorStateList myBg = new ColorStateList(states, colors1);
        ColorStateList myStroke = new ColorStateList(states, colors2);
        QMUIRoundButtonDrawable bg = new QMUIRoundButtonDrawable();
        bg.setBgData(myBg);//设置背景
        bg.setStrokeData(selectBorderWidth, myStroke);//设置边框色和描边粗细
        // Replacing the background normally takes padding from the new drawable; this helper keeps
        // the button's current padding.
        QMUIViewHelper.setBackgroundKeepingPadding(this, bg);

    }

    /**
     * textColorID 字体颜色
     * strokeColorID 边框色设置
     * strokeWidth 描边粗细
     */
    public void setSelectState(int textColorID, int strokeColorID, int strokeWidth, int rectRadius) {
         /*设置背景色、描边色和描边粗细可以使用 ColorStateList来定义多套颜色。
         ColorStateList包含多套颜色，这些颜色的区分标记就是 states。
         states 是一个二维数组，默认为空，但需要在使用前赋值，设置ColorStateList的时使用。*/
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_enabled}
        };
        int[] colors2 = new int[]{
                ContextCompat.getColor(mContext, strokeColorID)//边框色设置
        };

        //ColorStateList myStroke
        ColorStateList myStroke = new ColorStateList(states, colors2);
        // No setBgData call here, so only the border gets a color and the fill is left unset.
        QMUIRoundButtonDrawable bg = new QMUIRoundButtonDrawable();
        bg.setStrokeData(strokeWidth, myStroke);//设置边框色和描边粗细
        // Text color is set on the view itself, not the drawable, so it persists if a later
        // setSelectState2 call replaces the background.
        this.setTextColor(ContextCompat.getColor(mContext, textColorID));
        bg.setCornerRadius(rectRadius);//设置圆角弧度
        // Without this, the drawable can size the radius from its height instead of using
        // rectRadius as given.
        bg.setIsRadiusAdjustBounds(false);//关闭setRadius(-1)后的高度自适应
        QMUIViewHelper.setBackgroundKeepingPadding(this, bg);

    }

    /**
     * Performs the same steps as setSelectState2.
     */
    public void setNoSelectState2(int noSelectBackColor, int noSelectBorderColor, int noSelectBorderWidth) {

        int[][] states = new int[][]{
                new int[]{android.R.attr.state_enabled}
        };
        int[] colors1 = new int[]{
                ContextCompat.getColor(mContext, noSelectBackColor)//背景色设置
        };
        int[] colors2 = new int[]{
                ContextCompat.getColor(mContext, noSelectBorderColor)//边框色设置
        };

        //ColorStateList myBg和 myStroke
        ColorStateList myBg = new ColorStateList(states, colors1);
        ColorStateList myStroke = new ColorStateList(states, colors2);

        QMUIRoundButtonDrawable bg = new QMUIRoundButtonDrawable();
        bg.setBgData(myBg);//设置背景
        bg.setStrokeData(noSelectBorderWidth, myStroke);//设置边框色和描边粗细
        QMUIViewHelper.setBackgroundKeepingPadding(this, bg);
    }

    /**
     * Performs the same steps as setSelectState; the text color it sets stays until another call
     * changes it.
     */
    public void setNoSelectState(int noSelectTextColor, int noSelectBorderColor, int noSelectBorderWidth, int noSelectRectRadius) {

        int[][] states = new int[][]{
                new int[]{android.R.attr.state_enabled}
        };
        int[] colors2 = new int[]{
                ContextCompat.getColor(mContext, noSelectBorderColor)//边框色设置
        };

        //ColorStateList myStroke
        ColorStateList myStroke = new ColorStateList(states, colors2);

        QMUIRoundButtonDrawable bg = new QMUIRoundButtonDrawable();
        bg.setStrokeData(noSelectBorderWidth, myStroke);//设置边框色和描边粗细
        this.setTextColor(ContextCompat.getColor(mContext, noSelectTextColor));
        bg.setCornerRadius(noSelectRectRadius);//设置圆角弧度
        bg.setIsRadiusAdjustBounds(false);//关闭setRadius(-1)后的高度自适应
        QMUIViewHelper.setBackgroundKeepingPadding(this, bg);
    }

}
