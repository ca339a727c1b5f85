/*
 * Binds the feedback screen's views with ButterKnife. The constructor looks up each required view
 * under a root view and stores it in the activity's matching package-visible field, after the
 * parent binding has run. unbind clears those fields, then calls the parent's unbind.
 */
package com.bribemex.yusheng.view.encyclopedias.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity_ViewBinding;

public class QuestionFeedbackActivity_ViewBinding extends TitleActivity_ViewBinding {
  private QuestionFeedbackActivity target;

  @UiThread
  public QuestionFeedbackActivity_ViewBinding(QuestionFeedbackActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionFeedbackActivity_ViewBinding(QuestionFeedbackActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is absent or the view
    // has another type.
    target.question_ll_suggest = Utils.findRequiredViewAsType(source, R.id.question_ll_suggest, "field 'question_ll_suggest'", LinearLayout.class);
    target.question_ll_feedback = Utils.findRequiredViewAsType(source, R.id.question_ll_feedback, "field 'question_ll_feedback'", LinearLayout.class);
    target.ctv_content = Utils.findRequiredViewAsType(source, R.id.ctv_content, "field 'ctv_content'", CheckedTextView.class);
    target.ctv_content2 = Utils.findRequiredViewAsType(source, R.id.ctv_content2, "field 'ctv_content2'", CheckedTextView.class);
    target.recycler_image = Utils.findRequiredViewAsType(source, R.id.recycler_screenshot_image, "field 'recycler_image'", RecyclerView.class);
    target.question_et_context = Utils.findRequiredViewAsType(source, R.id.question_et_context, "field 'question_et_context'", EditText.class);
    target.question_tv_showlength = Utils.findRequiredViewAsType(source, R.id.question_tv_showlength, "field 'question_tv_showlength'", TextView.class);
  }

  @Override
  public void unbind() {
    QuestionFeedbackActivity target = this.target;
    // A second unbind throws; clearing target first means any later call fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.question_ll_suggest = null;
    target.question_ll_feedback = null;
    target.ctv_content = null;
    target.ctv_content2 = null;
    target.recycler_image = null;
    target.question_et_context = null;
    target.question_tv_showlength = null;

    super.unbind();
  }
}
