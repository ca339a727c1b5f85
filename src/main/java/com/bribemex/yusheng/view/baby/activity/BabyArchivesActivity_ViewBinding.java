/*
 * Binds the BabyArchivesActivity form views by id onto the activity's fields after the
 * TitleActivity bindings: the count and nickname inputs, the tank and loop size inputs with their
 * rows, both recycler lists, the style rows and the save button. unbind clears them again so the
 * activity stops holding them.
 */
package com.bribemex.yusheng.view.baby.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity_ViewBinding;

public class BabyArchivesActivity_ViewBinding extends TitleActivity_ViewBinding {
  /**
   * Non-null only between construction and unbind; unbind relies on it being null to reject a
   * second call.
   */
  private BabyArchivesActivity target;

  @UiThread
  public BabyArchivesActivity_ViewBinding(BabyArchivesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BabyArchivesActivity_ViewBinding(BabyArchivesActivity target, View source) {
    // TitleActivity bindings are made first, so title bar fields exist before the archive fields
    // are filled.
    super(target, source);

    this.target = target;

    // A required lookup throws IllegalStateException with the quoted field name if the id is
    // absent or the view cannot be cast, so the layout must contain every id bound here.
    target.BabyNumble = Utils.findRequiredViewAsType(source, R.id.baby_numble, "field 'BabyNumble'", EditText.class);
    // Bound as plain View, unchecked for type, so whatever view carries numView or numLinear is
    // accepted.
    target.numView = Utils.findRequiredView(source, R.id.numView, "field 'numView'");
    target.numLinear = Utils.findRequiredView(source, R.id.numLinear, "field 'numLinear'");
    target.recycler_baby = Utils.findRequiredViewAsType(source, R.id.recycler_baby, "field 'recycler_baby'", RecyclerView.class);
    target.baby_rv_pics = Utils.findRequiredViewAsType(source, R.id.baby_rv_pics, "field 'baby_rv_pics'", RecyclerView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.baby_et_nickName, "field 'nickName'", EditText.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvContent2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'mTvContent2'", TextView.class);
    target.stytle = Utils.findRequiredViewAsType(source, R.id.stytle, "field 'stytle'", LinearLayout.class);
    target.stytle2 = Utils.findRequiredViewAsType(source, R.id.stytle2, "field 'stytle2'", LinearLayout.class);
    // liner_button takes the view with id babyadd_bt_save; the field and id names differ, so
    // renaming one does not rename the other.
    target.liner_button = Utils.findRequiredViewAsType(source, R.id.babyadd_bt_save, "field 'liner_button'", QMUIRoundButton.class);
    target.tankHigh = Utils.findRequiredViewAsType(source, R.id.tankHigh, "field 'tankHigh'", EditText.class);
    target.tankLength = Utils.findRequiredViewAsType(source, R.id.tankLength, "field 'tankLength'", EditText.class);
    target.tankWidth = Utils.findRequiredViewAsType(source, R.id.tankWidth, "field 'tankWidth'", EditText.class);
    target.loopHigh = Utils.findRequiredViewAsType(source, R.id.loopHigh, "field 'loopHigh'", EditText.class);
    target.loopLength = Utils.findRequiredViewAsType(source, R.id.loopLength, "field 'loopLength'", EditText.class);
    target.loopWidth = Utils.findRequiredViewAsType(source, R.id.loopWidth, "field 'loopWidth'", EditText.class);
    // Here the image must be a QMUIRadiusImageView; a plain ImageView under item_plan_img in this
    // layout fails the typed lookup.
    target.item_plan_img = Utils.findRequiredViewAsType(source, R.id.item_plan_img, "field 'item_plan_img'", QMUIRadiusImageView.class);
    target.babyplan_ll_addpic = Utils.findRequiredViewAsType(source, R.id.babyplan_ll_addpic, "field 'babyplan_ll_addpic'", LinearLayout.class);
    target.baby_ll_nickName = Utils.findRequiredViewAsType(source, R.id.baby_ll_nickName, "field 'baby_ll_nickName'", LinearLayout.class);
    target.baby_ll_numble = Utils.findRequiredViewAsType(source, R.id.baby_ll_numble, "field 'baby_ll_numble'", LinearLayout.class);
    target.baby_ll_tankLength = Utils.findRequiredViewAsType(source, R.id.baby_ll_tankLength, "field 'baby_ll_tankLength'", LinearLayout.class);
    target.baby_ll_tankWidth = Utils.findRequiredViewAsType(source, R.id.baby_ll_tankWidth, "field 'baby_ll_tankWidth'", LinearLayout.class);
    // Field baby_ll_tankHight reads id baby_ll_tankHeight; both spellings matter when searching or
    // renaming.
    target.baby_ll_tankHight = Utils.findRequiredViewAsType(source, R.id.baby_ll_tankHeight, "field 'baby_ll_tankHight'", LinearLayout.class);
    target.baby_ll_loopLength = Utils.findRequiredViewAsType(source, R.id.baby_ll_loopLength, "field 'baby_ll_loopLength'", LinearLayout.class);
    target.baby_ll_loopWidth = Utils.findRequiredViewAsType(source, R.id.baby_ll_loopWidth, "field 'baby_ll_loopWidth'", LinearLayout.class);
    // The last lookup; binding stops with an exception at the first id that is missing.
    target.baby_ll_loopHeight = Utils.findRequiredViewAsType(source, R.id.baby_ll_loopHeight, "field 'baby_ll_loopHeight'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BabyArchivesActivity target = this.target;
    // Throws on repeat use; the next line nulls target so only one unbind succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields the constructor set; keep the two lists in step when adding or
    // removing a view.
    target.BabyNumble = null;
    target.numView = null;
    target.numLinear = null;
    target.recycler_baby = null;
    target.baby_rv_pics = null;
    target.nickName = null;
    target.mTvContent = null;
    target.mTvContent2 = null;
    target.stytle = null;
    target.stytle2 = null;
    target.liner_button = null;
    target.tankHigh = null;
    target.tankLength = null;
    target.tankWidth = null;
    target.loopHigh = null;
    target.loopLength = null;
    target.loopWidth = null;
    target.item_plan_img = null;
    target.babyplan_ll_addpic = null;
    target.baby_ll_nickName = null;
    target.baby_ll_numble = null;
    target.baby_ll_tankLength = null;
    target.baby_ll_tankWidth = null;
    target.baby_ll_tankHight = null;
    target.baby_ll_loopLength = null;
    target.baby_ll_loopWidth = null;
    target.baby_ll_loopHeight = null;

    // Parent bindings are cleared after this class's fields, mirroring construction, where they
    // were made first.
    super.unbind();
  }
}
