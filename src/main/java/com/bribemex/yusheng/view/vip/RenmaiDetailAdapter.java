/*
 * Turns a list of RenmaiDetailBean into rows showing a Glide-loaded avatar, a nickname and a
 * membership label derived from vipLevel. The adapter keeps the caller's list by reference, so the
 * owner changes that list in place and then calls notifyDataSetChanged. Tapping an avatar
 * navigates to a personal-information route, passing the row's id as a long.
 */
package com.bribemex.yusheng.view.vip;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.bean.RenmaiDetailBean;

import java.util.List;

public class RenmaiDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * This is the caller's list, not a copy, so changes the caller makes show up after a notify
     * call.
     */
    private List<RenmaiDetailBean> datas;

    public RenmaiDetailAdapter(Context context, List<RenmaiDetailBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_renmaidetail, viewGroup, false);
        RecyclerHolder vh=new RecyclerHolder(inflate);
        return vh;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
        ((RecyclerHolder)viewHolder).setData(i);
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list rather than failing.
        return datas == null ? 0 : datas.size();
    }

    /**
     * This is an inner class so that setData and onClick can read the adapter's datas and context.
     */
    public class RecyclerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.renmai_header)
        QMUIRadiusImageView renmai_header;
        @BindView(R.id.renmai_name)
        TextView renmai_name;
        @BindView(R.id.renmai_type)
        TextView renmai_type;

        public RecyclerHolder(View v) {
            super(v);
            // Binding fills the three annotated fields and attaches onClick to the avatar through
            // the generated binding class.
            ButterKnife.bind(this, v);
        }

        public void setData(int i) {
            RenmaiDetailBean renmaiDetailBean = datas.get(i);
            Glide.with(context).load(renmaiDetailBean.headPic).into(renmai_header);
            renmai_name.setText(renmaiDetailBean.nickName);
            renmai_type.setText(getVipName(renmaiDetailBean.vipLevel));
        }

        @OnClick(R.id.renmai_header)
        public void onClick(View view) {
            if(view.getId()==R.id.renmai_header){
                try {
                    // The position is read at click time with getLayoutPosition. The string id is
                    // parsed to a long, for example "42" becomes userID 42. A null or non-numeric
                    // id, or a position with no row, throws, and the catch turns that into a click
                    // that does nothing.
                    ARouter.getInstance().build("/activity/Personal/Information").withLong("userID", Long.parseLong(datas.get(getLayoutPosition()).id)).navigation();
                } catch (Exception e) {
                }
            }
        }
    }
    /**
     * Maps level codes "0" to "3" onto display labels, for example "2" gives 发烧友. A null code or
     * any unrecognised code falls back to the same label as "0".
     */
    private  String getVipName(String vipLevel) {
        if (vipLevel == null) return "普通用户";
        switch (vipLevel) {
            case "0":
                return "普通用户";
            case "1":
                return "鱼迷";
            case "2":
                return  "发烧友";
            case "3":
               return "水族领袖";
        }
        return "普通用户";
    }
}
