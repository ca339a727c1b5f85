/*
 * Shows and edits the signed-in user's profile: head image, nickname, sex, region and signature.
 * The user-info callback posts the loaded profile into LiveData fields, and the observers set up
 * in initEvent copy those values into the rows. Row taps open a dialog, the region picker, the
 * photo selector or the signature page, and each result posts its new value and sets isChanged,
 * which reveals the confirm button. On submit, a new head image is uploaded first and the profile
 * update is sent from the upload callback; otherwise the cached cover URL is sent at once. Region
 * data is loaded on the first area tap and split into the three nested lists the picker needs.
 */
package com.bribemex.yusheng;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.AlertDialog;
import android.arch.lifecycle.MutableLiveData;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.bribemex.yusheng.hzf.common.Constants;
import com.bribemex.yusheng.hzf.util.MediaUtil;
import com.bribemex.yusheng.hzf.util.toast;
import com.bribemex.yusheng.lw.util.widget.ShopSettleInputLayout;
import com.bribemex.yusheng.net.base.FileBean;
import com.bribemex.yusheng.net.base.SPUtil;
import com.bribemex.yusheng.net.bean.CityInfoBean;
import com.bribemex.yusheng.net.file.FilePresenter;
import com.bribemex.yusheng.net.file.FilePresenterImpl;
import com.bribemex.yusheng.net.sys.SysPresenter;
import com.bribemex.yusheng.net.sys.SysPresenterImpl;
import com.bribemex.yusheng.net.user.UserPresenter;
import com.bribemex.yusheng.net.user.UserPresenterImpl;
import com.bribemex.yusheng.net.user.bean.UserInfoBean;
import com.bribemex.yusheng.view.base.TitleActivity;
import com.bribemex.yusheng.view.base.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/activity/Essential/Information")
public class EssentialInformationActivity extends TitleActivity implements View.OnClickListener {
    ShopSettleInputLayout essential_ssil_personal_signature;
    ShopSettleInputLayout area;
    QMUIRadiusImageView essential_iv_headpic;
    ShopSettleInputLayout PickName;
    TextView idTv;
    ShopSettleInputLayout sex;
    View btSure;
    /**
     * The edited values live in these LiveData fields and are read back with getValue at submit
     * time; postValue only applies a value when the main thread next runs, so a value posted just
     * before getValue may not be seen yet.
     */
    private MutableLiveData<String> headString = new MutableLiveData<>();
    private MutableLiveData<String> nameString = new MutableLiveData<>();
    private MutableLiveData<String> cityString = new MutableLiveData<>();
    private MutableLiveData<String> qianmingString = new MutableLiveData<>();
    private MutableLiveData<Integer> sexInt = new MutableLiveData<>();
    /**
     * This is only ever posted true, and its observer only shows the button, so once the button
     * appears it stays visible.
     */
    private MutableLiveData<Boolean> isChanged = new MutableLiveData<>();
    /**
     * Holds the region id, which is sent as text through "" + cityId, so a null id is sent as the
     * text of null.
     */
    private Integer cityId = null;
    /**
     * Set from the upload result and written to the cached cover only when isHeadChanged is true.
     */
    private String savedImgUrl="";
    UserPresenter userPresenter;
    FilePresenter filePresenter;
    /**
     * The three lists are kept aligned by index: cityList.get(i) holds the children of
     * provinceList.get(i), and countyList.get(i).get(j) holds the children of
     * cityList.get(i).get(j).
     */
    ArrayList<CityInfoBean> provinceList = new ArrayList<>();//省级
    ArrayList<ArrayList<CityInfoBean>> cityList = new ArrayList<>();//市级
    ArrayList<ArrayList<ArrayList<CityInfoBean>>> countyList = new ArrayList<>();// 区县级
    /**
     * Request codes for the photo selector and the signature page, matched in onActivityResult.
     */
    private int requestCode = PictureConfig.CHOOSE_REQUEST;
    private int qianMingCode = 189;
    /**
     * Set only when a photo comes back; it decides whether submit uploads the image first.
     */
    private boolean isHeadChanged=false;

    /**
     * Rebuilt on every call to showPickCity; the previous picker is dismissed first.
     */
    private OptionsPickerView pvOptions = null;//地址选择器
    private SysPresenter sysPresenter;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_essential_information);
    }

    @Override
    protected void obtainData() {
        super.onResume();
        userPresenter = new UserPresenter(new UserPresenterImpl(getContext()) {
            @Override
            public void ongetUserInfoSuccess(UserInfoBean bean) {//获取个人基本信息成功
                headString.postValue(bean.getHeadPic());
                nameString.postValue(bean.getNickName());
                // A profile with no city id leaves cityId null.
                cityId = bean.getCityId() == null ? null : bean.getCityId().intValue();
                cityString.postValue(bean.getCityStr());
                qianmingString.postValue(bean.getProfiles());
                // A missing sex defaults to 1, which the observer shows as 男.
                sexInt.postValue(bean.getSex() == null ? 1 : bean.getSex());
                // The id number is set straight on the view, not through LiveData.
                idTv.setText(bean.getIdNumber());
            }

            @Override
            public void ongetUserInfoFail(int code, String msg) {
                Log.e("===>", msg);
            }

            @Override
            public void updateInfoSuccess(Object bean) {//更新个人基本信息成功
                dismissProgressDialog();
                toast.show("修改成功");
                // The cover URL and the changed-head flag are cached only after a new head upload,
                // while the nickname is always cached.
                if (isHeadChanged){
                //修改缓存里的头像
                    SPUtil.putString("userCover", savedImgUrl);
                    SPUtil.putBoolean(Constants.USER.IS_CHANGED_HEAD,true);
                }
                SPUtil.putString("nickName", nameString.getValue());
                finish();

            }

            @Override
            public void updateInfoFail(String msg) {
                dismissProgressDialog();
                toast.show("修改失败:" + msg);
            }
        });
        sysPresenter = new SysPresenter(new SysPresenterImpl(getContext()) {

            @Override
            public void onAllCityInfoSuccess(List<CityInfoBean> bean) {
                //区分省市县
                for (int i = 0; i < bean.size(); i++) {//过滤省级菜单
                    // An entry with pid 0 counts as a province.
                    if (bean.get(i).getPid() == 0) {
                        provinceList.add(bean.get(i));
                    }
                }
                // Cities are grouped per province in province order, so the indexes line up; for
                // example, with provinces of id 1 and id 2, the entries with pid 2 end up in
                // cityList.get(1).
                for (int i = 0; i < provinceList.size(); i++) {//填充城市
                    ArrayList<CityInfoBean> list = new ArrayList<>();
                    for (int k = 0; k < bean.size(); k++) {
                        CityInfoBean bean2 = bean.get(k);
                        if (bean2.getPid() == provinceList.get(i).getId()) {
                            list.add(bean2);
                        }
                    }
                    cityList.add(list);
                }
                for (int z = 0; z < bean.size(); z++) {
                    bean.remove(cityList);
                    bean.remove(provinceList);
                }

                //县级
                for (int l = 0; l < provinceList.size(); l++) {
                    ArrayList<ArrayList<CityInfoBean>> list = new ArrayList<>();
                    for (int m = 0; m < cityList.get(l).size(); m++) {
                        ArrayList<CityInfoBean> lists = new ArrayList<>();
                        for (int n = 0; n < bean.size(); n++) {
                            CityInfoBean bean3 = cityList.get(l).get(m);
                            if (bean.get(n).getPid() == bean3.getId()) {
                                lists.add(bean.get(n));
                            }
                        }
                        list.add(lists);
                    }
                    countyList.add(list);
                }
                // The picker opens only once the region data has been split.
                showPickCity();
            }

            @Override
            public void onAllCityInfoFail(int code, String msg) {
                showTipDialog(BaseActivity.TIP_FAIL, "请求失败,请重试");

            }
        });
        filePresenter = new FilePresenter(new FilePresenterImpl(this) {
            @Override
            public void onMultiFileUploadSuccess(List<String> bean) {
                // The first returned URL becomes the head picture; an empty result sends no
                // update.
                if (bean.size()>0){
                    userPresenter.updateUserInfo(nameString.getValue(),
                            bean.get(0), sexInt.getValue(),
                            "" + cityId,
                            cityString.getValue(), qianmingString.getValue());
                    savedImgUrl=bean.get(0);
                }


            }

            @Override
            public void onMultiFileUploadFail(int code, String msg) {
                super.onMultiFileUploadFail(code, msg);
                dismissProgressDialog();
                toast.show("上传失败");

            }
        });
        // The profile is requested for the user id kept in SPUtil.
        userPresenter.getUserInfo(SPUtil.getLong("userId"));
    }

    @Override
    protected void initEvent() {
        headString.observe(this, (s) -> {
            Glide.with(EssentialInformationActivity.this).load(s).into(essential_iv_headpic);
        });
        nameString.observe(this, (s) -> {
            PickName.textView2.setText(s);
        });
        cityString.observe(this, (s) -> {
            area.textView2.setText(s);
        });
        qianmingString.observe(this, (s -> {
            essential_ssil_personal_signature.textView2.setText(s);
        }));
        sexInt.observe(this, (integer -> {
            // 0 shows 女, and any other value or null shows 男, which matches the index order of the
            // sex dialog.
            if (integer != null && integer == 0) {
                sex.textView2.setText("女");
            } else {
                sex.textView2.setText("男");
            }
        }));
        isChanged.observe(this, (s) -> {
            if (s != null && s) {
                btSure.setVisibility(View.VISIBLE);
            }
        });
        // Opens the signature page with the current text; the edited text comes back in
        // onActivityResult under qianMingCode.
        essential_ssil_personal_signature.setOnClickListener(view -> {
            ARouter.getInstance()
                    .build("/activity/Personal/Signature")
                    .withString("signature", qianmingString.getValue())
                    .navigation(EssentialInformationActivity.this, qianMingCode);
        });
        btSure.setOnClickListener(view -> {
            changedInfo();
        });
        area.setOnClickListener(view -> {
            // An empty province list means the regions are not loaded yet, so it shows a loading
            // tip and the picker opens from onAllCityInfoSuccess.
            if (provinceList.size() == 0) {
                showTipDialog(TIP_LOADING, "正在初始化...");
                sysPresenter.getAllCityInfo();
            } else
                showPickCity();

        });
        essential_iv_headpic.setOnClickListener(this);
        PickName.setOnClickListener(this);
        sex.setOnClickListener(this);
    }


    /**
     * Validates first, then takes one of two save paths; the progress dialog is closed by the
     * update or upload callbacks.
     */
    private void changedInfo() {
        if (!checkInfo()) return;
        showProgressDialog("正在提交");
        // After photo selection headString holds a local file path, which is uploaded; the update
        // call then goes out from onMultiFileUploadSuccess with the returned URL.
        if (isHeadChanged){//修改了头像我们需要图片上传
            List<FileBean> list=new ArrayList<>();
            FileBean fileBean=new FileBean(headString.getValue(),"0");
            list.add(fileBean);
            filePresenter.multiFileUpload2(this,list);

        }else {//没有修改头像
            // With no new head, the cover URL cached in SPUtil is sent unchanged.
            userPresenter.updateUserInfo(nameString.getValue(),
                    SPUtil.getString("userCover"), sexInt.getValue(),
                    ""+cityId,
                    cityString.getValue(), qianmingString.getValue());
        }

    }

    /**
     * Name and region must be non-null and non-empty; a null signature is replaced by an empty
     * string through postValue.
     */
    private Boolean checkInfo() {
        boolean canPush = false;
        if (nameString.getValue() == null || nameString.getValue().isEmpty()) {
            toast.show("请填写用户名");
            return canPush;
        }
        if (cityString.getValue() == null || cityString.getValue().isEmpty()) {
            toast.show("请填写地址");
            return canPush;
        }
        if (qianmingString.getValue() == null) {
            qianmingString.postValue("");
        }
        canPush = true;
        return canPush;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.essential_iv_headpic:
                // Asks for one photo with a circular crop overlay; the result comes back under
                // requestCode.
                MediaUtil.INSTANCE.selectPhoto(EssentialInformationActivity.this, 1, 1, null)
                        .circleDimmedLayer(true)
                        .forResult(requestCode);
                break;
            case R.id.essential_personal_sex:
                AlertDialog.Builder builder= new AlertDialog.Builder(this);
                // The index of the chosen item is posted as the sex value: 0 for 女, 1 for 男.
                builder.setItems(new String[]{"女", "男"}, (dialog, which) -> {
                    sexInt.postValue(which);
                    isChanged.postValue(true);
                });
                builder.show();
                break;
            case R.id.essential_ssil_PickName:
                // The input is prefilled with the current name; an empty name is accepted here but
                // rejected by checkInfo at submit.
                EditText inputServer = new EditText(this);
                inputServer.setText(nameString.getValue());
                AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                builder1.setTitle("请修改名字").setView(inputServer)
                        .setNegativeButton("取消", null);
                builder1.setPositiveButton("确定", (dialog, which) -> {
                    nameString.postValue(inputServer.getText().toString());
                    isChanged.postValue(true);
                });
                builder1.show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == this.requestCode) {
                // Only the first selected item's path is used as the new head.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                headString.postValue(selectList.get(0).getPath());
                isHeadChanged=true;
                isChanged.postValue(true);
            }
            if (requestCode == qianMingCode) {
                // The signature comes back under the extra key "qinaming".
                String str = data.getStringExtra("qinaming");
                qianmingString.postValue(str);
                isChanged.postValue(true);
            }
        }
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
        return "基本信息";
    }

    //显示选择城市框
    public void showPickCity() {
        if (pvOptions != null) {
            if (pvOptions.isShowing()) {
                pvOptions.dismiss();
            }
        }
        pvOptions = new OptionsPickerBuilder(EssentialInformationActivity.this, (int options1, int option2, int options3, View v) -> {
            // The stored id is the county-level id, or the city-level id when the chosen city has
            // no county entries.
            ArrayList<CityInfoBean> counties = countyList.get(options1).get(option2);
            // For example, if the chosen city has no counties, the city's own id is stored;
            // otherwise the id of the county at options3 is stored.
            cityId = counties.isEmpty() ? cityList.get(options1).get(option2).getId() : counties.get(options3).getId();
            // The region text joins the province, city and, when present, county names with two
            // spaces.
            cityString.postValue(provinceList.get(options1).getCityName()
                    + "  " + cityList.get(options1).get(option2).getCityName()
                    + (counties.isEmpty() ? "" : "  " + counties.get(options3).getCityName()));
            isChanged.postValue(true);
        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {
            }
        })
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("选择地址")//标题
                .setSubCalSize(18)//确定和取消文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                .setCancelColor(Color.BLACK)//取消按钮文字颜色
                .setTitleBgColor(0xFFFFFFFF)//标题背景颜色
                .setBgColor(0xFFFFFFFF)//滚轮背景颜色
                .setContentTextSize(18)//滚轮文字大小
                .isCenterLabel(false)
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(0, 1, 1)  //设置默认选中项
                .setOutSideCancelable(false)//点击外部dismiss default true
                .isDialog(false)//是否显示为对话框样式
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .build();
        // The picker takes the three aligned lists built in onAllCityInfoSuccess.
        pvOptions.setPicker(provinceList, cityList, countyList);//添加数据源
        pvOptions.show();

    }
}
