/*
 * Collects a discount coupon's settings (a discount strength, a coupon count and a validity
 * period) and packs them into a DiscountBean on request. Tapping the date label opens a start-time
 * picker. Confirming it opens an end-time picker whose earliest value is one day after the chosen
 * start, and confirming that writes both times into the label. The picker callbacks and
 * getDiscountCoupon share the selected Calendar fields and the label string, so the bean carries
 * whatever the pickers last confirmed.
 */
package com.bribemex.yusheng.view.market.fragment.store;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.bean.DiscountBean;
import com.bribemex.yusheng.util.MyUtils;
import com.bribemex.yusheng.view.base.CustomFragment;
import com.bribemex.yusheng.view.widget.customview.NumberSelectView;

import java.util.Calendar;
import java.util.Date;

import butterknife.BindView;
import butterknife.OnClick;

@Route(path = "/fragment/market/coupon/discount")
public class DisCountCouponFragment extends CustomFragment{


    /**
     * Marked for ARouter injection from the route's arguments, and copied unchanged into the bean
     * as the available shop id.
     */
    @Autowired
    String storeId;

    @BindView(R.id.tv_select_date)
    TextView tvSelectDate;
    @BindView(R.id.nb_select_strength)
    NumberSelectView selectStrength;
    @BindView(R.id.nb_select_num)
    NumberSelectView selectNum;


    /**
     * Label text is built in two steps: the start callback sets it to the start time, and the end
     * callback appends the end time and shows the result.
     */
    String strSelectTime = "";
    /**
     * Each trio holds one picker's selection, lower bound and upper bound, and each Calendar
     * begins at the time the fragment is created.
     */
    Calendar start_selectedDate = Calendar.getInstance();
    Calendar start_startDate = Calendar.getInstance();
    Calendar start_endDate = Calendar.getInstance();
    Calendar end_selectedDate = Calendar.getInstance();
    Calendar end_startDate = Calendar.getInstance();
    Calendar end_endDate = Calendar.getInstance();

    TimePickerView startPick;
    TimePickerView endPick;

    @Override
    protected void obtainData() {

    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_discount_coupon;
    }

    @Override
    protected void initView() {

        // Strength runs from 0 to 10 in steps of 0.5 and opens at 9.5, so one step moves it, for
        // example, from 9.5 to 9.0.
        selectStrength.setCurrNum(9.5f);
        selectStrength.setInterval(0.5f);
        selectStrength.setMaxNum(10);
        selectStrength.setMinNum(0);
        selectStrength.setInputType(NumberSelectView.TYPE_DECIMAL);
        selectNum.setCurrNum(1);
        selectNum.setInterval(1);
    }

    @Override
    protected void initEvent() {

    }


    @OnClick(R.id.tv_select_date)
    public void onViewClicked() {
        hideInput();
        selectStartDate();
    }


    public DiscountBean getDiscountCoupon() {
        DiscountBean bean = new DiscountBean();
        // The cast drops any fraction of the selector's float value, so 3.0 becomes 3.
        bean.setCouponCount((int) selectNum.getCurrNum());
        bean.setAvailableShopId(storeId);
        if (start_selectedDate.getTimeInMillis() != 0)
            bean.setStartTime(MyUtils.getYMDFormat("yyyy-MM-dd HH:mm:ss",start_selectedDate.getTimeInMillis()));
        if (end_selectedDate.getTimeInMillis() != 0)
            bean.setEndTime(MyUtils.getYMDFormat("yyyy-MM-dd HH:mm:ss",end_selectedDate.getTimeInMillis()));
        bean.setDiscount(selectStrength.getCurrNum());
        return bean;
    }

    private void selectStartDate() {
        // The lower bound is refreshed on every opening, so the earliest start offered is the
        // moment of the tap.
        start_startDate.setTime(new Date(System.currentTimeMillis()));
        // Calendar months count from zero, so month 1 is February: the upper bound becomes 1
        // February 2200, keeping the time of day already in the Calendar.
        start_endDate.set(2200, 1, 1);
        // A previous start later than now is pulled back to the current time; an earlier value is
        // left as it is.
        if (start_selectedDate.getTimeInMillis() > start_startDate.getTimeInMillis())
            start_selectedDate.setTime(start_startDate.getTime());
        startPick = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View view) {
                // Confirming the start overwrites the label text instead of appending to it, so
                // repeated passes do not pile up old ranges, and then goes straight into the end
                // picker.
                start_selectedDate.setTime(date);
                strSelectTime = MyUtils.getYMDFormat("yyyy年 MM月 dd日 HH:mm", date);
                selectEndDate();
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setCancelText("取消")
                .setSubmitText("确认")
                .setContentTextSize(18)
                .setTitleSize(20)
                .setTitleText("选择开始时间")
                .setOutSideCancelable(false)
                .isCyclic(false)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(Color.BLACK)
                .setCancelColor(Color.BLACK)
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setDate(start_selectedDate)
                .setRangDate(start_startDate, start_endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(false)
                .build();

        startPick.show();
    }


    private void selectEndDate() {
        // 24 * 60 * 60 * 1000 is 86,400,000 ms (one day), which still fits in an int. A start of
        // 10:00 on the 3rd gives an earliest end of 10:00 on the 4th, which is also the picker's
        // initial value.
        end_startDate.setTimeInMillis(start_selectedDate.getTimeInMillis() + 24 * 60 * 60 * 1000);
        end_endDate.set(2200, 1, 1);
        endPick = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View view) {
                end_selectedDate.setTime(date);
                // Only a confirmed end updates the label; cancelling the end picker leaves the
                // label unchanged even though start_selectedDate has already moved.
                strSelectTime = strSelectTime + " 至 " + MyUtils.getYMDFormat("yyyy年 MM月 dd日 HH:mm", date);
                tvSelectDate.setText(strSelectTime);
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setCancelText("取消")
                .setSubmitText("确认")
                .setContentTextSize(18)
                .setTitleSize(20)
                .setTitleText("选择结束时间")
                .setOutSideCancelable(false)
                .isCyclic(false)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(Color.BLACK)
                .setCancelColor(Color.BLACK)
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setDate(end_startDate)
                .setRangDate(end_startDate, end_endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(false)
                .build();
        endPick.show();
    }


}
