/*
 * Shows saved draft posts in a RecyclerView. Each row shows a type label, a month-day time, the
 * title and, when a media path exists, an image loaded with Glide. Taps and long presses are
 * routed to the hosting DraftBoxActivity, which performs edit, resend and delete. The adapter only
 * reads the shared datas list and finds the tapped entry from the holder's layout position at the
 * moment of the event.
 */
package com.bribemex.yusheng.view.me.draftbox;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.bumptech.glide.Glide;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.db.domain.FatieTable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DraftBoxAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Held by reference and not copied, so changes the caller makes to the list appear only after
     * the adapter is notified.
     */
    private List<FatieTable> datas;

    private DraftBoxActivity activity;

    public DraftBoxAdapter(Context context, List<FatieTable> datas) {
        this.context = context;
        // The cast throws for any other Context, so the adapter must be built with a
        // DraftBoxActivity.
        activity = (DraftBoxActivity) context;
        this.datas = datas;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent only supplies
        // layout params.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_draft_box, parent, false);
        return new RecyclerHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RecyclerHolder) holder).setData(position);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty instead of throwing.
        return datas == null ? 0 : datas.size();
    }

    /**
     * It is an inner class so that it can read datas, context and activity directly.
     */
    public class RecyclerHolder extends RecyclerView.ViewHolder {

        ImageView imageView2;
        TextView titile_name;
        TextView time;
        TextView title_content;

        public RecyclerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(int position) {
            FatieTable bean = datas.get(position);
            titile_name.setText(getBlogType(bean.blogType));
            time.setText(getStringTime(bean.time));
            title_content.setText(bean.title);
            // Both branches set visibility because rows are recycled: without GONE, a draft with
            // no media would keep an image left over from an earlier draft.
            if (bean.mediafilepath != null && !bean.mediafilepath.isEmpty()) {
                imageView2.setVisibility(View.VISIBLE);
                Glide.with(context).load(bean.mediafilepath).into(imageView2);
            } else {
                imageView2.setVisibility(View.GONE);
            }
        }

        /**
         * savedTime is epoch milliseconds, formatted in the device's default zone without a year;
         * for example, 0 in UTC gives "01-01 00:00".
         */
        private String getStringTime(long savedTime) {
            Date date = new Date(savedTime);
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
            return sdf.format(date);
        }

        @OnClick({R.id.edit_content_zone, R.id.resend})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.edit_content_zone:
                    // getLayoutPosition is read at tap time, so a row that has moved since binding
                    // still resolves to its current entry.
                    activity.edit(datas.get(getLayoutPosition()));
                    break;
                case R.id.resend:
                    activity.resend(datas.get(getLayoutPosition()));
                    break;
                default:
                    break;
            }
        }

        @OnLongClick(R.id.edit_content_zone)
        public boolean onLongClick(View view) {
            switch (view.getId()) {
                case R.id.edit_content_zone:
                    // Asks for confirmation showing the draft title; the negative button only
                    // dismisses, and the positive button hands the entry to the activity for
                    // deletion.
                    new AlertDialog.Builder(context)
                            .setTitle("提示")
                            .setMessage("是否删除:" + datas.get(getLayoutPosition()).title)
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The position is looked up again when delete is pressed, not
                                    // when the dialog opened.
                                    activity.delete(datas.get(getLayoutPosition()));
                                }
                            })
                            .show();
                    // Returning true consumes the long press, so the row's click handler does not
                    // also fire.
                    return true;
            }
            return false;
        }

        /**
         * Values 0 to 3 map to four labels; any other value, such as 4 or -1, gets the
         * unknown-type label.
         */
        private String getBlogType(int blogType) {
            switch (blogType) {
                case 0:
                    return "PK贴";
                case 1:
                    return "图文贴";
                case 2:
                    return "视频贴";
                case 3:
                    return "悬赏贴";
                default:
                    return "未知类型";
            }
        }
    }

}
