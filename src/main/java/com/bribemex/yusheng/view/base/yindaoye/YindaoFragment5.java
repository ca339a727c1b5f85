/*
 * The one guide page with behaviour. Its start button writes a flag through SPUtil, routes to
 * /activity/main and finishes the host activity, in that order.
 */
package com.bribemex.yusheng.view.base.yindaoye;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.base.SPUtil;

/**
 * Last guide page: its button marks the guide as seen and opens the main screen.
 */
public class YindaoFragment5 extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_yindao5, container, false);
        view.findViewById(R.id.yindao_bt_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is written before navigating, so it is already stored when the main
                // screen opens.
                SPUtil.setisFrist(false);
                ARouter.getInstance().build("/activity/main").navigation();
                // Finishing the host takes the guide off the back stack, so pressing back from the
                // main screen does not return to it.
                getActivity().finish();
            }
        });
        return view;
    }
}
