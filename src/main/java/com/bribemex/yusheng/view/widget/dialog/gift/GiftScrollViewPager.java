/*
 * Frame that stacks a ViewPager over a centred row of dot views, one dot per page, and enables the
 * dot of the page being shown. setAdapter is the only entry point: it swaps the pager's adapter,
 * rebuilds the dots from the adapter's page count and registers a page listener that keeps the
 * dots in step. The dot count is fixed when setAdapter runs, so a later notifyDataSetChanged on
 * the adapter neither adds nor removes dots.
 */
package com.bribemex.yusheng.view.widget.dialog.gift;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.util.MyUtils;

public class GiftScrollViewPager<T extends PagerAdapter> extends FrameLayout {
    private ViewPager viewPager;
    private LinearLayout mLinearLayout;
    private PagerAdapter mAdapter;
    private Context mContext;
    private int oldPosition = 0;

    private int currentIndex = 1;


    public GiftScrollViewPager(Context context) {
        this(context, null);
    }

    public GiftScrollViewPager(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public GiftScrollViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        mContext = getContext();
        //使用软件绘制
        setLayerType(LAYER_TYPE_SOFTWARE,null);
        //1.ViewPager
        viewPager = new ViewPager(mContext);
        // The 16dp bottom margin keeps the pager above the dot row, which is anchored to the
        // bottom of the same frame.
        FrameLayout.LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        lp.bottomMargin = MyUtils.dpToPx(mContext,16);
        lp.gravity = Gravity.BOTTOM;
        viewPager.setLayoutParams(lp);
        addView(viewPager);
        //2.LinearLayout
        mLinearLayout = new LinearLayout(mContext);
        FrameLayout.LayoutParams lp2 = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        lp2.gravity = Gravity.BOTTOM;
        mLinearLayout.setGravity(Gravity.CENTER);
        mLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(mLinearLayout,lp2);
    }

    private void initViewPager(){

        if (mAdapter == null) return;
        //1.设置ViewPager的当前位置和缓存页
        viewPager.setCurrentItem(0);//默认位置
        // Keeps up to three pages on each side of the current one alive, so with four pages or
        // fewer every page stays instantiated.
        viewPager.setOffscreenPageLimit(3);
        //2.设置ViewPager的滚动监听事件
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //更新点
                for (int i = 0; i < mLinearLayout.getChildCount(); i++) {

                    if (i == position) {
                        mLinearLayout.getChildAt(i).setEnabled(true);
                    }else {

                        mLinearLayout.getChildAt(i).setEnabled(false);
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        setIndicatorDot();//初始化点
        // After the rebuild every dot is disabled, so dot 0 is enabled to match setCurrentItem(0);
        // with zero pages there is no child and nothing changes.
        if (mLinearLayout.getChildAt(0) != null) {

            mLinearLayout.getChildAt(0).setEnabled(true);
        }


    }

    private void setIndicatorDot() {
        mLinearLayout.removeAllViews();
        for (int i = 0; mAdapter != null && i < mAdapter.getCount(); i++) {

            View view = new View(mContext);
            view.setBackgroundResource(R.drawable.bg_dot);
            //设置点是否可用
            view.setEnabled(false);
            // Sizes are raw pixels: each dot is 20 by 20, with a 20 pixel gap before every dot
            // except the first.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(20,20);
            if (i != 0) {
                lp.leftMargin = 20;
            }
            view.setLayoutParams(lp);
            mLinearLayout.addView(view);

        }

    }
    public void setAdapter(T adapter){
        this.mAdapter = adapter;
        // Clearing the pager's views and adapter first drops the old adapter's pages before the
        // new adapter builds its own.
        viewPager.removeAllViews();
        viewPager.setAdapter(null);
        viewPager.setAdapter(adapter);
        setIndicatorDot();

        initViewPager();
    }
}
