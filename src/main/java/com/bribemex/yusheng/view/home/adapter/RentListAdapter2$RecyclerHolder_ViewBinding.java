/*
 * Connects a RentListAdapter2.RecyclerHolder to its row views through ButterKnife. The constructor
 * looks up four views by id and puts them into the holder's fields, then routes clicks on
 * rent_list_one to the holder's onClick. unbind reverses this once by clearing the fields and
 * removing the click handler; a second call throws.
 */
package com.bribemex.yusheng.view.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribemex.yusheng.R;

public class RentListAdapter2$RecyclerHolder_ViewBinding implements Unbinder {
  private RentListAdapter2.RecyclerHolder target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View view2131298375;

  public RentListAdapter2$RecyclerHolder_ViewBinding(final RentListAdapter2.RecyclerHolder target,
      View source) {
    this.target = target;

    View view;
    // Throws, naming the field, when the id is absent or the view has a different type, so the row
    // layout must supply all four views.
    target.rentlist_image = Utils.findRequiredViewAsType(source, R.id.rentlist_image, "field 'rentlist_image'", ImageView.class);
    target.rentlist_title = Utils.findRequiredViewAsType(source, R.id.rentlist_title, "field 'rentlist_title'", TextView.class);
    target.rentlist_price = Utils.findRequiredViewAsType(source, R.id.rentlist_price, "field 'rentlist_price'", TextView.class);
    target.rentlist_xiaoliang = Utils.findRequiredViewAsType(source, R.id.rentlist_xiaoliang, "field 'rentlist_xiaoliang'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rent_list_one, "method 'onClick'");
    view2131298375 = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself on the main
    // thread, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RentListAdapter2.RecyclerHolder target = this.target;
    // Guards against a second unbind; after the first one target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rentlist_image = null;
    target.rentlist_title = null;
    target.rentlist_price = null;
    target.rentlist_xiaoliang = null;

    view2131298375.setOnClickListener(null);
    view2131298375 = null;
  }
}
