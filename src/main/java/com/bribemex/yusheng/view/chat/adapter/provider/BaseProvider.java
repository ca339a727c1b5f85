/*
 * Renders one chat row by choosing a holder class from the first message element's type, creating
 * it through reflection, inflating its layout and binding the message. It then puts that view into
 * the row's content container. Bound views are cached by message id, so a row that scrolls back
 * into view reuses its view instead of binding again. Subclasses supply the row layout and the
 * avatar.
 */
package com.bribemex.yusheng.view.chat.adapter.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.chat.adapter.holder.BaseHolder;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * 聊天界面 RecyclerView 数据提供者
 */
public abstract class BaseProvider extends BaseItemProvider <TIMMessage, BaseViewHolder> {

    /**
     * Maps a message element type to a holder class; each class needs a public no-argument
     * constructor for newInstance.
     */
    private Map <TIMElemType, Class> holders = new HashMap <>();

    /**
     * 用于缓存创建并绑定 Model 后的 Holder View
     */
    private Map <String, View> views;


    public BaseProvider(Map <TIMElemType, Class> holders) {
        this.holders = holders;
        views = new HashMap <>();
    }

    public Map <TIMElemType, Class> getHolders() {
        return holders;
    }

    public void setHolders(Map <TIMElemType, Class> holders) {
        this.holders = holders;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, TIMMessage data, int position) {
        initMessageHolder(baseViewHolder, data);
    }

    public Object getViewByHolderType(TIMMessage model) {
        try {
            // Returns null for a null or elementless message or an unmapped type; only element 0
            // decides the holder.
            if (model == null || model.getElementCount() == 0) {
                return null;
            }
            TIMElemType type = model.getElement(0).getType();
            Class cls = holders.get(type);
            if (cls == null) {
                return null;
            }
            return cls.newInstance();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return null;
        } catch (InstantiationException e) {
            e.printStackTrace();
            return null;
        }
    }


    private void initMessageHolder(BaseViewHolder baseViewHolder, TIMMessage message) {
        LinearLayout ll = baseViewHolder.getView(R.id.item_chat_ll_content);
        // Clears whatever view a recycled row was showing before this message's view is added.
        ll.removeAllViews();
        View msgView = null;
        BaseHolder baseHolder = null;

        // 获取缓存中的 View, 缓存中没有, 就给缓存缓存起来, 加速渲染
        if (!views.containsKey(message.getMsgId())) {
            baseHolder = (BaseHolder) getViewByHolderType(message);
            // With no holder for the type, the row stays empty and nothing is cached.
            if (baseHolder == null) return;
            baseHolder.setContext(mContext);

            msgView = LayoutInflater.from(mContext).inflate(baseHolder.setContentView(), null);
            baseHolder.initView(msgView, message);
            views.put(message.getMsgId(), msgView);
        } else {
            msgView = views.get(message.getMsgId());
        }

        // A cached view may still sit in another recycled row, and a View can have only one
        // parent, so it is detached first or addView would throw IllegalStateException.
        if (msgView.getParent() != null) {
            ViewGroup parent = (ViewGroup) msgView.getParent();
            parent.removeView(msgView);
        }

        ll.addView(msgView);
    }

}
