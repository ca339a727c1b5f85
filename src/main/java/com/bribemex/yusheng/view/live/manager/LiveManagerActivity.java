/*
 * Shows the anchor's live-management screen: a header filled from the anchor-info request, a
 * two-page pager of notice and replay fragments, balance and gift panels that open the wallet, and
 * bottom dialogs explaining the two currencies. obtainData starts two presenter requests. Their
 * success callbacks fill the header and push the shop id and anchor type into the notice fragment,
 * so they rely on initTabLayout having put that fragment at index 0 of fragments. The start button
 * reads that fragment's notice id and the cached anchor info to open the push settings route.
 */
package com.bribemex.yusheng.view.live.manager;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.base.SPUtil;
import com.bribemex.yusheng.net.bean.live.AnchorInfoBean;
import com.bribemex.yusheng.net.bean.live.AnchorTypeBean;
import com.bribemex.yusheng.net.live.common.LiveCommonPresenter;
import com.bribemex.yusheng.net.live.common.LiveCommonPresenterImpl;
import com.bribemex.yusheng.net.live.manager.LiveManagerPresenter;
import com.bribemex.yusheng.net.live.manager.LiveManagerPresenterImpl;
import com.bribemex.yusheng.util.MyUtils;
import com.bribemex.yusheng.util.PhotoUtils;
import com.bribemex.yusheng.view.base.TitleActivity;
import com.bribemex.yusheng.view.live.manager.fragment.LiveNoticeFragment;
import com.bribemex.yusheng.view.live.manager.fragment.LiveVideoFragment;
import com.bribemex.yusheng.view.wallet.new_wallet.MyWalletActivity;
import com.bribemex.yusheng.view.widget.dialog.qa.QABean;
import com.bribemex.yusheng.view.widget.dialog.qa.QABottomDialog;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

@Route(path = "/activity/live/manager/manager")
public class LiveManagerActivity extends TitleActivity {

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_live_manager);
    }
    @Override
    public boolean isNoTitleName() {
        return false;
    }

    @Override
    public boolean isNoTitleBack() {
        return false;
    }

    @Override
    public String setTitleName() {
        return "直播管理";
    }

    @Override
    public String setTitleRightText() {
        return "礼物排行";
    }

    @Override
    public void setTitleRightTextOnClick(View view) {
        ARouter.getInstance().build("/activity/live/gift/rank").navigation();
    }

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.iv_head)
    QMUIRadiusImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_lv)
    TextView tvLv;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.bt_sure)
    QMUIRoundButton btSure;
    LiveManagerPresenter liveManagerPresenter;
    @BindView(R.id.iv_lv)
    ImageView ivLv;

    /**
     * Null until getLiveAnchorInfoSuccess runs; onViewClicked checks it, so the start button does
     * nothing while the info is missing or its request failed.
     */
    AnchorInfoBean mAnchorInfoBean;
    @BindView(R.id.tv_yubi)
    TextView tvYubi;
    @BindView(R.id.tv_gift)
    TextView tvGift;
    private LiveCommonPresenter liveCommonPresenter;
    /**
     * Stays 0 until getAnchorSuccess sets it, so any read before that reply gets the default.
     */
    int anchorType;
    /**
     * Index 0 holds the LiveNoticeFragment and index 1 the LiveVideoFragment. The casts in the
     * callbacks and in onViewClicked depend on that order, and the adapter swaps in restored
     * instances at the same positions.
     */
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Tab labels by page position; the length must match fragments, since getPageTitle indexes
     * this array directly.
     */
    String[] titles={"预告","回放"};
    @BindView(R.id.yue_ll)
    View yueLl;
    @BindView(R.id.gift_ll)
    View giftLl;
    @Override
    protected void obtainData() {
        // The success callback reads the bean and casts fragments.get(0), so it expects the notice
        // fragment to exist by the time the reply comes back.
        liveManagerPresenter = new LiveManagerPresenter(new LiveManagerPresenterImpl(getContext()) {

            @Override
            public void getLiveAnchorInfoSuccess(AnchorInfoBean data) {
                mAnchorInfoBean = data;
                PhotoUtils.loadHeadImage(data.getPortrait(), ivHead);
                tvName.setText(data.getNickName());
                ivLv.setVisibility(View.VISIBLE);
                tvLv.setText("LV" + data.getGrade());
                tvAttention.setText(MyUtils.getPeopleNum2(data.getAttention()) + " 关注");
                tvFans.setText(MyUtils.getPeopleNum2(data.getFans()) + " 粉丝");
                tvIncome.setText(MyUtils.getPeopleNum2(data.getTotalIncome()) + " 收入");
                tvYubi.setText(MyUtils.getPeopleNum2(data.getFishMoney()));
                tvGift.setText(MyUtils.getPeopleNum2(data.getLiveGift()));
                ((LiveNoticeFragment) fragments.get(0)).setStoreId(mAnchorInfoBean.getShopId());

                SPUtil.putString("liver_nickname", data.getNickName());
            }

            // Failures are ignored: the header keeps its layout text and mAnchorInfoBean stays
            // null.
            @Override
            public void getLiveAnchorInfoFail(int code, String msg) {
            }
        });
        liveManagerPresenter.getLiveAnchorInfo();

        liveCommonPresenter = new LiveCommonPresenter(new LiveCommonPresenterImpl(getContext()) {
            @Override
            public void getAnchorSuccess(AnchorTypeBean bean) {
                // The notice fragment was built in initTabLayout with whatever anchorType held
                // then, possibly still 0, so the real type is pushed here once it arrives.
                anchorType = bean.getAnchorType();
                ((LiveNoticeFragment) fragments.get(0)).setAnchorType(anchorType);
            }

            @Override
            public void getAnchorFail(int code, String msg) {

            }
        });
        liveCommonPresenter.getAnchor();
    }
    @Override
    protected void initView() {
        super.initView();
        btSure.setChangeAlphaWhenPress(true);
    }

    @Override
    protected void initEvent() {
        // Builds the pager first, filling fragments so later clicks and callbacks can read index
        // 0.
        initTabLayout();

        // The balance and gift panels share one listener, so both open the same wallet screen.
        View.OnClickListener onClickListener=v->{
            Intent intent = new Intent(this, MyWalletActivity.class);
          startActivity(intent);
        };
        yueLl.setOnClickListener(onClickListener);
        giftLl.setOnClickListener(onClickListener);

    }

    private void initTabLayout() {
        // anchorType goes in as a route argument at creation time; if it is still 0 here,
        // getAnchorSuccess later delivers the real value through setAnchorType.
        LiveNoticeFragment liveNoticeFragment = (LiveNoticeFragment) ARouter.getInstance().build("/fragment/live/manager/notice")
                .withInt("anchorType", anchorType)
                .navigation();
        LiveVideoFragment liveVideoFragment = (LiveVideoFragment) ARouter.getInstance().build("/fragment/live/manager/video")

                .navigation();
        fragments.add(liveNoticeFragment);
        fragments.add(liveVideoFragment);
        // Linking the tabs before the adapter is set lets TabLayout build its tabs from
        // getPageTitle once the adapter is attached.
        tablayout.setupWithViewPager(viewpager);
        // With two pages, a limit of 2 keeps both fragments alive while switching tabs, so the
        // notice fragment stays available to the callbacks and the start button.
        viewpager.setOffscreenPageLimit(2);
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After recreation the pager reuses restored fragments, so keep the list pointing at them.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                fragments.set(position, fragment);
                return fragment;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
    }

    @OnClick({R.id.bt_sure, R.id.tv_des_1, R.id.tv_des_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_sure:
                if (mAnchorInfoBean != null) {
                    // The notice id is whatever the notice fragment holds at click time, forwarded
                    // with the anchor type and the shop id from the cached info.
                    String noticeId = ((LiveNoticeFragment)fragments.get(0)).getNoticeId();
                    ARouter.getInstance()
                            .build("/activity/live/push/setting")
                            .withInt("anchorType", anchorType)
                            .withString("storeId", mAnchorInfoBean.getShopId())
                            .withString("noticeId", noticeId)
                            .navigation();
                }
                break;
            case R.id.tv_des_1:
                showDesDialog(1);
                break;
            case R.id.tv_des_2:
                showDesDialog(2);
                break;
            default:
                break;
        }
    }
    List<QABean> list1;
    List<QABean> list2;

    /**
     * Shows a rules dialog: 1 selects the currency rules, any other value the gift rules. Each
     * call creates a new dialog but reuses the question lists.
     */
    public void showDesDialog(int posotion) {
        // Built on first use and kept for later calls, so each list holds exactly one entry no
        // matter how often the dialog opens.
        if (list1 == null) {
            list1 = new ArrayList<>();
            list1.add(new QABean("什么是“鱼币”？", "“鱼币”是鱼生向用户提供的用户在鱼生直播功能中购买虚拟礼物的一种虚拟货币。通过应用内购买的鱼币只能购买虚拟礼物，不可以兑换成现金余额。"));
        }
        if (list2 == null) {
            list2 = new ArrayList<>();
            list2.add(new QABean("什么是直播礼物？", "“直播礼物”指的是用户在直播间内送出的虚拟礼物，有相关的特效和积分。主播可以将收到的直播礼物以一定比例转换成现金余额，进行提现操作。直播时主播的内容质量越高，用户更喜欢赠送哦~也可以定期举办一些活动，提高人气的同时获得更多礼物。"));
        }

        QABottomDialog qaBottomDialog = new QABottomDialog();
        // For example, showDesDialog(2) from tv_des_2 reaches the else branch and gets the gift
        // title, list2 and its bottom tip.
        if (posotion == 1) {
            qaBottomDialog.setTitle("鱼币规则");
            qaBottomDialog.setQaList(list1);
            qaBottomDialog.setBottomContent("注意：通过应用内购买的鱼币只能购买虚拟礼物，不可以兑换成现金余额。");

        } else {
            qaBottomDialog.setTitle("礼物规则");
            qaBottomDialog.setQaList(list2);
            qaBottomDialog.setBottomContent("提示：直播时主播的内容质量越高，用户更喜欢赠送哦～也可以定期举办一些活动，提高人气的同时获得更多礼物。");

        }
        qaBottomDialog.show(getSupportFragmentManager());
    }
}
