/*
 * Lets the user pick a live role, ordinary user or merchant, before applying. Tapping either
 * picture sets the user field and restyles the tip, description, check marks, frame and labels to
 * match. The confirm button opens the application form with that code as the anchorType extra and
 * closes this screen.
 */
package com.bribemex.yusheng.view.live.apply;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity;

@Route(path = "/activity/live/apply/select_character")
public class LiveApplySelectCharacterActivity extends TitleActivity {
    TextView tvTip;
    TextView tvDes;
    ImageView ivSelect1;
    ImageView ivSelect2;
    QMUIRoundButton btSure;
    ImageView ivBoy;
    TextView tvBoy;
    ImageView ivCeo;
    TextView tvCeo;
    LinearLayout llKuang;
    /**
     * Description for the ordinary role; des2 is the merchant version, and newlines split both
     * into numbered lines.
     */
    String des1 = "1 结识更多志同道合的养鱼朋友\n2 为鱼友分享养鱼知识，可获取鱼友的礼物打赏\n3 更多权益敬请期待\n4 提交申请后，五天之内给予回复，请耐心等待\n5 vip才能开通直播";
    String des2 = "1 为鱼友讲解商家养鱼知识，获取鱼友礼物打赏\n2 可在直播间售卖交易等\n3 更多权益敬请期待\n4 提交申请后，五天之内给予回复，请耐心等待\n5 vip才能开通直播";

    /**
     * Role codes passed on as the "anchorType" extra when opening the application form.
     */
    public static final int LIVE_USER = 0;
    public static final int LIVE_BUSINESS = 1;
    // 默认是普通用户直播
    private int user = LIVE_USER;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_select_character);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void obtainData() {

    }

    @Override
    protected void initEvent() {

    }

    /**
     * Handles the two role pictures and the confirm button; the role tapped last wins, and
     * confirming with no tap sends LIVE_USER.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_boy:
                user = LIVE_USER;
                tvTip.setText("选择鱼友直播");
                tvDes.setText(des1);
                // Check marks, frame and label colours are set as mirrored pairs, so exactly one
                // role looks selected.
                ivSelect1.setImageResource(R.drawable.ic_gou_blue);
                ivSelect2.setImageResource(R.drawable.ic_gou_gray);
                llKuang.setBackgroundResource(R.drawable.kuang1);
                tvBoy.setTextColor(ContextCompat.getColor(getContext(), R.color.blue_5b));
                tvCeo.setTextColor(ContextCompat.getColor(getContext(), R.color.text_gray_79));
                break;
            case R.id.iv_ceo:
                user = LIVE_BUSINESS;
                tvTip.setText("选择商家直播");
                tvDes.setText(des2);
                ivSelect2.setImageResource(R.drawable.ic_gou_blue);
                ivSelect1.setImageResource(R.drawable.ic_gou_gray);
                llKuang.setBackgroundResource(R.drawable.kuang2);
                tvBoy.setTextColor(ContextCompat.getColor(getContext(), R.color.text_gray_79));
                tvCeo.setTextColor(ContextCompat.getColor(getContext(), R.color.blue_5b));
                break;
            case R.id.bt_sure:
                // The form reads this extra into anchorType and sends it as the application label;
                // tapping the merchant picture and then confirming passes 1.
                ARouter.getInstance().build("/activity/live/apply/apply").withInt("anchorType", user).navigation();
                // Because this screen finishes here, going back from the form skips the chooser.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public String setTitleName() {
        return "选择身份";
    }

    @Override
    public boolean isNoTitleBack() {
        return false;
    }

    @Override
    public boolean isNoTitleName() {
        return false;
    }
}
