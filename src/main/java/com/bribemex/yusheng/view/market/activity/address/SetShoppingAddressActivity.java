/*
 * Screen that creates a new shopping address or edits one passed in as addressBean, choosing the
 * mode by whether that bean is null. In edit mode, initView copies the bean into the form. The
 * region picker loads the full city list once through sysPresenter, splits it into aligned
 * province, city and county lists, and stores the chosen county id in cityCode. On submit,
 * isDataTrue validates the form and fills the reusable address bean, and submitData sends it to
 * userPresenter as an add or a modify. The success callbacks then close the screen with a result
 * code that reports the state of the default switch.
 */
package com.bribemex.yusheng.view.market.activity.address;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ConvertUtils;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.bean.CityInfoBean;
import com.bribemex.yusheng.net.sys.SysPresenter;
import com.bribemex.yusheng.net.sys.SysPresenterImpl;
import com.bribemex.yusheng.net.user.UserPresenter;
import com.bribemex.yusheng.net.user.UserPresenterImpl;
import com.bribemex.yusheng.net.user.bean.AddressBean;
import com.bribemex.yusheng.util.MyUtils;
import com.bribemex.yusheng.view.base.TitleActivity;
import com.bribemex.yusheng.view.widget.customview.TKQMUIRoundButton;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import butterknife.BindView;
import butterknife.OnClick;

@Route(path = "/activity/market/address/set_shopping_address")
public class SetShoppingAddressActivity extends TitleActivity {

    @BindView(R.id.bt_submit)
    QMUIRoundButton bt_submit;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.et_address_details)
    EditText etAddressDetails;
    @BindView(R.id.bt_type_1)
    TKQMUIRoundButton btType1;
    @BindView(R.id.bt_type_2)
    TKQMUIRoundButton btType2;
    @BindView(R.id.bt_type_3)
    TKQMUIRoundButton btType3;
    @BindView(R.id.bt_type_4)
    TKQMUIRoundButton btType4;
    @BindView(R.id.swipe_view)
    Switch mSwitch;

    private SysPresenter sysPresenter;
    private UserPresenter userPresenter;

    /* 用以标记 */
    private int cityCode = -1;
    /**
     * Address type from 1 to 4, matching btType1 to btType4. Edit mode overwrites it with the
     * bean's type, each type button click sets it, and isDataTrue copies it into the request.
     */
    private int type = 1;//默认地址类型
    /**
     * Request body built by isDataTrue. It is created on the first valid submit and reused on
     * later ones, so a retry after a failed call overwrites the same object's fields.
     */
    private AddressBean address;

    @Override
    public String setTitleName() {
        // isModify only checks addressBean, so a null bean gives the add title and any bean gives
        // the edit title.
        return isModify() ? "修改地址" : "新增地址";
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_set_shopping_address);
    }

    /**
     * Border width and corner radius in pixels, passed to every setSelectState call; they stay 0
     * until initView converts 1dp and 2dp.
     */
    private int width, radius;

    @Override
    protected void initView() {
        super.initView();
        // Both sizes must be set before setAddress2View, which calls setAddressType with them.
        // Moving these lines below it would draw the edit-mode type buttons with zero border and
        // zero radius.
        width = ConvertUtils.dp2px(1);
        radius = ConvertUtils.dp2px(2);
        if (!isModify()) {
            bt_submit.setText("新增收货地址");
        } else {
            bt_submit.setText("确认修改");
            setAddress2View();
        }
    }

    /**
     * Copies the incoming bean into the form and into cityCode and type, so an unchanged form
     * submits the same city and type. It is only called when addressBean is non-null, and the
     * region text joins province, city and county with single spaces.
     */
    private void setAddress2View() {
        etName.setText(addressBean.getReceiverName());
        etPhone.setText(addressBean.getReceiverPhone());
        etAddressDetails.setText(addressBean.getReceiverAddress());
        mSwitch.setChecked(addressBean.getTdefault());
        cityCode = addressBean.getCityId();
        type = addressBean.getType();
        setAddressType(addressBean.getType());
        tvCity.setText(addressBean.getProvince() + " "
                + addressBean.getCity() + " "
                + addressBean.getCounty());
    }

    /**
     * Highlights the button for type 1 to 4 with blue_5b and gives the other three black text on
     * the light background. Any other value leaves all four unhighlighted.
     */
    private void setAddressType(int type) {
        switch (type) {
            case 1:
                btType1.setSelectState(R.color.blue_5b, R.color.blue_5b, width, radius);
                btType2.setSelectState(R.color.text_black_33, R.color.bg_white_f2, width, radius);
                btType3.setSelectState(R.color.text_black_33, R.color.bg_white_f2, width, radius);
                btType4.setSelectState(R.color.text_black_33, R.color.bg_white_f2, width, radius);
                break;
            case 2:
                btType1.setSelectState(R.color.text_black_33, R.color.bg_white_f2, width, radius);
                btType2.setSelectState(R.color.blue_5b, R.color.blue_5b, width, radius);
                btType3.setSelectState(R.color.text_black_33, R.color.bg_white_f2, width, radius);
                btType4.setSelectState(R.color.text_black_33, R.color.bg_white_f2, width, radius);
                break;
            case 3:
                btType1.setSelectState(R.color.text_black_33, R.color.bg_white_f2, width, radius);
                btType2.setSelectState(R.color.text_black_33, R.color.bg_white_f2, width, radius);
                btType3.setSelectState(R.color.blue_5b, R.color.blue_5b, width, radius);
                btType4.setSelectState(R.color.text_black_33, R.color.bg_white_f2, width, radius);
                break;
            case 4:
                btType1.setSelectState(R.color.text_black_33, R.color.bg_white_f2, width, radius);
                btType2.setSelectState(R.color.text_black_33, R.color.bg_white_f2, width, radius);
                btType3.setSelectState(R.color.text_black_33, R.color.bg_white_f2, width, radius);
                btType4.setSelectState(R.color.blue_5b, R.color.blue_5b, width, radius);
                break;
            default:
                btType1.setSelectState(R.color.text_black_33, R.color.bg_white_f2, width, radius);
                btType2.setSelectState(R.color.text_black_33, R.color.bg_white_f2, width, radius);
                btType3.setSelectState(R.color.text_black_33, R.color.bg_white_f2, width, radius);
                btType4.setSelectState(R.color.text_black_33, R.color.bg_white_f2, width, radius);
                break;
        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void obtainData() {
        // Add and modify replies follow the same shape. Success shows a tip and closes with a
        // result; failure shows the server message and keeps the form open so the user can retry.
        userPresenter = new UserPresenter(new UserPresenterImpl(getContext()) {
            @Override
            public void onAddAddressSuccess(String info) {
                showTipDialog(TIP_SUCCESS, "新增成功");
                finishAndResult();
            }

            @Override
            public void onAddAddressFail(int code, String e) {
                // Concatenating with an empty string shows the text null instead of throwing when
                // e is null.
                showTipDialog(TIP_FAIL, "" + e);
            }

            @Override
            public void onModifyAddressSuccess(String info) {
                showTipDialog(TIP_SUCCESS, "修改成功");
                finishAndResult();
            }

            @Override
            public void onModifyAddressFail(int code, String e) {
                showTipDialog(TIP_FAIL, "" + e);
            }
        });
        sysPresenter = new SysPresenter(new SysPresenterImpl(getContext()) {
            @Override
            public void onAllCityInfoSuccess(List<CityInfoBean> infos) {
                //省级信息
                for (int i = 0; i < infos.size(); i++) {
                    int level = infos.get(i).getPid();
                    if (level == 0) {//省
                        provinceList.add(infos.get(i));
                    }
                }

                //市级信息
                for (int i = 0; i < provinceList.size(); i++) {
                    ArrayList<CityInfoBean> cityList2 = new ArrayList<>();//第二级
                    for (int j = 0; j < infos.size(); j++) {
                        CityInfoBean cityInfoBean = infos.get(j);
                        if (cityInfoBean.getPid() == provinceList.get(i).getId()) {
                            cityList2.add(cityInfoBean);
                        }
                    }
                    cityList.add(cityList2);//将级联第一项市级 全部数据获取
                }

                //区县级信息

                for (int i = 0; i < infos.size(); i++) {
                    infos.remove(cityList);
                    infos.remove(provinceList);
                }

                // Third pass: for city j of province i, countyList.get(i).get(j) holds the entries
                // whose pid equals that city's id. Example: entries {id 1, pid 0}, {id 10, pid 1}
                // and {id 100, pid 10} give provinceList [1], cityList [[10]] and countyList
                // [[[100]]]. A city with no matching entries gets an empty list, which
                // onOptionsSelect rejects.
                for (int i = 0; i < provinceList.size(); i++) {

                    ArrayList<ArrayList<CityInfoBean>> all = new ArrayList<>();//第三级
                    for (int j = 0; j < cityList.get(i).size(); j++) {

                        ArrayList<CityInfoBean> qulist = new ArrayList<>();//第三级

                        for (int k = 0; k < infos.size(); k++) {
                            CityInfoBean cityInfoBean = cityList.get(i).get(j);
                            if (infos.get(k).getPid() == cityInfoBean.getId()) {
                                qulist.add(infos.get(k));
                            }
                        }
                        all.add(qulist);
                    }
                    countyList.add(all);
                }
                // The picker opens as soon as the data arrives, completing the tap on tvCity that
                // started the request.
                showPickCity();
            }

            @Override
            public void onAllCityInfoFail(int code, String e) {
                showTipDialog(TIP_FAIL, "" + e);
            }
        });


    }

    /**
     * Result code 257 tells the caller the saved address was marked default, and 258 that it was
     * not; the Intent carries no extras.
     */
    private void finishAndResult() {
        if (mSwitch.isChecked()) {
            setResult(257, new Intent());
        } else {
            setResult(258, new Intent());
        }
        finish();
    }

    @Override
    public boolean isNoTitleBack() {
        return false;
    }

    @Override
    public boolean isNoTitleName() {
        return false;
    }

    @OnClick({R.id.bt_submit, R.id.tv_city, R.id.bt_type_1, R.id.bt_type_2, R.id.bt_type_3, R.id.bt_type_4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_submit: {
                if (isDataTrue())
                    submitData();
                break;
            }
            case R.id.tv_city: {
                hideInput();
                //集合为空时请求省市区信息
                if (provinceList.size() == 0) {
                    showTipDialog(TIP_LOADING, "正在初始化...");
                    sysPresenter.getAllCityInfo();
                } else {//当前集合中已存在，直接显示
                    showPickCity();
                }
                break;
            }
            case R.id.bt_type_1: {
                // type feeds isDataTrue on the next submit, and the calls below restyle the four
                // buttons so the clicked one shows blue_5b.
                type = 1;
                btType1.setSelectState(R.color.blue_5b, R.color.blue_5b, width, radius);
                btType2.setNoSelectState(R.color.text_black_33, R.color.bg_white_f2, width, radius);
                btType3.setSelectState(R.color.text_black_33, R.color.bg_white_f2, width, radius);
                btType4.setSelectState(R.color.text_black_33, R.color.bg_white_f2, width, radius);
                break;
            }
            case R.id.bt_type_2: {
                type = 2;
                btType1.setSelectState(R.color.text_black_33, R.color.bg_white_f2, width, radius);
                btType2.setNoSelectState(R.color.blue_5b, R.color.blue_5b, width, radius);
                btType3.setSelectState(R.color.text_black_33, R.color.bg_white_f2, width, radius);
                btType4.setSelectState(R.color.text_black_33, R.color.bg_white_f2, width, radius);
                break;
            }
            case R.id.bt_type_3: {
                type = 3;
                btType1.setSelectState(R.color.text_black_33, R.color.bg_white_f2, width, radius);
                btType2.setNoSelectState(R.color.text_black_33, R.color.bg_white_f2, width, radius);
                btType3.setSelectState(R.color.blue_5b, R.color.blue_5b, width, radius);
                btType4.setSelectState(R.color.text_black_33, R.color.bg_white_f2, width, radius);
                break;
            }
            case R.id.bt_type_4: {
                type = 4;
                btType1.setSelectState(R.color.text_black_33, R.color.bg_white_f2, width, radius);
                btType2.setNoSelectState(R.color.text_black_33, R.color.bg_white_f2, width, radius);
                btType3.setSelectState(R.color.text_black_33, R.color.bg_white_f2, width, radius);
                btType4.setSelectState(R.color.blue_5b, R.color.blue_5b, width, radius);
                break;
            }
        }
    }


    /**
     * Checks the fields in a fixed order and reports only the first failure: name, phone present,
     * phone length, phone format, detail address, then city. Only when every check passes does it
     * write the form into this.address, which submitData needs to be non-null.
     */
    public boolean isDataTrue() {
        String name = etName.getText().toString();
        String phone = etPhone.getText().toString();
        String address = etAddressDetails.getText().toString();
        if (MyUtils.isEmpty(name)) {
            showTipDialog(TIP_FAIL, "请填写联系人");
            return false;
        } else if (MyUtils.isEmpty(phone)) {
            showTipDialog(TIP_FAIL, "请填写联系电话");
            return false;
        } else if (phone.length() < 7) {
            showTipDialog(TIP_FAIL, "号码填写错误, 最少7位");
            return false;
        } else if (!Pattern.matches("^\\d+(\\-)?\\d+$", phone)) {
            showTipDialog(TIP_FAIL, "号码仅支持: 数字和'-'号符");
            return false;
        } else if (MyUtils.isEmpty(address)) {
            showTipDialog(TIP_FAIL, "请填写收货详细地址");
            return false;
        } else if (cityCode == -1) {
            showTipDialog(TIP_FAIL, "请选择所在城市");
            return false;
        }
        if (this.address == null) this.address = new AddressBean();
        this.address.setCityId(cityCode);
        this.address.setTdefault(mSwitch.isChecked());
        this.address.setReceiverName(name);
        this.address.setReceiverAddress(address);
        this.address.setReceiverPhone(phone);
        this.address.setType(type);
        return true;
    }

    /**
     * Filled by the injector from the intent extra addressBean; null means add mode.
     */
    @Autowired
    AddressBean addressBean;

    /**
     * The mode depends only on whether the injected addressBean is null.
     */
    private boolean isModify() {
        return this.addressBean != null;
    }

    /**
     * isDataTrue must have returned true first, because this.address is created there. In edit
     * mode, the id from the incoming bean is copied over so the modify request targets that
     * existing record; add mode sends no id.
     */
    private void submitData() {
        if (isModify()) {
            this.address.setId(addressBean.getId());
            userPresenter.modifyAddress(this.address);
        } else {
            userPresenter.addAddress(this.address);
        }
    }


    /**
     * Picker data shared by onAllCityInfoSuccess and showPickCity. Index i of provinceList matches
     * cityList.get(i) and countyList.get(i), and index j of a city list matches the j-th county
     * list under it.
     */
    ArrayList<CityInfoBean> provinceList = new ArrayList<>();//省级集合
    ArrayList<ArrayList<CityInfoBean>> cityList = new ArrayList<>();//市级集合
    ArrayList<ArrayList<ArrayList<CityInfoBean>>> countyList = new ArrayList<>();//区县级集合

    /**
     * The last picker built; showPickCity replaces it on every call.
     */
    OptionsPickerView pvOptions = null;

    /**
     * Dismisses a picker that is still showing before building a fresh one over the current lists,
     * so the old one does not stay open under the new one.
     */
    public void showPickCity() {
        if (pvOptions != null && pvOptions.isShowing()) {
            pvOptions.dismiss();
        }
        // 条件选择器
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                // The chosen county's id becomes cityCode, so the stored city is the third-level
                // entry; a city without counties leaves the city unpicked.
                if (countyList.get(options1).get(options2).isEmpty()) {
                    showTipDialog(TIP_FAIL, "请选择所在城市");
                    return;
                }
                // options1 to options3 index provinceList, cityList.get(options1) and
                // countyList.get(options1).get(options2), which is why the three lists must stay
                // aligned.
                CityInfoBean cityInfoBean = countyList.get(options1).get(options2).get(options3);

                cityCode = cityInfoBean.getId();
                tvCity.setText(provinceList.get(options1).getCityName()
                        + "  " + cityList.get(options1).get(options2).getCityName()
                        + "  " + countyList.get(options1).get(options2).get(options3).getCityName());
            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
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
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setContentTextSize(18)//滚轮文字大小
                .isCenterLabel(false)
                .setCyclic(false, false, false)
                .setSelectOptions(0, 1, 1)  //设置默认选中项
                .setOutSideCancelable(false)
                .isDialog(false)//是否显示为对话框样式
                .isRestoreItem(true)
                .build();
        // setPicker receives the three aligned lists built in onAllCityInfoSuccess.
        pvOptions.setPicker(provinceList, cityList, countyList);//添加数据源
        pvOptions.show();
    }

}
