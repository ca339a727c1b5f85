/*
 * Provides a minus/plus stepper around an EditText and keeps a double currNum in step with its
 * text. Child views are looked up in onFinishInflate, so setters that touch et_mid only work after
 * the view has been inflated with its children. Typed text passes through one of two
 * DecimalInputTextWatcher subclasses, integer or decimal, which parse the text into currNum and
 * clamp it to [minNum, maxNum]. The buttons step currNum by interval and write it back to the
 * field, which runs the active watcher again, and then notify the listener.
 */
package com.bribemex.yusheng.view.widget.customview;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.orhanobut.logger.Logger;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.util.DecimalInputTextWatcher;

public class NumberSelectView extends LinearLayout {
    /**
     * Values accepted by setInputType; any other value is stored in type but leaves the attached
     * watchers unchanged.
     */
    public static int TYPE_NUMBER = 1; //整数
    public static int TYPE_DECIMAL = 2; //小数

    private EditText et_mid; //中间输入框
    private ImageView iv_less; //减按钮
    private ImageView iv_add; //加按钮
    private NumberSelectClickListener onClickListener;

    private double maxNum = 10000; //最大值
    private double minNum = 0; //最小值
    private int type = TYPE_NUMBER; //输入类型
    private double currNum = 0; //当前值
    /**
     * Step size for the buttons; at its default of 0, the buttons leave the value unchanged until
     * setInterval is called.
     */
    private double interval = 0;

    public NumberSelectView(Context context) {
        super(context);
    }

    public NumberSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
        initEvent();
    }

    public EditText getEtmid() {
        return et_mid;
    }

    public ImageView getIv_add() {
        return iv_add;
    }

    /**
     * 设置输入等的样式
     * @param newtype
     */
    public void setInputType(int newtype){
        type = newtype;
        // The other watcher is removed first, so switching types leaves only the matching watcher
        // attached.
        if (newtype == TYPE_NUMBER){
            et_mid.removeTextChangedListener(textWatcher2);
            et_mid.addTextChangedListener(textWatcher1);
        }else if (newtype == TYPE_DECIMAL){
            et_mid.removeTextChangedListener(textWatcher1);
            et_mid.addTextChangedListener(textWatcher2);
        }
    }


    /**
     *设置当前值
     * @param num
     */
    public void setCurrNum(double num){
        currNum = num;
        // setText runs the active watcher, which parses the field again and can clamp currNum. For
        // example, with maxNum 10000, setCurrNum(20000) ends with currNum at 10000.
        et_mid.setText(String.valueOf(currNum));

    }
    public double getCurrNum(){
        return currNum;
    }

    /**
     * Steps by a fixed 1 rather than interval and does not notify the listener; lessNum likewise
     * floors at 0 rather than at minNum.
     */
    public void addNum(){
        currNum += 1;
        et_mid.setText(String.valueOf(currNum));
    }

    public void lessNum(){
        currNum -= 1;
        if (currNum <= 0) currNum = 0;
        et_mid.setText(String.valueOf(currNum));
    }

    private void initView(){
         et_mid = findViewById(R.id.num_select_et_mid);
         iv_less = findViewById(R.id.num_select_iv_less);
         iv_add = findViewById(R.id.num_select_iv_add);

        //对类型的配置
         textWatcher1 = new DecimalInputTextWatcher(et_mid, DecimalInputTextWatcher.Type.integer, 4) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                try {
                    currNum = Double.valueOf(s.toString());
                    if (currNum > maxNum){
                        currNum = maxNum;
                        s.replace(0,s.length(),currNum + "");
                    }else if (currNum < minNum){
                        currNum = minNum;
                        s.replace(0,s.length(),currNum + "");
                    }
                }catch (Exception e){
                    currNum = 0;
                }
            }
        };

        // Same parse-and-clamp logic as the integer watcher, applied to decimal input.
        textWatcher2 = new DecimalInputTextWatcher(et_mid, DecimalInputTextWatcher.Type.decimal, 1) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                try {
                    currNum = Double.valueOf(s.toString());
                    if (currNum > maxNum){
                        currNum = maxNum;
                        s.replace(0,s.length(),currNum + "");
                    }else if (currNum < minNum){
                        currNum = minNum;
                        s.replace(0,s.length(),currNum + "");
                    }
                }catch (Exception e){
                    currNum = 0;
                }
            }
        };
        // The watcher is attached before the first setText, so the initial value also goes through
        // it.
        setInputType(type);
        et_mid.setText(String.valueOf(currNum));
    }




    /**
     * 初始化事件监听
     */
    private void initEvent(){
        setLessListener();
        setAddListener();
    }

    DecimalInputTextWatcher textWatcher1 ;
    DecimalInputTextWatcher textWatcher2 ;

    /**
     * 设置加事件的监听
     */
    public void setAddListener(){
        iv_add.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: with interval 0.5 and currNum 2, the new value is 2.5. There is no
                // upper check here; the bound comes from the watcher's clamp when the text is set.
                currNum = currNum + interval;
                et_mid.setText(String.valueOf(currNum));

                if (onClickListener != null){
                    onClickListener.onAddClick(view);
                }
                Logger.e("add");
            }
        });
    }

    /**
     * 设置减事件的监听
     */
    public void setLessListener(){
        iv_less.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                currNum = currNum - interval;
                // Floors at 0 whatever minNum is; a higher minNum is enforced only through the
                // watcher's clamp.
                if (currNum < 0) currNum = 0;
                et_mid.setText(String.valueOf(currNum));
                if (onClickListener != null){
                    onClickListener.onLessClick(view);
                }
                Logger.e("less");
            }
        });
    }

    /**
     * 设置是否禁用中间的edit text
     * @param flag
     */
    public void isDisableEditMid(boolean flag){
            // Passing true makes the field focusable. Unlike setFocusable below, this does not
            // change focusability in touch mode.
            et_mid.setFocusable(flag);
    }


    //////////////////////////////////setter and getter 定义相关



    public void setOnClickListener(NumberSelectClickListener onClickListener) {
        // Overloads View.setOnClickListener with a different parameter type, so it stores the
        // add/less callback and sets no click handler on this layout.
        this.onClickListener = onClickListener;
    }

    public double getMaxNum() {
        return maxNum;
    }

    /**
     * Bounds apply only to later text changes; the current value is not clamped again when they
     * change.
     */
    public void setMaxNum(double maxNum) {
        this.maxNum = maxNum;
    }

    public void setMinNum(double minNum) {
        this.minNum = minNum;
    }

    public double getInterval() {
        return interval;
    }

    public void setInterval(double interval) {
        this.interval = interval;
    }


    @Override
    public void  setFocusable(boolean flag){
        et_mid.setFocusable(flag);
        et_mid.setFocusableInTouchMode(flag);
    }

    public interface  NumberSelectClickListener{
        void onAddClick(View v);
        void onLessClick(View v);
    }
}
