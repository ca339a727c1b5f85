/*
 * A base activity that builds a configurable top bar over the AutoSize width adaptation. initView
 * makes the status bar transparent, then initTopBar sizes the status spacer, adds the back, title
 * and right buttons, and can replace the bar's centre with one of four search layouts. Subclasses
 * choose what appears by overriding the hook methods at the end. The text button and every search
 * action route clicks to setTitleRightTextOnClick. mTopBar must already be bound through
 * TitleActivity_ViewBinding before initView runs.
 */
package com.bribemex.yusheng.view.base;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.util.MyUtils;

public abstract class TitleActivity extends CustomAdaptActivity {

    /**
     * An optional spacer view whose height is set to the system status bar height; any layout
     * without v_status simply skips that step.
     */
    View vStatus;

    QMUITopBarLayout mTopBar;

    /**
     * Both fields stay null unless setSearchByType chooses a search layout that contains them.
     */
    public TextView search_tv_text;
    public EditText title_search_edit;

    /**
     * setSearchByType returns one of these to pick a centre search layout; the default 0 matches
     * none of them.
     */
    public static final int TITLE_SEARCH_TYPE_1 = 1;
    public static final int TITLE_SEARCH_TYPE_2 = 2;
    public static final int TITLE_SEARCH_TYPE_3 = 3;
    public static final int TITLE_SEARCH_TYPE_4 = 4;



    public QMUITopBarLayout getTopBar() {
        return mTopBar;
    }

    public EditText getSearchEdit() {
        return title_search_edit;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).autoDarkModeEnable(true).transparentStatusBar().init();
        initTopBar();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 通过代码来设置状态栏的文字颜色为深色
        super.onCreate(savedInstanceState);
        statusBarLightMode(this);
    }

    private void initTopBar(){
        vStatus = findViewById(R.id.v_status);
        if (vStatus != null){
            // The height comes from the platform's "status_bar_height" dimension; an id of 0 means
            // it was not found, and the spacer is then left as it is.
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen","android");
            if (resourceId > 0) {
                int height = getResources().getDimensionPixelSize(resourceId);
                ViewGroup.LayoutParams lp = vStatus.getLayoutParams();
                // A new layout params object is made only when the spacer has none yet; its width
                // is the current width, which is 0 if the view has not been measured.
                if (lp == null){
                    lp = new ViewGroup.LayoutParams(vStatus.getWidth(), height);
                }
                lp.height = height;
                vStatus.setLayoutParams(lp);
            }
        }

        // isNoTitleBack defaults to true, so a subclass must return false to get a back button,
        // which finishes the activity.
        if (!isNoTitleBack()){
            mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
        if (!isNoTitleName()){
            mTopBar.setTitle(setTitleName());
        }
        // The image button is added only when right images are allowed and a non-zero resource id
        // is returned.
        if (!isNoTitleRightImg() && (getTitleRightImage() != 0 && getTitleRightImage() != 0)){
            mTopBar.addRightImageButton(getTitleRightImage(), R.id.topbar_right_change_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setTitleRightImageOnClick(view);
                }
            });
        }
        // The text button shares the right-button id, and the view found by that id is cast to
        // Button to turn its text black.
        if (!isNoTitleRightImg() && !MyUtils.isEmpty(setTitleRightText())){
            mTopBar.addRightTextButton(setTitleRightText(), R.id.topbar_right_change_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setTitleRightTextOnClick(view);
                }
            });
            Button right_button = (Button) mTopBar.findViewById(R.id.topbar_right_change_button);
            right_button.setTextColor(ContextCompat.getColor(getContext(),R.color.black));
        }
        // Type 1 wraps its width, is 35dp tall and keeps a 45dp margin on each side, leaving room
        // for the bar's own buttons. Types 2 to 4 span the full screen width.
        if (setSearchByType() == TITLE_SEARCH_TYPE_1){
            View centerView = LayoutInflater.from(getContext()).inflate(R.layout.top_title_search,null,false);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, SizeUtils.dp2px(35));
            layoutParams.setMargins(SizeUtils.dp2px(45),0,SizeUtils.dp2px(45),0);
            centerView.setLayoutParams(layoutParams);
            getTopBar().setCenterView(centerView);

            title_search_edit = centerView.findViewById(R.id.title_search_edit);
        }else if (setSearchByType() == TITLE_SEARCH_TYPE_2){
            View centerView = LayoutInflater.from(getContext()).inflate(R.layout.top_title_search_2,null,false);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(), SizeUtils.dp2px(35));
            centerView.setLayoutParams(layoutParams);
            getTopBar().setCenterView(centerView);

            // Type 2 brings its own back arrow and search text, so it works without the bar's left
            // button.
            centerView.findViewById(R.id.search_title_iv_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            search_tv_text = centerView.findViewById(R.id.search_tv_text);
            search_tv_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTitleRightTextOnClick(v);
                }
            });
            title_search_edit = centerView.findViewById(R.id.title_search_edit);
            title_search_edit.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View view, int i, KeyEvent keyEvent) {
                    // Enter is handled on key down only and consumed there; the matching key up
                    // returns false and falls through.
                    if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        setTitleRightTextOnClick(view);
                        return true;
                    }
                    return false;
                }
            });

        }else if (setSearchByType() == TITLE_SEARCH_TYPE_3){
            View centerView = LayoutInflater.from(getContext()).inflate(R.layout.top_title_search_3,null,false);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(), SizeUtils.dp2px(35));
            centerView.setLayoutParams(layoutParams);
            getTopBar().setCenterView(centerView);


            title_search_edit = centerView.findViewById(R.id.title_search_edit);
        }else if (setSearchByType() == TITLE_SEARCH_TYPE_4){
            View centerView = LayoutInflater.from(getContext()).inflate(R.layout.top_title_search_4,null,false);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(), SizeUtils.dp2px(35));
            centerView.setLayoutParams(layoutParams);
            getTopBar().setCenterView(centerView);


            title_search_edit = centerView.findViewById(R.id.title_search_edit);
        }
        // The hint goes to whichever search field was found, "搜索商品" unless overridden.
        if (title_search_edit != null){
            title_search_edit.setHint(setSearchEditHint());
        }

    }

    /**
     * Needs a search field from initView, or getSearchEdit returns null. Turning off focus makes a
     * tap a click that opens the search page instead of the keyboard.
     */
    public void goSearchPageEvent(){
        getSearchEdit().setFocusable(false);
        getSearchEdit().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/activity/search").navigation();
            }
        });
    }

    /**
     * Returns null unless a search layout containing title_search_edit was put into the bar.
     */
    public View getTitleRightView(){
        return mTopBar.findViewById(R.id.title_search_edit);
    }
    // 0-255 0=完全透明，255=完全不透明
    public void setTitleLayoutAlpha(int alpha){
        // The spacer's background is changed only when the layout has one.
        if (vStatus != null){
            vStatus.getBackground().setAlpha(alpha);
        }
        mTopBar.getBackground().setAlpha(alpha);
        mTopBar.setAlpha(alpha);
    }

    /**
     * Ignored while isNoTitleName returns true, which is the default.
     */
    public void setActivityTitle(String title){
        if (!isNoTitleName()){
            mTopBar.setTitle(title);
        }
    }

    /**
     * From here on are the subclass hooks; the defaults give no back button, no title, no right
     * text and no search layout.
     */
    public boolean isNoTitleBack(){
        return true;
    }
    public String setTitleName(){
        return "";
    }
    public boolean isNoTitleName(){
        return true;
    }
    public String setTitleRightText(){
        return "";
    }
    /**
     * Returning true hides both the right image button and the right text button.
     */
    public boolean isNoTitleRightImg(){
        return false;
    }
    public int getTitleRightImage(){
        return 0;
    }

    public int setSearchByType(){
        return 0;
    }

    public String setSearchEditHint(){
        return "搜索商品";
    }

    public void setTitleRightTextOnClick(View view){}

    public void setTitleRightImageOnClick(View view) {}
}
