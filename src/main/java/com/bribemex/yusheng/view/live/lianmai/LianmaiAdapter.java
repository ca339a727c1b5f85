/*
 * Shows anchor rows for LianmaiActivity, each with a head image, a nickname and a selection
 * button, and keeps a single selection in the data beans themselves. A row click marks only the
 * clicked item as selected, clears all the others and redraws the whole list. The button only
 * mirrors each bean's state. getSelectItem is how the activity reads the choice: it returns the
 * first selected bean, or null if there is none.
 */
package com.bribemex.yusheng.view.live.lianmai;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.bean.live.LiveLianmaiBean;
import com.bribemex.yusheng.util.PhotoUtils;
import com.bribemex.yusheng.view.market.widget.SelectButton;

import java.util.List;

public class LianmaiAdapter extends BaseQuickAdapter<LiveLianmaiBean, BaseViewHolder> {
    /**
     * 同时初始化布局文件与数据
     *
     * @param layoutResId 布局文件
     * @param data        初始化数据
     */
    public LianmaiAdapter(int layoutResId, List<LiveLianmaiBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, LiveLianmaiBean liveLianmaiBean) {
        QMUIRadiusImageView iv_header = holder.getView(R.id.item_lianmai_iv_head);
        TextView tv_name = holder.getView(R.id.item_lianmai_tv_name);
        SelectButton sbSelect = holder.getView(R.id.item_lianmai_sb);

        PhotoUtils.loadHeadImage(liveLianmaiBean.getPortrait(), iv_header);
        tv_name.setText(liveLianmaiBean.getNickName());
        if (liveLianmaiBean.isSelect()) {
            sbSelect.setSelectState();
        } else {
            sbSelect.setNoSelectState();
        }
        // The button is made unclickable so that taps reach the row's click listener, which
        // handles selection.
        sbSelect.setClickable(false);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than bind time, so it reflects the
                // row's current place in the list; if the holder has no position (-1), no index
                // matches and every item ends up unselected.
                int currentPosition = holder.getAdapterPosition();

                for (int i = 0; i < getData().size(); i++) {
                    if (i == currentPosition) {
                        getData().get(i).setSelect(true);
                    } else {
                        getData().get(i).setSelect(false);
                    }
                }
                // Every row is rebound because two rows can change at once: the old selection and
                // the new one.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Scans in list order and returns null when nothing is selected, in which case the activity
     * returns without setting a result.
     */
    public LiveLianmaiBean getSelectItem() {
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).isSelect()) {
                return getData().get(i);
            }
        }
        return null;
    }
}
