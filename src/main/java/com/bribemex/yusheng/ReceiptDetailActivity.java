/*
 * Shows and edits invoice details. The amount, title, tax number and type arrive as injected
 * extras, and initView fills the rows from them. It checks the enterprise option with the tax
 * number row shown for type 1, or the personal option with the row hidden for any other type. The
 * two choice rows switch between these states. Save checks the fields, builds a ReceiptBean and
 * returns it under "receiptInfo" with result code 200.
 */
package com.bribemex.yusheng;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.view.View;
import android.widget.CheckedTextView;

import com.bribemex.yusheng.lw.util.widget.ReceiptItemLayout;
import com.bribemex.yusheng.net.bean.ReceiptBean;
import com.bribemex.yusheng.util.MyUtils;
import com.bribemex.yusheng.view.base.TitleActivity;

import java.io.Serializable;

@Route(path = "/activity/receipt/detail")
public class ReceiptDetailActivity extends TitleActivity {

    /**
     * 金额
     */
   double money;
    /**
     * check1 marks an enterprise invoice and check2 a personal one. initView and every choice
     * click leave exactly one of them checked.
     */
    CheckedTextView receipt_ctv_check1;
    CheckedTextView receipt_ctv_check2;
    ReceiptItemLayout receipt_ril_shuihao;
    ReceiptItemLayout receipt_ril_money;
    ReceiptItemLayout receipt_ril_name;
    /**
     * 发票抬头
     */
    String title;
    /**
     * 发票编号
     */
    String invoiceCode;
    /**
     * 发票类型
     */
    int InvoiceType;

    /**
     * Created once and filled on each save tap. A value set on an earlier tap stays in it, because
     * the bean is never recreated.
     */
    ReceiptBean receiptBean = new ReceiptBean();

    @Override
    public String setTitleName() {
        return "发票详情";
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
    protected void setContentLayout() {
        setContentView(R.layout.activity_receipt_detail);
    }

    @Override
    protected void obtainData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView() {
        super.initView();
        // The amount is formatted by MyUtils.getDouble with 2 passed, then shown with a 元 suffix.
        receipt_ril_money.textView2.setText(MyUtils.getDouble(money, 2) + "元");
        // A null title or invoice code leaves the row's layout text unchanged.
        if (title != null) {
            receipt_ril_name.content.setText(title);
        }
        if (invoiceCode != null) {
            receipt_ril_shuihao.content.setText(invoiceCode);
        }
        // Only type 1 means enterprise. A type of 0, or the default 0 from a missing extra, shows
        // the personal layout.
        if (InvoiceType == 1) {
            receipt_ctv_check1.setChecked(true);
            receipt_ctv_check2.setChecked(false);
            receipt_ril_shuihao.setVisibility(View.VISIBLE);
        } else {
            receipt_ctv_check1.setChecked(false);
            receipt_ctv_check2.setChecked(true);
            receipt_ril_shuihao.setVisibility(View.GONE);
        }

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.receipt_ll_enterprise:
                receipt_ctv_check1.setChecked(true);
                receipt_ctv_check2.setChecked(false);
                receipt_ril_shuihao.setVisibility(View.VISIBLE);
                break;
            case R.id.receipt_ll_personal:
                receipt_ctv_check1.setChecked(false);
                receipt_ctv_check2.setChecked(true);
                receipt_ril_shuihao.setVisibility(View.GONE);
                break;
            case R.id.receipt_ll_save:
                // An enterprise invoice needs a tax number. The type is written to the bean before
                // that check, so a failed save still leaves type 1 in the bean.
                if (receipt_ctv_check1.isChecked()) {
                    receiptBean.setInvoiceType(1);
                    // An empty tax number shows a failure tip and returns without setting any
                    // result.
                    if (receipt_ril_shuihao.content.getText().toString() == null || receipt_ril_shuihao.content.getText().toString().length() == 0) {
                        showTipDialog(TIP_FAIL, "税号不能为空");
                        return;
                    } else {
                        receiptBean.setInvoiceCode(receipt_ril_shuihao.content.getText().toString());
                    }
                } else {
                    receiptBean.setInvoiceType(0);
                }
                // A title is required for both invoice types.
                if (receipt_ril_name.content.getText().toString() == null || receipt_ril_name.content.getText().toString().length() == 0) {
                    showTipDialog(TIP_FAIL, "发票抬头不能为空");
                    return;
                } else {
                    receiptBean.setTitle(receipt_ril_name.content.getText().toString());
                    Intent mIntent = new Intent();
                    mIntent.putExtra("receiptInfo", (Serializable) receiptBean);
                    // The caller must check for result code 200, not RESULT_OK.
                    int resultCode = 200;
                    setResult(resultCode, mIntent);
                    dismissProgressDialog();
                    finish();
                }

                break;
        }
    }
}
