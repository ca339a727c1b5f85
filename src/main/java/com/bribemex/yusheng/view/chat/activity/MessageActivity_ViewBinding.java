/*
 * Binds MessageActivity's views in the ButterKnife style. After the parent binding, it looks up
 * the required ConversationLayout with id msg_rv_list and assigns it to msgLayout. unbind clears
 * that field and can succeed only once per binding.
 */
package com.bribemex.yusheng.view.chat.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity_ViewBinding;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;

public class MessageActivity_ViewBinding extends TitleActivity_ViewBinding {
  private MessageActivity target;

  public MessageActivity_ViewBinding(MessageActivity target) {
    // The window's decor view is used as the root for the view lookup.
    this(target, target.getWindow().getDecorView());
  }

  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    super(target, source);

    this.target = target;

    target.msgLayout = Utils.findRequiredViewAsType(source, R.id.msg_rv_list, "field 'msgLayout'", ConversationLayout.class);
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    // Calling unbind twice throws, since target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgLayout = null;

    super.unbind();
  }
}
