/*
 * Shows one market order and lets the viewer act on it as buyer or seller; the injected type picks
 * the side, and 1 gives the seller labels and item actions. initView1 renders the order from the
 * Intent extra. marketPresenter replaces it with fresh details after each later resume or
 * pull-to-refresh, which rebuilds the view and a new product adapter. For an order in state 10, a
 * background thread counts down to the close time and posts text to the UI thread until onStop
 * clears flag or the time runs out. The inner Adapter draws each item's after-sale buttons from
 * the item state and routes to the after-sale, refund-type and product screens through ARouter.
 */
package com.bribemex.yusheng.view.market.activity.order;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.net.RetrofitManager;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.market.MarketPresenter;
import com.bribemex.yusheng.net.market.MarketPresenterImpl;
import com.bribemex.yusheng.net.user.UserPresenter;
import com.bribemex.yusheng.net.user.UserPresenterImpl;
import com.bribemex.yusheng.net.user.bean.OrderBean;
import com.bribemex.yusheng.util.MyUtils;
import com.bribemex.yusheng.view.base.TitleActivity;
import com.bribemex.yusheng.view.base.adapter.BaseRecyclerAdapter;
import com.bribemex.yusheng.view.base.adapter.RecyclerViewHolder;
import com.bribemex.yusheng.view.base.base.BaseActivity;
import com.bribemex.yusheng.view.widget.customview.RefreshLayout;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

@Route(path = "/activity/market/order/order_details")
public class OrderDetailsActivity extends TitleActivity {

    @BindView(R.id.recycler_product)
    RecyclerView recyclerProduct;
    @BindView(R.id.bt_option_1)
    QMUIRoundButton btOption1;
    @BindView(R.id.bt_option_2)
    QMUIRoundButton btOption2;
    @BindView(R.id.bt_option_3)
    QMUIRoundButton btOption3;
    @BindView(R.id.ll_countdown)
    LinearLayout ll_countdown;
    @BindView(R.id.tv_countdown)
    TextView tvCountdown;
    @BindView(R.id.nest)
    NestedScrollView nest;
    @BindView(R.id.refresh1)
    RefreshLayout refresh;
    @BindView(R.id.tv_address_name)
    TextView tvAddressName;
    @BindView(R.id.tv_address_phone)
    TextView tvAddressPhone;
    @BindView(R.id.tv_address_details)
    TextView tvAddressDetails;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_need_pay_price)
    TextView tvNeedPayPrice;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.tv_real_payment)
    TextView tvRealPayment;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_info_order_id)
    TextView tvInfoOrderId;
    @BindView(R.id.tv_info_create_time)
    TextView tvInfoCreateTime;
    @BindView(R.id.tv_info_pay_time)
    TextView tvInfoPayTime;
    @BindView(R.id.tv_info_ship_time)
    TextView tvInfoShipTime;
    @BindView(R.id.tv_info_deal_time)
    TextView tvInfoDealTime;
    @BindView(R.id.tv_info_anxinbao_id)
    TextView tvInfoAnxinbaoId;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.iv_state)
    ImageView ivState;
    @BindView(R.id.tv_anxinbao)
    TextView tvAnxinbao;

    /**
     * OrderDetailsActivity$$ARouter$$Autowired.inject fills this from the "order" extra, and each
     * successful details fetch replaces it.
     */
    @Autowired
    OrderBean orderBean;
    /**
     * Filled from the "type" extra; 1 selects the seller labels and item actions, and 0 makes the
     * contact button chat with the shop.
     */
    @Autowired
    int type;

    /**
     * Created in obtainData; it loads order details and carries the refund and exchange operations
     * whose callbacks show tip dialogs.
     */
    MarketPresenter marketPresenter;

    /**
     * Created in obtainData and used only by cancelAfterSale.
     */
    UserPresenter userPresenter;
    /**
     * Keeps the countdown thread looping. onStop clears it and each countdown started sets it again.
     */
    boolean flag = true;
    /**
     * Stays false through the first onResume so the order the screen was just launched with isn't
     * fetched again; every later resume refetches it.
     */
    boolean isFirst = false;
    /**
     * Recreated by every initView1 call, so it holds the items of the latest orderBean.
     */
    Adapter adapter;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_order_details);
    }

    @Override
    protected void obtainData() {
        // Renders the injected order before the presenters exist; initView1 never calls a
        // presenter, so this order of steps works.
        this.initView1();
        marketPresenter = new MarketPresenter(new MarketPresenterImpl(getContext()) {

            // These tips only report the outcome; the order isn't refetched, so the rows keep
            // their states until the next resume or refresh.
            @Override
            public void onExchangeGoodsOperationFail(int code, String message) {
                showTipDialog(BaseActivity.TIP_FAIL, "操作失败");
            }

            @Override
            public void onExchangeGoodsOperationSuccess(String result) {
                showTipDialog(BaseActivity.TIP_SUCCESS, "已拒绝退货");
            }

            @Override
            public void onRefundOperationSuccess(String result) {
                showTipDialog(BaseActivity.TIP_SUCCESS, "已拒绝退款");
            }

            @Override
            public void onRefundOperationFail(int code, String message) {
                showTipDialog(BaseActivity.TIP_FAIL, "操作失败");
            }

            @Override
            public void onOrderDetailsSuccess(OrderBean orderBean) {
                // Stops the pull-to-refresh spinner; a fetch started by onResume finds it not
                // refreshing and skips this.
                if (refresh != null) {
                    if (refresh.isRefreshing()) {
                        refresh.setRefreshing(false);
                    }
                }
                // Replaces the whole order and re-renders, which starts the countdown again if the
                // order is still in state 10.
                OrderDetailsActivity.this.orderBean = orderBean;
                OrderDetailsActivity.this.initView1();
            }

            @Override
            public void onOrderDetailsFail(int code, String message) {
                if (refresh != null) {
                    if (refresh.isRefreshing()) {
                        refresh.setRefreshing(false);
                    }
                }
            };
        });
        // Cancellation results are shown only as tip dialogs; the item list isn't changed here.
        userPresenter = new UserPresenter(new UserPresenterImpl(getContext()) {

            @Override
            public void onCancelAfterSaleSuccess(String result) {
                showTipDialog(BaseActivity.TIP_SUCCESS, "取消成功");
            }

            @Override
            public void onCancelAfterSaleFail(int code, String message) {
                showTipDialog(BaseActivity.TIP_FAIL, "取消失败,请重试");
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches by the current order id and type; orderBean must be non-null by this point.
        if (isFirst) {
            marketPresenter.getOrderDetails(orderBean.getId(), type);
        }
        isFirst = true;
    }



    private void initView1() {

        // A missing "order" extra ends here with an error tip and leaves every view unfilled.
        if (orderBean == null) {
            showTipDialog(TIP_FAIL, "订单错误,请返回");
            return;
        }

        // Order states: 11 is shown as expired, 10 as awaiting payment with the amount due and a
        // countdown, 20 as awaiting shipment, 30 as awaiting receipt and 40 as completed. Any
        // other value only hides the countdown, and state 10 leaves tvState's text as it was.
        if (orderBean.getOrderState() == 11) {
            ivState.setImageResource(R.drawable.ic_order_state_cancel);
            tvState.setText("已失效");
            ll_countdown.setVisibility(View.GONE);
        } else if (orderBean.getOrderState() == 10) {
            ivState.setImageResource(R.drawable.ic_order_state_wait_pay);
            ll_countdown.setVisibility(View.VISIBLE);
            tvNeedPayPrice.setText(orderBean.getPayMent());
            // Each call starts a new countdown thread and sets flag back to true.
            countDownStart();
        } else if (orderBean.getOrderState() == 20) {
            ivState.setImageResource(R.drawable.ic_order_state_wait_ship);
            tvState.setText("待发货");
            ll_countdown.setVisibility(View.GONE);
        } else if (orderBean.getOrderState() == 30) {
            ivState.setImageResource(R.drawable.ic_order_state_wait_receipt);
            tvState.setText("待收货");
            ll_countdown.setVisibility(View.GONE);
        } else if (orderBean.getOrderState() == 40) {
            ivState.setImageResource(R.drawable.ic_order_state_wait_review);
            tvState.setText("已完成");
            ll_countdown.setVisibility(View.GONE);
        } else {
            ll_countdown.setVisibility(View.GONE);
        }

        // The address lines read getAddressInfo() with no null check, so the order must carry
        // address info.
        tvAddressName.setText(orderBean.getAddressInfo().getReceiverName());
        tvAddressPhone.setText(orderBean.getAddressInfo().getReceiverPhone());
        tvAddressDetails.setText(orderBean.getAddressInfo().getAddressDetails());

        tvStoreName.setText(orderBean.getShopName());
        tvFreight.setText(orderBean.getPostFee());
        tvRealPayment.setText(orderBean.getPayMent());
        tvMessage.setText(orderBean.getBuyerMsg());

        // Each info line is a fixed label (order number, created, paid, shipped, completed)
        // followed by the raw value from the bean.
        tvInfoOrderId.setText("订单号 ：    " + orderBean.getOrderNumber());
        tvInfoCreateTime.setText("创建时间：    " + orderBean.getCreateTime());
        tvInfoPayTime.setText("付款时间：    " + orderBean.getPayTime());
        tvInfoShipTime.setText("发货时间：    " + orderBean.getConsignTime());
        tvInfoDealTime.setText("成交时间：    " + orderBean.getEndTime());

        // The adapter captures the order state and id now; later changes reach it only through the
        // adapter built by the next initView1.
        adapter = new Adapter(getContext(), orderBean.getItems(), orderBean.getOrderState(), orderBean.getId());

        recyclerProduct.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerProduct.setAdapter(adapter);
        // The product list scrolls as part of the enclosing NestedScrollView rather than on its
        // own.
        recyclerProduct.setNestedScrollingEnabled(false);

        // type 1 is the seller view, so the shared button reads "contact buyer"; any other value
        // reads "contact seller".
        if (type == 1) {
            btOption1.setText("联系买家");
        } else {
            btOption1.setText("联系卖家");
        }
    }


    private void countDownStart() {
        flag = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The close time is parsed once per thread into milliseconds, and each pass
                // compares it with System.currentTimeMillis().
                long closeTime = MyUtils.getYMDFormatToLong(orderBean.getCloseTime());
                while (flag) {
                    // The millisecond difference is cast to int before the division, so the
                    // seconds left truncate toward zero. For example, a close time 125,400 ms
                    // ahead gives 125.
                    final int distanceTime = (int) (closeTime - System.currentTimeMillis()) / 1000;
                    Logger.e("closeTime : " + closeTime + "\n" + "distanceTime : " + distanceTime);
                    // Truncation means that up to 999 ms past the close time still gives 0 and one
                    // more tick. At 1,500 ms past, distanceTime is -1 and the order switches to
                    // cancelled.
                    if (distanceTime >= 0) {
                        // This loop runs off the UI thread, so every view change is posted through
                        // runOnUiThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tvCountdown.setText("剩余 : " + MyUtils.getTimeString(distanceTime, " 小时 ", " 分钟 ", " 秒 "));
                            }
                        });
                        try {
                            // One tick per second. An interruption is only printed, and the loop
                            // goes on while flag is true.
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // When time is up, the header shows the cancelled icon and text, and break
                        // ends the thread. orderBean itself keeps its state.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ivState.setImageResource(R.drawable.ic_order_state_cancel);
                                tvState.setText("已取消");
                                ll_countdown.setVisibility(View.GONE);
                            }
                        });
                        break;
                    }
                }
            }
        }).start();
    }

    @Override
    protected void initView() {
        super.initView();
        btOption1.setChangeAlphaWhenPress(true);
        btOption2.setChangeAlphaWhenPress(true);
        btOption3.setChangeAlphaWhenPress(true);
        // Points refresh at the refresh1 layout and hands the NestedScrollView to its offset
        // handling.
        refresh = findViewById(R.id.refresh1);
        refresh.handleTargetOffset(nest);
        // A pull reloads the details by id and type, and both details callbacks end the spinner.
        // This needs marketPresenter from obtainData and a non-null orderBean.
        refresh.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                marketPresenter.getOrderDetails(orderBean.getId(), type);
            }
        });

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Ends the countdown loop at its next flag check. A later refetch on resume can start a
        // new one through initView1.
        flag = false;
    }

    @OnClick(R.id.bt_option_1)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_option_1:
                // type 0 chats with the shop's user; any other type chats with the buyer. In both
                // cases a null id or name shows a toast and stops before navigating.
                if (type == 0) {
                    if (orderBean.getShopUserID() == null) {
                        Toast.makeText(this, "ShopUserId为null", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (orderBean.getShopName() == null) {
                        Toast.makeText(this, "ShopName为null", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Opens a one-to-one chat (isGroup false) titled with the shop name and
                    // addressed to the shop's user id.
                    ARouter.getInstance().build("/activity/chat/tuikit").withString("chatName", orderBean.getShopName()).withBoolean("isGroup", false).withString("id", orderBean.getShopUserID()).navigation();

                } else {

                    if (orderBean.getUserId() == null) {
                        Toast.makeText(this, "UserId为null", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (orderBean.getNickName() == null) {
                        Toast.makeText(this, "NickName为null", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ARouter.getInstance().build("/activity/chat/tuikit").withString("chatName", orderBean.getNickName()).withBoolean("isGroup", false).withString("id", orderBean.getUserId()).navigation();

                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public boolean isNoTitleBack() {
        return false;
    }

    @Override
    public int getTitleRightImage() {
        return R.drawable.ic_more_white;
    }

    @Override
    public boolean isNoTitleName() {
        return false;
    }

    @Override
    public String setTitleName() {
        return "订单详情";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isDown = false;
    }

    /**
     * Binds orderBean's items with up to three action buttons each. state and orderId are the
     * order's state and id when the adapter was built, while type is read live from the activity.
     */
    private class Adapter extends BaseRecyclerAdapter<OrderBean.ItemsBean> {
        int state;
        String orderId;

        public Adapter(Context context, List<OrderBean.ItemsBean> items, int state, String orderId) {
            super(context, items);
            this.state = state;
            this.orderId = orderId;
        }

        @Override
        public void bindData(RecyclerViewHolder holder, int position, final OrderBean.ItemsBean item) {
            TextView tvTitle = holder.getView(R.id.item_tv_product_title);
            TextView tvSpecifications = holder.getView(R.id.item_tv_product_spec);
            TextView tvPrice = holder.getView(R.id.item_tv_product_price);
            TextView tvCount = holder.getView(R.id.item_tv_product_count);
            ImageView ivImage = holder.getView(R.id.item_iv_product_cover);
            QMUIRoundButton btOption2 = holder.getView(R.id.item_bt_product_option_2);
            QMUIRoundButton btOption1 = holder.getView(R.id.item_bt_product_option_1);
            QMUIRoundButton btOption3 = holder.getView(R.id.item_bt_product_option_3);
            // All three buttons start hidden, so a reused row never keeps a previous item's
            // buttons. Each branch then shows only what the item state allows, and returning
            // branches skip the shared listeners at the end.
            btOption2.setVisibility(View.GONE);
            btOption1.setVisibility(View.GONE);
            btOption3.setVisibility(View.GONE);

            tvTitle.setText(item.getTitle());
            tvSpecifications.setText(item.getCommodityDescribe());
            tvPrice.setText(item.getPrice());
            tvCount.setText("×" + item.getNum());
            btOption1.setChangeAlphaWhenPress(true);
            btOption2.setChangeAlphaWhenPress(true);
            Glide.with(getContext()).load(item.getPicUrl()).into(ivImage);

            //商家售后
            if (type == 1) {
                //买家申请
                if (item.getItemState() == 50 || item.getItemState() == 60) {

                    // Seller side: item state 50 is labelled a refund request and 60 an exchange
                    // request. Both get a details button, a reject button and an agree button.
                    btOption1.setText("查看详情");
                    btOption2.setText("拒绝退款");
                    btOption1.setVisibility(View.VISIBLE);
                    btOption2.setVisibility(View.VISIBLE);
                    btOption3.setVisibility(View.VISIBLE);

                    btOption1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goAfterSaleInfo(item);
                        }
                    });

                    btOption2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The reject button checks the item's state when clicked: 50 rejects
                            // the refund, and anything else rejects the exchange.
                            if (item.getItemState() == 50) {
                                jujuetuikuan(item);
                            } else {
                                jujuehuohuan(item);
                            }
                        }
                    });

                    if (item.getItemState() == 50) {
                        btOption3.setText("同意退款");
                        btOption2.setText("拒绝退款");
                    } else if (item.getItemState() == 60) {
                        btOption3.setText("同意换货");
                        btOption2.setText("拒绝换货");
                    }
                    // Agreeing makes no server call here; for both 50 and 60 it opens the
                    // after-sale screen.
                    btOption3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (item.getItemState() == 50) {
                                goAfterSaleInfo(item);
                            } else if (item.getItemState() == 60) {
                                goAfterSaleInfo(item);
                            }
                        }
                    });
                    // Returning keeps the shared btOption1 listener below from replacing the
                    // details listener, and the row click listener isn't set.
                    return;

                } else if (item.getItemState() == 51) {
                    // States 51, 52, 61, 62 and 70 each show one labelled button, and every one of
                    // them opens the after-sale screen.
                    btOption1.setText("去退款");
                    btOption1.setVisibility(View.VISIBLE);
                    btOption1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goAfterSaleInfo(item);
                        }
                    });
                    return;
                } else if (item.getItemState() == 52) {
                    btOption1.setText("已拒绝退款");
                    btOption1.setVisibility(View.VISIBLE);
                    btOption1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goAfterSaleInfo(item);
                        }
                    });
                    return;
                } else if (item.getItemState() == 61) {
                    btOption1.setText("去发货");
                    btOption1.setVisibility(View.VISIBLE);
                    btOption1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goAfterSaleInfo(item);
                        }
                    });
                    return;
                } else if (item.getItemState() == 62) {
                    btOption1.setText("已拒绝换货");
                    btOption1.setVisibility(View.VISIBLE);
                    btOption1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goAfterSaleInfo(item);
                        }
                    });
                    return;
                } else if (item.getItemState() == 70) {
                    btOption1.setText("售后完成");
                    btOption1.setVisibility(View.VISIBLE);
                    btOption1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goAfterSaleInfo(item);
                        }
                    });
                    return;
                } else if (item.getItemState() == 0) {
                    // State 0 shows no buttons and falls through to the shared listeners, so the
                    // btOption1 listener set there can't be reached while the button stays hidden.
                    btOption1.setVisibility(View.GONE);
                    btOption2.setVisibility(View.GONE);
                    btOption3.setVisibility(View.GONE);
                }
            } else {
                // Buyer side: the after-sale button is hidden while the order is in state 10 or 11
                // and shown otherwise. The branches below set only its label and action.
                if (state != 10 && state != 11) {
                    btOption1.setVisibility(View.VISIBLE);
                } else {
                    btOption1.setVisibility(View.GONE);
                }
                btOption2.setVisibility(View.GONE);

                if (item.getItemState() == 50) {
                    btOption1.setText("退货中");
                    btOption2.setText("取消退款");
                    btOption2.setVisibility(View.VISIBLE);
                    btOption1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goAfterSaleInfo(item);
                        }
                    });
                    btOption2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Option 0 only makes the dialog say refund; the request sent is the
                            // same for refunds and exchanges.
                            cancelAfterSale(item.getId(), 0);
                        }
                    });
                    return;
                } else if (item.getItemState() == 51) {
                    btOption1.setText("卖家同意退款");
                    btOption1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goAfterSaleInfo(item);
                        }
                    });
                    return;
                } else if (item.getItemState() == 52) {
                    btOption1.setText("卖家拒绝退款");
                    btOption1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goAfterSaleInfo(item);
                        }
                    });
                    // A rejected refund still lets the buyer withdraw the request, so the cancel
                    // button is shown again.
                    btOption2.setText("取消退款");
                    btOption2.setVisibility(View.VISIBLE);
                    btOption2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cancelAfterSale(item.getId(), 0);
                        }
                    });
                    return;
                } else if (item.getItemState() == 60) {
                    btOption1.setText("换货中");
                    btOption2.setText("取消换货");
                    btOption2.setVisibility(View.VISIBLE);
                    btOption1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goAfterSaleInfo(item);
                        }
                    });
                    btOption2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Option 1 makes the dialog wording say exchange.
                            cancelAfterSale(item.getId(), 1);
                        }
                    });
                    return;
                } else if (item.getItemState() == 61) {
                    btOption1.setText("卖家同意换货");
                    btOption1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goAfterSaleInfo(item);
                        }
                    });
                    return;
                } else if (item.getItemState() == 62) {
                    btOption1.setText("卖家拒绝换货");
                    btOption1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goAfterSaleInfo(item);
                        }
                    });
                    return;
                } else if (item.getItemState() == 70) {
                    btOption1.setText("售后完成");
                    btOption1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goAfterSaleInfo(item);
                        }
                    });
                    return;
                } else if (item.getItemState() == 0) {
                    // With no after-sale yet, a paid order shows "go to after-sale", and its
                    // action is the shared listener below.
                    if (orderBean.getOrderState() != 10 && orderBean.getOrderState() != 11) {
                        btOption1.setText("去售后");
                        btOption1.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Only items in state 0, or in a state no branch handles, get here. It opens
            // service-type selection with the item, the order id and the captured order state.
            btOption1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/activity/market/refund/select_service_type")
                            .withSerializable("orderItem", item)
                            .withString("orderId", orderId)
                            .withInt("state", state)
                            .navigation();
                }
            });

            // Tapping anywhere on the row opens the product page by commodity id.
            holder.getView(R.id.item_ll_all).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/activity/market/product_details")
                            .withString("productId", item.getCommodityId())
                            .navigation();
                }
            });

        }

        private void goAfterSaleInfo(OrderBean.ItemsBean itemsBean) {
            // Passes the activity's type so the after-sale screen opens for the same side, along
            // with the item and the order id.
            ARouter.getInstance().build("/activity/market/refund/refund_or_return")
                    .withSerializable("orderItem", itemsBean)
                    .withString("orderId", orderId)
                    .withInt("type", type)
                    .navigation();
        }

        private void afterSaleOption(final String orderItemId, final int option) {

            // The dialog's second button sends the rejection as operation value "0" and the first
            // does nothing. Results come back through the tip callbacks set on marketPresenter in
            // obtainData.
            showQMUIDialog(
                    "请选择",
                    "是否拒绝" + (option == 0 ? "退款" : "换货"),
                    "取消",
                    (option == 0 ? "退款" : "取消换货"),
                    new QMUIActionListener() {
                        @Override
                        public void onBtn2(QMUIDialog dialog, int index) {
                            if (option == 0) {
                                marketPresenter.refundOperation(orderItemId, "0");
                            } else {
                                marketPresenter.exchangeGoodsOperation(orderItemId, "0", "");
                            }
                        }

                        @Override
                        public void onBtn1(QMUIDialog dialog, int index) {
                        }
                    }
            );
        }

        private void cancelAfterSale(final String orderItemId, final int option) {

            // Both options send the same cancelAfterSale call, and option only changes the
            // wording. The row keeps its state until the details are fetched again.
            showQMUIDialog(
                    "请选择",
                    "是否取消" + (option == 0 ? "退款" : "换货"),
                    "取消",
                    (option == 0 ? "取消退款" : "取消换货"),
                    new QMUIActionListener() {
                        @Override
                        public void onBtn2(QMUIDialog dialog, int index) {
                            userPresenter.cancelAfterSale(orderItemId);
                        }

                        @Override
                        public void onBtn1(QMUIDialog dialog, int index) {
                        }
                    }
            );
        }

        @Override
        public int getItemLayoutId(int i) {
            return R.layout.recycler_item_order_product;
        }

        public void removeItem(String itemId) {
            // Deletes the first item whose id equals itemId and stops. No match leaves the list as
            // it is, and itemId must be non-null.
            for (int i = 0; i < getData().size(); i++) {
                if (itemId.equals(getData().get(i).getId())) {
                    delete(i);
                    break;
                }
            }
        }

        /**
         * 拒绝换售
         */
        private void jujuehuohuan(OrderBean.ItemsBean orderId) {
            // On success the item is set to state 62 locally and the list is redrawn, so the row
            // shows the rejected exchange without a refetch. An error shows the server's message
            // in a toast.
            RetrofitManager.getInstance().huanhuo(orderId.getId(), 0).subscribe(new HttpObserver<String>() {
                @Override
                public void onNext(String responseBody, String msg) {
                    showTipDialog(TIP_SUCCESS, "已拒绝退换");
                    orderId.setItemState(62);
                    Adapter.this.notifyDataSetChanged();
                }

                @Override
                public void onError(int code, String msg) {
                    Toast.makeText(OrderDetailsActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }

        /**
         * 拒绝退售
         */
        private void jujuetuikuan(OrderBean.ItemsBean orderId) {

            // Same flow as jujuehuohuan, but success sets the item to state 52, the
            // rejected-refund state.
            RetrofitManager.getInstance().tuikuan(orderId.getId(), 0).subscribe(new HttpObserver<String>() {
                @Override
                public void onNext(String responseBody, String msg) {
                    showTipDialog(TIP_SUCCESS, "已拒绝退款");
                    orderId.setItemState(52);
                    Adapter.this.notifyDataSetChanged();
                }

                @Override
                public void onError(int code, String msg) {
                    Toast.makeText(OrderDetailsActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }

    }

    boolean isDown = true;

}
