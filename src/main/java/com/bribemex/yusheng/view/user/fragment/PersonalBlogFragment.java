/*
 * Shows one user's profile page: the header details, the follower, following and like counts, shop
 * info, and a two-tab pager of topic lists for that user. The caller sets the user id with
 * initUseID before the view is built. initView then chooses between the follow and edit buttons
 * and builds the tabs, obtainData creates the presenter, and onStart asks the presenter for the
 * user info each time the fragment starts. The presenter callbacks fill the views and record
 * whether the viewer follows this user, along with the shop id. The follow button flips that state
 * through add or remove calls.
 */
package com.bribemex.yusheng.view.user.fragment;

import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.base.SPUtil;
import com.bribemex.yusheng.net.user.UserPresenter;
import com.bribemex.yusheng.net.user.UserPresenterImpl;
import com.bribemex.yusheng.net.user.bean.UserInfoBean;
import com.bribemex.yusheng.util.MyUtils;
import com.bribemex.yusheng.util.PhotoUtils;
import com.bribemex.yusheng.view.base.CustomFragment;
import com.bribemex.yusheng.view.base.fragment.BaseFragment;
import com.bribemex.yusheng.view.find.topic.fragment.TopicFragment;

import java.util.ArrayList;
import java.util.List;

public class PersonalBlogFragment extends CustomFragment {

    @BindView(R.id.personal_iv_headpic)
    QMUIRadiusImageView headpic;
    @BindView(R.id.personal_tv_picName)
    TextView picName;
    @BindView(R.id.personal_tv_userId)
    TextView userId;
    @BindView(R.id.personal_bt_add_follow)
    QMUIRoundButton addFollowBt;
    @BindView(R.id.personal_bt_edit_msg)
    QMUIRoundButton editMsgBt;
    @BindView(R.id.personal_tv_FollowCount)
    TextView FollowCount;
    @BindView(R.id.personal_tv_FansCount)
    TextView FansCount;
    @BindView(R.id.ll_fans)
    LinearLayout ll_fans;
    @BindView(R.id.ll_follow)
    LinearLayout ll_follow;
    @BindView(R.id.personal_ll_ShopInfo)
    LinearLayout ShopInfo;
    @BindView(R.id.personal_tv_shopDesc)
    TextView shopDesc;
    @BindView(R.id.choice_fg_tablayout)
    TabLayout tablayout;
    @BindView(R.id.personal_vp_viewpager)
    ViewPager viewpager;
    @BindView(R.id.personal_tv_agreeCount)
    TextView agreeCount;
    @BindView(R.id.personal_tv_profiles)
    TextView profiles;
    @BindView(R.id.personal_tv_city)
    TextView tvcity;
    @BindView(R.id.store_bt_c2c)
    QMUIRoundButton btn_contact;
    @BindView(R.id.personal_ll_toShop)
    LinearLayout toShop;
    /**
     * Tab labels, read by position in getPageTitle, so their order and count must match the
     * fragments list.
     */
    String[] titles = {"帖子", "喜欢"};
    /**
     * Pager pages, filled by initTabLayout in the same order as titles.
     */
    List<Fragment> fragments = new ArrayList<>();
    TopicFragment fg1;
    TopicFragment fg2;
    @BindView(R.id.personal_ll_toStore)
    LinearLayout toStore;
    /**
     * Whether the viewer already follows this user. Each info load sets it, each follow or
     * unfollow success flips it, and it decides which of the two calls the button makes.
     */
    private boolean isFans;
    /**
     * Profile owner's id. It stays 0 unless initUseID runs before initView, and it feeds the tabs,
     * the info request and every navigation from this page.
     */
    long userID;
    /**
     * Request code handed to the profile editing screen, so its result is delivered to the hosting
     * activity rather than to this fragment.
     */
    private int requestInfoCode = 10;
    /**
     * Filled from the latest info response and read only when the store link is tapped.
     */
    private Long StoreId;//店铺id

    public void initUseID(Long id) {
        userID = id;
    }

    /**
     * Builds both topic pages for userID: type "1" for the first tab and type "4" for the second.
     * Only the first page is flagged as opened from a person detail page, and that page also gets
     * the id as text. Each call appends two more pages to fragments.
     */
    private void initTabLayout() {
        fg1 = new TopicFragment();
        fg2 = new TopicFragment();

        fg1.inittype("1");
        fg1.inituserId(userID);
        fg1.setisFromPersonDetail(true,userID+"");
        fg2.inittype("4");
        fg2.inituserId(userID);
        fragments.add(fg1);
        fragments.add(fg2);
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Linking the tabs before the adapter is set is enough, because TabLayout rebuilds its
        // tabs from getPageTitle when the pager's adapter changes.
        tablayout.setupWithViewPager(viewpager);
        // A limit of 2 keeps both pages alive, so switching tabs does not recreate them.
        viewpager.setOffscreenPageLimit(2);
        // The child fragment manager is used because the pages live inside this fragment, not
        // directly in the activity.
        viewpager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_personal_blog;
    }

    @Override
    protected void initView() {
        //如果自己是博主，则不显示follow按钮，显示编辑按钮
        if (userID == SPUtil.getUserId()) {
            // Only these two buttons change here. When the ids differ, the visibility set in the
            // layout stays as it is.
            addFollowBt.setVisibility(View.GONE);
            editMsgBt.setVisibility(View.VISIBLE);
        }
        initTabLayout();
    }

    @Override
    protected void obtainData() {
        // onStart calls the presenter, so it must already exist by then, which relies on
        // obtainData running before onStart.
        initPresenter();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back from the edit screen reloads the header with fresh
        // data.
        userPresenter.getUserInfo(userID);
    }

    @Override
    protected void initEvent() {
        btn_contact.setOnClickListener(view -> {
            // The chat name is whatever the header shows at tap time, which is the loaded nickname
            // once the info has arrived.
            ARouter.getInstance().build("/activity/chat/tuikit").withString("id", userID + "").withString("chatName", picName.getText().toString()).withBoolean("isGroup", false).navigation();
        });
        editMsgBt.setOnClickListener(view -> {
            //编辑个人资料界面
            ARouter.getInstance().build("/activity/Essential/Information").navigation(getActivity(),requestInfoCode);
        });

        toStore.setOnClickListener(view -> {
            ARouter.getInstance().build("/activity/market/store/home").withString("storeId", StoreId+"").navigation();
        });
        // The current isFans picks the call. On success, onSuccess flips the flag and the label.
        addFollowBt.setOnClickListener(view -> {
            if (isFans) {
                userPresenter.rmFans(userID + "");
            } else {
                userPresenter.addFans(userID + "");
            }

        });

    }

    UserPresenter userPresenter;

    private void initPresenter() {
        // The anonymous subclass sends each presenter callback back into this fragment's views and
        // state.
        userPresenter = new UserPresenter(new UserPresenterImpl(getContext()) {

            @Override
            public void ongetUserInfoSuccess(UserInfoBean userInfoBean) {
                // A null response shows a toast and leaves the header and isFans untouched.
                if (userInfoBean == null) {
                    Toast.makeText(getContext(), "数据异常, 请联系管理员", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Name colour: a null or "0" VIP level gives black, and any other value, such as
                // "2", gives #E21C15.
                if (userInfoBean.getVipLevel() != null) {
                    if (userInfoBean.getVipLevel().equals("0")) {
                        picName.setTextColor(Color.BLACK);
                    } else {
                        picName.setTextColor(Color.parseColor("#E21C15"));
                    }
                } else {
                    picName.setTextColor(Color.BLACK);
                }
                PhotoUtils.loadImage(userInfoBean.getHeadPic(), headpic);
                picName.setText(userInfoBean.getNickName());
                userId.setText("ID:" + userInfoBean.getIdNumber());
                // The shop block is only made visible here and is never hidden again.
                if (userInfoBean.getIsShop()) {//是商家
                    ShopInfo.setVisibility(View.VISIBLE);
                    shopDesc.setText(userInfoBean.getShopDesc());
                }
                //粉丝数
                FansCount.setText(MyUtils.getPeopleNum2(userInfoBean.getFansCount().intValue()));
                // These listeners are set again on each load. Each one replaces the previous one,
                // so a single tap opens a single screen.
                ll_fans.setOnClickListener(view -> ARouter.getInstance().build("/activity/my/fans")
                        .withLong("userID", userID)
                        .navigation());
                //关注数
                FollowCount.setText(MyUtils.getPeopleNum2(userInfoBean.getFollowCount().intValue()));
                ll_follow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ARouter.getInstance().build("/activity/my/my_follow")
                                .withLong("userID", userID)
                                .withInt("followType", 0).navigation();
                    }
                });
                //点赞数
                agreeCount.setText(MyUtils.getPeopleNum2(userInfoBean.getAgreeCount().intValue()));

                //个人简介
                if (userInfoBean.getProfiles() != null && userInfoBean.getProfiles().length() != 0) {
                    profiles.setText(userInfoBean.getProfiles());
                }
                //是否为粉丝
                isFans = userInfoBean.getIsFans();
                // Kept for the store link. The button shows "已关注" while following and "＋ 关注"
                // otherwise.
                StoreId = userInfoBean.getShopId();
                addFollowBt.setText(isFans ? "已关注" : "＋ 关注");

                //cityStr
                if (userInfoBean.getCityStr() != null && userInfoBean.getCityStr().length() != 0) {
                    // A null or empty city, like empty profiles above, leaves the layout's own
                    // text showing.
                    tvcity.setText(userInfoBean.getCityStr());
                }
            }

            @Override
            public void ongetUserInfoFail(int code, String msg) {

            }

            @Override
            public void onSuccess(String s) {
                // One callback serves both follow and unfollow. isFans still holds the state from
                // before the call. For example, true means the unfollow went through, so the
                // dialog shows "取消关注成功" and the flag becomes false.
                if (isFans) {
                    showTipDialog(BaseFragment.TIP_SUCCESS, "取消关注成功");
                } else {
                    showTipDialog(BaseFragment.TIP_SUCCESS, "关注成功");
                }
                isFans = !isFans;
                addFollowBt.setText(isFans ? "已关注" : "关注");
            }

            @Override
            public void onFail(int code, String msg) {
                // Shows the server message as a failure tip. Follow and unfollow failures both
                // arrive here and leave isFans unchanged.
                showTipDialog(BaseFragment.TIP_FAIL, msg);
            }

            @Override
            public void getaddFansFail(int code, String msg) {
                onFail(code, msg);
            }

            @Override
            public void getrmFansFail(int code, String msg) {
                onFail(code, msg);
            }
        });
    }
}
