/*
 * Shows one blog post (author, title, description, cover or video, picture grid, like and follow
 * state) and lets the user like it, follow its author or open the author's page. bloginfo arrives
 * through ARouter argument injection, and initView takes blogId from it. onStart fetches a fresh
 * copy for that id, and getBlogInfo redraws the views from it. Like and follow actions call the
 * server first and only on success flip the matching flag in bloginfo and update the views, so
 * bloginfo is the state these handlers share.
 */
package com.bribemex.yusheng.view.find.topic.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.net.RetrofitManager;
import com.bribemex.yusheng.hzf.util.SimpleObserver;
import com.bribemex.yusheng.hzf.util.widget.PackRecyclerView;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.base.SPUtil;
import com.bribemex.yusheng.net.bean.BannerPicBean;
import com.bribemex.yusheng.net.bean.BlogInfoBean;
import com.bribemex.yusheng.util.PhotoUtils;
import com.bribemex.yusheng.view.baby.adapter.BabyPicsAdapter2;
import com.bribemex.yusheng.view.base.CustomFragment;
import com.bribemex.yusheng.view.base.fragment.BaseFragment;
import com.bribemex.yusheng.view.tiktok.TikTokActivity;
import com.bribemex.yusheng.view.tiktok.VideoBean;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.ResponseBody;

public class TopicDetailsFragment extends CustomFragment {

    @BindView(R.id.blogdetail_tv_agreecount)
    TextView AgreeCount;
    @BindView(R.id.topic_detail_bt_follow)
    QMUIRoundButton follow;

    /**
     * Filled by ARouter argument injection and read by initView, so it must be set by then; each
     * onStart replaces it with the server's copy.
     */
    BlogInfoBean bloginfo;
    @BindView(R.id.ivCover)
    QMUIRadiusImageView ivCover;
    @BindView(R.id.tv_spec)
    TextView tv_spec;
    @BindView(R.id.rl_cover)
    RelativeLayout rl_cover;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_head)
    QMUIRadiusImageView iv_head;
    @BindView(R.id.topic_tv_title)
    TextView topic_tv_title;
    @BindView(R.id.tv_des)
    TextView tv_des;
    @BindView(R.id.topic_rv_listpic)
    PackRecyclerView recyclerView;
    @BindView(R.id.topic_iv_agree)
    ImageView topic_iv_agree;
    @BindView(R.id.topic_ll_agree)
    LinearLayout topic_ll_agree;
    @BindView(R.id.toppic_ll_touser)
    LinearLayout toUser;

    /**
     * userid and isFromPersonDetail are set only by setisFromPersonDetail with true; otherwise
     * both stay null and reach TikTokActivity as null extras.
     */
    String userid;
    Boolean isFromPersonDetail;


    BabyPicsAdapter2 picsadapter;
    /**
     * pics holds the grid's thumbnail entries; Photos collects the raw annex URLs.
     */
    List<BannerPicBean> pics = new ArrayList<>();
    List<String> Photos = new ArrayList<>();

    long blogId;
    int blogType;

    @Override
    protected void obtainData() {
        picsadapter = new BabyPicsAdapter2(R.layout.recycler_item_baby_img, getContext());
        recyclerView.setAdapter(picsadapter);

        // This linear manager is replaced by the grid manager set below, so only the grid takes
        // effect.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Load-more is off; the grid is filled in one step by setNewData.
        picsadapter.setEnableLoadMore(false);
        // Three columns with span 1 per item give three pictures per row, e.g. seven pictures fill
        // rows of 3, 3 and 1.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                return 1;
            }
        });
        recyclerView.setLayoutManager(manager);
    }

    @Override
    public void onStart() {
        super.onStart();

        // A SPUtil.getUserId() of 0 is sent as a null user id; any other value is sent as its
        // decimal string.
        String u = null;
        if (SPUtil.getUserId()==0)
        {u=null;}
        else {u = String.valueOf(SPUtil.getUserId());}
        // blogId is 0 until initView sets it. Errors are ignored, so the views stay as last drawn.
        RetrofitManager.getInstance().
                bloginfo(""+blogId,u)
                .subscribe(new HttpObserver<BlogInfoBean>() {
                    @Override
                    public void onNext(String code, BlogInfoBean data) {
                        bloginfo = data;
                        getBlogInfo();
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }

    @Override
    protected void initView() {
        // blogType and blogId are copied from the injected bloginfo; onStart requests by blogId,
        // and the like handler sends it.
        blogType = bloginfo.getBlogType();
        blogId = bloginfo.getBlogId();
        initRes();

    }

    /**
     * Redraws the views from bloginfo, which must be non-null with non-null title and description,
     * since both are trimmed unchecked.
     */
    private void getBlogInfo() {

        // A positive VIP level gives the name one color; zero or below gives the other.
        if (bloginfo.getVipLevel() > 0) {
            tv_name.setTextColor(Color.parseColor("#E21C15"));
        } else
            tv_name.setTextColor(Color.parseColor("#333643"));

        tv_name.setText(bloginfo.getNickName());
        tv_spec.setText(bloginfo.getCreateTime());

        if (bloginfo.getHeadPic() != null && bloginfo.getHeadPic().length() != 0)
            PhotoUtils.loadImage(bloginfo.getHeadPic(), iv_head);

        // The label follows getIsFans; the follow handlers set the same two labels after a change.
        follow.setText(bloginfo.getIsFans() ? "已关注" : "+关注");
        topic_tv_title.setText(bloginfo.getBlogTitle().trim());

        if (bloginfo.getBlogDesc().isEmpty())
            tv_des.setVisibility(View.GONE);
        else
            tv_des.setVisibility(View.VISIBLE);
        tv_des.setText(bloginfo.getBlogDesc().trim());
        // Blog type 0 uses the single cover as a video poster. Any other type shows either the
        // cover or, when annexes exist, the picture grid.
        if (bloginfo.getBlogType() == 0) {

            if (bloginfo.getBlogCover() == null || bloginfo.getBlogCover().isEmpty()) {
                ivCover.setVisibility(View.GONE);
            } else {
                PhotoUtils.loadImage(bloginfo.getBlogCover(), ivCover);
                ivCover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Does nothing when there is no annex to play.
                        if (bloginfo.getAnnexes() != null && !bloginfo.getAnnexes().isEmpty() && bloginfo.getAnnexes().get(0).getAnnexeUrl() != null && bloginfo.getAnnexes().get(0).getAnnexeUrl().length() != 0) {
                            // The first annex is the video; its URL and request id go into the
                            // VideoBean with the post's author, text and like data.
                            BlogInfoBean.Annexes video = bloginfo.getAnnexes().get(0);
                            Intent intent = new Intent(getContext(), TikTokActivity.class);
                            VideoBean bean = new VideoBean("", video.getAnnexeUrl(), video.getRequestId());
                            bean.setNickName(bloginfo.getNickName().trim());
                            bean.setBlogDesc(bloginfo.getBlogDesc().trim());
                            bean.setUserId(String.valueOf(bloginfo.getUserId()));
                            bean.setHeadPic(bloginfo.getHeadPic());
                            bean.setTitle(bloginfo.getBlogTitle().trim());
                            bean.setAgree(bloginfo.getIsAgree());
                            bean.setBlogId(String.valueOf(bloginfo.getBlogId()));
                            bean.setAgreeCount(bloginfo.getAgree());
                            bean.setAgree(bloginfo.getIsAgree());
                            bean.setReply(bloginfo.getReply());
                            intent.putExtra("bean", bean);
                            // These two extras pass through unchanged and are null unless
                            // setisFromPersonDetail was called with true.
                            intent.putExtra("isFromPersonDetail", isFromPersonDetail);
                            intent.putExtra("userid", userid);

                            startActivity(intent);
                        }
                    }
                });
            }


        } else {
            if (bloginfo != null) {
                // With no annexes the cover image is shown if set; otherwise the whole cover area
                // is hidden.
                if (bloginfo.getAnnexes() == null || bloginfo.getAnnexes().size() == 0) {
                    if (bloginfo.getBlogCover() == null || bloginfo.getBlogCover().isEmpty())
                        rl_cover.setVisibility(View.GONE);

                    else
                        PhotoUtils.loadImage(bloginfo.getBlogCover(),ivCover);
                } else {

                    rl_cover.setVisibility(View.GONE);
                    // onStart can run again and refill the list from a fresh response; clearing
                    // first keeps the grid from repeating pictures.
                    pics.clear();
                    for (int i = 0; i < bloginfo.getAnnexes().size(); i++) {
                        BannerPicBean bean = new BannerPicBean();
                        // The grid gets the annex URL with "/p_ys" appended, e.g. "a/b.jpg"
                        // becomes "a/b.jpg/p_ys", while Photos keeps "a/b.jpg".
                        bean.setPicUrl(bloginfo.getAnnexes().get(i).getAnnexeUrl() + "/p_ys");
                        pics.add(bean);
                        Photos.add(bloginfo.getAnnexes().get(i).getAnnexeUrl());
                    }
                    picsadapter.setNewData(pics);
                }
            }
        }
        topic_iv_agree.setImageResource(bloginfo.getIsAgree() ? R.mipmap.dianzan : R.drawable.ic_praise_gary);

           // The like handler later parses this text back into an int, so it must stay a plain
           // number.
           AgreeCount.setText("" + bloginfo.getAgree());
    }

    /**
     * false returns without touching the fields, so earlier values stay. A null Boolean throws
     * NullPointerException when compared with false.
     */
    public void setisFromPersonDetail(Boolean isFromPersonDetail, String userid) {
        if (isFromPersonDetail==false){
            return ;
        }else {
            this.isFromPersonDetail = isFromPersonDetail;
            this.userid = userid;
        }
    }

    @Override
    protected void initEvent() {
        // Opens the author's personal page, passing the author id as "userID".
        toUser.setOnClickListener(  view -> ARouter.getInstance()
                .build("/activity/Personal/Information")
                .withLong("userID", bloginfo.getUserId())
                .navigation());
        // The like request is sent on every tap; the token check happens only when the response
        // arrives.
        topic_ll_agree.setOnClickListener( view -> RetrofitManager.getInstance().BlogAgree(blogId)
                .subscribe(new SimpleObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // When logged in, this flips isAgree and moves the count by one: text "5"
                        // becomes 6 when the post becomes liked and 4 when it becomes unliked.
                        // Without a token the login screen opens and nothing changes.
                        if (SPUtil.getToken() != null && !SPUtil.getToken().isEmpty()) {

                            bloginfo.setIsAgree(!bloginfo.getIsAgree());
                            topic_iv_agree.setImageResource(bloginfo.getIsAgree() ? R.mipmap.dianzan : R.drawable.ic_praise_gary);
                            int aaa = Integer.parseInt(AgreeCount.getText().toString());
                            if (bloginfo.getIsAgree()) {
                                aaa += 1;
                            } else {
                                aaa -= 1;
                            }
                            bloginfo.setAgree(aaa);
                            AgreeCount.setText("" + aaa);

                        } else {
                            ARouter.getInstance()
                                    .build("/activity/login")
                                    .navigation();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The exception's toString() is shown as the failure tip.
                        showTipDialog(BaseFragment.TIP_FAIL, e + "");
                    }
                })

        );
    }

    @OnClick({R.id.topic_detail_bt_follow })
    public void onViewClicked(View view) {
        switch (view.getId()) {


            case R.id.topic_detail_bt_follow:

                // The current isFans picks the request: if already following, rmFans runs;
                // otherwise addFans runs.
                if (bloginfo.getIsFans()) {
                    rmFans();
                } else {

                    addFans();
                }

                break;
        }
    }

    /**
     * On success isFans is flipped rather than set to true, so the label and success tip come from
     * the new state. On failure the server message is shown and nothing changes.
     */
    private void addFans() {

        RetrofitManager.getInstance().addFans(bloginfo.getUserId()).subscribe(new HttpObserver<String>() {
            @Override
            public void onNext(String code, String data) {
                bloginfo.setIsFans(!bloginfo.getIsFans());
                follow.setText(bloginfo.getIsFans() ? "已关注" : "+关注");
                showTipDialog(BaseFragment.TIP_SUCCESS, bloginfo.getIsFans() ? "关注成功" : "取关成功");
            }

            @Override
            public void onError(int code, String msg) {
                showTipDialog(BaseFragment.TIP_FAIL, msg);
            }
        });
    }

    /**
     * Same flow as addFans against the unfollow request; after success isFans reads false, which
     * gives the unfollow tip.
     */
    private void rmFans() {
        RetrofitManager.getInstance().rmFans(bloginfo.getUserId()).subscribe(new HttpObserver<String>() {
            @Override
            public void onNext(String code, String data) {
                bloginfo.setIsFans(!bloginfo.getIsFans());
                follow.setText(bloginfo.getIsFans() ? "已关注" : "+关注");
                showTipDialog(BaseFragment.TIP_SUCCESS, bloginfo.getIsFans() ? "关注成功" : "取关成功");
            }

            @Override
            public void onError(int code, String msg) {
                showTipDialog(BaseFragment.TIP_FAIL, msg);
            }
        });
    }


    private void initRes() {

    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_topic_details;
    }
}
