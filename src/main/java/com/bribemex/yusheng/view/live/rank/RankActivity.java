/*
 * Shows one of three live leaderboards, chosen by the int type (10, 20 or 30). The first entry
 * goes in a header and the remaining entries go in a list. initView picks the header colour,
 * background and title from type, and treats 0 as 30. obtainData reads the same field: it builds a
 * presenter whose success callback fills the header from element 0 and hands the other elements to
 * LiveRankAdapter. The header's follow button sends a follow or unfollow request and keeps the
 * entry's isFans flag in step with the button text.
 */
package com.bribemex.yusheng.view.live.rank;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.net.RetrofitManager;
import com.bribemex.yusheng.hzf.util.toast;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.bean.live.LiveHomeRankBean;
import com.bribemex.yusheng.net.live.show.LiveShowPresenter;
import com.bribemex.yusheng.net.live.show.LiveShowPresenterImpl;
import com.bribemex.yusheng.util.MyUtils;
import com.bribemex.yusheng.util.PhotoUtils;
import com.bribemex.yusheng.view.base.CustomAdaptActivity;
import com.bribemex.yusheng.view.live.rank.adapter.LiveRankAdapter;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

@Route(path = "/activity/live/rank/rank")
public class RankActivity extends CustomAdaptActivity {

    /**
     * Built in obtainData around an anonymous impl whose overridden callbacks receive the rank
     * list result.
     */
    LiveShowPresenter liveShowPresenter;

    @BindView(R.id.tv_top1)
    TextView tv_top1;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.ll_bg)
    LinearLayout ll_bg;
    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    @BindView(R.id.ivHead)
    QMUIRadiusImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_lv)
    TextView tvLv;
    @BindView(R.id.iv_lv)
    ImageView ivLv;
    @BindView(R.id.tv_value)
    TextView tvValue;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.bt_attention)
    QMUIRoundButton btAttention;
    /**
     * Stays 0 when the launching Intent carries no "type" extra, because the syringe falls back to
     * the field's current value.
     */
    @Autowired
    int type;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_rank);
    }

    @Override
    protected void initView() {
        // A missing type (0) becomes 30. Values other than 10, 20 or 30 leave the title and
        // colours as laid out.
        if (type == 0) type = 30;
        if (type == 10) {
            ll_title.setBackgroundColor(Color.rgb(134, 174, 228));
            ll_bg.setBackgroundResource(R.drawable.bg_rank_3);
            tvTitle.setText("土豪榜单");
        } else if (type == 20) {
            ll_title.setBackgroundColor(Color.rgb(161, 127, 208));
            ll_bg.setBackgroundResource(R.drawable.bg_rank_2);
            tvTitle.setText("活跃榜单");
        } else if (type == 30) {
            ll_title.setBackgroundColor(Color.rgb(239, 160, 73));
            ll_bg.setBackgroundResource(R.drawable.bg_rank_1);
            tvTitle.setText("人气榜单");
        }
    }

    /**
     * Only assigned when the result has more than one entry; otherwise it stays null.
     */
    LiveRankAdapter adapter;

    @Override
    protected void obtainData() {
        liveShowPresenter = new LiveShowPresenter(new LiveShowPresenterImpl(getContext()) {
            @Override
            public void getLiveRankListSuccess(List<LiveHomeRankBean> beans) {
                // A null or empty result leaves the header and list as laid out.
                if (beans != null && beans.size() != 0) {
                    LiveHomeRankBean bean = beans.get(0);
                    // Removing element 0 changes the list passed in, so the adapter gets only the
                    // remaining entries. For example, 5 entries put entry 0 in the header and 4
                    // rows in the list.
                    beans.remove(0);

                    ivLv.setVisibility(View.VISIBLE);
                    tv_top1.setText("TOP 1");

                    // The font is read from assets again on every successful load.
                    Typeface typeface = Typeface.createFromAsset(RankActivity.this.getContext().getAssets(), "fonts/BRLNSB.TTF");
                    tv_top1.setTypeface(typeface);

                    // The else branch covers 30 and any other type value.
                    if (type == 10) {
                        tvValue.setText("土豪值 " +
                                MyUtils.getPeopleNum2(bean.getVal()));
                    } else if(type == 20) {
                        tvValue.setText("活跃值 " +
                                MyUtils.getPeopleNum2(bean.getVal()));
                    } else {
                        tvValue.setText("人气值 " +
                                MyUtils.getPeopleNum2(bean.getVal()));
                    }

                    if (bean.getIsFans() == 0) {
                        btAttention.setText("＋关注");
                    } else {
                        btAttention.setText("已关注");
                    }
                    tvLv.setVisibility(View.VISIBLE);

                    PhotoUtils.loadHeadImage(bean.getHeadPic(), ivHead);

                    tvName.setText(bean.getNickName());
                    // A VIP level above 0 shows the name in red; otherwise the name is white.
                    if (bean.getVipLevel() > 0) {
                        tvName.setTextColor(Color.parseColor("#E21C15"));
                    } else {
                        tvName.setTextColor(Color.WHITE);
                    }

                    // The click opens the profile screen with this entry's user id, passed as
                    // "userID".
                    ivHead.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ARouter.getInstance().build("/activity/Personal/Information").
                                    withLong("userID", bean.getUserId()).navigation();
                        }
                    });

                    // With a single entry no adapter is set, so the list stays empty.
                    if (beans.size() > 0) {
                        recycler.setLayoutManager(new LinearLayoutManager(RankActivity.this.getContext()));
                        adapter = new LiveRankAdapter(R.layout.recycler_item_rank, beans, type);
                        recycler.setAdapter(adapter);
                        recycler.setNestedScrollingEnabled(false);
                    }
                    // A view holds one click listener, so this replaces whatever listener
                    // btAttention had before, including the empty one from initEvent.
                    btAttention.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The flag is read at click time, so after a successful toggle the
                            // next click sends the opposite request.
                            if (bean.getIsFans() == 0) {
                                RetrofitManager.getInstance().addFans(bean.getUserId()).subscribe(new HttpObserver<String>() {
                                    @Override
                                    public void onNext(String s, String data) {
                                        toast.show("关注成功");
                                        btAttention.setText("已关注");
                                        // The flag and text change only on success; on error both
                                        // stay as they were and only a toast appears.
                                        bean.setIsFans(1);
                                    }

                                    @Override
                                    public void onError(int code, String msg) {
                                        toast.show("关注失败："+msg);
                                    }
                                });
                            } else {
                                RetrofitManager.getInstance().rmFans(bean.getUserId()).subscribe(new HttpObserver<String>() {
                                    @Override
                                    public void onNext(String s, String data) {
                                        toast.show("取消关注成功");
                                        btAttention.setText("＋关注");
                                        bean.setIsFans(0);
                                    }

                                    @Override
                                    public void onError(int code, String msg) {
                                        toast.show("取消关注失败："+msg);
                                    }
                                });
                            }
                        }
                    });
                }
            }

            // Failures are ignored; the screen keeps its layout defaults.
            @Override
            public void getLiveRankListFail(int code, String msg) {

            }
        });
        // For any other type the presenter is built but no request is made, so the callbacks never
        // run.
        if (type == 10 || type == 20 || type == 30) {
            liveShowPresenter.getLiveRankList(type);
        }
    }

    @Override
    protected void initEvent() {
        // Sets a listener that does nothing; the success callback later replaces it with the real
        // follow toggle.
        btAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Wired to iv_back by RankActivity_ViewBinding; closing the activity is the only action.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Wired to bt_attention by the view binding, but that listener is dropped once another
     * listener is set on the same view.
     */
    @OnClick(R.id.bt_attention)
    public void onViewClicked2() {

    }
}
