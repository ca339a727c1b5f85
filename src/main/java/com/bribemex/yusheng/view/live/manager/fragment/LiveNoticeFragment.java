/*
 * Shows a live anchor's upcoming live notices as rows built by hand inside a LinearLayout instead
 * of a recycler list. obtainData creates the presenter with its callbacks, and every onStart asks
 * it for the notices again. The success callback clears the list, then inflates one row per record
 * showing the cover, the notice time and the title. Tapping a row routes to the push-setting
 * screen with this fragment's anchor type and store id, and with the record id as the notice id. A
 * null result or a null record list shows the no-data text and an error toast.
 */
package com.bribemex.yusheng.view.live.manager.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.bean.live.LiveRecommendBean;
import com.bribemex.yusheng.net.live.manager.LiveManagerPresenter;
import com.bribemex.yusheng.net.live.manager.LiveManagerPresenterImpl;
import com.bribemex.yusheng.util.PhotoUtils;
import com.bribemex.yusheng.view.base.CustomFragment;

@Route(path = "/fragment/live/manager/notice")
public class LiveNoticeFragment extends CustomFragment {
    /**
     * Set in obtainData and used in onStart, so obtainData must have run before the fragment
     * starts or the fetch call fails on null.
     */
    LiveManagerPresenter liveManagerPresenter;
    @BindView(R.id.notice_tv_nodata)
    TextView tvNodata;
    @BindView(R.id.notice_list)
    LinearLayout notice_list;
    /**
     * These stay 0 and null unless the setters are called. They are read when a row is tapped, not
     * when it is built, so setter calls made after loading still reach the route.
     */
    int anchorType;
    String storeId;
    private String noticeId = "";

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_live_notice;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void obtainData() {
        liveManagerPresenter = new LiveManagerPresenter(new LiveManagerPresenterImpl(getContext()) {
            @Override
            public void getLiveAnchorNoticeSuccess(LiveRecommendBean bean) {
                // Clearing first keeps repeated onStart fetches from adding a second copy of every
                // row.
                notice_list.removeAllViews();
                if (bean == null || bean.getRecords() == null) {
                    tvNodata.setVisibility(View.VISIBLE);
                    Toast.makeText(getContext(), "数据有误, 请联系管理员", Toast.LENGTH_SHORT).show();
                } else {
                    tvNodata.setVisibility(View.GONE);
                    for (LiveRecommendBean.Records item : bean.getRecords()) {
                        View view = View.inflate(getContext(), R.layout.linear_live_notice, null);
                        QMUIRadiusImageView cover = view.findViewById(R.id.notice_iv_cover);
                        QMUIRoundButton time = view.findViewById(R.id.notice_tv_time);
                        QMUIRoundButton title = view.findViewById(R.id.notice_bt_title);
                        QMUIRoundRelativeLayout notice_rl = view.findViewById(R.id.notice_rl);
                        PhotoUtils.loadImage(item.getLiveCover(), cover);
                        // Prepending an empty string turns a null time or title into the text
                        // "null" instead of failing.
                        time.setText("" + item.getNoticeTime());
                        title.setText("" + item.getLiveTitle());
                        // The anonymous listener keeps its own loop item, so each row routes with
                        // its own record id.
                        notice_rl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ARouter.getInstance()
                                        .build("/activity/live/push/setting")
                                        .withInt("anchorType", anchorType)
                                        .withString("storeId", storeId)
                                        .withString("noticeId", String.valueOf(item.getId()))
                                        .navigation();
                            }
                        });
                        notice_list.addView(view);
                    }
                    notice_list.invalidate();
                }
            }

            @Override
            public void getLiveAnchorNoticeFail(int code, String msg) {
                // The message is shown as it is, and the list keeps whatever rows it last had.
                Toast.makeText(getContext(), "" + msg, Toast.LENGTH_SHORT).show();
            }

        });
    }

    @Override
    protected void initEvent() {

    }

    public String getNoticeId() {
        return noticeId;
    }

    @Override
    public void onStart() {
        super.onStart();
        liveManagerPresenter.getLiveAnchorNotice();
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setAnchorType(int anchorType) {
        this.anchorType = anchorType;
    }
}
