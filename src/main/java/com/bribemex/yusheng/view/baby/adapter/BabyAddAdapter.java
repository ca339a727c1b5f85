/*
 * An adapter lists the baby entries being added, one editable card per FishBean, with fields for
 * age and length. Each card's title comes from its row position. The two fields show the bean's
 * stored values. Tapping either row focuses its field and opens the soft keyboard. Each change to
 * a field's text is parsed and written back into the shared fishs list at the card's current
 * position, so the list always holds what the user typed.
 */
package com.bribemex.yusheng.view.baby.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.bean.FishBean;

import java.util.List;

public class BabyAddAdapter extends BaseQuickAdapter<FishBean, BaseViewHolder> {

    /**
     * The list handed to the constructor; the text watchers write parsed age and length values
     * straight into its elements.
     */
    public List<FishBean> fishs;

    private Context context;
    public BabyAddAdapter(int layoutResId, List<FishBean> data,Context context) {
        super(layoutResId, data);
        this.fishs = data;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FishBean item) {
        // 标题序号从1开始
        final int position=helper.getPosition()+1;
        //获取软键盘控制器
        final InputMethodManager imm = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
        LinearLayout fishAge = helper.getView(R.id.baby_ll_fishAge);
        LinearLayout fishLength = helper.getView(R.id.baby_ll_fishLength);
        EditText fish_age = helper.getView(R.id.fishAge);
        EditText fish_length = helper.getView(R.id.fishLength);
        // getPosition is zero-based, so the first row becomes "宝贝1" and the third "宝贝3".
        helper.setText(R.id.baby_title1, "宝贝" +position);
        // Both fields are blanked if either value is 0, so a bean with age 3 and length 0 shows
        // two empty fields rather than "3" and "0".
        if (item.getFishAge()==0 || item.getFishLength()==0){
            helper.setText(R.id.fishAge, "");
            helper.setText(R.id.fishLength,"");
        }else {
            helper.setText(R.id.fishAge, item.getFishAge()+"");
            helper.setText(R.id.fishLength,item.getFishLength()+"");
        }


        // The tap target is the whole age row, not just the EditText, so a tap anywhere on the row
        // starts editing age.
        fishAge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fish_age.requestFocus();
                imm.showSoftInput(fish_age, 0);
            }
        });


        fishLength.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fish_length.requestFocus();
                //软键盘控制器
                imm.showSoftInput(fish_length, 0);
            }
        });
        fish_age.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field leaves the bean's previous age untouched; otherwise the whole
                // text is parsed, so typing "1" then "2" stores 1 and then 12.
                if (!fish_age.getText().toString().equals("")){
                    int fishAge = Integer.parseInt(fish_age.getText().toString());
                    // The write uses the holder's position at the moment of the change, not the
                    // position when the card was bound.
                    fishs.get(helper.getPosition()).setFishAge(fishAge);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        fish_length.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as for age: empty text keeps the old length, anything else replaces
                // it.
                if (!fish_length.getText().toString().equals("")){
                    int fishLength = Integer.parseInt(fish_length.getText().toString());
                    fishs.get(helper.getPosition()).setFishLength(fishLength);
                }

            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }
}
