/*
 * Shows the summary of a finished broadcast, which the intent passes in as a serializable
 * CloseLiveBean. It displays the head image, viewer count, new fans, gift count and duration, plus
 * up to three gift icons with their counts. The duration is in seconds and is shown as hh:mm:ss;
 * for example, 3725 becomes 01:02:05, and a null duration counts as 0. Without a bean the layout
 * is left unchanged.
 */
package com.bribemex.yusheng.view.live.push;

import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.util.PhotoUtils;
import com.bribemex.yusheng.view.base.TitleActivity;
import com.bribemex.yusheng.view.live.push.bean.CloseLiveBean;

/**
 * 直播结束：本场的观看人数、新增粉丝、收到的礼物和直播时长
 */
@Route(path = "/activity/live/push/finish")
public class LiveFinishActivity extends TitleActivity {

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_live_finish);
    }

    @Override
    protected void obtainData() {
        // The anchor screen puts the bean here, under the key closeLiveBean, after the server has
        // closed the live.
        CloseLiveBean bean = (CloseLiveBean) getIntent().getSerializableExtra("closeLiveBean");
        if (bean == null) {
            return;
        }
        PhotoUtils.loadHeadImage(bean.getPortrait(), (ImageView) findViewById(R.id.live_finish_iv_head));
        ((TextView) findViewById(R.id.live_finish_tv_onlooker)).setText(String.valueOf(bean.getOnlookerCount()));
        ((TextView) findViewById(R.id.live_finish_tv_fans)).setText(String.valueOf(bean.getNewFans()));
        ((TextView) findViewById(R.id.live_finish_tv_gift)).setText(String.valueOf(bean.getNewGiftCount()));
        // 直播时长（秒）显示为 时:分:秒
        long time = bean.getLiveTime() == null ? 0 : bean.getLiveTime();
        ((TextView) findViewById(R.id.live_finish_tv_time)).setText(String.format("%02d:%02d:%02d", time / 3600, time / 60 % 60, time % 60));
        // Each of the three gift slots is filled independently, so a slot without an icon does not
        // affect the others.
        showGift(bean.getGift1Icon(), bean.getGift1Count(), R.id.live_finish_iv_gift1, R.id.live_finish_tv_gift1);
        showGift(bean.getGift2Icon(), bean.getGift2Count(), R.id.live_finish_iv_gift2, R.id.live_finish_tv_gift2);
        showGift(bean.getGift3Icon(), bean.getGift3Count(), R.id.live_finish_iv_gift3, R.id.live_finish_tv_gift3);
    }

    private void showGift(String icon, Integer count, int iconId, int countId) {
        // A missing icon leaves both views of that slot unchanged.
        if (icon == null) {
            return;
        }
        PhotoUtils.loadImage(icon, (ImageView) findViewById(iconId));
        ((TextView) findViewById(countId)).setText("x" + count);
    }

    @Override
    protected void initEvent() {
        // The back button only closes this screen.
        findViewById(R.id.live_finish_bt_back).setOnClickListener(v -> finish());
    }

    @Override
    public boolean isNoTitleBack() {
        return false;
    }

    @Override
    public boolean isNoTitleName() {
        return false;
    }

    @Override
    public String setTitleName() {
        return "直播结束";
    }
}
