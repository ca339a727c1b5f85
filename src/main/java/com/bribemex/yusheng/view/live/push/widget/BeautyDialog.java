/*
 * Bottom sheet with two tabs, MEIYAN and LVJING, a shared seek bar and a horizontal list of
 * BeautyBean options; the selected option and the bar's progress are forwarded to a
 * SeekBarListener. bindView looks up the views, registers this class for bar changes and tab
 * clicks, and creates the adapter. onViewCreated then fills that adapter with the three MEIYAN
 * entries, so bindView must run first. A tab tap records the tab in nowAction and rebuilds the one
 * shared list and the bar maximum through nofityRecyclerView, and each progress change reads
 * nowAction to pick which listener callback gets the value.
 */
package com.bribemex.yusheng.view.live.push.widget;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bribemex.yusheng.App;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.live.bean.BeautyBean;
import com.bribemex.yusheng.view.live.push.adapter.BeautyAdapter;
import com.bribemex.yusheng.view.live.tencent.TCUtils;

import java.util.ArrayList;

import me.shaohui.bottomdialog.BaseBottomDialog;

public class BeautyDialog extends BaseBottomDialog implements SeekBar.OnSeekBarChangeListener , View.OnClickListener {
    /**
     * Tab ids kept in nowAction; they decide both which entries the list holds and which listener
     * callback a bar change goes to.
     */
    private static final int MEIYAN = 0x01;
    private static final int LVJING = 0x02;
    /**
     * Filter types 0 to 16 passed to TCUtils.getFilterBitmap; the LVJING list adds them in this
     * order, so an entry's position equals its filter type, e.g. position 2 is
     * FILTERTYPE_yinghong.
     */
    public static final int FILTERTYPE_NONE = 0;
    public static final int FILTERTYPE_biaozhun = 1;
    public static final int FILTERTYPE_yinghong = 2;
    public static final int FILTERTYPE_yunshang = 3;
    public static final int FILTERTYPE_chunzhen = 4;
    public static final int FILTERTYPE_bailan = 5;
    public static final int FILTERTYPE_yuanqi = 6;
    public static final int FILTERTYPE_chaotuo = 7;
    public static final int FILTERTYPE_xiangfen = 8;
    public static final int FILTERTYPE_langman = 9;
    public static final int FILTERTYPE_qingxin = 10;
    public static final int FILTERTYPE_weimei = 11;
    public static final int FILTERTYPE_fennen = 12;
    public static final int FILTERTYPE_huaijiu = 13;
    public static final int FILTERTYPE_landiao = 14;
    public static final int FILTERTYPE_qingliang = 15;
    public static final int FILTERTYPE_rixi = 16;
    private SeekBar seekBar;
    private TextView meiyanTv, lvjingTv;
    private int nowAction = MEIYAN;
    /**
     * The same list instance is cleared and refilled on every tab switch and handed to the adapter
     * again.
     */
    private ArrayList<BeautyBean> list = new ArrayList<>();
    private BeautyAdapter adapter;
    private RecyclerView recyclerView;
    private SeekBarListener listener;

    @Override
    public void bindView(View v) {
        seekBar = v.findViewById(R.id.beauty_seekbar);
        meiyanTv = v.findViewById(R.id.beauty_tv_meiyan);
        lvjingTv = v.findViewById(R.id.beauty_tv_lvjing);
        recyclerView = v.findViewById(R.id.beauty_rv);

        seekBar.setOnSeekBarChangeListener(this);
        meiyanTv.setOnClickListener(this);
        lvjingTv.setOnClickListener(this);

        adapter = new BeautyAdapter();
        // The adapter is given the same seek bar this dialog listens to.
        adapter.withSeekBar(seekBar);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Opens on the MEIYAN entries with the first one, type 0, marked selected; the bar maximum
        // here is whatever the layout sets, since only a tab switch calls setMax.
        list.add(new BeautyBean("光滑",true,0));
        list.add(new BeautyBean("自然",false,1));
        list.add(new BeautyBean("朦胧",false,2));
        adapter.setList(list);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.beauty_dialog;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so progress set from code is forwarded the same way as a drag.
        switch (nowAction) {
            case MEIYAN:

                // With no listener set, bar changes are dropped.
                if (listener != null) {
                    // MEIYAN passes the selected entry's type (0, 1 or 2) and the raw progress,
                    // which after a tab switch runs 0 to 9.
                    listener.onSeekSlideAtMeiyan(adapter.getSelectItem().type, seekBar.getProgress());
                }

                break;
            case LVJING:

                if (listener != null) {
                    // LVJING scales progress into 0 to 1 against a maximum of 100: progress 75
                    // becomes 0.75F, sent with the selected filter bitmap.
                    listener.onSeekSlideAtLvjing(adapter.getSelectItem().bitmap, seekBar.getProgress() / 100F);
                }

                break;
        }

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onClick(View v) {

        // The tapped tab gets the theme color at 22sp and the other turns white at 19sp. nowAction
        // is set before the list rebuild. Tapping the already active tab still rebuilds the list,
        // resetting the selection to the first entry.
        switch (v.getId()) {
            case R.id.beauty_tv_lvjing:
                lvjingTv.setTextColor(getContext().getResources().getColor(R.color.dkplayer_theme_color));
                lvjingTv.setTextSize(22F);
                meiyanTv.setTextColor(Color.WHITE);
                meiyanTv.setTextSize(19F);
                nowAction = LVJING;
                nofityRecyclerView(LVJING);
                break;
            case R.id.beauty_tv_meiyan:
                meiyanTv.setTextColor(getContext().getResources().getColor(R.color.dkplayer_theme_color));
                meiyanTv.setTextSize(22F);
                lvjingTv.setTextColor(Color.WHITE);
                lvjingTv.setTextSize(19F);
                nowAction = MEIYAN;
                nofityRecyclerView(MEIYAN);
                break;
        }
    }

    private void nofityRecyclerView(int flag) {
        // Clearing first keeps entries from the previous tab out of the list.
        list.clear();
        switch (flag) {
            case MEIYAN:
                list.add(new BeautyBean("光滑", true, 0));
                list.add(new BeautyBean("自然", false, 1));
                list.add(new BeautyBean("朦胧", false, 2));
                // A maximum of 9 gives MEIYAN ten steps, 0 to 9, passed on unscaled.
                seekBar.setMax(9);
                adapter.setList(list);
                break;
            case LVJING:
                // Every switch to LVJING requests all seventeen filter bitmaps again from TCUtils
                // using the application's resources; only the first entry, with no filter, starts
                // selected.
                list.add(new BeautyBean("无滤镜", true, TCUtils.getFilterBitmap(App.getInstance().getResources(), FILTERTYPE_NONE)));
                list.add(new BeautyBean("标准滤镜", false, TCUtils.getFilterBitmap(App.getInstance().getResources(), FILTERTYPE_biaozhun)));
                list.add(new BeautyBean("樱红滤镜", false, TCUtils.getFilterBitmap(App.getInstance().getResources(), FILTERTYPE_yinghong)));
                list.add(new BeautyBean("云裳滤镜", false, TCUtils.getFilterBitmap(App.getInstance().getResources(), FILTERTYPE_yunshang)));
                list.add(new BeautyBean("纯真滤镜", false, TCUtils.getFilterBitmap(App.getInstance().getResources(), FILTERTYPE_chunzhen)));
                list.add(new BeautyBean("白兰滤镜", false, TCUtils.getFilterBitmap(App.getInstance().getResources(), FILTERTYPE_bailan)));
                list.add(new BeautyBean("元气滤镜", false, TCUtils.getFilterBitmap(App.getInstance().getResources(), FILTERTYPE_yuanqi)));
                list.add(new BeautyBean("超脱滤镜", false, TCUtils.getFilterBitmap(App.getInstance().getResources(), FILTERTYPE_chaotuo)));
                list.add(new BeautyBean("香氛滤镜", false, TCUtils.getFilterBitmap(App.getInstance().getResources(), FILTERTYPE_xiangfen)));
                list.add(new BeautyBean("浪漫滤镜", false, TCUtils.getFilterBitmap(App.getInstance().getResources(), FILTERTYPE_langman)));
                list.add(new BeautyBean("清新滤镜", false, TCUtils.getFilterBitmap(App.getInstance().getResources(), FILTERTYPE_qingxin)));
                list.add(new BeautyBean("唯美滤镜", false, TCUtils.getFilterBitmap(App.getInstance().getResources(), FILTERTYPE_weimei)));
                list.add(new BeautyBean("粉嫩滤镜", false, TCUtils.getFilterBitmap(App.getInstance().getResources(), FILTERTYPE_fennen)));
                list.add(new BeautyBean("怀旧滤镜", false, TCUtils.getFilterBitmap(App.getInstance().getResources(), FILTERTYPE_huaijiu)));
                list.add(new BeautyBean("蓝调滤镜", false, TCUtils.getFilterBitmap(App.getInstance().getResources(), FILTERTYPE_landiao)));
                list.add(new BeautyBean("清凉滤镜", false, TCUtils.getFilterBitmap(App.getInstance().getResources(), FILTERTYPE_qingliang)));
                list.add(new BeautyBean("日系滤镜", false, TCUtils.getFilterBitmap(App.getInstance().getResources(), FILTERTYPE_rixi)));
                // The divide by 100F in onProgressChanged relies on this maximum of 100.
                seekBar.setMax(100);
                adapter.setList(list);
                break;
        }


    }


    public void setSeekBarListener(SeekBarListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for bar changes: onSeekSlideAtMeiyan gets the entry type and raw progress, and
     * onSeekSlideAtLvjing gets the filter bitmap and a fraction.
     */
    public interface SeekBarListener {
        void onSeekSlideAtMeiyan(int type, int progress);
        void onSeekSlideAtLvjing(Bitmap bitmap, float progress);
    }
}
