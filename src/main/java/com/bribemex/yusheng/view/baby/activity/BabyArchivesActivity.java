/*
 * Shows one baby plan and lets the user edit it: a nickname, a rearing type, a loop type, the tank
 * and loop dimensions, a cover picture, an album and a list of fish entries. obtainData builds the
 * presenter, the album list and the loop-type picker, then asks for the rearing-type list. Only a
 * non-empty reply builds the rearing-type picker and requests the plan, and that reply fills the
 * form and creates the fish adapter. Every choice collects in babyBean. The save button checks the
 * form into it, uploads any newly picked pictures first and then sends it. A successful save or
 * delete closes the screen.
 */
package com.bribemex.yusheng.view.baby.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.baby.BabyModel;
import com.bribemex.yusheng.net.baby.BabyPresenter;
import com.bribemex.yusheng.net.baby.BabyPresenterImpl;
import com.bribemex.yusheng.net.base.FileBean;
import com.bribemex.yusheng.net.bean.BabyPlanAllInfoBean;
import com.bribemex.yusheng.net.bean.BannerPicBean;
import com.bribemex.yusheng.net.bean.FishBean;
import com.bribemex.yusheng.net.bean.RearingTypeListBean;
import com.bribemex.yusheng.net.file.FilePresenter;
import com.bribemex.yusheng.net.file.FilePresenterImpl;
import com.bribemex.yusheng.util.PhotoUtils;
import com.bribemex.yusheng.view.baby.BabyInputRule;
import com.bribemex.yusheng.view.baby.adapter.BabyAddAdapter;
import com.bribemex.yusheng.view.baby.adapter.BabyPicsAdapter;
import com.bribemex.yusheng.view.base.TitleActivity;
import com.bribemex.yusheng.view.widget.customview.popup.PopupWindowCheckChoose;

import butterknife.BindView;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/activity/baby/plan/archives")
public class BabyArchivesActivity extends TitleActivity {
    /**
     * The generated injector overwrites this from the "babyId" intent extra. The value 13 stays
     * only when the extra is missing.
     */
    @Autowired(name = "babyId")
    Long babyId = new Long(13);
    int page = 1;


    @BindView(R.id.liner_button)
    QMUIRoundButton liner_button;
    @BindView(R.id.item_plan_img)
    QMUIRadiusImageView item_plan_img;
    @BindView(R.id.edit)
    EditText nickName;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_content2)
    TextView mTvContent2;
    @BindView(R.id.tankLength)
    EditText tankLength;
    @BindView(R.id.tankWidth)
    EditText tankWidth;
    @BindView(R.id.tankHigh)
    EditText tankHigh;
    @BindView(R.id.loopWidth)
    EditText loopWidth;
    @BindView(R.id.loopLength)
    EditText loopLength;
    @BindView(R.id.loopHigh)
    EditText loopHigh;


    @BindView(R.id.BabyNumble)
    EditText BabyNumble;
    @BindView(R.id.recycler_baby)
    RecyclerView recycler_baby;
    @BindView(R.id.baby_rv_pics)
    RecyclerView baby_rv_pics;
    @BindView(R.id.baby_ll_numble)
    LinearLayout baby_ll_numble;
    @BindView(R.id.baby_ll_nickName)
    LinearLayout baby_ll_nickName;
    @BindView(R.id.baby_ll_tankLength)
    LinearLayout baby_ll_tankLength;
    @BindView(R.id.baby_ll_tankHight)
    LinearLayout baby_ll_tankHight;
    @BindView(R.id.baby_ll_tankWidth)
    LinearLayout baby_ll_tankWidth;
    @BindView(R.id.baby_ll_loopHeight)
    LinearLayout baby_ll_loopHeight;
    @BindView(R.id.baby_ll_loopLength)
    LinearLayout baby_ll_loopLength;
    @BindView(R.id.baby_ll_loopWidth)
    LinearLayout baby_ll_loopWidth;
    @BindView(R.id.babyplan_ll_addpic)
    LinearLayout babyplan_ll_addpic;
    @BindView(R.id.stytle2)
    LinearLayout stytle2;
    @BindView(R.id.stytle)
    LinearLayout stytle;
    @BindView(R.id.numView)
    View numView;
    @BindView(R.id.numLinear)
    View numLinear;


    /**
     * Its isZero, isloopbigtotank and NameLength checks decide when the listeners in initEvent
     * clear a field; a true result clears it.
     */
    BabyInputRule babyInputRule = new BabyInputRule(this);


    /**
     * Stays null until initRecyclerplan runs from the plan-details reply. The save button and the
     * fish-count watcher both read it.
     */
    BabyAddAdapter babyAddAdapter;
    BabyPicsAdapter picsAdapter;

    BabyPresenter BabyPresenter;
    /**
     * Uploads picked files in upload. Each multiFileUpload call returns an Observable of the
     * uploaded files' URLs.
     */
    FilePresenter presenter = new FilePresenter(new FilePresenterImpl(getContext()));
    /**
     * Set just before a picker opens. 1 sends the result to the cover, 2 sends it to the album in
     * onActivityResult.
     */
    private int selectType = 1;//选择相片类型
    View notDataView;
    View loadDataView;
    private PopupWindowCheckChoose myPop;
    private PopupWindowCheckChoose CyclicModePop;
    /**
     * The last cover selection and the last album selection. They are passed back to the picker so
     * those items show as already checked.
     */
    private List<LocalMedia> list1 = new ArrayList();
    private List<LocalMedia> list2 = new ArrayList();
    /**
     * The fish list the adapter is built over. The plan-details reply replaces it, and
     * changeBabyNameble grows or trims it.
     */
    List<FishBean> fishs = new ArrayList<>();
    /**
     * beans1 holds at most one FileBean, the newly picked cover; beans2 holds the newly picked
     * album pictures. When both are empty, save skips the upload.
     */
    List<FileBean> beans1 = new ArrayList<>();
    List<FileBean> beans2 = new ArrayList<>();
    /**
     * After a cover pick this holds the chosen path at index 0, followed by one "" entry.
     */
    private List<String> coverPath = new ArrayList<>();
    /**
     * Paths of the compressed pictures from the last album pick, plus a trailing "" entry.
     */
    private List<String> midBannerList = new ArrayList<>();
    private List<BannerPicBean> BannerList = new ArrayList<>();
    /**
     * Gathers every form value and uploaded URL. saveBabyPlan sends this object.
     */
    BabyModel.BabyBean babyBean = new BabyModel.BabyBean();


    /**
     * Server rearing types. Positions returned by the rearing-type picker are read against this
     * list.
     */
    private List<RearingTypeListBean> RearingTypeList = new ArrayList<>();
    /**
     * The two local loop-type choices built by getCyclicList. The picker's positions index into
     * it.
     */
    private ArrayList<RearingTypeListBean> CyclicList = new ArrayList<>();

    @Override
    protected void initView() {
        super.initView();
        // Both views are inflated against recycler_baby's parent for layout params but are not
        // attached to it. loadDataView later becomes the fish adapter's empty view.
        notDataView = getLayoutInflater().inflate(R.layout.view_no_data, (ViewGroup) recycler_baby.getParent(), false);
        loadDataView = getLayoutInflater().inflate(R.layout.view_loading_data, (ViewGroup) recycler_baby.getParent(), false);

    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_baby_add);
    }

    @Override
    protected void obtainData() {
        // Order matters here. The presenter must exist before getRearingTypeList is called, and
        // picsAdapter must exist before the plan reply adds pictures to it.
        initBabyPresenter();
        initPicsRecycle();
        initPopCyclicView();

        // The success callback of this request builds the rearing-type picker and then requests
        // the plan details.
        BabyPresenter.getRearingTypeList();
    }

    @Override
    protected void initEvent() {
        // One input manager is shared by the row listeners below. Each row focuses its EditText
        // and opens the keyboard for it, so a tap anywhere on the row starts editing.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        baby_ll_nickName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nickName.requestFocus();
                imm.showSoftInput(nickName, 0);
            }
        });
        baby_ll_tankLength.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tankLength.requestFocus();
                imm.showSoftInput(tankLength, 0);
            }
        });
        baby_ll_numble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BabyNumble.requestFocus();
                imm.showSoftInput(BabyNumble, 0);
            }
        });
        baby_ll_tankHight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tankHigh.requestFocus();
                imm.showSoftInput(tankHigh, 0);
            }
        });
        baby_ll_tankWidth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tankWidth.requestFocus();
                imm.showSoftInput(tankWidth, 0);
            }
        });
        baby_ll_loopHeight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loopHigh.requestFocus();
                imm.showSoftInput(loopHigh, 0);
            }
        });
        baby_ll_loopLength.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loopLength.requestFocus();
                imm.showSoftInput(loopLength, 0);
            }
        });
        baby_ll_loopWidth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loopWidth.requestFocus();
                imm.showSoftInput(loopWidth, 0);
            }
        });
        item_plan_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectType = 1;
                // The cover allows a single pick, and list1 re-checks the previous cover.
                selectPhoto(true, false, list1, 1);
            }
        });
        babyplan_ll_addpic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectType = 2;
                // The album limit is nine minus the pictures already shown. For example, 4 shown
                // allows 5 more.
                selectPhoto(true, false, list2, 9 - picsAdapter.getData().size());
            }
        });
        liner_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //收集宝贝方案的信息
                if (babyBean.getRearingTypeId() == 0) {
                    showTipDialog(TIP_FAIL, "未选择饲养方式");
                    return;
                }
                if (!StringUtils.isEmpty(nickName.getText().toString())) {
                    babyBean.setNickName(nickName.getText().toString());
                } else {
                    showTipDialog(TIP_FAIL, "宝贝名不能为空");
                    return;
                }
                if (!StringUtils.isEmpty(tankHigh.getText().toString())) {
                    // Integer.parseInt throws NumberFormatException on text that is not a whole
                    // number in int range. The same holds for each dimension below.
                    babyBean.setTankHigh(Integer.parseInt(tankHigh.getText().toString()));
                } else {
                    showTipDialog(TIP_FAIL, "鱼缸高度不能为空");
                    return;
                }
                if (!StringUtils.isEmpty(tankLength.getText().toString())) {
                    babyBean.setTankLength(Integer.parseInt(tankLength.getText().toString()));
                } else {
                    showTipDialog(TIP_FAIL, "鱼缸长度不能为空");
                    return;
                }
                if (!StringUtils.isEmpty(tankWidth.getText().toString())) {
                    babyBean.setTankWidth(Integer.parseInt(tankWidth.getText().toString()));
                } else {
                    showTipDialog(TIP_FAIL, "鱼缸宽度不能为空");
                    return;
                }
                if (!StringUtils.isEmpty(loopHigh.getText().toString())) {
                    babyBean.setLoopHigh(Integer.parseInt(loopHigh.getText().toString()));
                } else {
                    showTipDialog(TIP_FAIL, "循环体高度不能为空");
                    return;
                }
                if (!StringUtils.isEmpty(loopWidth.getText().toString())) {
                    babyBean.setLoopWidth(Integer.parseInt(loopWidth.getText().toString()));
                } else {
                    showTipDialog(TIP_FAIL, "循环体宽度不能为空");
                    return;
                }
                if (!StringUtils.isEmpty(loopLength.getText().toString())) {
                    babyBean.setLoopLength(Integer.parseInt(loopLength.getText().toString()));
                } else {
                    showTipDialog(TIP_FAIL, "循环体长度度不能为空");
                    return;
                }

                // The fish entries pass only when the adapter's data has exactly as many items as
                // fishs. For example, 3 fish and 3 adapter rows passes.
                if (babyAddAdapter.getData() != null && babyAddAdapter.getData().size() == fishs.size()) {
                    babyBean.setFishs(babyAddAdapter.getData());
                } else {
                    showTipDialog(TIP_FAIL, "宝贝信息未填写完整");
                    return;
                }
                // The id from the intent tells the server which plan this save updates.
                babyBean.setId(babyId);

                //判断有没有图片上传 没有的话直接上传数据给服务器

                if (beans1 == null || beans1.size() == 0) {
                    if (beans2 == null || beans2.size() == 0) {
                        BabyPresenter.saveBabyPlan(babyBean);
                        return;
                    }
                }
                upload();

            }
        });
        stytle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard first so it does not cover the popup anchored to the text
                // view.
                hideInput();
                myPop.showPop(mTvContent);
            }
        });
        stytle2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInput();
                CyclicModePop.showPop(mTvContent2);
            }
        });
        BabyNumble.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Typing a number resizes the fish list to match it.
                if (!BabyNumble.getText().toString().equals("")) {
                    int size = Integer.parseInt(BabyNumble.getText().toString());
                    changeBabyNameble(size);
                }
            }


            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tankHigh.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On losing focus, a value isZero rejects is cleared. Otherwise, when loopHigh is
                // filled, isloopbigtotank gets the tank value and then the loop value, and a true
                // result clears tankHigh.
                if (!hasFocus) {
                    if (!StringUtils.isEmpty(tankHigh.getText().toString())) {
                        if (babyInputRule.isZero(Integer.parseInt(tankHigh.getText().toString()))) {
                            tankHigh.setText("");

                        } else if (!StringUtils.isEmpty(loopHigh.getText().toString())) {
                            if (babyInputRule.isloopbigtotank(Integer.parseInt(tankHigh.getText().toString()), Integer.parseInt(loopHigh.getText().toString()))) {
                                tankHigh.setText("");

                            }
                        }
                    }
                }

            }
        });
        // Same rule for length, checked against loopLength. A true result clears tankLength.
        tankLength.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (!tankLength.getText().toString().equals("")) {
                        if (babyInputRule.isZero(Integer.parseInt(tankLength.getText().toString()))) {
                            tankLength.setText("");

                        } else {
                            if (!loopLength.getText().toString().equals("")) {
                                if (babyInputRule.isloopbigtotank(Integer.parseInt(tankLength.getText().toString()), Integer.parseInt(loopLength.getText().toString()))) {
                                    tankLength.setText("");

                                }
                            }
                        }
                    }

                }

            }
        });
        // Same rule for width, checked against loopWidth. A true result clears tankWidth.
        tankWidth.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (!tankWidth.getText().toString().equals("")) {
                        if (babyInputRule.isZero(Integer.parseInt(tankWidth.getText().toString()))) {
                            tankWidth.setText("");

                        } else {
                            if (!loopWidth.getText().toString().equals("")) {
                                if (babyInputRule.isloopbigtotank(Integer.parseInt(tankWidth.getText().toString()), Integer.parseInt(loopWidth.getText().toString()))) {
                                    tankWidth.setText("");

                                }
                            }
                        }
                    }

                }

            }
        });
        // The pair is passed in the same order, tank value first, but here a true result clears
        // the loop field.
        loopHigh.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (!loopHigh.getText().toString().equals("")) {
                        if (babyInputRule.isZero(Integer.parseInt(loopHigh.getText().toString()))) {
                            loopHigh.setText("");

                        } else {
                            if (!tankHigh.getText().toString().equals("")) {
                                if (babyInputRule.isloopbigtotank(Integer.parseInt(tankHigh.getText().toString()), Integer.parseInt(loopHigh.getText().toString()))) {
                                    loopHigh.setText("");

                                }
                            }
                        }
                    }
                }

            }
        });
        // Loop length is checked against tankLength with the tank value first. A true result
        // clears loopLength.
        loopLength.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (!loopLength.getText().toString().equals("")) {
                        if (babyInputRule.isZero(Integer.parseInt(loopLength.getText().toString()))) {
                            loopLength.setText("");

                        } else {
                            if (!tankLength.getText().toString().equals("")) {
                                if (babyInputRule.isloopbigtotank(Integer.parseInt(tankLength.getText().toString()), Integer.parseInt(loopLength.getText().toString()))) {
                                    loopLength.setText("");

                                }
                            }

                        }

                    }
                }

            }
        });
        // Loop width is checked against tankWidth with the tank value first. A true result clears
        // loopWidth.
        loopWidth.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (!loopWidth.getText().toString().equals("")) {
                        if (babyInputRule.isZero(Integer.parseInt(loopWidth.getText().toString()))) {
                            loopWidth.setText("");

                        } else {
                            if (!tankWidth.getText().toString().equals("")) {
                                if (babyInputRule.isloopbigtotank(Integer.parseInt(tankWidth.getText().toString()), Integer.parseInt(loopWidth.getText().toString()))) {
                                    loopWidth.setText("");

                                }
                            }
                        }
                    }
                }

            }
        });
        nickName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Any text NameLength returns true for is wiped. The setText("") call fires this
                // watcher again with empty text.
                if (babyInputRule.NameLength(nickName.getText().toString())) {
                    nickName.setText("");

                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }


    /**
     * Appends blank FishBean entries, or drops entries from the end, until fishs has size items;
     * for example 2 held and 5 typed adds 3.
     */
    public void changeBabyNameble(int size) {

        // A positive diff appends blank entries, a negative diff trims the tail, and zero changes
        // nothing.
        int diff = size - fishs.size();
        Logger.e(diff + "i||||size" + fishs.size());
        if (diff > 0) {
            for (int i = 0; i < diff; i++) {
                FishBean fishBean = new FishBean();
                fishs.add(fishBean);
            }
            babyAddAdapter.notifyDataSetChanged();

        } else if (diff < 0) {
            // Clearing the subList view removes the tail in place. For example, 5 held and 2 typed
            // removes indices 2 to 4.
            fishs.subList(size, fishs.size()).clear();
            babyAddAdapter.notifyDataSetChanged();
        }

    }


    /**
     * Builds the two loop-type choices with ids 0 and 1. The picker stores the chosen id in
     * babyBean as loopType.
     */
    public ArrayList<RearingTypeListBean> getCyclicList() {
        ArrayList<RearingTypeListBean> CyclicList = new ArrayList<>();
        RearingTypeListBean CyclicModelBean = new RearingTypeListBean();
        CyclicModelBean.setId(0);
        CyclicModelBean.setRearingTypeDesc("底滤");
        CyclicList.add(CyclicModelBean);

        RearingTypeListBean CyclicModelBean2 = new RearingTypeListBean();
        CyclicModelBean2.setId(1);
        CyclicModelBean2.setRearingTypeDesc("上虑");
        CyclicList.add(CyclicModelBean2);
        return CyclicList;
    }

    @Override
    public void setTitleRightTextOnClick(View rightTextView) {
        // The right title text ("删除") deletes this plan, and a successful delete closes the
        // screen.
        RemoveBabyPlan(babyId);
    }

    public void RemoveBabyPlan(Long babyId) {

        BabyPresenter.deleteBabyPlan(babyId);


    }

    private void initBabyPresenter() {
        // An anonymous BabyPresenterImpl subclass receives each request's result. The fail
        // callbacks leave the screen unchanged.
        BabyPresenter = new BabyPresenter(new BabyPresenterImpl(this) {
            @Override
            public void onsaveBabyPlanSuccess(String msg) {
                Logger.e("成功");
                finish();

            }

            @Override
            public void onsaveBabyPlanFail(int fail, String msg) {

            }


            @Override
            public void onBabyPlanAllInfoSuccess(BabyPlanAllInfoBean msg) {
                BabyPlanAllInfoBean babyPlanAllInfoBean = new BabyPlanAllInfoBean();
                Logger.e("AllInfo" + msg);
                nickName.setText(msg.getNickName());

                // Matches the plan's rearing type id against the loaded list to show its
                // description. An id with no match leaves the text as it was. This reply is only
                // requested after that list has loaded.
                for (int i = 0; i < RearingTypeList.size(); i++) {
                    if (RearingTypeList.get(i).getId() == msg.getRearingTypeId()) {
                        mTvContent.setText(RearingTypeList.get(i).getRearingTypeDesc());
                    }
                }
                babyBean.setRearingTypeId(msg.getRearingTypeId());
                // Rearing types 1, 6 and 7 hide the fish-count row. The same rule applies when the
                // user picks a type.
                if (msg.getRearingTypeId() == 1 || msg.getRearingTypeId() == 6 || msg.getRearingTypeId() == 7) {
                    numView.setVisibility(View.GONE);
                    numLinear.setVisibility(View.GONE);
                } else {
                    numView.setVisibility(View.VISIBLE);
                    numLinear.setVisibility(View.VISIBLE);
                }
                //展示宝贝方案相册
                if (msg.getRearingPics() != null && msg.getRearingPics().size() != 0) {
                    BannerList.clear();
                    for (int i = 0; i < msg.getRearingPics().size(); i++) {
                    }
                }
                //宝贝方案头像
                babyBean.setHeadPic(msg.getHeadPic());
                Glide.with(getContext()).load(msg.getHeadPic()).into(item_plan_img);
                tankHigh.setText(msg.getTankHigh() + "");
                tankLength.setText(msg.getTankLength() + "");
                tankWidth.setText(msg.getTankWidth() + "");


                babyBean.setLoopType(msg.getLoopType());
                // Loop type 0 shows 底滤, and any other value shows 上滤.
                if (msg.getLoopType() == 0) {
                    mTvContent2.setText("底滤");
                } else {
                    mTvContent2.setText("上滤");
                }


                // The plan's existing picture URLs kept in babyBean. A later album pick and upload
                // place them ahead of the new pictures.
                List<String> rearingPics = new ArrayList<>();
                // A missing picture list leaves the album empty.
                if (msg.getRearingPics() != null) {
                    for (int i = 0; i < msg.getRearingPics().size(); i++) {
                        rearingPics.add(msg.getRearingPics().get(i).getPicUrl());
                    }
                    picsAdapter.addData(msg.getRearingPics());
                }
                babyBean.setRearingPics(rearingPics);
                loopHigh.setText(msg.getLoopHigh() + "");
                loopLength.setText(msg.getLoopLength() + "");
                loopWidth.setText(msg.getLoopWidth() + "");
                // 鱼儿
                fishs = msg.getFishs();
                initRecyclerplan();
                BabyNumble.setText(msg.getFishs().size() + "");
            }

            @Override
            public void onBabyPlanAllInfoFail(int fail, String msg) {

            }

            @Override
            public void onDeleteBabyPlanSuccess(String msg) {
                Logger.e("成功");
                finish();
            }

            @Override
            public void onDeleteBabyPlanFail(int fail, String msg) {

            }

            @Override
            public void onRearingTypeListSuccess(List<RearingTypeListBean> msg) {
                Logger.e("" + msg);
                // A null or empty list ends the chain. No rearing-type picker is built and the
                // plan details are never requested.
                if (msg == null || msg.size() == 0) {


                } else {
                    RearingTypeList = msg;
                    initFeedModelView();
                    BabyPresenter.getBabyPlanAllInfo(babyId);
                }
            }

            @Override
            public void onRearingTypeListFail(int fail, String msg) {

            }
        });
    }

    private void initFeedModelView() {
        mTvContent = (TextView) findViewById(R.id.tv_content);
        //宝贝方案饲养方式选择器
        myPop = new PopupWindowCheckChoose(this, RearingTypeList, 1);
        myPop.setTagTxt("选择饲养方式")
                .setChoiceMode(1);

        myPop.setOnEventLisenter(list -> {
            myPop.dismiss();
            RearingTypeListBean feedModelBean = RearingTypeList.get(list.get(0));
            mTvContent.setText(feedModelBean.getRearingTypeDesc());
            babyBean.setRearingTypeId(feedModelBean.getId());
            // Types 1, 6 and 7 hide the fish-count row, as the plan reply does.
            if (feedModelBean.getId() == 1||feedModelBean.getId() == 6||feedModelBean.getId() == 7 ) {
                numView.setVisibility(View.GONE);
                numLinear.setVisibility(View.GONE);
            } else {
                numView.setVisibility(View.VISIBLE);
                numLinear.setVisibility(View.VISIBLE);
            }
        });


    }

    private void initPopCyclicView() {
        mTvContent2 = (TextView) findViewById(R.id.tv_content2);
        //宝贝方案循环方式选择器
        CyclicList = getCyclicList();
        // Works like the rearing-type picker, but over CyclicList. The chosen entry's id becomes
        // babyBean's loopType.
        CyclicModePop = new PopupWindowCheckChoose(this, CyclicList, 2);
        CyclicModePop.setTagTxt("选择循环方式")
                .setChoiceMode(1);
        CyclicModePop.setOnEventLisenter(list -> {
            CyclicModePop.dismiss();
            RearingTypeListBean feedModelBean = CyclicList.get(list.get(0));
            mTvContent2.setText(feedModelBean.getRearingTypeDesc());
            babyBean.setLoopType(feedModelBean.getId());

        });
    }

    private void initPicsRecycle() {
        picsAdapter = new BabyPicsAdapter(R.layout.recycler_item_baby_edit_img, this);
        baby_rv_pics.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        baby_rv_pics.setAdapter(picsAdapter);
        picsAdapter.setEnableLoadMore(true);
        picsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping any picture opens a viewer of all album URLs, starting at the tapped
                // position.
                List<String> urls = new ArrayList<>();
                for (int i = 0; i < picsAdapter.getData().size(); i++) {
                    urls.add(picsAdapter.getData().get(i).getPicUrl());
                }
                PhotoUtils.showBigPhotoList(getContext(), urls, position);
            }
        });
    }

    private void initRecyclerplan() {
        // The adapter is built over fishs, so changeBabyNameble's edits to that list appear after
        // its notifyDataSetChanged.
        babyAddAdapter = new BabyAddAdapter(R.layout.recycler_item_add_baby, fishs, this);
        babyAddAdapter.notifyDataSetChanged();
        recycler_baby.setAdapter(babyAddAdapter);
        babyAddAdapter.disableLoadMoreIfNotFullPage(recycler_baby);
        // loadDataView shows while the fish list is empty.
        babyAddAdapter.setEmptyView(loadDataView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With an odd count, the last fish spans both columns. For example, 5 fish gives
                // pairs for items 0 to 3 and a full-width item 4; with an even count every item
                // takes one column.
                if (position == fishs.size() - 1 && fishs.size() % 2 == 1) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        recycler_baby.setLayoutManager(gridLayoutManager);


    }

    /**
     * 对宝贝的方案进行多图片选择，最大张数可以选9张
     */
    private void selectPhoto(final boolean isCrop, final boolean isVideo, final List<LocalMedia> picList, final int num) {

        // Asks for storage and camera permissions first. The picker opens only once they are
        // granted, and a denial shows a tip instead.
        Acp.getInstance(this).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        selectPhoto2(isCrop, isVideo, picList, num);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        showTipDialog(TIP_FAIL, "相册读取权限拒绝~");
                    }
                });
    }

    private void selectPhoto2(boolean isCrop, boolean isVideo, List<LocalMedia> picList, int num) {
        // maxSelectNum caps the pick at num, and selectionMedia pre-checks the earlier picks. The
        // result arrives in onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(isVideo ? PictureMimeType.ofVideo() : PictureMimeType.ofImage())//全部.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_black_style)
                .maxSelectNum(num)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .isCamera(true)// 是否显示拍照按钮
                .imageFormat(PictureMimeType.PNG)
                .isZoomAnim(false)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .enableCrop(isCrop)// 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(true)// 是否显示uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(picList)// 是否传入已选图片
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .cropCompressQuality(65)// 裁剪压缩质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .videoMaxSecond(1 * 60)// 显示多少秒以内的视频or音频也可适用
                .isDragFrame(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择结果回调
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectPicList = PictureSelector.obtainMultipleResult(data);
            for (int i = 0; i < selectPicList.size(); i++) {
                Logger.e("path getCompressPath: " + selectPicList.get(i).getCompressPath());
                Logger.e("path : " + selectPicList.get(i).getPath());
            }
            if (selectType == 1) {
                // The compressed path is preferred for the cover, then the cropped path, then the
                // original path.
                coverPath.clear();
                if (selectPicList.get(0).isCompressed()) {
                    coverPath.add(selectPicList.get(0).getCompressPath());
                } else {
                    coverPath.add(selectPicList.get(0).isCut() ? selectPicList.get(0).getCutPath() : selectPicList.get(0).getPath());
                }
                // Kept so the next cover pick opens with this one already checked.
                list1 = selectPicList;
                // The appended "" follows the picked cover path held at coverPath.get(0).
                coverPath.add("");
                beans1.clear();
                // beans1 now holds just this cover. upload will see it as non-empty and take the
                // head picture from the first result.
                beans1.add(new FileBean(coverPath.get(0), "image"));
                Glide.with(getContext()).load(coverPath.get(0)).into(item_plan_img);
            }


            if (selectType == 2) {
                midBannerList.clear();
                for (int i = 0; i < selectPicList.size(); i++) {
                    // Only pictures marked as compressed are kept. For example, 3 picked with 2
                    // compressed gives 2 paths plus the trailing "".
                    if (selectPicList.get(i).isCompressed()) {
                        midBannerList.add(selectPicList.get(i).getCompressPath());
                    }
                }
                list2 = selectPicList;
                // The trailing "" is why both loops below stop at size - 1.
                midBannerList.add("");
                if (midBannerList != null && midBannerList.size() != 0) {

                    // 执行替换图片的地址: the plan's own pictures, once loaded, stay in front of the new
                    // selection
                    picsAdapter.getData().clear();
                    for (String url : babyBean.getRearingPics() == null ? new ArrayList<String>() : babyBean.getRearingPics()) {
                        BannerPicBean bannerPicBean = new BannerPicBean();
                        bannerPicBean.setPicUrl(url);
                        picsAdapter.addData(bannerPicBean);
                    }
                    for (int i = 0; i < midBannerList.size() - 1; i++) {
                        BannerPicBean bannerPicBean = new BannerPicBean();
                        bannerPicBean.setPicUrl(midBannerList.get(i));
                        picsAdapter.addData(bannerPicBean);
                    }
                    picsAdapter.notifyDataSetChanged();
                }
                beans2.clear();
                // beans2 gets the same paths without the trailing "". For example, 2 paths give 2
                // FileBeans.
                for (int i = 0; i < midBannerList.size() - 1; i++) {
                    beans2.add(new FileBean(midBannerList.get(i), "image"));
                }
            }
        }
    }


    /**
     * Each of the three sources uploads beans1 or beans2, using the other list when its own is
     * empty. zip then waits for one result list from each source. For example, with only a cover
     * picked, all three upload beans1.
     */
    public void upload() {
        Observable<List<String>> o1;
        Observable<List<String>> o2;
        Observable<List<String>> o3;
        if (beans1 != null && beans1.size() != 0) {
            o1 = presenter.multiFileUpload(this, beans1);
        } else {
            o1 = presenter.multiFileUpload(this, beans2);
        }
        if (beans2 != null && beans2.size() != 0) {
            o2 = presenter.multiFileUpload(this, beans2);
        } else {
            o2 = presenter.multiFileUpload(this, beans1);
        }
        if (beans1 != null && beans1.size() != 0) {
            o3 = presenter.multiFileUpload(this, beans1);
        } else {
            o3 = presenter.multiFileUpload(this, beans2);
        }
        showProgressDialog("正在上传...");
        Observable.zip(o1, o2, o3, new Function3<List<String>, List<String>, List<String>, List<String>>() {
            @Override
            public List<String> apply(@NonNull List<String> o1Res, @NonNull List<String> o2Res, @NonNull List<String> o3Res) throws Exception {
                Logger.e(o1Res.get(0));
                if (beans1 != null && beans1.size() != 0) {
                    // The head picture is replaced only when a cover was picked. Otherwise o1Res
                    // holds album URLs and is not used for it.
                    babyBean.setHeadPic(o1Res.get(0));
                }
                // The uploaded album pictures follow those the plan already has, once loaded.
                List<String> rearingPics = babyBean.getRearingPics() == null ? new ArrayList<>() : new ArrayList<>(babyBean.getRearingPics());
                // Takes the first beans2.size() URLs from o2Res. When beans2 is empty this adds
                // nothing, even though o2 uploaded beans1.
                for (int m = 0; m < beans2.size(); m++) {
                    rearingPics.add(o2Res.get(m));
                }


                babyBean.setRearingPics(rearingPics);
                return o1Res;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<String>>() {
            @Override
            public void accept(@NonNull List<String> strings) throws Exception {
                for (int i = 0; i < strings.size(); i++) {
                    Logger.e(strings.get(i).toString());

                }

                // A successful save finishes the activity through onsaveBabyPlanSuccess.
                BabyPresenter.saveBabyPlan(babyBean);
                dismissProgressDialog();

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {

                // A failure in any source fails the zip, so nothing is saved. Pressing save again
                // uploads every picked file again.
                Logger.e("kkkk  失败 " + throwable.getMessage());
                showTipDialog(TIP_FAIL, "上传失败,请重新上传~");
                dismissProgressDialog();
            }
        });
    }

    @Override
    public String setTitleName() {
        return "宝贝档案";
    }

    @Override
    public String setTitleRightText() {
        // This text is shown on the title's right, and tapping it calls setTitleRightTextOnClick.
        return "删除";
    }

    @Override
    public boolean isNoTitleBack() {
        return false;
    }

    @Override
    public boolean isNoTitleName() {
        return false;
    }
}
