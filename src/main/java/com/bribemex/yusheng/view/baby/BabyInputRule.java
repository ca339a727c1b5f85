/*
 * Validates baby form input. Each check shows a failure tip dialog on the BaseActivity it was
 * built with and returns true when the value is rejected, false when it passes.
 */
package com.bribemex.yusheng.view.baby;

import com.bribemex.yusheng.view.base.base.BaseActivity;

public class BabyInputRule {

    BaseActivity context;

    public BabyInputRule(BaseActivity context) {
        this.context = context;
    }


    public boolean isZero(int data) {
        if (data == 0) {
            context.showTipDialog(BaseActivity.TIP_FAIL, "输入内容不能为0！");
            return true;
        }
        return false;
    }

    public boolean isMax(int data) {
        // 20 passes and 21 is rejected; negative values pass this check.
        if (data > 20) {
            context.showTipDialog(BaseActivity.TIP_FAIL, "宝贝数不能多于20！");
            return true;
        }
        return false;
    }

    public boolean NameLength(String data) {
        // Counts UTF-16 chars, so five chars pass and six are rejected; a null string throws
        // NullPointerException.
        if (data.length() > 5) {
            context.showTipDialog(BaseActivity.TIP_FAIL, "宝贝昵称不能多于五个字！");
            return true;
        }
        return false;
    }

    public boolean isloopbigtotank(int loop, int tank) {
        // Rejects when tank is greater than loop, e.g. tank 60 with loop 50; equal sizes pass.
        if (tank > loop) {
            context.showTipDialog(BaseActivity.TIP_FAIL, "环体尺寸不能高于鱼缸尺寸！");
            return true;
        }
        return false;
    }

}
