/*
 * Lets the user edit a store's name, phone, address, area, logo, business license image and proof
 * images, then submit them. obtainData wires three presenters whose callbacks drive the flow: the
 * store presenter loads the current info into the form and later reports the modify result, the
 * file presenter uploads each picked image and writes the returned URLs into the shared request
 * bean, and the sys presenter turns a flat area list into the three levels the picker needs. A
 * click sets the type field before the gallery opens, and both onActivityResult and the upload
 * callback read it to decide which image slot is being filled. The order set type, open gallery,
 * handle result, upload must therefore hold.
 */
package com.bribemex.yusheng.view.market.activity.store;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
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
import com.bribemex.yusheng.net.base.FileBean;
import com.bribemex.yusheng.net.bean.CityInfoBean;
import com.bribemex.yusheng.net.bean.StoreInfoBean;
import com.bribemex.yusheng.net.file.FilePresenter;
import com.bribemex.yusheng.net.file.FilePresenterImpl;
import com.bribemex.yusheng.net.store.StorePresenter;
import com.bribemex.yusheng.net.store.StorePresenterImpl;
import com.bribemex.yusheng.net.sys.SysPresenter;
import com.bribemex.yusheng.net.sys.SysPresenterImpl;
import com.bribemex.yusheng.util.MyUtils;
import com.bribemex.yusheng.util.PhotoUtils;
import com.bribemex.yusheng.view.base.TitleActivity;
import com.bribemex.yusheng.view.base.adapter.BaseRecyclerAdapter;
import com.bribemex.yusheng.view.base.adapter.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 *
 *  商铺信息
 */
@Route(path = "/activity/market/store/info_modify")
public class StoreInfoModifyActivity extends TitleActivity {

    /**
     * Filled from the "title" intent extra by the ARouter syringe; it is shown as the screen title
     * and as the initial store name text.
     */
    @Autowired
    String title = "刘亦菲的仙女店";
    /**
     * Filled from the "storeId" intent extra and sent as the request id on submit.
     */
    @Autowired
    String storeId = "12";
    /**
     * Created in obtainData with anonymous callback implementations, so they are null until that
     * runs.
     */
    StorePresenter storePresenter;
    SysPresenter sysPresenter;
    FilePresenter filePresenter;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.license)
    ImageView license;
    @BindView(R.id.certificate_rv_img1)
    RecyclerView certificate_rv_img1;
    @BindView(R.id.et_name)
    EditText storeName;
    /**
     * Last logo pick, handed back to the gallery as preselected media.
     */
    List<LocalMedia> selectList = new ArrayList<>();
    List<LocalMedia> selectLicenseList = new ArrayList<>();
    /**
     * -1 means no area picked yet and blocks submit in isModify; only the picker's select callback
     * sets it, to a county id.
     */
    int cityCode = -1;
    /**
     * The three area lists are index-aligned: cityList.get(i) holds the cities of
     * provinceList.get(i), and countyList.get(i).get(j) the counties of cityList.get(i).get(j). An
     * empty provinceList means the area data is not loaded yet.
     */
    ArrayList<CityInfoBean> provinceList = new ArrayList<>();
    ArrayList<ArrayList<CityInfoBean>> cityList = new ArrayList<>();
    ArrayList<ArrayList<ArrayList<CityInfoBean>>> countyList = new ArrayList<>();
    /**
     * Store info as loaded from the server; it is static, so it is shared by every instance of
     * this screen, and the picked local image paths are written into it so the view-large option
     * shows the new pick.
     */
    private static StoreInfoBean storeBean;
    /**
     * The modification request being assembled: upload callbacks set the image URLs, and submit
     * fills in the text fields, area and id.
     */
    private StoreInfoBean bean = new StoreInfoBean();
    private Adapter adapter1;
    /**
     * Data behind the proof-image grid; it always ends with an empty string, which the adapter
     * renders as the add cell.
     */
    private List<String> certificate = new ArrayList<>();
    private List<LocalMedia> list1 = new ArrayList<>();
    /**
     * Server URLs of the uploaded proof images, by the same positions as the grid thumbnails.
     */
    private List<String> provePics = new ArrayList<>();


    @Override
    public String setTitleName() {
        return title;
    }
    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_store_info_modify);

    }

    /**
     * Needs the bound views, since it writes the store name at once; it builds all presenters and
     * the grid before asking for the store info, so callbacks find them ready.
     */
    @Override
    protected void obtainData() {
        storeName.setText(title);
        storePresenter = new StorePresenter(new StorePresenterImpl(getContext()) {
            @Override
            public void onSuccess(String msg) {
                // On success the edited name goes back to the caller with RESULT_OK, so the
                // calling screen can show it without reloading.
                showTipDialog(TIP_SUCCESS, "修改成功");
                Intent intent = new Intent();
                intent.putExtra("name", storeName.getText().toString());
                setResult(RESULT_OK,intent);
                finish();
            }

            @Override
            public void onFail(int code, String msg) {
                showTipDialog(TIP_FAIL, "修改失败,请填正确资料~");
            }

            @Override
            public void onStoreInfoSuccess(StoreInfoBean bean) {
                // Kept in the static field before initInfo, which reads it from there.
                StoreInfoModifyActivity.storeBean = bean;

                initInfo();
            }

            @Override
            public void onStoreInfoFail(int code, String msg) {
                // Without the current info there is nothing to edit, so the screen closes.
                toast.show("服务器异常");
                finish();
            }

        });
        filePresenter = new FilePresenter(new FilePresenterImpl(getContext()) {
            @Override
            public void onMultiFileUploadSuccess(List<String> list) {
                // type tells which picker started the upload: 0 logo and 2 license take the single
                // returned URL, while 1 replaces the whole proof list with the returned URLs.
                if (type == 0) {
                    bean.setShopLogo(list.get(0));
                } else if (type == 2) {
                    bean.setBusinessPic(list.get(0));
                } else if (type == 1) {
                    provePics = new ArrayList<>(list);
                    bean.setProvePics(provePics);
                }
                // Closes the progress dialog opened in onActivityResult before the upload.
                dismissProgressDialog();
            }

            @Override
            public void onMultiFileUploadFail(int code, String msg) {
                // A failed upload closes the screen, and any unsaved edits are lost.
                dismissProgressDialog();
                toast.show("服务器异常");
                finish();
            }
        });
        sysPresenter = new SysPresenter(new SysPresenterImpl(getContext()) {
            // Builds the area tree from a flat list by parent id: entries with pid 0 are
            // provinces, and an entry whose pid equals a province id is one of its cities. For
            // example, a province with id 5 collects every entry with pid 5.
            @Override
            public void onAllCityInfoSuccess(List<CityInfoBean> list) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getPid() == 0)
                        provinceList.add(list.get(i));
                }

                // Scans the full list once per province, so cityList index i always matches
                // provinceList index i.
                for (int i = 0; i < provinceList.size(); i++) {
                    ArrayList<CityInfoBean> cities = new ArrayList<>();
                    for (int j = 0; j < list.size(); j++) {
                        CityInfoBean bean = list.get(j);
                        if (bean.getPid() == provinceList.get(i).getId()) {
                            cities.add(bean);
                        }
                    }
                    cityList.add(cities);
                }
                for(int i = 0 ;i<list.size();i++){
                    list.remove(cityList);
                    list.remove(provinceList);
                }
                // Collects each city's counties by pid; a city with no counties still gets an
                // empty list, which keeps the indices aligned with cityList and is what the
                // picker's select callback checks.
                for (int i = 0; i < provinceList.size(); i++) {
                    ArrayList<ArrayList<CityInfoBean>> tmp = new ArrayList<>();
                    for (int j = 0; j < cityList.get(i).size(); j++) {
                        ArrayList<CityInfoBean> counties = new ArrayList<>();
                        for (int m = 0; m < list.size(); m++) {
                            CityInfoBean bean = cityList.get(i).get(j);
                            if (list.get(m).getPid() == bean.getId()) {
                                counties.add(list.get(m));
                            }
                        }
                        tmp.add(counties);
                    }
                    countyList.add(tmp);
                }

                // Reached after the area tap triggered the load, so the picker opens as soon as
                // the lists are ready.
                showPickCity();
            }

            @Override
            public void onAllCityInfoFail(int code, String msg) {
                showTipDialog(TIP_FAIL, "请求失败,请重试");
            }
        });
        // Seeds the proof grid before the store info request is sent.
        initRecyclerView();

        storePresenter.getStoreInfo();
    }

    /**
     * Only the image views are null-checked. The logo and license URLs are copied into the request
     * bean, so a submit without new pictures keeps the existing ones.
     */
    private void initInfo() {
        if (ivLogo != null)
            Glide.with(this).load(storeBean.getShopLogo()).into(ivLogo);
        if (license != null)
            Glide.with(this).load(storeBean.getBusinessPic()).into(license);
        etPhone.setText(storeBean.getShopPhone());
        etAddress.setText(storeBean.getShopLoc());
        tvArea.setText(storeBean.getShopAreaInfo());
        bean.setShopLogo(storeBean.getShopLogo());
        bean.setBusinessPic(storeBean.getBusinessPic());
    }
    /**
     * The single empty string makes the grid start with only the add cell, in four columns.
     */
    private void initRecyclerView() {
        certificate.add("");
        certificate_rv_img1.setLayoutManager(new GridLayoutManager(getContext(), 4));
        adapter1 = new Adapter(this, certificate, 1);
        certificate_rv_img1.setAdapter(adapter1);
        // Turns off nested scrolling for the grid, so it does not scroll on its own inside its
        // parent.
        certificate_rv_img1.setNestedScrollingEnabled(false);

    }
    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initEvent() {

    }

    /**
     * Checks run in order and stop at the first failure, showing its message. The phone needs at
     * least 11 characters, so a 10-digit number is rejected. beans1 is non-empty only after a
     * proof-image pick has been handled in onActivityResult.
     */
    private boolean isModify() {
        if (MyUtils.isEmpty(storeName.getText().toString())) {
            showTipDialog(TIP_FAIL, "请填写店铺名称");
            return false;

        }
        if (MyUtils.isEmpty(etAddress.getText().toString())) {
            showTipDialog(TIP_FAIL, "请填写详细地址");
            return false;
        }
        if (MyUtils.isEmpty(etPhone.getText().toString()) || etPhone.getText().toString().length() < 11) {
            showTipDialog(TIP_FAIL, "请填写联系电话");
            return false;
        }
        if (cityCode == -1) {
            showTipDialog(TIP_FAIL, "请选择店铺所在区域");
            return false;
        }
        if (beans1.size() == 0) {
            showTipDialog(TIP_FAIL, "请添加商店凭证");
            return false;
        }

        return true;
    }
    /**
     * 0 logo, 1 proof images, 2 license; set right before the gallery opens and read when the
     * result and the upload reply arrive.
     */
    private int type = 0;

    @OnClick({R.id.iv_logo, R.id.tv_area, R.id.license, R.id.bt_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The first dialog option views the current logo full-size once store info has loaded;
            // the second opens the gallery for one image with cropping on.
            case R.id.iv_logo: {
                View view1 = View.inflate(this, R.layout.dialog_store_head_select, null);
                Dialog dialog = new AlertDialog.Builder(this)
                        .setView(view1).show();
                view1.findViewById(R.id.dialog_live_video_tv_1).setOnClickListener(v -> {
                    if (storeBean != null)
                        PhotoUtils.showBigPhotoOne(this, storeBean.getShopLogo());
                    dialog.dismiss();
                });
                view1.findViewById(R.id.dialog_live_video_tv_2).setOnClickListener(v -> {
                    type = 0;
                    selectPhoto(true, selectList, 1);
                    dialog.dismiss();
                });
            }
            break;
            // Same dialog layout as the logo, but the license pick has cropping off and uses type
            // 2.
            case R.id.license: {
                View view1 = View.inflate(this, R.layout.dialog_store_head_select, null);
                Dialog dialog = new AlertDialog.Builder(this)
                        .setView(view1).show();
                view1.findViewById(R.id.dialog_live_video_tv_1).setOnClickListener(v -> {
                    if (storeBean != null)
                        PhotoUtils.showBigPhotoOne(this, storeBean.getBusinessPic());
                    dialog.dismiss();
                });
                view1.findViewById(R.id.dialog_live_video_tv_2).setOnClickListener(v -> {
                    type = 2;
                    selectPhoto(false, selectLicenseList, 1);
                    dialog.dismiss();
                });
            }
            break;
            // Area data is fetched on the first tap and reused afterwards; hiding the keyboard
            // first keeps the picker visible.
            case R.id.tv_area: {
                hideInput();
                if (provinceList.size() == 0) {
                    showTipDialog(TIP_LOADING, "正在初始化...");
                    sysPresenter.getAllCityInfo();
                } else {
                    showPickCity();
                }
            }
            break;
            // The images are already in the request bean from initInfo or the upload callbacks, so
            // only the text fields, area and id are added here.
            case R.id.bt_submit:
                if (isModify()) {
                    bean.setShopPhone(etPhone.getText().toString());
                    bean.setShopAreaId(cityCode);
                    bean.setShopLoc(etAddress.getText().toString());
                    bean.setId(storeId);
                    bean.setShopName(storeName.getText().toString());
                    storePresenter.modifyStoreInfo(bean);
                }
                break;
            default:
                break;
        }
    }
    /**
     * Built once on first use, then reused.
     */
    OptionsPickerView pvOptions = null;

    /**
     * If the picker is already showing it is dismissed and shown again.
     */
    public void showPickCity() {

        if (pvOptions == null)
            buildDialog();

        if (pvOptions != null && pvOptions.isShowing())
            pvOptions.dismiss();
        pvOptions.show();
    }

    /**
     * The picker is given the three area lists when built, so the lists must already be filled,
     * which showPickCity's callers ensure.
     */
    private void buildDialog() {
        pvOptions = (new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int option3, View v) {
                //返回的分别是三个级别的选中位置
                // The area is a county; a city without counties leaves the area unpicked.
                if (countyList.get(options1).get(options2).isEmpty()) {
                    showTipDialog(TIP_FAIL, "请选择店铺所在区域");
                    return;
                }
                // The stored area is the county's id; selecting positions (2, 0, 3) reads
                // countyList.get(2).get(0).get(3).
                cityCode = countyList.get(options1).get(options2).get(option3).getId();
                // Shows the province, city and county names joined by two spaces each.
                tvArea.setText(provinceList.get(options1).getCityName() + "  " + cityList.get(options1).get(options2).getCityName() + "  " + countyList.get(options1).get(options2).get(option3).getCityName());
            }
        }))
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                    }
                })
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("选择地址")
                .setSubCalSize(18)
                .setTitleSize(20)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(Color.BLACK)
                .setCancelColor(Color.BLACK)
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setContentTextSize(18)
                .isCenterLabel(false)
                .setCyclic(false, false, false)
                .setSelectOptions(0, 1, 1)
                .setOutSideCancelable(false)
                .isDialog(false)
                .isRestoreItem(true)
                .build();
        // Hands the picker the same three lists that the select callback indexes.
        pvOptions.setPicker(provinceList, cityList, countyList);
    }

    /**
     * Opens the gallery for at most num images and preselects selectList; canCute turns on 1:1
     * cropping. Picks are compressed, and the result comes back to onActivityResult under
     * CHOOSE_REQUEST.
     */
    private void selectPhoto(boolean canCute, List<LocalMedia> selectList, int num) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_black_style)
                .maxSelectNum(num)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .isCamera(false)// 是否显示拍照按钮
                .imageFormat(".png")// 拍照保存图片格式后缀,默认jpeg
                .isZoomAnim(false)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .enableCrop(canCute)// 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .compressSavePath(getCompressPath()) //压缩图片保存路径
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(selectList)// 是否传入已选图片
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .cropCompressQuality(65)// 裁剪压缩质量 默认100
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .videoMaxSecond(60)// 显示多少秒以内的视频or音频也可适用
                .isDragFrame(true)// 是否可拖动裁剪框(固定)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
    /**
     * Gets one entry per proof image uploaded and only grows; isModify reads just its size.
     */
    List<FileBean> beans1 = new ArrayList<>();

    /**
     * Original, uncompressed path of the last license pick, used for the preview.
     */
    private String savedYinYe = "";

    /**
     * Only a successful gallery result is handled, and the type field picks the branch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 图片选择
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> selectListInner = PictureSelector.obtainMultipleResult(data);
                if (type == 0) {
                    // The logo is previewed and uploaded from its compressed path, and that path
                    // is also written into storeBean.
                    selectList = selectListInner;
                    for (int i = 0; i < selectList.size(); i++) {
                        Logger.e("path getCompressPath: " + selectList.get(i).getCompressPath());
                    }
                    if (selectList != null && selectList.size() > 0) {
                        Glide.with(getContext()).load(selectList.get(0).getCompressPath()).into(ivLogo);
                    }
                    List<FileBean> files = new ArrayList<>();
                    files.add(new FileBean(selectList.get(0).getCompressPath(), "image"));
                    storeBean.setShopLogo(selectList.get(0).getCompressPath());
                    showProgressDialog("正在上传Logo");

                    filePresenter.multiFileUpload2(this, files);
                } else if (type == 1) {
                    // Rebuilds the grid from the new picks; only compressed picks are added. The
                    // empty string is added back afterwards, so the add cell stays last.
                    certificate.clear();
                    for (int i = 0; i < selectListInner.size(); i++) {
                        if (selectListInner.get(i).isCompressed()) {
                            certificate.add(selectListInner.get(i).getCompressPath());
                        }
                    }

                    list1 = selectListInner;
                    certificate.add("");
                    adapter1.notifyDataSetChanged();

                    List<FileBean> files = new ArrayList<>();
                    // Stops before the trailing add marker: three picks give a list of four, and
                    // indices 0 to 2 are uploaded.
                    for (int i = 0; i < certificate.size() - 1; i++) {
                        beans1.add(new FileBean(certificate.get(i), "image"));
                        files.add(new FileBean(certificate.get(i), "image"));
                    }
                    showProgressDialog("正在上传凭证");
                    filePresenter.multiFileUpload2(this, files);
                } else if (type == 2) {
                    // The license preview uses the original path, while the upload uses the
                    // compressed path.
                    selectLicenseList = selectListInner;
                    savedYinYe = selectListInner.get(0).getPath();
                    Glide.with(getContext()).load(savedYinYe).into(license);
                    storeBean.setBusinessPic(savedYinYe);
                    List<FileBean> files = new ArrayList<>();
                    files.add(new FileBean(selectLicenseList.get(0).getCompressPath(), "image"));
                    showProgressDialog("正在上传执照");
                    filePresenter.multiFileUpload2(this, files);
                }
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

    /**
     * Proof-image grid adapter; the last data entry is the add cell, and every earlier entry is a
     * thumbnail URL or path.
     */
    public class Adapter extends BaseRecyclerAdapter<String> {
        public Adapter(Context context, List<String> data, int type) {
            super(context, data);
        }

        @Override
        public void bindData(RecyclerViewHolder holder, int position, String bean) {
            // the last item is the "add image" button
            if (position == getData().size() - 1) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sets type 1 so the result and upload are handled as proof images,
                        // allowing up to six picks with the previous ones preselected.
                        type = 1;
                        selectPhoto(false, list1, 6);
                    }
                });
                holder.getTextView(R.id.item_des).setText("上传图片)");
            } else {
                Glide.with(getContext()).load(bean).into(holder.getImageView(R.id.item_show));
                holder.getImageView(R.id.item_cha).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the entry at this position from the grid, list1 and the uploaded URLs.
                        delete(position);
                        // Removal by position assumes list1 and provePics follow the grid order;
                        // provePics is only trimmed when it reaches that position, and the request
                        // bean is updated to match.
                        list1.remove(position);
                        if (position < provePics.size()) {
                            provePics.remove(position);
                            StoreInfoModifyActivity.this.bean.setProvePics(provePics);
                        }
                    }
                });

            }


        }

        @Override
        public int getItemViewType(int position) {
            if (position == getData().size() - 1)
                return 1;
            return 2;
        }

        @Override
        public int getItemLayoutId(int type) {
            if (type == 1) {
                return R.layout.recycler_item_add_product_img2;
            }
            return R.layout.recycler_item_add_product_img;
        }
    }

}
