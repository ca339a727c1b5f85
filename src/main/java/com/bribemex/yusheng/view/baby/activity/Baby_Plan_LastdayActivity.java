/*
 * Screen that shows the six most recent care times for one baby record and lets the user change
 * them before saving. On load it builds a presenter, requests the record's plan times and full
 * plan info, and fills six text views from the plan-times reply. Each of six buttons opens a
 * month-day-hour-minute picker; a confirmed choice updates its matching text view and appends one
 * entry, tagged with a state code from 2 to 7, to pleanBeans. Tapping the right title action sends
 * the whole list in a single update call and closes the screen on success.
 */
package com.bribemex.yusheng.view.baby.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.common.config.AppConfig;
import com.bribemex.yusheng.hzf.net.RetrofitManager;
import com.bribemex.yusheng.net.baby.BabyPresenter;
import com.bribemex.yusheng.net.baby.BabyPresenterImpl;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.bean.BabyPlanAllInfoBean;
import com.bribemex.yusheng.net.bean.BabyPlanInfoBean;
import com.bribemex.yusheng.net.bean.BabyPleanBean;
import com.bribemex.yusheng.util.MyUtils;
import com.bribemex.yusheng.view.base.TitleActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import butterknife.BindView;

@Route(path = "/activity/baby/plan/lastday")
public class Baby_Plan_LastdayActivity extends TitleActivity {
    @BindView(R.id.lastFreshWaterTime)
    TextView lastFreshWaterTime;
    @BindView(R.id.lastExternalBacteriaInspectTime)
    TextView lastExternalBacteriaInspectTime;
    @BindView(R.id.lastInsideBacteriaInspectTime)
    TextView lastInsideBacteriaInspectTime;
    @BindView(R.id.lastExternalAnnihilateTime)
    TextView lastExternalAnnihilateTime;
    @BindView(R.id.lastInsideAnnihilateTime)
    TextView lastInsideAnnihilateTime;
    @BindView(R.id.lastGillInsectTime)
    TextView lastGillInsectTime;
    @BindView(R.id.btn_LFWT)
    QMUIRoundButton btn_LFWT;
    @BindView(R.id.btn_LEBIT)
    QMUIRoundButton btn_LEBIT;
    @BindView(R.id.btn_LIBIT)
    QMUIRoundButton btn_LIBIT;
    @BindView(R.id.btn_LEAT)
    QMUIRoundButton btn_LEAT;
    @BindView(R.id.btn_LGIT)
    QMUIRoundButton btn_LGIT;
    @BindView(R.id.btn_LIAT)
    QMUIRoundButton btn_LIAT;
    /**
     * 接收宝宝id
     */
    @Autowired
    Long babyId= 13L;

    /**
     * Named like its type, but in expressions such as BabyPresenter.getBabyPlanInfo Java resolves
     * the name to this field, so those calls run on the instance created in initBabyPresenter.
     */
    BabyPresenter BabyPresenter;
    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_baby__plan__lastday);
    }

    @Override
    protected void obtainData() {
        // Must run before the two requests below, because the field is null until it is assigned
        // here; the two replies come back through separate callbacks in no fixed order.
        initBabyPresenter();
        //查询宝宝日期
        BabyPresenter.getBabyPlanInfo(babyId);
        //获取宝宝所有信息
        BabyPresenter.getBabyPlanAllInfo(babyId);

    }

    @Override
    protected void initEvent() {
        // Each button passes a picker title and a state code to selectStartDate; the code chooses
        // which text view is updated and is stored as babyState, e.g. btn_LEAT sends 5, which
        // updates lastExternalAnnihilateTime.
        btn_LFWT.setOnClickListener(v->{
            selectStartDate("换水日期",2);
        });
        btn_LEBIT.setOnClickListener(v->{
            selectStartDate("外细菌检异日期",3);

        });
        btn_LEAT.setOnClickListener(v->{
            selectStartDate("除外寄生虫日期",5);

        });
        btn_LIBIT.setOnClickListener(v->{
            selectStartDate("内细菌检异日期",4);

        });
        btn_LGIT.setOnClickListener(v->{
            selectStartDate("除鳃虫日期",7);

        });
        btn_LIAT.setOnClickListener(v->{
            selectStartDate("除内寄生虫日期", 6);

        });

    }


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
        return "上次日期";
    }


    /**
     * 初始化接口
     */
    private void initBabyPresenter(){
         // The callbacks are overridden on an anonymous BabyPresenterImpl and write straight into
         // this activity's bound views and toasts.
         BabyPresenter = new BabyPresenter(new BabyPresenterImpl(getContext()) {
             //用于保存设置Pre   时间的接口
            @Override
            public void onsaveBabyPlanSuccess(String baseBean) {
                Logger.e("成功");
                finish();
            }
             //获取PlanInfo时间 回掉
             @Override
             public void onBabyPlanInfoSuccess(BabyPlanInfoBean bean) {
                 // Every time goes through getMaturityDate, so a null or unparsable value shows as
                 // an empty field instead of throwing.
                 lastFreshWaterTime.setText(getMaturityDate(bean.getLastFreshWaterTime()));
                 lastExternalBacteriaInspectTime.setText(getMaturityDate(bean.getLastExternalBacteriaInspectTime()));
                 lastInsideBacteriaInspectTime.setText(getMaturityDate(bean.getLastInsideBacteriaInspectTime()));
                 lastExternalAnnihilateTime.setText(getMaturityDate(bean.getLastExternalAnnihilateTime()));
                 lastInsideAnnihilateTime.setText(getMaturityDate(bean.getLastInsideAnnihilateTime()));
                 lastGillInsectTime.setText(getMaturityDate(bean.getLastGillInsectTime()));

             }

             @Override
             public void onBabyPlanInfoFail(int code, String message) {
                 // A failed query only shows the message; the text views keep whatever they
                 // already held.
                 Toast.makeText(Baby_Plan_LastdayActivity.this,message,Toast.LENGTH_SHORT).show();

             }
             //获取所有时间的回掉

             @Override
             public void onBabyPlanAllInfoSuccess(BabyPlanAllInfoBean bean) {
                 Logger.e(bean+"");


             }

             @Override
             public void onBabyPlanAllInfoFail(int code, String message) {
                 Toast.makeText(Baby_Plan_LastdayActivity.this,message,Toast.LENGTH_SHORT).show();

             }

             @Override
             public void onsaveBabyPlanFail(int code, String message) {

             }
         });
    }
    /**
     * 时间格式转换
     */
    private String getMaturityDate(String time) {
        // Null returns an empty string before any parsing is attempted.
        if (time == null) {
            return "";
        }
        try {
            // Input must match "yyyy-MM-dd HH:mm:ss"; the output only drops the seconds, so a
            // value ending in "08:30:45" comes back ending in "08:30". Any parse failure is
            // swallowed and yields "".
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d = format.parse(time);
            long millisecond = d.getTime();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            return sdf.format(millisecond);
        } catch (Exception e) {
        }
        return "";
    }


    /**
     * startPick holds the last picker built, used only to tell whether one is still on screen; the
     * three calendars are reused and reset on every call.
     */
    TimePickerView startPick;
    Calendar start_selectedDate =  Calendar.getInstance();
    Calendar start_startDate =  Calendar.getInstance();
    Calendar start_endDate =  Calendar.getInstance();
    /**
     * 选择时间
     * @param type 标题
     * @param ty 日期类型
     */
    private void selectStartDate(String type,int ty) {
        //可选范围：当前时间前三个月到当前时间后15天
        if (startPick != null && startPick.isShowing()) {
            // A picker that is already showing blocks a second one, so repeated taps do not stack
            // pickers.
            return;
        }
        long stime= new Date(System.currentTimeMillis()).getTime();
        start_startDate.setTime(new Date(stime));
        // The lower bound is now minus three calendar months through Calendar.add, so differing
        // month lengths are respected.
        start_startDate.add(Calendar.MONTH,-3);
        // Upper bound is now plus 15 times AppConfig.OneDay, added directly to the millisecond
        // clock.
        start_endDate.setTime(new Date(System.currentTimeMillis() + (AppConfig.OneDay * 15)));

        // The picker always opens at the current time, not at the value shown in the text view.
        start_selectedDate.setTime(new Date(System.currentTimeMillis()));

        // Rebuilt on every call with a listener that captures ty; the chain below shows only
        // month, day, hour and minute (setType uses the library's year-to-second order, matching
        // the labels), ignores taps outside, and limits choices to the window computed above.
        startPick = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Formatted with seconds so the same string both parses in getMaturityDate and is
                // sent as lastTime.
                String selectTime = MyUtils.getYMDFormat("yyyy-MM-dd HH:mm:ss", date);
                // A fresh entry per confirmation, so choosing the same type twice appends two
                // entries with the same babyState and both are sent on save.
                BabyPleanBean beans = new BabyPleanBean();
                // A code outside 2 to 7 matches no case, so nothing is shown or stored.
                switch (ty) {
                    case 2:
                        lastFreshWaterTime.setText( getMaturityDate(selectTime));
                        beans.babyId = babyId.toString();
                        beans.babyState = 2;
                        beans.lastTime = selectTime;
                        pleanBeans.add(beans);
                        break;
                    case 3:
                        lastExternalBacteriaInspectTime.setText( getMaturityDate(selectTime));
                        beans.babyId = babyId.toString();
                        beans.babyState = 3;
                        beans.lastTime = selectTime;
                        pleanBeans.add(beans);
                        break;
                    case 4:
                        lastInsideBacteriaInspectTime.setText( getMaturityDate(selectTime));
                        beans.babyId = babyId.toString();
                        beans.babyState = 4;
                        beans.lastTime = selectTime;
                        pleanBeans.add(beans);
                        break;
                    case 5:
                        lastExternalAnnihilateTime.setText( getMaturityDate(selectTime));
                        beans.babyId = babyId.toString();
                        beans.babyState = 5;
                        beans.lastTime = selectTime;
                        pleanBeans.add(beans);
                        break;
                    case 6:
                        lastInsideAnnihilateTime.setText( getMaturityDate(selectTime));
                        beans.babyId = babyId.toString();
                        beans.babyState = 6;
                        beans.lastTime = selectTime;
                        pleanBeans.add(beans);
                        break;
                    case 7:
                        lastGillInsectTime.setText( getMaturityDate(selectTime));
                        beans.babyId = babyId.toString();
                        beans.babyState = 7;
                        beans.lastTime = selectTime;
                        pleanBeans.add(beans);
                        break;
                }
            }
        }).setType(new boolean[]{false, true, true, true, true, false})
                .setCancelText("取消").setSubmitText("确认").setContentTextSize(18)
                .setTitleSize(20).setTitleText(type).setOutSideCancelable(false)
                .isCyclic(false).setTitleColor(Color.BLACK).setSubmitColor(Color.BLACK)
                .setCancelColor(Color.BLACK).setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE).setDate(start_selectedDate).setRangDate(start_startDate, start_endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false) //是否只显示中间选中项的(label)文字，false则每项item全部都带有label
                .isDialog(false)//是否显示为对话框样式
                .build();
        startPick.show();
    }
    /**
     * 保存存储 上面6个PreTime时间类型
     */
    List<BabyPleanBean> pleanBeans = new ArrayList<>();
    /**
     * With an empty list nothing is sent and the screen stays open. Otherwise every collected
     * entry goes out in one updatePreTimes call; the list is not cleared, so a retry after an
     * error resends the same entries plus any picked since.
     */
    @Override
    public void setTitleRightTextOnClick(View acquire){
        if(pleanBeans.size()>0)
            RetrofitManager.getInstance().updatePreTimes(babyId.toString(),pleanBeans).subscribe(new HttpObserver<String>() {

                @Override
                public void onNext(String data, String message) {
                    finish();
                }

                @Override
                public void onError(int code, String msg) {
                    // The screen stays open on error, keeping the picked dates for another save
                    // attempt.
                    Toast.makeText(Baby_Plan_LastdayActivity.this, msg,Toast.LENGTH_SHORT).show();
                }
            });

    }
    @Override
    public String setTitleRightText() {
        return "保存";
    }
}
