/*
 * Bottom sheet that lets a user pick a gift and a quantity and hands the choice to a
 * GiftDialogListener; in landscape it also offers a second tab of bought items. Callers set the
 * gift list, orientation, balance and listener before the sheet is shown, because bindView reads
 * them once to size the panel, copy giftList into showList and build the paged grid. Each tab tap
 * rebuilds showList and creates a new GiftViewPagerAdapter, and checkState then relabels the
 * buttons. The static isGift flag records the active tab and is also read by GiftAdapter.
 */
package com.bribemex.yusheng.view.widget.dialog.gift;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.net.RetrofitManager;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.bean.live.LiveGiftBean;
import com.bribemex.yusheng.util.MyUtils;

import java.util.ArrayList;
import java.util.List;

import me.shaohui.bottomdialog.BaseBottomDialog;

public class GiftListBottomDialog extends BaseBottomDialog implements GiftViewPagerAdapter.GiftOnClick {
    /**
     * Gift source set by setGiftList; bindView and the gift tab copy it into showList rather than
     * showing it directly.
     */
    private List<LiveGiftBean> giftList = new ArrayList<>();
    /**
     * Bought items filled by getBuyedList; the backpack tab copies them into showList.
     */
    private List<LiveGiftBean> hasBuyZuoqi = new ArrayList<>();
    /**
     * The list the current pager adapter holds by reference, so clearing or filling it changes
     * what the pages show after the next notifyDataSetChanged.
     */
    private List<LiveGiftBean> showList = new ArrayList<>();
    private RelativeLayout rlNum;
    private GiftViewPagerAdapter adapter;
    /**
     * Static so that GiftAdapter can read the active tab; true means the gift tab, and bindView
     * sets it back to true each time the sheet is bound.
     */
    public static boolean isGift = true;
    private TextView tvSend, tvNum, tvYubi, tv_liwu, tv_baoguo;
    /**
     * num is the quantity stamped onto the next sent gift; it starts at 1 and is reset to 1 after
     * each send and on each gift-tab switch.
     */
    private int orientation, num = 1;
    private GiftScrollViewPager viewpager;
    private GiftDialogListener listener;
    private long yubi;
    private Button buyBt;
    private View ll_yubi, ll_liwu, ll_baoguo, tv_chongzhi;


    @Override
    public void bindView(View v) {
        RelativeLayout rlBg = v.findViewById(R.id.dialog_bottom_gift_rl_bg);
        RelativeLayout rlBg0 = v.findViewById(R.id.dialog_bottom_gift_rl_bg0);
        // params is the object the view holds, and the orientation branch below sets its height on
        // it: 160dp in portrait or 235dp in landscape.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlBg.getLayoutParams();
        rlBg.setLayoutParams(params);

        viewpager = v.findViewById(R.id.dialog_bottom_gift_list_viewpager);
        // Binding always starts on the gift tab with giftList copied into showList, so the flags
        // set in setGiftList decide which cell is selected first.
        isGift = true;
        showList.clear();
        for (LiveGiftBean bean : giftList) {
            showList.add(bean);
        }
        adapter = new GiftViewPagerAdapter(showList, orientation);
        adapter.setGiftOnClick(this);
        viewpager.setAdapter(adapter);
        tvSend = v.findViewById(R.id.dialog_bottom_gift_tv_send);
        tvNum = v.findViewById(R.id.dialog_bottom_gift_tv_num);
        rlNum = v.findViewById(R.id.dialog_bottom_gift_rl_num);
        tvYubi = v.findViewById(R.id.dialog_bottom_gift_tv_yubi);
        ll_yubi = v.findViewById(R.id.dialog_bottom_gift_ll_yubi);
        ll_liwu = v.findViewById(R.id.dialog_bottom_gift_ll_liwu);
        ll_baoguo = v.findViewById(R.id.dialog_bottom_gift_ll_baoguo);
        tv_chongzhi=v.findViewById(R.id.bottom_dialog_tv_chongzhi);
        tv_liwu = v.findViewById(R.id.dialog_bottom_gift_tv_liwu);
        tv_baoguo = v.findViewById(R.id.dialog_bottom_gift_tv_baoguo);
        buyBt = v.findViewById(R.id.dialog_bottom_gift_bt_buy);


        // Portrait shows only the balance row; landscape hides it and shows the two tabs plus the
        // recharge link, which opens the route below through ARouter.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            params.height = MyUtils.dpToPx(getContext(), 160);
            ll_yubi.setVisibility(View.VISIBLE);
            ll_liwu.setVisibility(View.GONE);
            ll_baoguo.setVisibility(View.GONE);
            tv_chongzhi.setVisibility(View.GONE);
        } else {
            params.height = MyUtils.dpToPx(getContext(), 235);
            ll_yubi.setVisibility(View.GONE);
            ll_liwu.setVisibility(View.VISIBLE);
            ll_baoguo.setVisibility(View.VISIBLE);
            tv_chongzhi.setVisibility(View.VISIBLE);
            tv_chongzhi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/activity/common/recharge/yubi")
                            .navigation();
                }
            });
        }


        // Switching to gifts clears every flag, selects the first gift, and replaces the adapter
        // so the pager rebuilds its pages and dots for showList.
        ll_liwu.setOnClickListener(v1 -> {
            isGift = true;
            tv_liwu.setTextColor(Color.WHITE);
            tv_baoguo.setTextColor(Color.parseColor("#999999"));
            showList.clear();
            for (LiveGiftBean bean : giftList) {
                bean.isSelect = false;
                showList.add(bean);
            }
            if (showList.size() > 0) {
                showList.get(0).isSelect = true;
            }
            adapter = new GiftViewPagerAdapter(showList, orientation);
            adapter.setGiftOnClick(this);
            viewpager.setAdapter(adapter);
            checkState(showList);
        });

        // The adapter is created while showList is still empty and filled afterwards; because it
        // holds showList by reference, the notifyDataSetChanged in checkState shows the items. An
        // empty backpack starts getBuyedList, whose result appears only on a later tap, because
        // that callback updates hasBuyZuoqi alone.
        ll_baoguo.setOnClickListener(v1 -> {
            isGift = false;
            tv_liwu.setTextColor(Color.parseColor("#999999"));
            tv_baoguo.setTextColor(Color.WHITE);
            showList.clear();
            adapter = new GiftViewPagerAdapter(showList, orientation);
            adapter.setGiftOnClick(this);
            viewpager.setAdapter(adapter);
            for (LiveGiftBean bean : hasBuyZuoqi) {
                bean.isSelect = false;
                showList.add(bean);
            }
            if (showList.size() > 0) {
                showList.get(0).isSelect = true;
            }else {
                getBuyedList();
            }

            checkState(showList);
        });

        buyBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // The quantity picker toggles only on the gift tab; on the backpack tab this label shows
        // the unequip text and a tap does nothing.
        tvNum.setOnClickListener(v1 -> {
            if (isGift) {
                if (rlNum.getVisibility() == View.GONE) {
                    rlNum.setVisibility(View.VISIBLE);
                } else {
                    rlNum.setVisibility(View.GONE);
                }
            }
        });

        // On the gift tab, this stamps num onto the selected bean and passes that same bean to the
        // listener; the bean is null when nothing is selected. The sheet then closes, even when
        // there is no listener. On the backpack tab a tap does nothing.
        tvSend.setOnClickListener(v12 -> {
            if (isGift) {
                if (listener != null) {
                    if (adapter != null) {
                        LiveGiftBean giftBean = adapter.getSelectItem();
                        if (giftBean != null) {
                            giftBean.giftNum = num;
                        }
                        listener.onSendGift(adapter.getSelectItem());
                        num = 1;
                    }
                }
                dismiss();
            }
        });


        //点击弹窗外部区域关闭
        rlBg0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        // An empty listener still makes rlBg clickable, so taps on the panel are consumed by it
        // and do not reach its parents.
        rlBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Tapping the picker overlay hides it and leaves num unchanged.
        rlNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlNum.setVisibility(View.GONE);
            }
        });

        // Shows the balance passed to setYubi before binding; a later setYubi call does not update
        // this text.
        tvYubi.setText(yubi + "");
        setTvNum(v);
        // Prefetches the backpack so that its tab has items on the first tap if the request has
        // finished by then.
        getBuyedList();
    }

    /**
     * On success, hasBuyZuoqi is replaced by the server response, and an empty response leaves it
     * cleared; on error it keeps its previous contents.
     */
    private void getBuyedList() {
        RetrofitManager.getInstance().getBuyedZuoqi(new HttpObserver<List<LiveGiftBean>>() {
            @Override
            public void onNext(String msg, List<LiveGiftBean> response) {
                hasBuyZuoqi.clear();
                if (response.size() == 0) {
                    return;
                }
                hasBuyZuoqi.addAll(response);
            }

            @Override
            public void onError(int code, String error) {

            }
        });
    }

    @Override
    public void onClick(LiveGiftBean bean) {
        if (isGift){
            if (bean.giftType == 2) {
                buyBt.setVisibility(View.VISIBLE);
            } else {
                buyBt.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Wires each preset quantity label to setNum. The "other" label asks the listener for a number
     * through inputNum and does nothing when there is no listener.
     */
    private void setTvNum(View v) {
        TextView tvOther = v.findViewById(R.id.dialog_bottom_gift_tv_num_other);
        TextView tv1314 = v.findViewById(R.id.dialog_bottom_gift_tv_num_1314);
        TextView tv520 = v.findViewById(R.id.dialog_bottom_gift_tv_num_520);
        TextView tv188 = v.findViewById(R.id.dialog_bottom_gift_tv_num_188);
        TextView tv66 = v.findViewById(R.id.dialog_bottom_gift_tv_num_66);
        TextView tv30 = v.findViewById(R.id.dialog_bottom_gift_tv_num_30);
        TextView tv10 = v.findViewById(R.id.dialog_bottom_gift_tv_num_10);
        TextView tv1 = v.findViewById(R.id.dialog_bottom_gift_tv_num_1);
        tv1314.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNum(1314);
            }
        });
        tv520.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNum(520);
            }
        });
        tv188.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNum(188);
            }
        });
        tv66.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNum(66);
            }
        });
        tv30.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNum(30);
            }
        });
        tv10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNum(10);
            }
        });
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNum(1);
            }
        });
        tvOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    num = listener.inputNum();
                    setNum(num);
                }
            }
        });
    }

    /**
     * Keeps the label, num and the picker in step; for example, tapping 520 shows 520, sets num to
     * 520 for the next send and closes the picker.
     */
    private void setNum(int n) {
        tvNum.setText(n + "");
        num = n;
        rlNum.setVisibility(View.GONE);

    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_bottom_gift_list;
    }


    /**
     * A null list becomes an empty one, the first bean is selected and all others are cleared; the
     * caller's list is kept and its flags are changed in place. showList is copied from giftList
     * only in bindView and on a gift-tab tap, so a list set after binding is not shown until then;
     * the notify here only refreshes the current pages.
     */
    public void setGiftList(List<LiveGiftBean> giftList) {
        if (giftList == null) {
            giftList = new ArrayList<>();
        }
        this.giftList = giftList;
        if (giftList.size() > 0) {
            giftList.get(0).isSelect = true;
        }
        for (int i = 0; i < giftList.size(); i++) {
            if (i == 0) {
                giftList.get(0).isSelect = true;
            } else {
                giftList.get(i).isSelect = false;
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Read in bindView to choose the panel height, the visible rows and the grid column count, so
     * it must be set before the sheet is shown.
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public GiftDialogListener getListener() {
        return listener;
    }

    public void setListener(GiftDialogListener listener) {
        this.listener = listener;
    }

    public long getYubi() {
        return yubi;
    }

    public void setYubi(long yubi) {
        this.yubi = yubi;
    }

    /**
     * Every bean in the loop writes the same views, so the last bean decides the buy button: for
     * [giftType 1, giftType 2] it ends up visible. An empty list leaves the labels, num and the
     * button untouched and only notifies the adapter.
     */
    private void checkState(List<LiveGiftBean> list) {
        for (LiveGiftBean bean : list) {
            if (isGift) {
                tvNum.setText("1");
                num = 1;
                // getDrawable with a theme argument exists only from Lollipop onward, so older
                // devices keep whatever drawable the label already had.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Drawable drawable = getContext().getResources().getDrawable(R.drawable.jiantou, null);
                    tvNum.setCompoundDrawables(null, null, drawable, null);
                }
                tvSend.setText("发送");
                if (bean.giftType == 2) {
                    buyBt.setVisibility(View.VISIBLE);
                }else {
                    buyBt.setVisibility(View.GONE);
                }
            } else {
                // Backpack mode hides buying, relabels the quantity and send buttons as unequip
                // and equip, and removes the arrow.
                buyBt.setVisibility(View.GONE);
                tvNum.setText("卸下");
                tvNum.setCompoundDrawables(null, null, null, null);
                tvSend.setText("装备");
            }
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * inputNum must return the quantity synchronously, because the "other" quantity tap uses its
     * return value immediately.
     */
    public interface GiftDialogListener {
        void onSendGift(LiveGiftBean giftBean);

        int inputNum();
    }

}
