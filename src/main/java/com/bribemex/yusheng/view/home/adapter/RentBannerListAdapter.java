package com.bribemex.yusheng.view.home.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Pages a fixed list of prebuilt ImageViews in a ViewPager, using each ImageView itself as the
 * page key.
 */
public class RentBannerListAdapter extends PagerAdapter {
    /* 轮播图*/
    private List<ImageView> datas;

    public RentBannerListAdapter(List<ImageView> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return (datas==null?0:datas.size());
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view == (View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(datas.get(position));
        return datas.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the page here matters because a view can have only one parent; adding it again
        // while still attached would throw.
        container.removeView((View)object);
    }
}
