/*
 * Stand-in for Tencent IM TUIKit 4.x (com.tencent.qcloud.tim.uikit): the conversation list's rows:
 * an icon with the title's first letter, the title, the newest message and the unread count.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

public class ConversationListAdapter extends RecyclerView.Adapter<ConversationListAdapter.Row> {

    private final List<ConversationInfo> data = new ArrayList<>();
    private boolean roundIcon;
    private ConversationListLayout.OnItemClickListener onItemClickListener;

    /**
     * Copies the provider's list once and keeps no link to it, unlike the kit's adapter, which
     * reads the provider it is given. Later changes to that list show only after another
     * setDataProvider call.
     */
    public void setDataProvider(ConversationProvider provider) {
        data.clear();
        data.addAll(provider.getDataSource());
        notifyDataSetChanged();
    }

    void setRoundIcon(boolean round) {
        roundIcon = round;
        notifyDataSetChanged();
    }

    void setOnItemClickListener(ConversationListLayout.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    static final class Row extends RecyclerView.ViewHolder {
        final TextView icon;
        final TextView title;
        final TextView lastMessage;
        final TextView unread;

        Row(View itemView, TextView icon, TextView title, TextView lastMessage, TextView unread) {
            super(itemView);
            this.icon = icon;
            this.title = title;
            this.lastMessage = lastMessage;
            this.unread = unread;
        }
    }

    @NonNull
    @Override
    public Row onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context c = parent.getContext();
        float density = c.getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);
        LinearLayout row = new LinearLayout(c);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(pad, pad, pad, pad);
        row.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        TextView icon = new TextView(c);
        icon.setGravity(Gravity.CENTER);
        icon.setTextColor(Color.WHITE);
        row.addView(icon, new LinearLayout.LayoutParams((int) (44 * density), (int) (44 * density)));
        LinearLayout texts = new LinearLayout(c);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(pad, 0, pad, 0);
        TextView title = new TextView(c);
        title.setTextColor(Color.BLACK);
        TextView lastMessage = new TextView(c);
        lastMessage.setTextColor(Color.GRAY);
        lastMessage.setSingleLine(true);
        texts.addView(title);
        texts.addView(lastMessage);
        row.addView(texts, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        TextView unread = new TextView(c);
        unread.setTextColor(Color.WHITE);
        unread.setGravity(Gravity.CENTER);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
        unread.setBackground(dot);
        row.addView(unread, new LinearLayout.LayoutParams((int) (22 * density), (int) (22 * density)));
        return new Row(row, icon, title, lastMessage, unread);
    }

    @Override
    public void onBindViewHolder(@NonNull Row holder, int position) {
        ConversationInfo info = data.get(position);
        String title = info.getTitle() == null ? "" : info.getTitle();
        // The icon is a coloured square or circle showing the title's first letter, where the kit
        // shows the conversation's face image.
        holder.icon.setText(title.isEmpty() ? "" : title.substring(0, 1));
        GradientDrawable face = new GradientDrawable();
        face.setShape(roundIcon ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
        face.setColor(info.isGroup() ? Color.parseColor("#F57C00") : Color.parseColor("#1E88E5"));
        holder.icon.setBackground(face);
        holder.title.setText(title);
        holder.lastMessage.setText(info.getLastMessage() == null ? "" : String.valueOf(info.getLastMessage().getExtra()));
        holder.unread.setVisibility(info.getUnRead() > 0 ? View.VISIBLE : View.GONE);
        holder.unread.setText(String.valueOf(info.getUnRead()));
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                int at = holder.getAdapterPosition();
                onItemClickListener.onItemClick(v, at, data.get(at));
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
