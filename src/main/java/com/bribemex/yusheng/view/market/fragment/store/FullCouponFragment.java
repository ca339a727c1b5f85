/*
 * Collects a full-price coupon's settings and packs them into a FullCouponBean on request: a
 * reduce price from etLess, a full price from etUseRange, a coupon count and a validity period.
 * Both amount fields are guarded by DecimalInputTextWatcher in integer mode. The period comes from
 * a start-time picker that, once confirmed, opens an end-time picker starting one day later, and
 * the end confirmation fills the date label. getFullCoupon reads the text fields, the selector and
 * the Calendar state the pickers leave behind.
 */
package com.bribemex.yusheng.view.market.fragment.store;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.bean.FullCouponBean;
import com.bribemex.yusheng.util.DecimalInputTextWatcher;
import com.bribemex.yusheng.util.MyUtils;
import com.bribemex.yusheng.view.base.CustomFragment;
import com.bribemex.yusheng.view.widget.customview.NumberSelectView;

import java.util.Calendar;
import java.util.Date;

import butterknife.BindView;
import butterknife.OnClick;

@Route(path = "/fragment/market/coupon/full")
public class FullCouponFragment extends CustomFragment {

    @BindView(R.id.tv_select_date)
    TextView tvSelectDate;
    @BindView(R.id.et_less)
    EditText etLess;
    @BindView(R.id.et_use_range)
    EditText etUseRange;
    @BindView(R.id.nb_select)
    NumberSelectView numberSelect;

    /**
     * Marked for ARouter injection from the route's arguments, and passed unchanged as the
     * available shop id.
     */
    @Autowired
    String storeId;

    /**
     * The start callback resets this text and the end callback appends to it before showing it in
     * tvSelectDate.
     */
    String strSelectTime = "";
    /**
     * Each trio holds one picker's selection, lower bound and upper bound, all starting at the
     * fragment's creation time.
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
        return R.layout.fragment_full_coupon;
    }

    @Override
    protected void initView() {
        etLess.addTextChangedListener(new DecimalInputTextWatcher(etLess, DecimalInputTextWatcher.Type.integer, 3));
        etUseRange.addTextChangedListener(new DecimalInputTextWatcher(etUseRange, DecimalInputTextWatcher.Type.integer, 4));
        // The count opens at 1 and moves in whole steps; no bounds are set for it here.
        numberSelect.setCurrNum(1);
        numberSelect.setInterval(1);
    }

    @Override
    protected void initEvent() {

    }

    /**
     * Values are read at the moment of the call, and the times are formatted as year-month-day
     * hour:minute:second strings.
     */
    public FullCouponBean getFullCoupon() {
        FullCouponBean bean = new FullCouponBean();
        bean.setAvailableShopId(storeId);
        // The cast drops any fraction of the selector's float value.
        bean.setCouponCount((int) numberSelect.getCurrNum());
        if (start_selectedDate.getTimeInMillis() != 0)
            bean.setStartTime(MyUtils.getYMDFormat("yyyy-MM-dd HH:mm:ss", start_selectedDate.getTimeInMillis()));
        if (end_selectedDate.getTimeInMillis() != 0)
            bean.setEndTime(MyUtils.getYMDFormat("yyyy-MM-dd HH:mm:ss", end_selectedDate.getTimeInMillis()));
        // toString never returns null, so the length check is the real guard. Integer.valueOf("")
        // would throw NumberFormatException, so an empty field leaves the reduce price unset,
        // while "50" becomes 50.
        if (etLess.getText().toString() != null && etLess.getText().toString().length() != 0)
            bean.setReducePrice(Integer.valueOf(etLess.getText().toString()));
        // The same empty-field rule applies to the full price.
        if (etUseRange.getText().toString() != null && etUseRange.getText().toString().length() != 0)
            bean.setFullPrice(Integer.valueOf(etUseRange.getText().toString()));
        return bean;
    }

    /**
     * Only the date label is bound here. Any other id falls to the default branch and does
     * nothing, and placing default first does not change which branch runs.
     */
    @OnClick({R.id.tv_select_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            default:
                break;

            case R.id.tv_select_date:
                hideInput();
                selectStartDate();
                break;

        }
    }

    private void selectStartDate() {
        // Refreshed on each opening, so the earliest start offered is the moment of the tap.
        start_startDate.setTime(new Date(System.currentTimeMillis()));
        // Months count from zero, so this upper bound is 1 February 2200.
        start_endDate.set(2200, 1, 1);
        // A previous start later than now is pulled back to the current time; an earlier one is
        // kept.
        if (start_selectedDate.getTimeInMillis() > start_startDate.getTimeInMillis())
            start_selectedDate.setTime(start_startDate.getTime());
        startPick = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View view) {
                // The label text is restarted instead of appended to, and the end picker follows
                // immediately.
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
        // Adds one day (86,400,000 ms): a start of 09:30 on the 5th gives an earliest and initial
        // end of 09:30 on the 6th.
        end_startDate.setTimeInMillis(start_selectedDate.getTimeInMillis() + 24 * 60 * 60 * 1000);
        end_endDate.set(2200, 1, 1);
        endPick = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View view) {
                end_selectedDate.setTime(date);
                // Cancelling this picker leaves the label unchanged even though the start
                // selection has already changed.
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
