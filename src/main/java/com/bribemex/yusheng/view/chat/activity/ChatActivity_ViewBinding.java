/*
 * Binds ChatActivity's views in the ButterKnife style. It runs the parent binding first, then
 * finds the required ChatLayout with id chat_content in the given view tree and assigns it to
 * chatLayout. unbind clears that field and may be called only once.
 */
package com.bribemex.yusheng.view.chat.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity_ViewBinding;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

public class ChatActivity_ViewBinding extends TitleActivity_ViewBinding {
  private ChatActivity target;

  public ChatActivity_ViewBinding(ChatActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ChatActivity_ViewBinding(ChatActivity target, View source) {
    super(target, source);

    this.target = target;

    target.chatLayout = Utils.findRequiredViewAsType(source, R.id.chat_content, "field 'chatLayout'", ChatLayout.class);
  }

  @Override
  public void unbind() {
    ChatActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chatLayout = null;

    super.unbind();
  }
}
