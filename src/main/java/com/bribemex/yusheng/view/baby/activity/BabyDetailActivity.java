/*
 * Shows one baby's rearing plan: the next time and cycle for each care task, a head picture, a
 * horizontal strip of pictures, and seven checkable task buttons. obtainData builds the presenter
 * and requests the full plan. The success callback stores the plan in bean and the task states in
 * stateEntity, fills the views, and syncs the buttons through initButtonState. Every button
 * handler and the yijiantixing handler read those two fields through getBabyPleanBeanByType, and
 * each sends its change with RetrofitManager.huanshui. If a task has no time yet, a tap first
 * opens a time picker. Once updatePreTime succeeds, the plan is reloaded.
 */
package com.bribemex.yusheng.view.baby.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.bribemex.yusheng.CalendarReminderUtils;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.common.config.AppConfig;
import com.bribemex.yusheng.hzf.net.RetrofitManager;
import com.bribemex.yusheng.net.baby.BabyPresenter;
import com.bribemex.yusheng.net.baby.BabyPresenterImpl;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.bean.BabyPlanAllInfoBean;
import com.bribemex.yusheng.net.bean.BabyPlanInfoBean;
import com.bribemex.yusheng.net.bean.BabyPleanBean;
import com.bribemex.yusheng.net.bean.TrearingStateEntity;
import com.bribemex.yusheng.util.MyUtils;
import com.bribemex.yusheng.view.baby.adapter.BabyPicsAdapter2;
import com.bribemex.yusheng.view.base.TitleActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@Route(path = "/activity/baby/plan/detail")
public class BabyDetailActivity extends TitleActivity {
    RecyclerView baby_rv_pics;
    /**
     * Created in initPicsRecycle before the first load. Each successful full-info load replaces
     * its data.
     */
    BabyPicsAdapter2 picsAdapter;
    /**
     * Starts at 13. It stays 13 when the launching intent carries no babyId extra, because the
     * injector passes the current value as the default. The value is sent as a string in every
     * plan request.
     */
    @Autowired(name = "babyId")
    Long babyId = new Long(13);
    /**
     * Filled from the "day" extra and read only by initView. It is null when the extra is absent.
     */
    @Autowired(name = "day")
    String day;

    TextView days;



    CalendarReminderUtils calendarReminderUtils = new CalendarReminderUtils();



    TextView nickName;
    TextView freshWaterTime;
    TextView feedingTime;
    TextView externalBacteriaInspectTime;
    TextView insideBacteriaInspectTime;
    TextView externalAnnihilateTime;
    TextView InsideAnnihilateTime;
    TextView GillInsectTime;
    TextView freshWaterCycle;
    TextView feedingCycle;

    TextView yijiantixing;

    /**
     * The checked state of these seven buttons is rewritten from stateEntity by initButtonState. A
     * value of 1 means checked. Each button's click handler toggles exactly one task state.
     */
    CheckedTextView FWT_btn;
    CheckedTextView FT_btn;
    CheckedTextView EAT_btn;
    CheckedTextView IAT_btn;
    CheckedTextView EBIT_btn;
    CheckedTextView IBIT_btn;
    CheckedTextView GIT_btn;

    /**
     * The field has the same name as its class. In calls such as BabyPresenter.getBabyPlanAllInfo,
     * Java resolves the name to this field, so it must be assigned in obtainData before onRestart
     * or the picker callback use it.
     */
    BabyPresenter BabyPresenter;

    LinearLayout lastday;

    QMUIRadiusImageView item_plan_img;
    /**
     * Stays null until the first successful full-info load. Every click handler returns early
     * while it is null, so taps made before the plan arrives do nothing.
     */
    private TrearingStateEntity stateEntity;

    @Override
    protected void initView() {
        super.initView();
        // Prefixes the injected day text with a fixed character before showing it.
        days.setText("已"+day);




    }

    @Override
    protected void setContentLayout() {

        setContentView(R.layout.activity_baby_detail);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the plan when coming back from another screen, so a change made there shows
        // here. onBabyPlanAllInfoSuccess replaces the pictures through setNewData on each reload.
        BabyPresenter.getBabyPlanAllInfo(babyId);
    }



    /**
     * Starts as an empty bean and is replaced by each successful full-info load.
     * getBabyPleanBeanByType reads the task cycles and times for requests from it.
     */
    BabyPlanAllInfoBean bean = new BabyPlanAllInfoBean();

    @Override
    protected void obtainData() {
        // Must come before the first load: onBabyPlanAllInfoSuccess calls picsAdapter.setNewData.
        initPicsRecycle();
        // The presenter's callbacks are overridden inline, so they write straight into this
        // activity's views and fields.
        BabyPresenter = new BabyPresenter(new BabyPresenterImpl(getContext()){
            @Override
            public void onBabyPlanInfoSuccess(BabyPlanInfoBean bean) {

                Logger.e(bean + "|||" + babyId);

                nickName.setText(bean.getNickName());
                freshWaterTime.setText(bean.getFreshWaterTime());
                feedingTime.setText(bean.getFeedingTime());
                externalBacteriaInspectTime.setText(bean.getExternalBacteriaInspectTime());
                insideBacteriaInspectTime.setText(bean.getInsideBacteriaInspectTime());
                externalAnnihilateTime.setText(bean.getExternalAnnihilateTime());
                InsideAnnihilateTime.setText(bean.getInsideAnnihilateTime());
                GillInsectTime.setText(bean.getGillInsectTime());
                // This path shows the cycle as a count followed by a per-day suffix. The full-info
                // path below formats it the other way round, as "1次/N天".
                freshWaterCycle.setText(bean.getFreshWaterCycle()+"次/天");
                feedingCycle.setText(bean.getFeedingCycle()+"次/天");
                Glide.with(getContext()).load(bean.getHeadPic()).into(item_plan_img);
            }

            // A failure is ignored, so the views keep whatever they showed before.
            @Override
            public void onBabyPlanInfoFail(int code, String msg) {

            }

            @Override
            public void onBabyPlanAllInfoSuccess(BabyPlanAllInfoBean bi) {

                // Stored so that the click handlers and getBabyPleanBeanByType work on the latest
                // plan.
                bean = bi;

                Logger.e(bi + "|||" + babyId);
                picsAdapter.setNewData(bi.getRearingPics());
                nickName.setText(bi.getNickName());
                // Each time passes through getMaturityDate, which drops the seconds and shows an
                // empty text for a null or unparsable value.
                freshWaterTime.setText(getMaturityDate(bi.getFreshWaterTime()));
                feedingTime.setText(getMaturityDate(bi.getFeedingTime()));
                externalBacteriaInspectTime.setText(getMaturityDate(bi.getExternalBacteriaInspectTime()));
                insideBacteriaInspectTime.setText(getMaturityDate(bi.getInsideBacteriaInspectTime()));
                externalAnnihilateTime.setText(getMaturityDate(bi.getExternalAnnihilateTime()));
                InsideAnnihilateTime.setText(getMaturityDate(bi.getInsideAnnihilateTime()));
                GillInsectTime.setText(getMaturityDate(bi.getGillInsectTime()));
                // For a cycle of 3 this shows "1次/3天".
                freshWaterCycle.setText("1次/"+bi.getFreshWaterCycle()+"天");
                feedingCycle.setText("1次/"+bi.getFeedingCycle()+"天");
                Glide.with(getContext()).load(bi.getHeadPic()).into(item_plan_img);

                // The entity may be null. initButtonState then substitutes a new default entity,
                // and that also lets the click guards pass.
                stateEntity = bi.getTrearingStateEntity();
                initButtonState();
            }

            // A failure is ignored. If the very first load fails, stateEntity stays null and every
            // task button and yijiantixing stays inert until a later load succeeds.
            @Override
            public void onBabyPlanAllInfoFail(int code, String msg) {

            }
        });
        // First load. Later loads come from onRestart and from a successful updatePreTime.
        BabyPresenter.getBabyPlanAllInfo(babyId);
    }

    /**
     * Makes each button's checked state match its field in stateEntity: exactly 1 checks it and
     * any other value unchecks it. It runs after every load and after every local state change, so
     * the buttons never carry their own toggled state.
     */
    private void initButtonState() {
        if (stateEntity==null){
            stateEntity = new TrearingStateEntity();
        }

        if (stateEntity.getWaterState()==1){
            FWT_btn.setChecked(true);
        }else{
            FWT_btn.setChecked(false);
        }

        if (stateEntity.getFeedingState()==1){
            FT_btn.setChecked(true);
        }else{
            FT_btn.setChecked(false);
        }

        if (stateEntity.getExternalAnnihilateState()==1){
            EAT_btn.setChecked(true);
        }else{
            EAT_btn.setChecked(false);
        }

        if (stateEntity.getExternalBacteriaState()==1){
            EBIT_btn.setChecked(true);
        }else{
            EBIT_btn.setChecked(false);
        }

        if (stateEntity.getInsideAnnihilateState()==1){
            IAT_btn.setChecked(true);
        }else{
            IAT_btn.setChecked(false);
        }

        if (stateEntity.getInsideBacteriaState()==1){
            IBIT_btn.setChecked(true);
        }else{
            IBIT_btn.setChecked(false);
        }

        if (stateEntity.getGillInsectState()==1){
            GIT_btn.setChecked(true);
        }else{
            GIT_btn.setChecked(false);
        }
    }

    /**
     * Reformats a server time from "yyyy-MM-dd HH:mm:ss" to "yyyy-MM-dd HH:mm". Null input and any
     * parse failure both give an empty string.
     */
    private String getMaturityDate(String str){
        if (str==null){
            return "";
        }
        // A new formatter is built on each call, so the SimpleDateFormat instances, which are not
        // thread-safe, are never shared.
        SimpleDateFormat format =  new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long ms = 0;
        try {
            ms = format.parse(str).getTime();

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

            // For example, a time part of 08:30:15 comes out as 08:30. The seconds are simply
            // dropped, not rounded.
            return sdf.format(ms);
        }catch (Exception ex){
            return "";
        }


    }

    /**
     * Must run before any load result arrives, because onBabyPlanAllInfoSuccess writes to
     * picsAdapter. The list scrolls horizontally.
     */
    private void initPicsRecycle() {
        picsAdapter = new BabyPicsAdapter2(R.layout.recycler_item_baby_img,getContext());
        baby_rv_pics.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,false));
        baby_rv_pics.setAdapter(picsAdapter);
        picsAdapter.setEnableLoadMore(true);

    }




    /**
     * The seven task buttons share one flow, differing only in the type code and the state field.
     * The flow is: guard on loaded data, build the request bean, ask for a start time if none is
     * set, otherwise flip the state, redraw, and send it.
     */
    @Override
    protected void initEvent() {
        FWT_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean==null||stateEntity==null){
                    return;
                }
                // Type 2 selects the fresh-water cycle, time and water state.
                BabyPleanBean babyPleanBeanByType = getBabyPleanBeanByType(2);
                // With no task time there is nothing to toggle yet. The picker saves a time and
                // reloads the plan, and a later tap then toggles.
                if (babyPleanBeanByType.taskTime==null||babyPleanBeanByType.taskTime.isEmpty()){
                    selectStartDate("换水时间",babyPleanBeanByType);
                    return;
                }
                // Flips the local state first. The request below sends the new value, not the old
                // one.
                if (stateEntity.getWaterState()==1){
                    stateEntity.setWaterState(0);
                }else{
                    stateEntity.setWaterState(1);
                }
                // Redraws the buttons before the request, so the change shows at once.
                initButtonState();
                // Sends babyId, the type code as babyState, the new state, the cycle and the time.
                // On failure only a toast appears; the local state keeps the new value until the
                // next reload rewrites it.
                RetrofitManager.getInstance()
                        .huanshui(babyPleanBeanByType.babyId
                                ,babyPleanBeanByType.babyState,stateEntity.getWaterState()
                                ,babyPleanBeanByType.taskCycle,babyPleanBeanByType.taskTime)
                        .subscribe(new HttpObserver<String>() {
                            @Override
                            public void onNext(String response, String msg) {

                            }

                            @Override
                            public void onError(int code, String msg) {
                                Toast.makeText(BabyDetailActivity.this,msg,Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        });

        FT_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean==null||stateEntity==null){
                    return;
                }
                // Same flow as the fresh-water button, using type 1 and the feeding state.
                BabyPleanBean babyPleanBeanByType = getBabyPleanBeanByType(1);
                if (babyPleanBeanByType.taskTime==null||babyPleanBeanByType.taskTime.isEmpty()){
                    selectStartDate("喂食时间",babyPleanBeanByType);
                    return;
                }
                if (stateEntity.getFeedingState()==1){
                    stateEntity.setFeedingState(0);
                }else{
                    stateEntity.setFeedingState(1);
                }
                initButtonState();
                RetrofitManager.getInstance()
                        .huanshui(babyPleanBeanByType.babyId
                                ,babyPleanBeanByType.babyState,stateEntity.getFeedingState()
                                ,babyPleanBeanByType.taskCycle,babyPleanBeanByType.taskTime)
                        .subscribe(new HttpObserver<String>() {
                            @Override
                            public void onNext(String response, String msg) {

                            }

                            @Override
                            public void onError(int code, String msg) {
                                Toast.makeText(BabyDetailActivity.this,msg,Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        });


        EAT_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean==null||stateEntity==null){
                    return;
                }
                // Same flow, using type 5 and the external annihilate state.
                BabyPleanBean babyPleanBeanByType = getBabyPleanBeanByType(5);
                if (babyPleanBeanByType.taskTime==null||babyPleanBeanByType.taskTime.isEmpty()){
                    selectStartDate("除外寄生虫时间",babyPleanBeanByType);
                    return;
                }
                if (stateEntity.getExternalAnnihilateState()==1){
                    stateEntity.setExternalAnnihilateState(0);
                }else{
                    stateEntity.setExternalAnnihilateState(1);
                }
                initButtonState();
                RetrofitManager.getInstance()
                        .huanshui(babyPleanBeanByType.babyId
                                ,babyPleanBeanByType.babyState,stateEntity.getExternalAnnihilateState()
                                ,babyPleanBeanByType.taskCycle,babyPleanBeanByType.taskTime)
                        .subscribe(new HttpObserver<String>() {
                            @Override
                            public void onNext(String response, String msg) {

                            }

                            @Override
                            public void onError(int code, String msg) {
                                Toast.makeText(BabyDetailActivity.this,msg,Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        });

        IAT_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean==null||stateEntity==null){
                    return;
                }
                // Same flow, using type 6 and the inside annihilate state.
                BabyPleanBean babyPleanBeanByType = getBabyPleanBeanByType(6);
                if (babyPleanBeanByType.taskTime==null||babyPleanBeanByType.taskTime.isEmpty()){
                    selectStartDate("除内寄生虫时间",babyPleanBeanByType);
                    return;
                }
                if (stateEntity.getInsideAnnihilateState()==1){
                    stateEntity.setInsideAnnihilateState(0);
                }else{
                    stateEntity.setInsideAnnihilateState(1);
                }
                initButtonState();
                RetrofitManager.getInstance()
                        .huanshui(babyPleanBeanByType.babyId
                                ,babyPleanBeanByType.babyState,stateEntity.getInsideAnnihilateState()
                                ,babyPleanBeanByType.taskCycle,babyPleanBeanByType.taskTime)
                        .subscribe(new HttpObserver<String>() {
                            @Override
                            public void onNext(String response, String msg) {

                            }

                            @Override
                            public void onError(int code, String msg) {
                                Toast.makeText(BabyDetailActivity.this,msg,Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        });

        EBIT_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean==null||stateEntity==null){
                    return;
                }
                // Same flow, using type 3 and the external bacteria state.
                BabyPleanBean babyPleanBeanByType = getBabyPleanBeanByType(3);
                if (babyPleanBeanByType.taskTime==null||babyPleanBeanByType.taskTime.isEmpty()){
                    selectStartDate("外细菌检异时间",babyPleanBeanByType);
                    return;
                }
                if (stateEntity.getExternalBacteriaState()==1){
                    stateEntity.setExternalBacteriaState(0);
                }else{
                    stateEntity.setExternalBacteriaState(1);
                }
                initButtonState();
                RetrofitManager.getInstance()
                        .huanshui(babyPleanBeanByType.babyId
                                ,babyPleanBeanByType.babyState,stateEntity.getExternalBacteriaState()
                                ,babyPleanBeanByType.taskCycle,babyPleanBeanByType.taskTime)
                        .subscribe(new HttpObserver<String>() {
                            @Override
                            public void onNext(String response, String msg) {

                            }

                            @Override
                            public void onError(int code, String msg) {
                                Toast.makeText(BabyDetailActivity.this,msg,Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        });

        IBIT_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean==null||stateEntity==null){
                    return;
                }
                // Same flow, using type 4 and the inside bacteria state.
                BabyPleanBean babyPleanBeanByType = getBabyPleanBeanByType(4);
                if (babyPleanBeanByType.taskTime==null||babyPleanBeanByType.taskTime.isEmpty()){
                    selectStartDate("内细菌检异时间",babyPleanBeanByType);
                    return;
                }
                if (stateEntity.getInsideBacteriaState()==1){
                    stateEntity.setInsideBacteriaState(0);
                }else{
                    stateEntity.setInsideBacteriaState(1);
                }
                initButtonState();
                RetrofitManager.getInstance()
                        .huanshui(babyPleanBeanByType.babyId
                                ,babyPleanBeanByType.babyState,stateEntity.getInsideBacteriaState()
                                ,babyPleanBeanByType.taskCycle,babyPleanBeanByType.taskTime)
                        .subscribe(new HttpObserver<String>() {
                            @Override
                            public void onNext(String response, String msg) {

                            }

                            @Override
                            public void onError(int code, String msg) {
                                Toast.makeText(BabyDetailActivity.this,msg,Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        });

        GIT_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean==null||stateEntity==null){
                    return;
                }
                // Same flow, using type 7 and the gill insect state.
                BabyPleanBean babyPleanBeanByType = getBabyPleanBeanByType(7);
                if (babyPleanBeanByType.taskTime==null||babyPleanBeanByType.taskTime.isEmpty()){
                    selectStartDate("除腮虫时间",babyPleanBeanByType);
                    return;
                }
                if (stateEntity.getGillInsectState()==1){
                    stateEntity.setGillInsectState(0);
                }else{
                    stateEntity.setGillInsectState(1);
                }
                initButtonState();
                RetrofitManager.getInstance()
                        .huanshui(babyPleanBeanByType.babyId
                                ,babyPleanBeanByType.babyState,stateEntity.getGillInsectState()
                                ,babyPleanBeanByType.taskCycle,babyPleanBeanByType.taskTime)
                        .subscribe(new HttpObserver<String>() {
                            @Override
                            public void onNext(String response, String msg) {

                            }

                            @Override
                            public void onError(int code, String msg) {
                                Toast.makeText(BabyDetailActivity.this,msg,Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        });


        // Turns on, in one tap, every task that is currently off and already has a time. Tasks
        // without a time are skipped and no picker opens. Type 1, feeding, is not checked here, so
        // its button is left as it is.
        yijiantixing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean==null||stateEntity==null){
                    return;
                }
                List<BabyPleanBean> babyPleanBeans = new ArrayList<>();
                BabyPleanBean babyPleanBeanByType2 = getBabyPleanBeanByType(2);
                // onOff is read before this handler changes the state. For example, a water task
                // with state 0 and a set time is added and switched to 1, while one already at 1
                // is skipped.
                if (!babyPleanBeanByType2.onOff&&babyPleanBeanByType2.taskTime!=null&&!babyPleanBeanByType2.taskTime.isEmpty()){
                    babyPleanBeans.add(babyPleanBeanByType2);
                    stateEntity.setWaterState(1);
                }
                BabyPleanBean babyPleanBeanByType3 = getBabyPleanBeanByType(5);
                if (!babyPleanBeanByType3.onOff&&babyPleanBeanByType3.taskTime!=null&&!babyPleanBeanByType3.taskTime.isEmpty()){
                    babyPleanBeans.add(babyPleanBeanByType3);
                    stateEntity.setExternalAnnihilateState(1);
                }
                BabyPleanBean babyPleanBeanByType4 = getBabyPleanBeanByType(6);
                if (!babyPleanBeanByType4.onOff&&babyPleanBeanByType4.taskTime!=null&&!babyPleanBeanByType4.taskTime.isEmpty()){
                    babyPleanBeans.add(babyPleanBeanByType4);
                    stateEntity.setInsideAnnihilateState(1);
                }
                BabyPleanBean babyPleanBeanByType5 = getBabyPleanBeanByType(3);
                if (!babyPleanBeanByType5.onOff&&babyPleanBeanByType5.taskTime!=null&&!babyPleanBeanByType5.taskTime.isEmpty()){
                    babyPleanBeans.add(babyPleanBeanByType5);
                    stateEntity.setExternalBacteriaState(1);
                }
                BabyPleanBean babyPleanBeanByType6 = getBabyPleanBeanByType(4);
                if (!babyPleanBeanByType6.onOff&&babyPleanBeanByType6.taskTime!=null&&!babyPleanBeanByType6.taskTime.isEmpty()){
                    babyPleanBeans.add(babyPleanBeanByType6);
                    stateEntity.setInsideBacteriaState(1);
                }
                BabyPleanBean babyPleanBeanByType7 = getBabyPleanBeanByType(7);
                if (!babyPleanBeanByType7.onOff&&babyPleanBeanByType7.taskTime!=null&&!babyPleanBeanByType7.taskTime.isEmpty()){
                    babyPleanBeans.add(babyPleanBeanByType7);
                    stateEntity.setGillInsectState(1);
                }
                // A single redraw after all six checks covers every state set above.
                initButtonState();
                // One request goes out per collected task, each with state 1, and none waits on
                // the others. When nothing qualified, no request is sent.
                for (BabyPleanBean babyPleanBean:
                        babyPleanBeans) {
                    RetrofitManager.getInstance().huanshui(babyPleanBean.babyId,babyPleanBean.babyState,1
                            ,babyPleanBean.taskCycle,babyPleanBean.taskTime)
                            .subscribe(new HttpObserver<String>() {
                                @Override
                                public void onNext(String response, String msg) {

                                }

                                @Override
                                public void onError(int code, String msg) {
                                    Toast.makeText(BabyDetailActivity.this,msg,Toast.LENGTH_SHORT).show();
                                }
                            });
                }
            }


        });

        lastday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the last-day route for the same baby by passing babyId along.
                ARouter.getInstance().build("/activity/baby/plan/lastday").withLong("babyId",babyId).navigation();
            }
        });
    }



    /**
     * Packs one task's request fields. babyState is the type code itself, onOff comes from
     * stateEntity, and the cycle and time come from bean. Callers must guard against a null
     * stateEntity first, because every case reads it. A type outside 1 to 7 matches no case and
     * returns the fresh bean unchanged.
     */
    public BabyPleanBean getBabyPleanBeanByType(int type){
        BabyPleanBean babyPleanBean =new BabyPleanBean();
        switch (type){

            case 1:
                babyPleanBean.babyId = babyId.toString();
                babyPleanBean.babyState = 1;
                babyPleanBean.onOff = stateEntity.getFeedingState()==1;
                // The cycle is sent as text, so a cycle of 2 becomes "2".
                babyPleanBean.taskCycle = bean.getFeedingCycle().toString();
                babyPleanBean.taskTime = bean.getFeedingTime();
                break;
            case 2:
                babyPleanBean.babyId = babyId.toString();
                babyPleanBean.babyState = 2;
                babyPleanBean.onOff = stateEntity.getWaterState()==1;
                babyPleanBean.taskCycle = bean.getFreshWaterCycle().toString();
                babyPleanBean.taskTime = bean.getFreshWaterTime();
                break;
            case 3:
                babyPleanBean.babyId = babyId.toString();
                babyPleanBean.babyState = 3;
                babyPleanBean.onOff = stateEntity.getExternalBacteriaState()==1;
                babyPleanBean.taskCycle = bean.getExternalBacteriaInspectCycle().toString();
                babyPleanBean.taskTime = bean.getExternalBacteriaInspectTime();
                break;
            case 4:
                babyPleanBean.babyId = babyId.toString();
                babyPleanBean.babyState = 4;
                babyPleanBean.onOff = stateEntity.getInsideBacteriaState()==1;
                babyPleanBean.taskCycle = bean.getInsideBacteriaInspectCycle().toString();
                babyPleanBean.taskTime = bean.getInsideBacteriaInspectTime();
                break;
            case 5:
                babyPleanBean.babyId = babyId.toString();
                babyPleanBean.babyState = 5;
                babyPleanBean.onOff = stateEntity.getExternalAnnihilateState()==1;
                babyPleanBean.taskCycle = bean.getExternalAnnihilateCycle().toString();
                babyPleanBean.taskTime = bean.getExternalAnnihilateTime();
                break;
            case 6:
                babyPleanBean.babyId = babyId.toString();
                babyPleanBean.babyState = 6;
                babyPleanBean.onOff = stateEntity.getInsideAnnihilateState()==1;
                babyPleanBean.taskCycle = bean.getInsideAnnihilateCycle().toString();
                babyPleanBean.taskTime = bean.getInsideAnnihilateTime();
                break;
            case 7:
                babyPleanBean.babyId = babyId.toString();
                babyPleanBean.babyState = 7;
                babyPleanBean.onOff = stateEntity.getGillInsectState()==1;
                babyPleanBean.taskCycle = bean.getGillInsectCycle().toString();
                babyPleanBean.taskTime = bean.getGillInsectTime();
                break;
        }

        return babyPleanBean;

    }

    /**
     * Kept so that a second tap while the picker is open does not stack another one.
     */
    TimePickerView startPick;
    /**
     * These calendars are reused and reset on each call to selectStartDate.
     */
    Calendar start_selectedDate = Calendar.getInstance();
    //设置开始时间
    Calendar start_startDate = Calendar.getInstance();
    //设置结束时间
    Calendar start_endDate = Calendar.getInstance();
    /**
     * Shows a time picker titled with the given text. The chosen time is saved for bean's baby and
     * type, and the plan is reloaded so the task now has a time.
     */
    private void selectStartDate(String title, BabyPleanBean bean) {
        // If the picker is already on screen, the call is ignored.
        if (startPick != null && startPick.isShowing()) {
            return;
        }
        //设置开始时间
        start_startDate.setTime(new Date(System.currentTimeMillis()));
        // The earliest selectable time is three months before now. Together with the end date set
        // below, this forms the picker's range.
        start_startDate.add(Calendar.MONTH, (int) (-3));//三个月前

        start_endDate.setTime(new Date(System.currentTimeMillis() + AppConfig.OneDay *15));//15天后

        // The picker opens on the current time.
        start_selectedDate.setTime(new Date(System.currentTimeMillis()));

        startPick = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Formats the choice in the same pattern that getMaturityDate parses.
                String ymdFormat = MyUtils.getYMDFormat("yyyy-MM-dd HH:mm:ss", date);

                // Here bean is the method's BabyPleanBean parameter, which hides the plan field of
                // the same name.
                RetrofitManager.getInstance().updatePreTime(bean.babyId,bean.babyState,ymdFormat).subscribe(new HttpObserver<String>() {
                    @Override
                    public void onNext(String response, String msg) {
                        // The reload fetches the saved time, so the next tap on the task button
                        // toggles its state instead of opening the picker again.
                        BabyPresenter.getBabyPlanAllInfo(babyId);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        Toast.makeText(BabyDetailActivity.this,msg,Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).setType(new boolean[]{false,true,true,true,true,false}).setCancelText("取消").setSubmitText("确认")
                .setContentTextSize(18).setTitleSize(20).setTitleText(title).setOutSideCancelable(false)
                .isCyclic(false).setTitleColor(Color.BLACK).setSubmitColor(Color.BLACK)
                .setCancelColor(Color.BLACK).setTitleBgColor(Color.WHITE).setBgColor(Color.WHITE)
                .setDate(start_selectedDate)
                .setRangDate(start_startDate, start_endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(false).build();
        startPick.show();
    }


    /**
     * Header hooks for TitleActivity. Both flags return false, and setTitleName supplies the fixed
     * heading text.
     */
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
        return "宝贝详情";
    }


}
