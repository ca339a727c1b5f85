/*
 * Shows two contact lists as swipeable pages, each a RenmaiFragment that is told through its
 * "type" argument which list to load, with two text views above acting as tabs. setContentLayout
 * finds the views, builds both fragments and the pager, and keeps the selected tab's label bold as
 * pages change. initEvent makes each tab jump to its page. It uses the views found in
 * setContentLayout, so setContentLayout must run before it.
 */
package com.bribemex.yusheng.view.vip;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity;

public class RenmaiDetailActivity extends TitleActivity {


    TextView bt_yuyou;
    TextView bt_renmai;
    ViewPager recycler_renmai;
    /**
     * These values travel to RenmaiFragment as its "type" argument, and the fragment compares
     * against them to pick its request; any other value loads nothing.
     */
    public static final int YUYOOU = 1;
    public static final int RENMAI = 2;

    @Override
    public String setTitleName() {
        return "人脉详情";
    }

    @Override
    public boolean isNoTitleBack() {
        return false;
    }

    @Override
    public boolean isNoTitleName() {
        return false;
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_renmai_detail);

        bt_yuyou = findViewById(R.id.bt_yuyou);
        bt_renmai = findViewById(R.id.bt_renmai);
        recycler_renmai = findViewById(R.id.recycler_renmai);
        // The array index is the page position (0 for YUYOOU, 1 for RENMAI), and the tab clicks
        // and onPageSelected depend on that order.
        Fragment[] fragments = new Fragment[2];
        Fragment yuyou = new RenmaiFragment();
        Fragment renmai = new RenmaiFragment();
        Bundle yubundle = new Bundle();
        Bundle renbundle = new Bundle();
        yubundle.putInt("type", YUYOOU);
        renbundle.putInt("type", RENMAI);
        yuyou.setArguments(yubundle);
        renmai.setArguments(renbundle);

        fragments[0] = yuyou;
        fragments[1] = renmai;

        RenmaiAdapter myPagerAdapter =
                new RenmaiAdapter(getSupportFragmentManager(), fragments);
        recycler_renmai.setAdapter(myPagerAdapter);
        recycler_renmai.setCurrentItem(0);
        // With only two pages, a limit of 2 keeps both fragments attached, so switching pages does
        // not destroy and recreate either list.
        recycler_renmai.setOffscreenPageLimit(2);
        recycler_renmai.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions 0 and 1 are the only pages. The selected page's tab turns bold and the
                // other returns to normal, so exactly one label is bold after each change.
                switch (position) {
                    case 0:
                        bt_yuyou.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        bt_renmai.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        break;
                    case 1:
                        bt_renmai.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        bt_yuyou.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Nothing is loaded here because each fragment requests its own list.
     */
    @Override
    protected void obtainData() {

    }

    @Override
    protected void initEvent() {
        // A tab click only moves the pager. The bold styling follows through onPageSelected when
        // the page actually changes.
        bt_yuyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recycler_renmai.setCurrentItem(0);
            }
        });
        bt_renmai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recycler_renmai.setCurrentItem(1);
            }
        });
    }
}
