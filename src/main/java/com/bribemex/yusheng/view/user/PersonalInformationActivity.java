/*
 * Profile screen that hosts a PersonalBlogFragment for the routed userID. The title is chosen by
 * comparing userID with the signed-in id from SPUtil. initView passes the same id to the fragment,
 * so userID must already be injected when these run.
 */
package com.bribemex.yusheng.view.user;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.view.View;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.base.SPUtil;
import com.bribemex.yusheng.view.base.TitleActivity;
import com.bribemex.yusheng.view.user.fragment.PersonalBlogFragment;

@Route(path = "/activity/Personal/Information")
public class PersonalInformationActivity extends TitleActivity implements View.OnClickListener {

    long userID;

    PersonalBlogFragment personalBlogFragment;
    @Override
    public boolean isNoTitleBack() {
        return false;
    }

    @Override
    public boolean isNoTitleName() {
        return false;
    }

    @Override
    public String setTitleName() {
        return userID == SPUtil.getUserId() ?"个人信息":  "他人信息";
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_personal_information);
    }

    @Override
    protected void initView() {
        super.initView();

        personalBlogFragment = new PersonalBlogFragment();
        personalBlogFragment.initUseID(userID);
        // commitAllowingStateLoss lets the add proceed even after the activity's state has been
        // saved, at the cost that this transaction may not be restored with it.
        getSupportFragmentManager().beginTransaction().add(R.id.personal_fl_personal,personalBlogFragment).commitAllowingStateLoss();
    }

    @Override
    protected void obtainData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onClick(View v) {

    }
}
