/*
 * Builds a dropdown picker popup in code: a title row, a fixed-height ListView and a confirm
 * button stacked in a white vertical LinearLayout. Callers set it up with setTagTxt, setChoiceMode
 * and setOnEventLisenter, then call showPop. showPop reads the bean list and picks the row layout
 * from the current choice mode, so the mode must be set before showPop. Tapping the button
 * collects the ticked rows from the ListView and passes their indexes to the listener.
 */
package com.bribemex.yusheng.view.widget.customview.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bribemex.yusheng.net.bean.RearingTypeListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Picker popup under a view: a title (setTagTxt), the rows of the list (each bean's
 * getRearingTypeDesc(), read when the popup shows, so a list filled later shows in full) and a
 * "确定" button that hands the indexes of the ticked rows to the listener. setChoiceMode takes
 * ListView's modes: 1 one row, 2 several rows.
 */
public class PopupWindowCheckChoose extends PopupWindow {

    public interface OnEventListener {
        void onEvent(List<Integer> checkedPositions);
    }

    private final Activity activity;
    private final List<RearingTypeListBean> list;
    private final TextView tag;
    private final ListView listView;
    private OnEventListener listener;

    /** type tells the two pickers of a plan apart (1 rearing type, 2 loop type); both show the same rows. */
    public PopupWindowCheckChoose(Activity activity, List<RearingTypeListBean> list, int type) {
        // Full width and content height; the list inside has a fixed height, so the popup's size
        // stays bounded.
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.activity = activity;
        this.list = list;
        float density = activity.getResources().getDisplayMetrics().density;

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        int padding = (int) (12 * density);

        tag = new TextView(activity);
        tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tag.setTextColor(Color.parseColor("#333333"));
        tag.setPadding(padding, padding, padding, padding);
        content.addView(tag);

        listView = new ListView(activity);
        // Single choice is the default until setChoiceMode changes it.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // 240dp tall, so a long list scrolls inside the popup rather than growing it.
        content.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (240 * density)));

        TextView sure = new TextView(activity);
        sure.setText("确定");
        sure.setGravity(Gravity.CENTER);
        sure.setTextColor(Color.WHITE);
        sure.setBackgroundColor(Color.parseColor("#5B8DEF"));
        sure.setPadding(padding, padding, padding, padding);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Integer> checked = new ArrayList<>();
                SparseBooleanArray positions = listView.getCheckedItemPositions();
                // getCheckedItemPositions keeps false entries for rows ticked and then unticked,
                // so each value is tested. The null check covers a list whose choice mode is none.
                for (int i = 0; positions != null && i < positions.size(); i++) {
                    if (positions.valueAt(i)) {
                        checked.add(positions.keyAt(i));
                    }
                }
                // With nothing ticked, the tap does nothing. The popup is never dismissed here, so
                // closing it after a choice is up to the listener.
                if (!checked.isEmpty() && listener != null) {
                    listener.onEvent(checked);
                }
            }
        });
        content.addView(sure);

        setContentView(content);
        // Focusable plus outside-touchable with a background drawable set lets a touch outside, or
        // Back, close the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public PopupWindowCheckChoose setTagTxt(String text) {
        tag.setText(text);
        return this;
    }

    public PopupWindowCheckChoose setChoiceMode(int choiceMode) {
        listView.setChoiceMode(choiceMode);
        return this;
    }

    public void setOnEventLisenter(OnEventListener listener) {
        this.listener = listener;
    }

    /** Shows the rows of the list as it is now, under anchor. */
    public void showPop(View anchor) {
        List<String> rows = new ArrayList<>();
        for (RearingTypeListBean bean : list) {
            rows.add(bean.getRearingTypeDesc());
        }
        // Only MULTIPLE gets check-box rows; SINGLE and any other mode get radio rows. A new
        // adapter is set on each show, which clears the ticks from earlier showings.
        int layout = listView.getChoiceMode() == ListView.CHOICE_MODE_MULTIPLE
                ? android.R.layout.simple_list_item_multiple_choice : android.R.layout.simple_list_item_single_choice;
        listView.setAdapter(new ArrayAdapter<>(activity, layout, rows));
        showAsDropDown(anchor);
    }
}
