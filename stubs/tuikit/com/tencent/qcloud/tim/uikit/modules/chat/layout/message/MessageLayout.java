/*
 * Stand-in for Tencent IM TUIKit 4.x (com.tencent.qcloud.tim.uikit): the list of a chat's messages,
 * oldest at the top; the user's own on the right. Each row is the sender's initial as avatar and the
 * message in a bubble.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Every row is a text bubble, while TUIKit's list has its own row kinds for images, voice, files
 * and other messages.
 */
public class MessageLayout extends RecyclerView {

    public interface OnItemClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);
    }

    private final List<MessageInfo> messages = new ArrayList<>();
    private int avatarRadius;
    private int leftFontColor = Color.BLACK;
    private int rightFontColor = Color.WHITE;
    private int fontSizeSp = 15;
    private OnItemClickListener onItemClickListener;

    public MessageLayout(Context context) {
        this(context, null);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new Rows());
    }

    public void setAvatarRadius(int radius) {
        avatarRadius = radius;
        getAdapter().notifyDataSetChanged();
    }

    public void setLeftChatContentFontColor(int color) {
        leftFontColor = color;
        getAdapter().notifyDataSetChanged();
    }

    public void setRightChatContentFontColor(int color) {
        rightFontColor = color;
        getAdapter().notifyDataSetChanged();
    }

    public void setChatContextFontSize(int sizeSp) {
        fontSizeSp = sizeSp;
        getAdapter().notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /** Shows these messages, oldest first. */
    public void setMessages(List<MessageInfo> list) {
        messages.clear();
        messages.addAll(list);
        getAdapter().notifyDataSetChanged();
        scrollToPosition(Math.max(0, messages.size() - 1));
    }

    public void addMessage(MessageInfo info) {
        messages.add(info);
        getAdapter().notifyItemInserted(messages.size() - 1);
        scrollToPosition(messages.size() - 1);
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    private static final class Row extends ViewHolder {
        final LinearLayout row;
        final TextView avatar;
        final TextView bubble;

        Row(LinearLayout row, TextView avatar, TextView bubble) {
            super(row);
            this.row = row;
            this.avatar = avatar;
            this.bubble = bubble;
        }
    }

    private final class Rows extends Adapter<Row> {

        @NonNull
        @Override
        public Row onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context c = parent.getContext();
            LinearLayout row = new LinearLayout(c);
            row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            row.setPadding(dp(12), dp(6), dp(12), dp(6));
            TextView avatar = new TextView(c);
            avatar.setGravity(Gravity.CENTER);
            avatar.setTextColor(Color.WHITE);
            avatar.setLayoutParams(new LinearLayout.LayoutParams(dp(40), dp(40)));
            TextView bubble = new TextView(c);
            bubble.setPadding(dp(10), dp(8), dp(10), dp(8));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(dp(8), 0, dp(8), 0);
            bubble.setLayoutParams(lp);
            return new Row(row, avatar, bubble);
        }

        @Override
        public void onBindViewHolder(@NonNull Row holder, int position) {
            MessageInfo info = messages.get(position);
            boolean self = info.isSelf();
            holder.row.removeAllViews();
            holder.row.setGravity(self ? Gravity.END : Gravity.START);
            if (self) {
                holder.row.addView(holder.bubble);
                holder.row.addView(holder.avatar);
            } else {
                holder.row.addView(holder.avatar);
                holder.row.addView(holder.bubble);
            }
            String from = info.getFromUser();
            // The avatar is the sender's first letter on a coloured shape, while TUIKit shows the
            // sender's face image.
            holder.avatar.setText(from == null || from.isEmpty() ? "" : from.substring(0, 1));
            GradientDrawable face = new GradientDrawable();
            face.setColor(self ? Color.parseColor("#2E7D32") : Color.parseColor("#757575"));
            face.setCornerRadius(avatarRadius);
            holder.avatar.setBackground(face);
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(self ? Color.parseColor("#1E88E5") : Color.parseColor("#EEEEEE"));
            shape.setCornerRadius(dp(6));
            holder.bubble.setBackground(shape);
            holder.bubble.setText(String.valueOf(info.getExtra()));
            holder.bubble.setTextColor(self ? rightFontColor : leftFontColor);
            holder.bubble.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSizeSp);
            holder.bubble.setOnLongClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onMessageLongClick(v, holder.getAdapterPosition(), info);
                }
                return true;
            });
            holder.avatar.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onUserIconClick(v, holder.getAdapterPosition(), info);
                }
            });
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }
}
