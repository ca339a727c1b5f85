/*
 * Hands the pager the fragments it was given: page n is fragments[n] and the page count is the
 * array's length, so the array alone fixes the pages' order and number.
 */
package com.bribemex.yusheng.view.vip;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pager adapter over the fixed pages of RenmaiDetailActivity, in array order.
 */
public class RenmaiAdapter extends FragmentPagerAdapter {

    private final Fragment[] fragments;

    public RenmaiAdapter(FragmentManager fm, Fragment[] fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }
}
