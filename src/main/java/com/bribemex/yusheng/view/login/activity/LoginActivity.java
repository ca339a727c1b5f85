/*
 * Hosts the login and registration fragments below a two-button radio group and switches between
 * them. initView calls initRadioGroup, which installs the check listener and shows the login
 * fragment first. Each later check restyles both buttons and calls showFragment. showFragment
 * keeps one instance of each fragment, tagged by class name, and toggles which one is visible
 * while tracking it in currentFragment. The cancel control and receiMainEnvet both route to
 * "/activity/main" and finish this activity.
 */
package com.bribemex.yusheng.view.login.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.base.BaseActivity;
import com.bribemex.yusheng.view.login.fragment.LoginFragment;
import com.bribemex.yusheng.view.login.fragment.RegisterFragment;

@Route(path = "/activity/login")
public class LoginActivity extends BaseActivity {

    /**
     * Holds the fragment most recently shown, so the next switch can hide it. It is null before
     * the first showFragment call.
     */
    Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void initView() {
        initRadioGroup();
    }

    @Override
    protected void obtainData() {

    }

    public void receiMainEnvet() {
        ARouter.getInstance().build("/activity/main").navigation();
        finish();
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.login_cancel).setOnClickListener(v -> {
            ARouter.getInstance().build("/activity/main").navigation();
            finish();
        });
    }

    /**
     * 登录、注册切换
     */
    private void initRadioGroup() {
        RadioGroup radioGroup = findViewById(R.id.rg);
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            {
                RadioButton rb = group.findViewById(checkedId);
                // setTextSize(float) uses sp units, so the checked button grows to 27 sp and the
                // other one drops to 17 sp below.
                rb.setTextSize(27);
                Drawable drawable = null;
                // Context.getDrawable(int) exists only from API 21, so older devices take the
                // other branch.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    drawable = this.getDrawable(R.drawable.shape_tablayout_indicator);
                } else {
                    drawable = getResourceDrawable(R.drawable.shape_tablayout_indicator);
                }
                if (drawable != null) {
                    /// 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, SizeUtils.dp2px(40), SizeUtils.dp2px(4));
                }
                // The indicator is a 40 by 4 dp bar drawn under the checked button.
                rb.setCompoundDrawables(null, null, null, drawable);
            }

            {
                showFragment(checkedId);

                RadioButton rb = null;
                // Any id other than rb_login counts as the register tab, so the other button is
                // whichever of the two was not checked.
                if (checkedId == R.id.rb_login) {
                    rb = (RadioButton) group.findViewById(R.id.rb_register);
                } else {
                    rb = (RadioButton) group.findViewById(R.id.rb_login);
                }
                rb.setTextSize(17);
                rb.setCompoundDrawables(null, null, null, null);
            }
        });
        // Calling showFragment directly does not fire the check listener, so the initial button
        // styling comes from the layout.
        showFragment(R.id.rb_login);
    }

    /**
     * 登录/注册fragment的显示和隐藏
     */
    void showFragment(int id) {
        Fragment fragment;
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        // As in the listener, any id other than rb_login selects the register fragment.
        if (id == R.id.rb_login) {
            // The lookup uses the class-name tag, so a fragment already added is reused rather
            // than duplicated. This includes a fragment the manager restores after the activity is
            // recreated.
            fragment = manager.findFragmentByTag(LoginFragment.class.getName());
        } else {
            fragment = manager.findFragmentByTag(RegisterFragment.class.getName());
        }
        // Trace: the first call adds LoginFragment. Switching to register hides it and adds
        // RegisterFragment. Switching back hides the register fragment and shows the login
        // fragment again.
        if (fragment == null) {
            if (id == R.id.rb_login) {
                fragment = new LoginFragment();
                transaction.add(R.id.fl_container, fragment, LoginFragment.class.getName());
            } else {
                fragment = new RegisterFragment();
                transaction.add(R.id.fl_container, fragment, RegisterFragment.class.getName());
            }
        } else {
            transaction.show(fragment);
        }
        currentFragment = fragment;
        // commit schedules the transaction rather than running it immediately.
        transaction.commit();
    }

}
