/*
 * Collects the data for a new baby record: a head picture, up to nine display pictures, a
 * nickname, a rearing type and a loop type picked from popups, one FishBean per counted baby, and
 * tank and loop dimensions. Fields are checked by BabyInputRule as the user types or leaves a
 * field. They are checked again when the create button is tapped, which copies the values into the
 * shared babyBean. Picker results arrive in onActivityResult, which fills beans1 and beans2.
 * upload() then sends both lists through FilePresenter, writes the returned URLs into babyBean and
 * asks BabyPresenter to save it, closing the screen on success.
 */
package com.bribemex.yusheng.view.baby.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.baby.BabyModel;
import com.bribemex.yusheng.net.baby.BabyPresenter;
import com.bribemex.yusheng.net.baby.BabyPresenterImpl;
import com.bribemex.yusheng.net.base.FileBean;
import com.bribemex.yusheng.net.bean.BannerBean;
import com.bribemex.yusheng.net.bean.BannerPicBean;
import com.bribemex.yusheng.net.bean.FishBean;
import com.bribemex.yusheng.net.bean.ListPicBean;
import com.bribemex.yusheng.net.bean.RearingTypeListBean;
import com.bribemex.yusheng.net.file.FilePresenter;
import com.bribemex.yusheng.net.file.FilePresenterImpl;
import com.bribemex.yusheng.net.user.bean.ReviewBean;
import com.bribemex.yusheng.util.PhotoUtils;
import com.bribemex.yusheng.view.baby.BabyInputRule;
import com.bribemex.yusheng.view.baby.adapter.BabyAddAdapter;
import com.bribemex.yusheng.view.baby.adapter.BabyPicsAdapter;
import com.bribemex.yusheng.view.base.TitleActivity;
import com.bribemex.yusheng.view.base.base.BaseActivity;
import com.bribemex.yusheng.view.widget.customview.popup.PopupWindowCheckChoose;

import butterknife.BindView;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with ARouter under this path, so other screens can open it by path string instead of
 * by class.
 */
@Route(path = "/activity/baby/plan/add")
public class BabyAddActivity extends TitleActivity {
    @BindView(R.id.liner_button)
    QMUIRoundButton liner_button;//创建按钮
    @BindView(R.id.item_plan_img)
    ImageView item_plan_img;//添加头像
    @BindView(R.id.babyplan_ll_addpic)
    LinearLayout babyplan_ll_addpic;//添加展示图片
    @BindView(R.id.stytle)
    LinearLayout stytle;//添加饲养方式
    @BindView(R.id.stytle_2)
    LinearLayout stytle2;//添加循环体类型
    @BindView(R.id.mTvContent)
    TextView mTvContent;//隐藏内容 1
    @BindView(R.id.mTvContent2)
    TextView mTvContent2;//隐藏内容 2
    @BindView(R.id.baby_ll_nickName)
    LinearLayout baby_ll_nickName;//宝贝昵称
    @BindView(R.id.nickName)
    EditText nickName;
    @BindView(R.id.baby_ll_numble)
    LinearLayout baby_ll_numble;//宝贝数量
    @BindView(R.id.BabyNumble)
    EditText BabyNumble;
    @BindView(R.id.baby_ll_tankLength)
    LinearLayout baby_ll_tankLength;//鱼缸长度
    @BindView(R.id.tankLength)
    EditText tankLength;
    @BindView(R.id.baby_ll_tankWidth)
    LinearLayout baby_ll_tankWidth;//鱼缸宽度
    @BindView(R.id.tankWidth)
    EditText tankWidth;
    @BindView(R.id.baby_ll_tankHight)
    LinearLayout baby_ll_tankHight;//鱼缸高度
    @BindView(R.id.tankHigh)
    EditText tankHigh;
    @BindView(R.id.baby_ll_loopLength)
    LinearLayout baby_ll_loopLength;//循环体长度
    @BindView(R.id.loopLength)
    EditText loopLength;
    @BindView(R.id.baby_ll_loopWidth)
    LinearLayout baby_ll_loopWidth;//循环体宽度
    @BindView(R.id.loopWidth)
    EditText loopWidth;
    @BindView(R.id.baby_ll_loopHeight)
    LinearLayout baby_ll_loopHeight;//循环体高度
    @BindView(R.id.loopHigh)
    EditText loopHigh;
    @BindView(R.id.recycler_baby)
    RecyclerView recycler_baby;
    @BindView(R.id.baby_rv_pics)
    RecyclerView baby_rv_pics;

    @BindView(R.id.view)
    View numView;//分割线
    @BindView(R.id.numLinear)
    View numLinear;//数量输入框的线

    /**
     * Built in initPresenter with callbacks that close the progress dialog and show a tip when a
     * multi-file upload fails.
     */
    private FilePresenter filePresenter;
    /**
     * Supplies the upload observables that upload() zips together. It is built during field
     * initialisation, before any lifecycle callback of the activity has run.
     */
    FilePresenter presenter = new FilePresenter(new FilePresenterImpl(getContext()));
    /**
     * Head picture selection. It is passed back to the picker as preselected media and replaced by
     * each head-picture result, and the create button refuses to continue while it is empty.
     */
    private List<LocalMedia> list1 = new ArrayList<>();//头像集合
    /**
     * Display picture selection (the picker allows up to 9), handled the same way as list1.
     */
    private List<LocalMedia> list2 = new ArrayList<>();//展示图片集合
    /**
     * After a head pick, index 0 holds the local path to upload and display, followed by an empty
     * string.
     */
    private List<String> coverPath = new ArrayList<>();
    /**
     * Compressed paths of the chosen display pictures plus a trailing "" entry; the loops in
     * onActivityResult stop at size() - 1 to skip that entry.
     */
    private List<String> midBannerList = new ArrayList<>();
    private List<BannerBean> BannerList = new ArrayList<>();
    /**
     * myPop chooses the rearing type and CyclicModePop the loop type; both are built in obtainData
     * before any click can show them.
     */
    private PopupWindowCheckChoose myPop, CyclicModePop;
    /**
     * The field shares its class's name. In expressions such as
     * BabyPresenter.getRearingTypeList(), Java resolves the simple name to this variable, not to
     * the type.
     */
    private BabyPresenter BabyPresenter;
    int page = 1;
    /**
     * 1 means the next picker result is the head picture and 2 means display pictures. Both
     * pickers use the same request code, so onActivityResult can only tell them apart by this
     * value, which the click listeners set before opening the picker.
     */
    private int selectType = 1;
    /**
     * Accumulates everything sent by saveBabyPlan. A rearing type id of 0 is treated as nothing
     * chosen by the create button.
     */
    BabyModel.BabyBean babyBean = new BabyModel.BabyBean();
    /**
     * Rearing types, appended in place by onRearingTypeListSuccess. The rearing-type popup's
     * selected position is used as an index into this list.
     */
    private ArrayList<RearingTypeListBean> mList = new ArrayList<>();
    /**
     * Head picture upload list; onActivityResult clears it and adds exactly one entry, and
     * upload() reads its first URL.
     */
    List<FileBean> beans1 = new ArrayList<>();
    /**
     * Display picture upload list, rebuilt to match the picture strip on each display pick; empty
     * until one is made.
     */
    List<FileBean> beans2 = new ArrayList<>();
    /**
     * Replaced in initPopCyclicView by the fixed two-entry list from getCyclicList.
     */
    private ArrayList<RearingTypeListBean> CyclicList = new ArrayList<>();
    BabyInputRule babyInputRule = new BabyInputRule(this);
    /**
     * One FishBean per baby. The list is handed to babyAddAdapter, and initData rebuilds it in
     * place and then notifies that adapter.
     */
    private List<FishBean> babylist = new ArrayList<>();
    BabyAddAdapter babyAddAdapter;
    BabyPicsAdapter picsAdapter;
    View loadDataView;
    View notDataView;
    List<com.bribemex.yusheng.net.user.bean.ReviewBean> copyReviewList;

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    public boolean isNoTitleName() {
        return false;
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_baby_add);
    }

    /**
     * The order matters. initPresenter must run first so BabyPresenter exists when the rearing
     * types are requested. initRecyclerplan must run before initData(1), because initData notifies
     * babyAddAdapter.
     */
    @Override
    protected void obtainData() {
        initPresenter();
        initPicsRecycle();
        // Results are appended to mList by onRearingTypeListSuccess, which is what the
        // rearing-type popup picks from.
        BabyPresenter.getRearingTypeList();
        initFeedModelView();
        initPopCyclicView();
        initRecyclerplan();
        // The form starts with one baby entry until a count is typed.
        initData(1);
    }

    /**
     * Shows the chosen display pictures in a horizontal strip. Tapping one opens the full-size
     * viewer over the whole strip, starting at the tapped picture.
     */
    private void initPicsRecycle() {
        picsAdapter = new BabyPicsAdapter(R.layout.recycler_item_baby_edit_img, getContext());
        baby_rv_pics.setLayoutManager(new LinearLayoutManager(BabyAddActivity.this, LinearLayoutManager.HORIZONTAL, false));
        baby_rv_pics.setAdapter(picsAdapter);
        picsAdapter.setEnableLoadMore(true);
        //设置-条目单击事件监听
        picsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<String> imgs = new ArrayList<String>();

                // All URLs are gathered in adapter order, so the tapped position indexes the same
                // picture in imgs.
                for (int i = 0; i < picsAdapter.getData().size(); i++) {
                    imgs.add(picsAdapter.getData().get(i).getPicUrl());
                }
                PhotoUtils.showBigPhotoList(getContext(), imgs, position);
            }
        });
    }


    /**
     * Uploads the head picture and display pictures at the same time and saves the plan only after
     * every upload stream has emitted. The progress dialog is closed right after the save request
     * is sent, not when the save finishes; the save result comes back through the BabyPresenter
     * callbacks.
     */
    public void upload() {
        Observable<List<String>> observable1 = presenter.multiFileUpload(this, beans1);
        Observable<List<String>> observable2;
        // With no display pictures, the second slot uploads beans1 instead. The copy loop in apply
        // then runs zero times, so rearingPics becomes an empty list.
        if (beans2 != null && beans2.size() != 0) {
            observable2 = presenter.multiFileUpload(this, beans2);
        } else {
            observable2 = presenter.multiFileUpload(this, beans1);
        }
        Observable<List<String>> observable3 = presenter.multiFileUpload(this, beans1);
        showProgressDialog("正在上传...");
        // zip waits until each of the three sources has emitted once and then combines their lists
        // in apply. An error from any source goes to the Throwable consumer instead.
        Observable.zip(observable1, observable2, observable3, new Function3<List<String>, List<String>, List<String>, List<String>>() {
            @Override
            public List<String> apply(List<String> Urlfirst, List<String> Urlsecond, List<String> Urlthrid) throws Exception {
                Logger.e(Urlfirst.get(0));
                // beans1 holds a single head picture, so its URL is read from index 0 of the first
                // result.
                babyBean.setHeadPic(Urlfirst.get(0));
                List<String> urlSecond = new ArrayList<>();
                // Copies only as many URLs as there are display pictures. For example, with
                // beans2.size() == 3, Urlsecond.get(0) to get(2) become the rearing pictures.
                for (int i = 0; i < beans2.size(); i++) {
                    urlSecond.add(Urlsecond.get(i));
                }
                babyBean.setRearingPics(urlSecond);
                return Urlfirst;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> urls) throws Exception {
                        for (int i = 0; i < urls.size(); i++) {
                            Logger.e(urls.get(i).toString());
                        }
                        // The result arrives in onsaveBabyPlanSuccess, which finishes the
                        // activity, or in onsaveBabyPlanFail, which shows the server message.
                        BabyPresenter.saveBabyPlan(babyBean);
                        dismissProgressDialog();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        //结束上传
                        Logger.e("kkkk  失败 " + throwable.getMessage());
                        // babyBean keeps the values set so far. Tapping create again repeats the
                        // checks and the whole upload.
                        showTipDialog(TIP_FAIL, "上传失败,请重新上传~");

                        dismissProgressDialog();

                    }
                });
    }

    /**
     * Wires the form. Tapping a whole row focuses its EditText and opens the keyboard, the picture
     * areas open the picker, the two rows open the popups, the create button validates and
     * uploads, and the watchers and focus listeners enforce the input rules.
     */
    @Override
    protected void initEvent() {
        // One InputMethodManager is captured by every row listener below.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        baby_ll_nickName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nickName.requestFocus();
                imm.showSoftInput(nickName, 0);
            }
        });
        baby_ll_tankLength.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tankLength.requestFocus();
                imm.showSoftInput(tankLength, 0);
            }
        });
        baby_ll_numble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BabyNumble.requestFocus();
                imm.showSoftInput(BabyNumble, 0);
            }
        });
        baby_ll_tankHight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tankHigh.requestFocus();
                imm.showSoftInput(tankHigh, 0);
            }
        });
        baby_ll_tankWidth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tankWidth.requestFocus();
                imm.showSoftInput(tankWidth, 0);
            }
        });
        baby_ll_loopHeight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loopHigh.requestFocus();
                imm.showSoftInput(loopHigh, 0);
            }
        });
        baby_ll_loopLength.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loopLength.requestFocus();
                imm.showSoftInput(loopLength, 0);
            }
        });
        baby_ll_loopWidth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loopWidth.requestFocus();
                imm.showSoftInput(loopWidth, 0);
            }
        });
        item_plan_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The head picture uses crop with a 1:1 ratio and allows at most one image.
                selectType = 1;
                selectPhoto(true, false, list1, 1);
            }
        });

        babyplan_ll_addpic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectType = 2;
                // Display pictures allow up to nine images and also go through the picker's crop
                // step.
                selectPhoto(true, false, list2, 9);
            }
        });
        stytle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideInput();
                myPop.showPop(mTvContent);
            }
        });
        stytle2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideInput();
                CyclicModePop.showPop(mTvContent2);
            }
        });
        liner_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in a fixed order: head picture, name, rearing type, baby entries,
                // then the six dimensions. The first failure shows a tip and stops. Fields set
                // before the failure stay in babyBean, but nothing is sent.
                if (list1 == null || list1.size() == 0) {
                    showTipDialog(TIP_FAIL, "头像未选择");
                    return;
                }
                if (StringUtils.isEmpty(nickName.getText().toString())) {
                    showTipDialog(TIP_FAIL, "宝贝名不能为空");
                    return;
                } else {
                    babyBean.setNickName(nickName.getText().toString());
                }
                // 0 is the only value treated as "no rearing type chosen"; any id picked from the
                // popup is accepted.
                if (babyBean.getRearingTypeId() == 0) {
                    showTipDialog(TIP_FAIL, "未选择饲养方式");
                    return;
                }
                // Passes when the adapter has as many rows as babylist; the FishBeans are then
                // stored with whatever the rows hold.
                if (babyAddAdapter.getData() != null && babyAddAdapter.getData().size() == babylist.size()) {
                    babyBean.setFishs(babyAddAdapter.getData());
                } else {
                    showTipDialog(TIP_FAIL, "宝贝信息未填写完整");
                    return;
                }
                if (StringUtils.isEmpty(tankLength.getText().toString())) {
                    showTipDialog(TIP_FAIL, "鱼缸长度不能为空");
                    return;
                } else {
                    // Dimensions are stored as whole numbers parsed from the field text.
                    babyBean.setTankLength(Integer.parseInt(tankLength.getText().toString()));
                }
                if (StringUtils.isEmpty(tankWidth.getText().toString())) {
                    showTipDialog(TIP_FAIL, "鱼缸宽度不能为空");
                    return;
                } else {
                    babyBean.setTankWidth(Integer.parseInt(tankWidth.getText().toString()));
                }
                if (StringUtils.isEmpty(tankHigh.getText().toString())) {
                    showTipDialog(TIP_FAIL, "鱼缸高度不能为空");
                    return;
                } else {
                    babyBean.setTankHigh(Integer.parseInt(tankHigh.getText().toString()));
                }
                if (StringUtils.isEmpty(loopLength.getText().toString())) {
                    showTipDialog(TIP_FAIL, "循环体长度度不能为空");
                    return;
                } else {
                    babyBean.setLoopLength(Integer.parseInt(loopLength.getText().toString()));
                }
                if (StringUtils.isEmpty(loopWidth.getText().toString())) {
                    showTipDialog(TIP_FAIL, "循环体宽度不能为空");
                    return;
                } else {
                    babyBean.setLoopWidth(Integer.parseInt(loopWidth.getText().toString()));
                }
                if (StringUtils.isEmpty(loopHigh.getText().toString())) {
                    showTipDialog(TIP_FAIL, "循环体高度不能为空");
                    return;
                } else {
                    babyBean.setLoopHigh(Integer.parseInt(loopHigh.getText().toString()));
                }
                // Reached only when every check above has passed.
                upload();
            }

        });

        // Turns the typed count into that many baby entries. A count that BabyInputRule reports as
        // zero or over the maximum clears the field instead. For example, typing 3 rebuilds
        // babylist with three FishBeans, and the grid shows two half-width rows and one full-width
        // row.
        BabyNumble.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!BabyNumble.getText().toString().equals("")) {
                    int bynum = Integer.parseInt(BabyNumble.getText().toString());
                    if (babyInputRule.isZero(bynum)) {
                        // setText("") runs this watcher again with empty text, and the empty check
                        // above ends that nested call without rebuilding the list.
                        BabyNumble.setText("");
                        return;
                    } else if (babyInputRule.isMax(bynum)) {
                        BabyNumble.setText("");
                        return;
                    } else {
                        initData(bynum);
                    }

                }
            }
        });
        // Runs only when the tank-height field loses focus. A zero value is cleared. If the loop
        // height is also filled and isloopbigtotank(tank, loop) is true, the tank height is
        // cleared.
        tankHigh.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (!StringUtils.isEmpty(tankHigh.getText().toString())) {
                        if (babyInputRule.isZero(Integer.parseInt(tankHigh.getText().toString()))) {
                            tankHigh.setText("");
                        } else if (!StringUtils.isEmpty(loopHigh.getText().toString()) && babyInputRule.isloopbigtotank(Integer.parseInt(tankHigh.getText().toString()), Integer.parseInt(loopHigh.getText().toString()))) {
                            tankHigh.setText("");
                        }
                    }

                }
            }
        });
        // Same rule as the height pair, applied to tank length against loop length.
        tankLength.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (!tankLength.getText().toString().equals("")) {
                        if (babyInputRule.isZero(Integer.parseInt(tankLength.getText().toString()))) {
                            tankLength.setText("");
                        } else if (!loopLength.getText().toString().equals("") && babyInputRule.isloopbigtotank(Integer.parseInt(tankLength.getText().toString()), Integer.parseInt(loopLength.getText().toString()))) {
                            tankLength.setText("");
                        }
                    }
                }
            }
        });
        // Same rule applied to tank width against loop width.
        tankWidth.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (!tankWidth.getText().toString().equals("")) {
                        if (babyInputRule.isZero(Integer.parseInt(tankWidth.getText().toString()))) {
                            tankWidth.setText("");
                        } else if (!loopWidth.getText().toString().equals("") && babyInputRule.isloopbigtotank(Integer.parseInt(tankWidth.getText().toString()), Integer.parseInt(loopWidth.getText().toString()))) {
                            tankWidth.setText("");

                        }
                    }
                }
            }
        });
        // Mirror of the tank-height check. When the pair breaks the rule, the loop height is the
        // one cleared, because it is the field losing focus.
        loopHigh.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (!loopHigh.getText().toString().equals("")) {
                        if (babyInputRule.isZero(Integer.parseInt(loopHigh.getText().toString()))) {
                            loopHigh.setText("");
                        } else if (!tankHigh.getText().toString().equals("") && babyInputRule.isloopbigtotank(Integer.parseInt(tankHigh.getText().toString()), Integer.parseInt(loopHigh.getText().toString()))) {
                            loopHigh.setText("");
                        }
                    }
                }
            }
        });
        // Mirror check that clears loop length when the length pair breaks the rule.
        loopLength.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (!loopLength.getText().toString().equals("")) {
                        if (babyInputRule.isZero(Integer.parseInt(loopLength.getText().toString()))) {
                            loopLength.setText("");
                        } else if (!tankLength.getText().toString().equals("") && babyInputRule.isloopbigtotank(Integer.parseInt(tankLength.getText().toString()), Integer.parseInt(loopLength.getText().toString()))) {
                            loopLength.setText("");
                        }
                    }
                }
            }
        });
        // Mirror check that clears loop width when the width pair breaks the rule.
        loopWidth.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (!loopWidth.getText().toString().equals("")) {
                        if (babyInputRule.isZero(Integer.parseInt(loopWidth.getText().toString()))) {
                            loopWidth.setText("");
                        } else if (!tankWidth.getText().toString().equals("") && babyInputRule.isloopbigtotank(Integer.parseInt(tankWidth.getText().toString()), Integer.parseInt(loopWidth.getText().toString()))) {
                            loopWidth.setText("");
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
                // When BabyInputRule.NameLength reports true for the current text, the whole name
                // is wiped, not trimmed.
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
     * Rebuilds babylist with num blank FishBeans whose length and age are 0. num 0 leaves it
     * empty, and initData(2) yields two entries. The adapter shares the list, so it is notified
     * after the clear and again after the refill.
     */
    private void initData(int num) {
        babylist.clear();
        babyAddAdapter.notifyDataSetChanged();
        for (int i = 1; i <= num; i++) {
            FishBean fishBean = new FishBean();
            fishBean.setFishLength(0);
            fishBean.setFishAge(0);
            babylist.add(fishBean);
        }
        babyAddAdapter.notifyDataSetChanged();
    }

    /**
     * Sets up the rearing-type popup. mTvContent is looked up again by R.id.tv_content, replacing
     * the view bound by ButterKnife. The selection handler uses only the first selected index.
     */
    private void initFeedModelView() {
        mTvContent = (TextView) findViewById(R.id.tv_content);
        myPop = new PopupWindowCheckChoose(this, mList, 1);
        myPop.setTagTxt("选择饲养方式")
                .setChoiceMode(1);
        myPop.setOnEventLisenter(list -> {
            myPop.dismiss();
            RearingTypeListBean bean = mList.get(list.get(0));
            mTvContent.setText(bean.getRearingTypeDesc());
            babyBean.setRearingTypeId(bean.getId());
            // Types 1, 6 and 7 hide the count row and reset to a single entry. Clearing BabyNumble
            // triggers its watcher with empty text, which leaves that single entry in place. Any
            // other type shows the row again.
            if (bean.getId() == 1 || bean.getId() == 6 || bean.getId() == 7) {
                numView.setVisibility(View.GONE);
                numLinear.setVisibility(View.GONE);
                initData(1);
                BabyNumble.setText("");
            } else {
                numView.setVisibility(View.VISIBLE);
                numLinear.setVisibility(View.VISIBLE);
            }
        });
    }

    //初始化循环体选择框
    private void initPopCyclicView() {
        mTvContent2 = (TextView) findViewById(R.id.tv_content2);
        CyclicList = getCyclicList();
        CyclicModePop = new PopupWindowCheckChoose(this, CyclicList, 2);
        CyclicModePop.setTagTxt("选择循环方式")
                .setChoiceMode(1);
        CyclicModePop.setOnEventLisenter(list -> {
            CyclicModePop.dismiss();
            RearingTypeListBean bean = CyclicList.get(list.get(0));
            mTvContent2.setText(bean.getRearingTypeDesc());
            babyBean.setLoopType(bean.getId());
        });

    }

    /**
     * Builds both presenters with anonymous implementations whose overridden callbacks update this
     * screen.
     */
    private void initPresenter() {
        filePresenter = new FilePresenter(new FilePresenterImpl(getContext()) {


            @Override
            public void onMultiFileUploadSuccess(List<String> urls) {
                // Makes one ListPicBean per returned URL, typed 0 or 1 to match the type of
                // copyReviewList's first entry.
                List<ListPicBean> list = new ArrayList<>();
                ReviewBean bean = copyReviewList.get(0);
                ListPicBean listPicBean = null;
                for (int i = 0; i < urls.size(); i++) {
                    listPicBean = new ListPicBean();
                    if (bean.getType() == 0) {
                        listPicBean.setType(0);
                    } else {
                        listPicBean.setType(1);

                    }
                    list.add(listPicBean);
                }
            }

            @Override
            public void onMultiFileUploadFail(int code, String msg) {
                // On failure the review list is dropped, and the progress dialog is closed before
                // the tip is shown.
                copyReviewList = null;
                dismissProgressDialog();
                showTipDialog(TIP_FAIL, "上传失败,请重试");
            }
        });
        BabyPresenter = new BabyPresenter(new BabyPresenterImpl(this) {
            @Override
            public void onRearingTypeListSuccess(List<RearingTypeListBean> beans) {
                Logger.e(beans + "");
                // A null or empty response leaves mList unchanged, so the popup has nothing to
                // choose.
                if (beans == null || beans.size() == 0) {
                    return;
                }
                for (int i = 0; i < beans.size(); i++) {
                    mList.add(beans.get(i));
                }
            }

            @Override
            public void onsaveBabyPlanSuccess(String data) {
                Logger.e("成功");
                // A successful save closes the screen; there is no confirmation step.
                finish();
            }

            @Override
            public void onsaveBabyPlanFail(int code, String msg) {
                showTipDialog(TIP_FAIL, msg);
            }

            @Override
            public void onRearingTypeListFail(int code, String msg) {
                // A failed rearing-type request is ignored, leaving mList as it was.
                return;
            }
        });

    }

    /**
     * Returns a new list each call with ids 0 and 1 in that order, so a popup position equals the
     * chosen entry's id.
     */
    public ArrayList<RearingTypeListBean> getCyclicList() {
        ArrayList<RearingTypeListBean> rearingTypeListBeanAllList = new ArrayList<>();
        RearingTypeListBean rearingTypeListBean = new RearingTypeListBean();
        rearingTypeListBean.setId(0);
        rearingTypeListBean.setRearingTypeDesc("底滤");
        rearingTypeListBeanAllList.add(rearingTypeListBean);
        rearingTypeListBean = new RearingTypeListBean();
        rearingTypeListBean.setId(1);
        rearingTypeListBean.setRearingTypeDesc("上虑");
        rearingTypeListBeanAllList.add(rearingTypeListBean);
        return rearingTypeListBeanAllList;
    }


    /**
     * Lays the baby entries out in a two-column grid. When the count is odd, the last entry spans
     * both columns. For example, with 3 entries, positions 0 and 1 take one column each, and
     * position 2 (equal to size - 1, with 3 % 2 == 1) takes two.
     */
    private void initRecyclerplan() {
        babyAddAdapter = new BabyAddAdapter(R.layout.recycler_item_add_baby, babylist, this);
        babyAddAdapter.notifyDataSetChanged();
        recycler_baby.setAdapter(babyAddAdapter);
        babyAddAdapter.disableLoadMoreIfNotFullPage(recycler_baby);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == babylist.size() - 1 && babylist.size() % 2 == 1) {
                    return 2;
                }
                return 1;
            }
        });
        recycler_baby.setLayoutManager(layoutManager);

    }

    /**
     * Asks for storage and camera permissions through Acp. The picker opens only when they are
     * granted; a denial shows a tip.
     */
    private void selectPhoto(boolean crop, boolean video, List<LocalMedia> list, int Num) {
        Acp.getInstance(this).request(new AcpOptions.Builder()
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .build(), new AcpListener() {
            @Override
            public void onGranted() {
                selectPhoto2(crop, video, list, Num);
            }

            @Override
            public void onDenied(List<String> permissions) {
                showTipDialog(TIP_FAIL, "相册读取权限拒绝~");
            }
        });
    }

    /**
     * Opens PictureSelector for images, or videos when video is true. Compression is on, and list
     * is passed as the preselected media. The chosen media comes back in onActivityResult under
     * PictureConfig.CHOOSE_REQUEST, with at most Num items.
     */
    private void selectPhoto2(boolean crop, boolean video, List<LocalMedia> list, int Num) {
        PictureSelector.create(this)
                .openGallery(video ? PictureMimeType.ofVideo() : PictureMimeType.ofImage())
                .theme(R.style.picture_black_style)// 主题样式设置 具体参考 values/styles
                .maxSelectNum(Num)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(2)// 多选
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .isCamera(true)// 是否显示拍照按钮
                .imageFormat(".png")// 拍照保存图片格式后缀
                .isZoomAnim(false)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                .enableCrop(crop)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .synOrAsy(true)//同步true或异步false 压缩
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)// int 裁剪比例
                .hideBottomControls(true)// 是否隐藏uCrop工具栏
                .isGif(false)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(true)// 是否显示裁剪矩形边框
                .showCropGrid(true)// 是否显示裁剪矩形网格
                .openClickSound(false)// 是否开启点击声音 true or false
                .selectionMedia(list)// 传入已选图片 List<LocalMedia> list
                .previewEggs(true)// 预览图片 true or false
                .cropCompressQuality(65)// 裁剪压缩质量 int
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .rotateEnabled(false) // 裁剪是否可旋转图片 true or false
                .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                .videoMaxSecond(60)// 显示多少秒以内的视频
                .isDragFrame(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Handles only successful picker results and routes them by selectType, which the last picker
     * click set.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                for (int i = 0; i < images.size(); i++) {
                    Logger.e("path getCompressPath: " + images.get(i).getCompressPath());
                    Logger.e("path : " + images.get(i).getPath());
                }
                if (selectType == 1) {
                    // Keeping the result lets the next head pick open with this selection
                    // preselected.
                    list1 = images;
                    // coverPath is cleared and refilled with the compressed path, or the cropped or
                    // original path when the image was not compressed. compress(true) is set in
                    // selectPhoto2.
                    coverPath.clear();
                    if (list1.get(0).isCompressed()) {
                        coverPath.add(list1.get(0).getCompressPath());
                    } else {
                        coverPath.add(list1.get(0).isCut() ? list1.get(0).getCutPath() : list1.get(0).getPath());
                    }
                    // The empty second entry is never read here; only index 0 is used below.
                    coverPath.add("");
                    beans1.clear();
                    beans1.add(new FileBean(coverPath.get(0), "image"));
                    Glide.with(getContext()).load(coverPath.get(0)).into(item_plan_img);
                }
                if (selectType == 2) {
                    list2 = images;
                    midBannerList.clear();
                    // Only compressed images are kept here, whereas the head picture falls back to
                    // the cropped or original path when an image is not compressed.
                    for (int i = 0; i < images.size(); i++) {
                        if (images.get(i).isCompressed()) {
                            midBannerList.add(images.get(i).getCompressPath());
                        }
                    }
                    // The trailing "" is skipped by the size() - 1 bounds below. For example, 3
                    // compressed images give a size of 4, so 3 pictures and 3 upload beans are
                    // added.
                    midBannerList.add("");
                    if (midBannerList != null && midBannerList.size() != 0) {
                        // The strip is emptied first, so it shows only the latest selection, not
                        // an accumulation.
                        picsAdapter.getData().clear();
                        for (int pic = 0; pic < midBannerList.size() - 1; pic++) {
                            BannerPicBean bannerPicBean = new BannerPicBean();
                            bannerPicBean.setPicUrl(midBannerList.get(pic));
                            picsAdapter.addData(bannerPicBean);
                        }
                        picsAdapter.notifyDataSetChanged();
                    }
                    // beans2 mirrors the strip one to one, and upload() sends it as the display
                    // pictures.
                    beans2.clear();
                    for (int i = 0; i < midBannerList.size() - 1; i++) {
                        beans2.add(new FileBean(midBannerList.get(i), "image"));
                    }
                }

            }

        }
    }

    @Override
    public boolean isNoTitleBack() {
        return false;
    }

    @Override
    public String setTitleName() {
        // Title shown in the TitleActivity header: "添加宝贝".
        return "添加宝贝";
    }

}
