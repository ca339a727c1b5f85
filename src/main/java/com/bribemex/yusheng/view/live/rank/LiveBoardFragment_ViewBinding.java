/*
 * Looks up the list view with id live_board_rv in the fragment's view tree and stores it in the
 * fragment's recyclerView field. unbind clears that field and drops the fragment reference.
 */
package com.bribemex.yusheng.view.live.rank;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.util.widget.PackRecyclerView;

/**
 * Binds the board's list.
 */
public class LiveBoardFragment_ViewBinding implements Unbinder {
  private LiveBoardFragment target;

  @UiThread
  public LiveBoardFragment_ViewBinding(LiveBoardFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.live_board_rv, "field 'recyclerView'", PackRecyclerView.class);
  }

  @Override
  public void unbind() {
    LiveBoardFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
