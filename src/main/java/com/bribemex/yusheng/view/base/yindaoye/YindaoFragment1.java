/*
 * A static guide page: it inflates fragment_yindao1 without attaching it and adds no listeners or
 * state, so the page is pure layout.
 */
package com.bribemex.yusheng.view.base.yindaoye;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bribemex.yusheng.R;

/**
 * Guide page 1.
 */
public class YindaoFragment1 extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_yindao1, container, false);
    }
}
