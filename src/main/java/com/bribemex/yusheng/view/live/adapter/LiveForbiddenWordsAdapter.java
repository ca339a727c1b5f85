/*
 * Shows each muted user as a row with their nickname and the time the mute was set, and lets the
 * row's cancel button lift the mute. `convert` fills the row and attaches a click listener. The
 * listener calls `RetrofitManager.stopWordViewer` with the user's id and parses the raw JSON body.
 * On success it shows a toast and removes the row from the adapter. On failure it shows a toast
 * carrying the server's message or the error text.
 */
package com.bribemex.yusheng.view.live.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.net.RetrofitManager;
import com.bribemex.yusheng.hzf.util.SimpleObserver;
import com.bribemex.yusheng.hzf.util.toast;
import com.bribemex.yusheng.net.bean.ForbidenBean;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveForbiddenWordsAdapter extends BaseQuickAdapter<ForbidenBean, BaseViewHolder> {


    public LiveForbiddenWordsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ForbidenBean item) {
        TextView tvName = helper.getView(R.id.item_plan_list_tv_name);
        TextView tvTime = helper.getView(R.id.item_plan_list_tv_time);
        TextView tvCancel = helper.getView(R.id.item_plan_list_tv_cancel);
        tvName.setText(item.getNickName());

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");

        // `getBlackTime` must be a decimal string of epoch milliseconds, because `Long.parseLong`
        // throws `NumberFormatException` on a null or non-numeric value. The formatter uses the
        // device's default time zone.
        tvTime.setText(formatter.format(new Date(Long.parseLong(item.getBlackTime()))));


        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The first argument is always `0L`; only the user id changes from row to row.
                RetrofitManager.getInstance().stopWordViewer(0L, item.getUserId()).subscribe(new SimpleObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody json) {
                        try {
                            JSONObject jsonObject = new JSONObject(json.string());
                            // Only a `code` of exactly 200 counts as success; any other code shows
                            // the server's `msg`.
                            if (jsonObject.getInt("code") == 200) {
                                toast.show("取消成功");
                                // The position is read when the response arrives rather than when
                                // the row was bound, so it still points at this row after earlier
                                // removals have shifted the list.
                                remove(helper.getLayoutPosition());
                            } else {
                                toast.show("取消失败：" + jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            // A body that can't be read or parsed is only logged: no toast is
                            // shown and the row stays.
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        toast.show("取消失败：" + e.getMessage());
                    }
                });

            }
        });

    }
}
