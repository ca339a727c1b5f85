/*
 * Fills a bottom sheet from a layout resource. setTitle, setQaList and setBottomContent only store
 * values that bindView copies into the views, so they must be called before the sheet's view is
 * bound. bindView also adds two TextViews per QABean to the content container and wires the close
 * icon to dismiss.
 */
package com.bribemex.yusheng.view.widget.dialog.qa;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bribemex.yusheng.R;

import java.util.ArrayList;
import java.util.List;

import me.shaohui.bottomdialog.BaseBottomDialog;

/**
 * Bottom sheet of rules: a title, each question in bold over its answer, and a closing note.
 */
public class QABottomDialog extends BaseBottomDialog {

    private String title;
    /**
     * Starts empty, so a sheet shown without setQaList binds no rows.
     */
    private List<QABean> qaList = new ArrayList<>();
    private String bottomContent;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setQaList(List<QABean> qaList) {
        this.qaList = qaList;
    }

    public void setBottomContent(String bottomContent) {
        this.bottomContent = bottomContent;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_qa_bottom;
    }

    @Override
    public void bindView(View view) {
        ((TextView) view.findViewById(R.id.qa_tv_title)).setText(title);
        ((TextView) view.findViewById(R.id.qa_tv_bottom)).setText(bottomContent);
        view.findViewById(R.id.qa_iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout content = view.findViewById(R.id.qa_ll_content);
        // 10dp converted to pixels: each question gets a full gap above it and half a gap below;
        // answers get no padding.
        int gap = (int) (10 * view.getResources().getDisplayMetrics().density);
        for (QABean qa : qaList) {
            TextView question = new TextView(view.getContext());
            question.setText(qa.getQuestion());
            question.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            question.setTextColor(Color.parseColor("#333333"));
            // Fake bold draws the regular typeface heavier, so no bold font is needed.
            question.getPaint().setFakeBoldText(true);
            question.setPadding(0, gap, 0, gap / 2);
            content.addView(question);
            TextView answer = new TextView(view.getContext());
            answer.setText(qa.getAnswer());
            answer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            answer.setTextColor(Color.parseColor("#666666"));
            content.addView(answer);
        }
    }
}
