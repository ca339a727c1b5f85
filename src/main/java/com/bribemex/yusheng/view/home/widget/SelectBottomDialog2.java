/*
 * Bottom sheet where a rental is configured: three flex-wrapped lists pick size, colour and lease
 * term, two counters set quantity and floor count, and each list pick reprices the display. Every
 * list click runs setPrice, which only proceeds once all three lists have a selection, then finds
 * the specification matching size and colour and shows its deposit, rates and total. The buy
 * button re-runs that lookup, packs the choices into a SelectRentBean, dismisses and hands the
 * bundle to the listener. The listener must be set before bindView, and getBean must follow
 * bindView, because the adapters are created there.
 */
package com.bribemex.yusheng.view.home.widget;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.bean.SelectRentBean;
import com.bribemex.yusheng.view.home.activity.FentDetailsActivity;
import com.bribemex.yusheng.view.home.activity.listener.ColorListener;
import com.bribemex.yusheng.view.home.activity.listener.DayListener;
import com.bribemex.yusheng.view.home.activity.listener.OnViewChangedListener;
import com.bribemex.yusheng.view.home.activity.listener.SpceListener;
import com.bribemex.yusheng.view.home.adapter.RentColorAdapter;
import com.bribemex.yusheng.view.home.adapter.RentDayAdapter;
import com.bribemex.yusheng.view.home.adapter.RentSpceAdapter;
import com.bribemex.yusheng.view.home.bean.RentSelectBean;
import com.bribemex.yusheng.view.widget.customview.NumberSelectView;

import java.math.BigDecimal;

import me.shaohui.bottomdialog.BaseBottomDialog;

public class SelectBottomDialog2 extends BaseBottomDialog implements View.OnClickListener {

    /**
     * Created in bindView and null before it; each adapter holds one list's current selection,
     * which setPrice, the buy handler and onDestroyView read back.
     */
    public RentDayAdapter rentDayAdapter;
    public RentSpceAdapter rentSpceAdapter;
    public RentColorAdapter rentColorAdapter;

    /**
     * Quantity kept across dismiss and show: onDismiss copies the counter into it, and bindView
     * and onResume put it back, so a reopened sheet keeps the last count; it starts at 1.
     */
    private int currentNum = 1;

    private ImageView headIv;
    private ImageView numAdd;
    private ImageView numLess;
    private ImageView shanglouAdd;
    private ImageView shanglouLess;

    private RecyclerView specRv;
    private RecyclerView rentDayRv;
    private RecyclerView rentColorRv;

    private TextView rent_select_tv_yajin, rent_select_yajin_day, rent_select_fuwufei_yue;
    private NumberSelectView numSelect;
    private NumberSelectView shanglouSelect;
    private Button buyBt;
    private TextView priceTv;
    private Float yajinPrice = 0f;
    /**
     * Specification found by the latest setPriceById lookup, cleared at the start of each lookup;
     * the buy handler copies deposit, rates and the total from it.
     */
    private RentSelectBean.TankSpecifications tankSpecificationsBean = null;

    private Float realPrice;
    /**
     * Data passed to getBean; while it is null a price lookup only shows a retry toast.
     */
    private RentSelectBean rentSelectBean;
    /**
     * Receives viewChanged once the views are bound, onBuyListener with the order bundle and
     * dismiss with a summary label; bindView calls it without a null check, so it must be set
     * first.
     */
    OnViewChangedListener listener;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public void onResume() {
        super.onResume();
        // numSelect is only found in bindView, so a resume before binding skips restoring the
        // count.
        if(null != numSelect)
            numSelect.setCurrNum(currentNum);
    }

    public void bindView(View view) {
        headIv = view.findViewById(R.id.rent_select_iv_head);
        priceTv = view.findViewById(R.id.rent_select_tv_price);
        rent_select_tv_yajin = view.findViewById(R.id.rent_select_tv_yajin);
        rent_select_yajin_day = view.findViewById(R.id.rent_select_yajin_day);
        rent_select_fuwufei_yue = view.findViewById(R.id.rent_select_fuwufei_yue);
        specRv = view.findViewById(R.id.rent_select_rv_spec);
        rentDayRv = view.findViewById(R.id.rent_select_rv_rent_day);
        rentColorRv = view.findViewById(R.id.rent_select_rv_rent_color);
        numSelect = view.findViewById(R.id.rent_select_include_num);
        shanglouSelect = view.findViewById(R.id.rent_select_include_shanglou);
        buyBt = view.findViewById(R.id.rent_select_iv_buy);

        // Both counters use the same child ids, so the plus and minus buttons are looked up inside
        // each counter's own view rather than the dialog root.
        numAdd = numSelect.findViewById(R.id.num_select_iv_add);
        numLess = numSelect.findViewById(R.id.num_select_iv_less);
        numSelect.setCurrNum(currentNum);


        shanglouAdd = shanglouSelect.findViewById(R.id.num_select_iv_add);
        shanglouLess = shanglouSelect.findViewById(R.id.num_select_iv_less);

        rentSpceAdapter = new RentSpceAdapter();
        rentColorAdapter = new RentColorAdapter();
        rentDayAdapter = new RentDayAdapter();
        specRv.setLayoutManager(new FlexboxLayoutManager(getContext()));
        specRv.setAdapter(rentSpceAdapter);

        rentColorRv.setLayoutManager(new FlexboxLayoutManager(getContext()));
        rentColorRv.setAdapter(rentColorAdapter);

        rentDayRv.setLayoutManager(new FlexboxLayoutManager(getContext()));
        rentDayRv.setAdapter(rentDayAdapter);

        listener.viewChanged();
        setListener();
        // A change in any of the three lists recomputes the price; nothing is shown until all
        // three have a selection.
        rentSpceAdapter.setSpceListener(new SpceListener() {
            @Override
            public void onClick(Object o) {
                setPrice();
            }
        });
        rentColorAdapter.setDayListener(new ColorListener() {
            @Override
            public void onClick(RentSelectBean.Tcolor day) {
                setPrice();
            }
        });
        rentDayAdapter.setDayListener(new DayListener() {
            @Override
            public void onClick(RentSelectBean.Leases day) {
                setPrice();
            }
        });


    }

    /**
     * Returns true only when size, colour and lease term are all selected and the lookup was
     * started; true does not mean a specification was found, because setPriceById reports that
     * case only with a toast.
     */
    private Boolean setPrice() {
        RentSelectBean.Tsize selectSpce = rentSpceAdapter.getSelectSpce();
        RentSelectBean.Tcolor selectColor = rentColorAdapter.getSelectDay();
        RentSelectBean.Leases selectDay = rentDayAdapter.getSelectDay();
        if (selectSpce != null && selectDay != null && selectColor != null) {
            setPriceById(selectSpce.getId(), selectColor.getId(), selectDay.getLease());
            return true;

        }
        return false;
    }


    /**
     * 按尺寸和颜色查找规格, 并显示押金、租金、服务费和总价
     */
    private void setPriceById(int sizeId, int colorId, int day) {
        if (rentSelectBean == null) {
            Toast.makeText(getContext(), "请稍后再试!", Toast.LENGTH_SHORT).show();
            return;
        }
        if (rentSelectBean.getTankSpecifications() == null) {
            Toast.makeText(getContext(), "规格数据缺失", Toast.LENGTH_SHORT).show();
            return;
        }
        tankSpecificationsBean = null;
        // Matches on both size id and colour id; the loop never stops early, so with duplicate
        // entries the last match wins, and the lease term plays no part in the lookup, only in the
        // total.
        for (RentSelectBean.TankSpecifications tankBean : rentSelectBean.getTankSpecifications()) {
            if (tankBean.getTankSizeId() == sizeId) {
                if (tankBean.getTankColorId() == colorId)
                    tankSpecificationsBean = tankBean;
            }
        }
        if (tankSpecificationsBean == null) {
            Toast.makeText(getContext(), "没有找到相应的规格, 请联系管理员", Toast.LENGTH_SHORT).show();
            return;
        }
        // 设置押金、租金、服务费
        rent_select_tv_yajin.setText("￥" + tankSpecificationsBean.getDeposit());
        rent_select_yajin_day.setText("租金 " + tankSpecificationsBean.getDailyRent() + "/天");
        rent_select_fuwufei_yue.setText("服务费 " + tankSpecificationsBean.getPrice() + "/月");
        // 计算总价
        String totalPrice = getTotalPrice("" + day, "" + tankSpecificationsBean.getDailyRent(), "" + tankSpecificationsBean.getPrice());

        priceTv.setText(totalPrice + "");

    }

    /**
     * 计算总价格: (日租金 * 30 + 月服务费) * 租期
     */
    public String getTotalPrice(String ajinL, String reijiL, String fuwufeiL) {

        // An empty or null argument yields an empty string, which then becomes the displayed or
        // stored price text.
        if (ajinL == null || reijiL == null || fuwufeiL == null
                || ajinL.isEmpty() || reijiL.isEmpty() || fuwufeiL.isEmpty()) {
            Toast.makeText(getContext(), "数据有误, 无法计算", Toast.LENGTH_SHORT).show();
            return "";
        }
        // The first argument is the lease term as text; any argument BigDecimal can't parse throws
        // NumberFormatException, caught only when the call comes through getBean or the buy
        // handler.
        BigDecimal day = new BigDecimal(ajinL);
        BigDecimal rentPerDay = new BigDecimal(reijiL);
        BigDecimal serverPerMonth = new BigDecimal(fuwufeiL);
        BigDecimal total = rentPerDay.multiply(new BigDecimal("30")).add(serverPerMonth);
        // Worked example: daily rent 5, monthly fee 20 and term 3 give (5 × 30 + 20) × 3 = 510,
        // returned as "510.00" because setScale(2) pads the scale.
        total = total.multiply(day).setScale(2);
        return total.toString();
    }

    /**
     * Saves the live counter so that onResume can restore it if the same dialog instance is shown
     * again.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // 保存数量
        currentNum = (int) numSelect.getCurrNum();
    }

    /**
     * Plus and minus buttons drive both counters directly; the counters and the buy button route
     * to onClick, whose switch only acts on the buy button.
     */
    private void setListener() {
        numAdd.setOnClickListener(view -> {
            numSelect.addNum();
        });
        numLess.setOnClickListener(view -> numSelect.lessNum());
        shanglouAdd.setOnClickListener(view -> shanglouSelect.addNum());
        shanglouLess.setOnClickListener(view -> shanglouSelect.lessNum());
        numSelect.setOnClickListener(this);
        shanglouSelect.setOnClickListener(this);

        buyBt.setOnClickListener(this);
    }

    /**
     * Reads the live counter, so it is only valid after bindView; currentNum is just the copy kept
     * across dismissal.
     */
    public int getCurrentNum() {
        return (int) numSelect.getCurrNum();
    }

    public int getCurrentShanglou() {
        return (int) shanglouSelect.getCurrNum();
    }

    String headUrl = "";

    /**
     * Must follow bindView because it writes to the adapters and headIv; it fills the three lists,
     * tries an initial price, then loads the cover, and any exception on the way, a null bean
     * included, ends in one generic toast and skips the remaining steps, so headUrl can stay
     * empty.
     */
    public void getBean(RentSelectBean bean) {
        this.rentSelectBean = bean;
        try {
            rentSpceAdapter.setData(bean.getTsize());
            rentColorAdapter.setData(bean.getTcolor());
            rentDayAdapter.setData(bean.getLeases());
            setPrice();
            Glide.with(getContext()).load(bean.getTankCover()).into(headIv);
            headUrl = bean.getTankCover();
        } catch (Exception e) {
            Toast.makeText(getContext(), "数据错误, 请联系管理员", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rent_select_iv_buy:
                // Re-running the lookup makes tankSpecificationsBean match the current selections
                // before its values are copied into the order bean.
                if (setPrice()) {
                    if (numSelect.getCurrNum() <= 0) {
                        Toast.makeText(getContext(), "请选择数量", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Bundle b = new Bundle();
                    try {
                        SelectRentBean selectRentBean = new SelectRentBean();

                        // Floor fee is a flat 50 per floor: 3 floors give 150, stored as "150.00";
                        // ROUND_FLOOR only matters if the count carries more than two decimals.
                        BigDecimal shanglufei = new BigDecimal("50").multiply(new BigDecimal("" + shanglouSelect.getCurrNum()));
                        shanglufei = shanglufei.setScale(2, BigDecimal.ROUND_FLOOR);
                        selectRentBean.shanglufei = shanglufei.toString();
                        selectRentBean.loucengshu = (int) shanglouSelect.getCurrNum();


                        selectRentBean.yajin = tankSpecificationsBean.getDeposit();
                        selectRentBean.touxiang = headUrl;
                        selectRentBean.rizujin = tankSpecificationsBean.getDailyRent();
                        selectRentBean.fuwufei = tankSpecificationsBean.getPrice();
                        selectRentBean.title = listener.getName();
                        selectRentBean.zuqi = rentDayAdapter.getSelectDay().getLease();
                        selectRentBean.sizeBean = rentSpceAdapter.getSelectSpce();
                        selectRentBean.colorBean = rentColorAdapter.getSelectDay();
                        selectRentBean.zuqiBean = rentDayAdapter.getSelectDay();
                        selectRentBean.guigeBean = tankSpecificationsBean;
                        // Total for one unit over the chosen term, computed as in setPriceById;
                        // the quantity travels separately in count and is not multiplied in here.
                        selectRentBean.totalPrice = "" + getTotalPrice(
                                "" + rentDayAdapter.getSelectDay().getLease(),
                                "" + tankSpecificationsBean.getDailyRent(),
                                "" + tankSpecificationsBean.getPrice());
                        selectRentBean.count = "" + (int) numSelect.getCurrNum();

                        // City comes from a static field of the details activity rather than from
                        // this dialog's data.
                        selectRentBean.shopCity = FentDetailsActivity.shopCity;

                        b.putSerializable("bean", selectRentBean);

                    } catch (Exception e) {
                        Toast.makeText(getContext(), "获取数据异常", Toast.LENGTH_SHORT).show();
                        return;
                    } finally {
                        // Dismissal runs whether building the bean succeeded or failed, triggering
                        // onDismiss and later onDestroyView; on failure the return in the catch
                        // still stops the listener from getting the bundle.
                        dismiss();
                    }
                    listener.onBuyListener(b);
                } else {

                    // Reports only the first missing choice, checked in the order size, lease
                    // term, colour.
                    if (rentSpceAdapter.getSelectSpce() == null)
                        Toast.makeText(getContext(), "请选择尺寸", Toast.LENGTH_SHORT).show();
                    else if (rentDayAdapter.getSelectDay() == null)
                        Toast.makeText(getContext(), "请选择租期", Toast.LENGTH_SHORT).show();
                    else if (rentColorAdapter.getSelectDay() == null)
                        Toast.makeText(getContext(), "请选择颜色", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    public void setViewChangedListener(OnViewChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (listener == null)
            return;
        // On close the listener gets colour, size and lease descriptions joined by spaces when all
        // three are picked, otherwise the fixed placeholder label.
        if (rentSpceAdapter.getSelectSpce() != null && rentDayAdapter.getSelectDay() != null
                && rentColorAdapter.getSelectDay() != null) {
            listener.dismiss(rentColorAdapter.getSelectDay().getColourDesc() + " "
                    + rentSpceAdapter.getSelectSpce().getSizeDesc() + " "
                    + rentDayAdapter.getSelectDay().getLeaseDesc());
        } else
            listener.dismiss("可选服务");
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_bottom_rent_select2;
    }
}
