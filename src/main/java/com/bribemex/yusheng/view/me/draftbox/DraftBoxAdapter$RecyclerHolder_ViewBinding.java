/*
 * Connects a RecyclerHolder to the views of its inflated row. It assigns four display views to the
 * holder's fields, attaches debounced click listeners to the resend and edit_content_zone views,
 * and adds a long-click listener to edit_content_zone; each listener forwards to the holder's
 * onClick or onLongClick. The two clickable views are kept in fields so that unbind can detach
 * their listeners. Unbind also clears the holder's fields and may run only once.
 */
package com.bribemex.yusheng.view.me.draftbox;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribemex.yusheng.R;

public class DraftBoxAdapter$RecyclerHolder_ViewBinding implements Unbinder {
  private DraftBoxAdapter.RecyclerHolder target;

  /**
   * Kept only so that unbind can remove the listener, because the holder has no field for this
   * view.
   */
  private View viewResend;

  private View viewEditContentZone;

  /**
   * Each findRequiredView lookup fails with an exception if its id is absent from source, so the
   * row layout must contain all six ids.
   */
  public DraftBoxAdapter$RecyclerHolder_ViewBinding(final DraftBoxAdapter.RecyclerHolder target,
      View source) {
    this.target = target;

    View view;
    target.titile_name = Utils.findRequiredViewAsType(source, R.id.titile_name, "field 'titile_name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.title_content = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'title_content'", TextView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.resend, "method 'onClick'");
    viewResend = view;
    // The debouncing listener ignores a second tap that arrives before the first one is handled,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_content_zone, "method 'onClick' and method 'onLongClick'");
    viewEditContentZone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        // The holder's return value decides whether the long press is consumed.
        return target.onLongClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DraftBoxAdapter.RecyclerHolder target = this.target;
    // Because target is nulled on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titile_name = null;
    target.time = null;
    target.title_content = null;
    target.imageView2 = null;

    // The listeners capture target, so removing them stops the views from keeping the holder
    // alive.
    viewResend.setOnClickListener(null);
    viewResend = null;
    viewEditContentZone.setOnClickListener(null);
    viewEditContentZone.setOnLongClickListener(null);
    viewEditContentZone = null;
  }
}
