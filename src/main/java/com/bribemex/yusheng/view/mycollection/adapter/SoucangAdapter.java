/*
 * Pager adapter serving pre-built fragments from a list, with tab titles taken from a parallel
 * name list. FragmentPagerAdapter keeps each created page in the fragment manager.
 */
package com.bribemex.yusheng.view.mycollection.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class SoucangAdapter extends FragmentPagerAdapter {


    private final FragmentManager fragmentManager;
    private final List<Fragment> fragments;
    private final List<String> frg_names;


    public SoucangAdapter(FragmentManager fm, List<Fragment> fragments, List<String> frg_names) {
        super(fm);
        this.fragmentManager = fm;
        this.fragments = fragments;
        this.frg_names = frg_names;
    }


    @Override
    public Fragment getItem(int position) {
        // Returns the same instance every time. FragmentPagerAdapter calls this only when the
        // manager has no fragment for the position yet.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return fragments == null ? 0 : fragments.size();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // frg_names must have an entry for every position that getCount reports, or this throws.
        return frg_names.get(position);
    }
}
