/*
 * Collects a shop's settle-in details (name, phone, address, region, logo, licence info and
 * agreement consent) and submits them as one ShopDataAddBean. Three presenters built in obtainData
 * drive the asynchronous parts. The region list is fetched on the first tap, split into province,
 * city and county lists and shown in a three-level picker. The picked logo is uploaded and its
 * returned URL kept, and the submit call closes the screen with RESULT_OK on success. Licence info
 * returns from another screen through onActivityResult with request code 2 and is merged into the
 * same bean. On save, the text fields are copied in; the area id, logo and licence fields were
 * already set by their callbacks.
 */
package com.bribemex.yusheng.view.ShopSettleIn.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.util.toast;
import com.bribemex.yusheng.lw.util.widget.ShopSettleInputLayout;
import com.bribemex.yusheng.net.base.FileBean;
import com.bribemex.yusheng.net.bean.CityInfoBean;
import com.bribemex.yusheng.net.bean.ShopDataAddBean;
import com.bribemex.yusheng.net.file.FilePresenter;
import com.bribemex.yusheng.net.file.FilePresenterImpl;
import com.bribemex.yusheng.net.shopsettled.ShopSettledinPresenter;
import com.bribemex.yusheng.net.shopsettled.ShopSettledinPresenterImpl;
import com.bribemex.yusheng.net.sys.SysPresenter;
import com.bribemex.yusheng.net.sys.SysPresenterImpl;
import com.bribemex.yusheng.view.base.TitleActivity;
import com.bribemex.yusheng.view.base.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

@Route(path = "/activity/shop/data/post")
public class ShopDataPostActivity extends TitleActivity {
    @BindView(R.id.ctv_content)
    CheckedTextView ctv_content;
    @BindView(R.id.shop_data_ll_agreee)
    LinearLayout shop_data_ll_agreee;
    @BindView(R.id.shop_settle_sl_certificate)
    ShopSettleInputLayout shop_settle_sl_certificate;
    //店铺名称
    @BindView(R.id.shop_data_sl_shopnanme)
    ShopSettleInputLayout shop_data_sl_shopnanme;
    //店铺区域
    @BindView(R.id.shop_data_sl_shoparea)
    ShopSettleInputLayout shop_data_sl_shoparea;
    //联系电话
    @BindView(R.id.shop_data_sl_shopphone)
    ShopSettleInputLayout shop_data_sl_shopphone;
    //详细地址
    @BindView(R.id.shop_data_sl_shopdress)
    ShopSettleInputLayout shop_data_sl_shopdress;
    @BindView(R.id.shop_data_tv_toRule)
    TextView toRule;
    @BindView(R.id.img_logo)
    ImageView logo;
    @BindView(R.id.certificate_tv_save)
    TextView certificate_tv_save;
    private ShopSettledinPresenter shopSettledinPresenter;
    //封装好的店铺数据
    ShopDataAddBean addBean = new ShopDataAddBean();

    private SysPresenter sysPresenter;
    //所有方市区
    ArrayList<CityInfoBean> provinceList = new ArrayList<>();
    ArrayList<ArrayList<CityInfoBean>> cityList = new ArrayList<>();
    ArrayList<ArrayList<ArrayList<CityInfoBean>>> countyList = new ArrayList<>();
    /**
     * Passed back to the gallery as the preselection and replaced by each gallery result.
     */
    List<LocalMedia> selectList = new ArrayList<>();

    /**
     * Kept so that an open picker can be dismissed before a new one is built in showPickCity.
     */
    OptionsPickerView pvOptions = null;

    private FilePresenter filePresenter;

    /**
     * Stays empty until an upload succeeds; toCheck uses emptiness to require a logo.
     */
    private String logoUrl = "";

    @Override
    public String setTitleName() {
        return "店铺资料";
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
    protected void initView() {
        super.initView();
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_shop_data_post);
    }

    @Override
    protected void obtainData() {
        initpresent();
    }

    @Override
    protected void initEvent() {
        // Opens the agreement page with a bundled local HTML asset passed as the URL extra.
        toRule.setOnClickListener(view -> {
            ARouter.getInstance()
                    .build("/activity/user/service/agreement")
                    .withString("URL", "file:////android_asset/鱼生商户服务协议.html")
                    .navigation();
        });
        // The whole row flips the checkbox, so tapping either the text or the box toggles consent.
        shop_data_ll_agreee.setOnClickListener(view -> {
            if (ctv_content.isChecked()) {
                ctv_content.setChecked(false);
            } else {
                ctv_content.setChecked(true);
            }
        });
        shop_data_sl_shoparea.setOnClickListener(view -> {
            // Hides the keyboard so it does not sit over the picker.
            hideInput();
            // First tap: show a loading dialog and fetch; the picker is opened later by
            // onAllCityInfoSuccess. Later taps reuse the cached lists.
            if (provinceList.size() == 0) {
                showTipDialog(BaseActivity.TIP_LOADING,
                        "正在初始化...");
                sysPresenter.getAllCityInfo();
            } else {
                showPickCity();
            }
        });
        shop_settle_sl_certificate.setOnClickListener(view -> {
            // Request code 2 is the case in onActivityResult that merges the licence data.
            ARouter.getInstance()
                    .build("/activity/shop/settle/certificate/information")
                    .navigation(ShopDataPostActivity.this, 2);
        });
        logo.setOnClickListener(view -> {
            selectPhoto(true, selectList, 1);
        });
        certificate_tv_save.setOnClickListener(view -> {
            // Nothing is sent unless every check passes; the three text fields are read only at
            // this point.
            if (!toCheck()) return;
            addBean.setShopLoc(shop_data_sl_shopdress.content.getText().toString());
            addBean.setShopName(shop_data_sl_shopnanme.content.getText().toString());
            addBean.setShopPhone(shop_data_sl_shopphone.content.getText().toString());
            shopSettledinPresenter.shopSettledIn(addBean);
        });
    }

    /**
     * 验证必要信息是否都不为空并同意了协议
     */
    private boolean toCheck() {
        if (!ctv_content.isChecked()) {
            toast.show("请勾选同意协议");
            return false;
        } else if (shop_data_sl_shopnanme.content.length() == 0) {
            toast.show("请填写店铺名称");
            return false;
        } else if (logoUrl.isEmpty()) {
            toast.show("请上传店铺Logo");
            return false;
        } else if (shop_data_sl_shopphone.content.length() == 0) {
            toast.show("请填写联系电话");
            return false;
        } else if (shop_data_sl_shoparea.textView2.length() == 0) {
            toast.show("请选择区域");
            return false;
        } else if (shop_data_sl_shopdress.content.length() == 0) {
            toast.show("请填写详细位置");
            return false;
        } else if (!shop_settle_sl_certificate.textView2.getText().equals("已提交认证")) {
            toast.show("请提交证照信息");
            return false;
        }
        return true;
    }

    /**
     * Each presenter wraps an anonymous impl subclass whose callbacks update this activity's
     * fields and views.
     */
    private void initpresent() {
        sysPresenter = new SysPresenter(new SysPresenterImpl(getContext()) {
            @Override
            public void onAllCityInfoSuccess(List<CityInfoBean> cityInfoBeans) {
                for (int i = 0; i < cityInfoBeans.size(); i++) {//添加省
                    if (cityInfoBeans.get(i).getPid() == 0) {
                        provinceList.add(cityInfoBeans.get(i));
                    }
                }
                for (int j = 0; j < provinceList.size(); j++) {//添加市
                    ArrayList<CityInfoBean> cityList1 = new ArrayList<>();//该省的城市列表（第二级）

                    for (int i = 0; i < cityInfoBeans.size(); i++) {
                        CityInfoBean city = cityInfoBeans.get(i);
                        if (city.getPid() == provinceList.get(j).getId()) {
                            cityList1.add(city);
                        }
                    }
                    cityList.add(cityList1);
                }
                for (int i = 0; i < cityInfoBeans.size(); i++) {
                    cityInfoBeans.remove(cityList);
                    cityInfoBeans.remove(provinceList);
                }

                // For each city, scans the whole flat list for entries whose pid is that city's
                // id; a city with none gets an empty list, which onOptionsSelect guards against.
                for (int j = 0; j < provinceList.size(); j++) {//添加城市州
                    ArrayList<ArrayList<CityInfoBean>> areaList1 = new ArrayList<>();//该省各城市的地区列表（第三级）
                    for (int k = 0; k < cityList.get(j).size(); k++) {//该省的所有城市
                        ArrayList<CityInfoBean> areaList2 = new ArrayList<>();//添加城市的地区
                        for (int i = 0; i < cityInfoBeans.size(); i++) {//该城市的所有地区
                            CityInfoBean city = cityList.get(j).get(k);
                            if (cityInfoBeans.get(i).getPid() == city.getId()) {
                                areaList2.add(cityInfoBeans.get(i));
                            }
                        }
                        areaList1.add(areaList2);
                    }
                    countyList.add(areaList1);
                }
                // Opens the picker once the data is ready, completing the first tap on the area
                // row.
                showPickCity();
            }

            @Override
            public void onAllCityInfoFail(int errCode, String errmsg) {
                Toast.makeText(ShopDataPostActivity.this, errmsg + "", Toast.LENGTH_SHORT).show();

            }
        });

        shopSettledinPresenter = new ShopSettledinPresenter(new ShopSettledinPresenterImpl(this) {
            @Override
            public void onshopSettledInSuccess(String data) {
                Toast.makeText(ShopDataPostActivity.this, "提交成功，等待审核", Toast.LENGTH_SHORT).show();
                // RESULT_OK tells the calling screen that the submission went through.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onshopSettledInFail(int errCode, String errmsg) {
                Toast.makeText(ShopDataPostActivity.this, errmsg + "", Toast.LENGTH_SHORT).show();
            }
        });

        filePresenter = new FilePresenter(new FilePresenterImpl(this) {
            @Override
            public void onMultiFileUploadSuccess(List<String> list) {
                dismissProgressDialog();
                // One image is uploaded, so only the first URL is used; it goes both to logoUrl
                // for toCheck and into the bean.
                logoUrl = list.get(0);
                addBean.setShopLogo(logoUrl);
                Glide.with(ShopDataPostActivity.this).load(logoUrl).into(logo);
            }

            @Override
            public void onMultiFileUploadFail(int code, String msg) {
                dismissProgressDialog();
                toast.show("请重新上传Logo");
            }
        });
    }

    /**
     * 打开地址选择
     */
    public void showPickCity() {

        // Dismisses a picker that is still showing before building a fresh one.
        if (pvOptions != null && pvOptions.isShowing()) {
            pvOptions.dismiss();
        }

        //条件选择器
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (cityList.get(options1).size() <= options2
                        || countyList.get(options1).get(options2).size() <= options3) {
                    toast.show("请选择区域");
                    return;
                }
                // The stored area is the county's id as a string; the label joins the three names
                // with two spaces.
                addBean.setShopAreaId(countyList.get(options1).get(options2).get(options3).getId() + "");
                shop_data_sl_shoparea.textView2.setText(provinceList.get(options1).getCityName() + "  " + cityList.get(options1).get(options2).getCityName() + "  " + countyList.get(options1).get(options2).get(options3).getCityName());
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
                .setTitleBgColor(0xFFFFFFFF)//标题背景颜色
                .setBgColor(0xFFFFFFFF)//滚轮背景颜色
                .setContentTextSize(18)//滚轮文字大小
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(0, 1, 1)  //设置默认选中项
                .setOutSideCancelable(false)//点击外部dismiss default true
                .isDialog(false)//是否显示为对话框样式
                .isRestoreItem(true)
                .build();

        // Wheels are fed the three parallel lists built in onAllCityInfoSuccess.
        pvOptions.setPicker(provinceList, cityList, countyList);
        pvOptions.show();

    }

    /**
     * 打开相册选择
     *
     * @param enableCrop           是否剪切
     * @param selectionMedia       初始化已经获得的媒体
     * @param selectionMediaNumber 选择数量
     */
    private void selectPhoto(boolean enableCrop, List<LocalMedia> selectionMedia, int selectionMediaNumber) {
        // Opens an image-only gallery with a 1:1 crop and compression; the result arrives in
        // onActivityResult under PictureConfig.CHOOSE_REQUEST and is read by compressed path.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_black_style)//主题样式
                .maxSelectNum(selectionMediaNumber)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(true)// 是否可预览视频 true or false
                .isCamera(false)// 是否显示拍照按钮 true or false
                .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀,默认jpeg
                .isZoomAnim(false)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .enableCrop(enableCrop)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .compressSavePath(getCompressPath())//压缩图片保存地址
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示 true or false
                .isGif(false)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .selectionMedia(selectionMedia)// 是否传入已选图片 List<LocalMedia> list
                .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                .cropCompressQuality(65)// 裁剪压缩质量 默认100 int
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                .videoMaxSecond(60) // 视频最大秒数
                .isDragFrame(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled gallery or certificate screen leaves everything
        // as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // Replacing selectList makes the next gallery open preselect this image.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0; i < selectList.size(); i++) {
                        Logger.e("path getCompressPath: " + selectList.get(i).getCompressPath());
                    }
                    if (selectList != null) {
                        if (selectList.size() > 0) {
                            // The local compressed file is shown at once as a preview while the
                            // upload runs.
                            Glide.with(getContext()).load(selectList.get(0).getCompressPath()).into(logo);
                        }
                    }
                    List<FileBean> fileBeans = new ArrayList<>();
                    fileBeans.add(new FileBean(selectList.get(0).getCompressPath(), "image"));
                    // The progress dialog is dismissed by both upload callbacks.
                    showProgressDialog("正在上传Logo");
                    filePresenter.multiFileUpload2(ShopDataPostActivity.this, fileBeans);
                    break;
                case 2:
                    // The local variable shadows the field; only the picture list and credit id
                    // are copied from the returned bean into this.addBean.
                    ShopDataAddBean addBean = (ShopDataAddBean) data.getSerializableExtra("certificateInfo");
                    this.addBean.setListShopPic(addBean.getListShopPic());
                    this.addBean.setCreditId(addBean.getCreditId());
                    // This exact text is what toCheck requires before saving.
                    shop_settle_sl_certificate.textView2.setText("已提交认证");
                    shop_settle_sl_certificate.textView2.setTextColor(getResources().getColor(R.color.red_e6));
                    // Replaces the earlier listener so the certificate screen cannot be opened
                    // again; taps only repeat the status.
                    shop_settle_sl_certificate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toast.show("已提交认证");
                        }
                    });
                    break;
            }
        }
    }
}
