/*
 * Binds the notice fragment's no-data text and its row container from a root view, and unbind
 * clears both again. Each lookup fails at once if the layout lacks the id or holds a different
 * view type there. A second unbind call throws instead of passing silently.
 */
package com.bribemex.yusheng.view.live.manager.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribemex.yusheng.R;

public class LiveNoticeFragment_ViewBinding implements Unbinder {
  private LiveNoticeFragment target;

  @UiThread
  public LiveNoticeFragment_ViewBinding(LiveNoticeFragment target, View source) {
    this.target = target;

    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.notice_tv_nodata, "field 'tvNodata'", TextView.class);
    target.notice_list = Utils.findRequiredViewAsType(source, R.id.notice_list, "field 'notice_list'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LiveNoticeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNodata = null;
    target.notice_list = null;
  }
}
