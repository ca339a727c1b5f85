/*
 * An adapter lists baby plan records with name, rearing type, day count, a P label and a head
 * picture. Each row hands every action on to its host. Tapping the delete icon or long-pressing
 * the row asks for confirmation. The second dialog button then passes the baby id to the host
 * BabyPlanActivity's RemoveBabyPlan. The edit area opens the archives page and a plain row tap
 * opens the detail page, both through ARouter with the baby id.
 */
package com.bribemex.yusheng.view.baby.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.bean.BabyPlanRecord;
import com.bribemex.yusheng.view.baby.activity.BabyPlanActivity;
import com.bribemex.yusheng.view.base.base.BaseActivity;

public class BabyPlanAdapter extends BaseQuickAdapter<BabyPlanRecord, BaseViewHolder> {

    private Context context;

    public BabyPlanAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BabyPlanRecord item) {
        // The head picture is loaded with the constructor's context. The dialogs and navigation
        // use the library's mContext, which must be a BabyPlanActivity for the casts below to
        // succeed.
        final QMUIRadiusImageView portrait_img = helper.getView(R.id.item_plan_list_img);
        helper.setText(R.id.babyname, item.getNickName());
        helper.setText(R.id.feeding, item.getRearingTypeDesc());// 饲养方式
        // getDays is used directly as text, and the same string is passed as "day" to the detail
        // page.
        helper.setText(R.id.days, item.getDays());// 饲养天数
        final ImageView delete_iv = helper.getView(R.id.baby_iv_delete);

        // The P value is shown in parentheses before its description, e.g. p "A" with pdesc "好"
        // gives "(A)好".
        helper.setText(R.id.baby_tv_p,"("+item.getP()+")"+item.getPdesc());
        Glide.with(context).load(item.getHeadPic()).into(portrait_img);

        final LinearLayout ll_baby_edit = helper.getView(R.id.baby_edit);
        final LinearLayout one_baby_plan = helper.getView(R.id.one_baby_plan);

        //删除宝贝计划
        delete_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BabyPlanActivity) mContext).showQMUIDialog("提示", "是否确认删除该条宝贝计划", new BaseActivity.QMUIActionListener() {
                    @Override
                    public void onBtn1(QMUIDialog dialog, int index) {

                    }

                    // Only the second button deletes; the first button's handler is empty, so the
                    // plan stays.
                    @Override
                    public void onBtn2(QMUIDialog dialog, int index) {
                        // The id is read from the item captured at bind time, and the host
                        // activity performs the removal.
                        Long babyId = item.getBabyId();
                        ((BabyPlanActivity) mContext).RemoveBabyPlan(babyId);
                    }
                });
            }
        });

        //长按删除
        one_baby_plan.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ((BabyPlanActivity) mContext).showQMUIDialog("提示", "是否确认删除该条宝贝计划", new BaseActivity.QMUIActionListener() {
                    @Override
                    public void onBtn1(QMUIDialog dialog, int index) {

                    }

                    // The long press shows the same confirmation as the delete icon, with the same
                    // outcome.
                    @Override
                    public void onBtn2(QMUIDialog dialog, int index) {
                        Long babyId = item.getBabyId();
                        ((BabyPlanActivity) mContext).RemoveBabyPlan(babyId);
                    }
                });
                // Returning true consumes the long press, so the row click does not also fire.
                return true;
            }
        });

        // Opens the archives page for this baby, keyed only by babyId.
        ll_baby_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/activity/baby/plan/archives")
                        .withLong("babyId", item.getBabyId())
                        .navigation(mContext);
            }
        });

        // Opens the detail page with the baby id and the day string shown in the row.
        one_baby_plan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/activity/baby/plan/detail")
                        .withLong("babyId", item.getBabyId())
                        .withString("day", item.getDays())
                        .navigation(mContext);
            }
        });
    }
}
