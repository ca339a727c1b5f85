/*
 * Serves caller-built fragments in array order: getCount is the array length, and a position
 * indexes the array directly.
 */
package com.bribemex.yusheng.view.base.yindaoye;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pages of the guide, one fragment each.
 */
public class YindaoyeAdapter extends FragmentPagerAdapter {

    /**
     * The array is held, not copied; FragmentPagerAdapter calls getItem only for a position it has
     * no stored fragment for.
     */
    private final Fragment[] fragments;

    public YindaoyeAdapter(FragmentManager fm, Fragment[] fragments) {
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
