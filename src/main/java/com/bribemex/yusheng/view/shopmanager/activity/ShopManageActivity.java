/*
 * Shows a store page and, in add mode, collects the data for a new store and submits it. Extras
 * read in setContentLayout choose the mode, the brand and the store. In add mode, child screens
 * fill shared fields through onActivityResult: basic info (request 1), the promotion (2), the
 * banner picker (6) and services (57). The title button then validates them, uploads the banner,
 * then the logo, and posts the assembled UnderLineShopBean. In view mode the editing rows are
 * hidden and the store is fetched by shopId instead.
 */
package com.bribemex.yusheng.view.shopmanager.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.arch.lifecycle.MutableLiveData;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.glide.GlideImageLoader;
import com.bribemex.yusheng.hzf.net.BrandRetrofitManager;
import com.bribemex.yusheng.hzf.util.AppUtil;
import com.bribemex.yusheng.hzf.util.MediaUtil;
import com.bribemex.yusheng.hzf.util.MediaUtil2;
import com.bribemex.yusheng.hzf.util.toast;
import com.bribemex.yusheng.hzf.util.widget.PackRecyclerView;
import com.bribemex.yusheng.net.base.FileBean;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.bean.UnderLineInfoBean;
import com.bribemex.yusheng.net.bean.UnderLineShopBean;
import com.bribemex.yusheng.net.file.FilePresenter;
import com.bribemex.yusheng.net.file.FilePresenterImpl;
import com.bribemex.yusheng.view.base.TitleActivity;
import com.bribemex.yusheng.view.shopmanager.adapter.NewServiceBean;
import com.bribemex.yusheng.view.shopmanager.adapter.ShopServiceAdapter;
import com.bribemex.yusheng.view.trademark.activity.u7f16u8f91u95e8u5e97u57fau672cu4fe1u606fActivity;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@Route(path = "/activity/shop/manage")
public class ShopManageActivity extends TitleActivity {

    @BindView(R.id.shop_manage_rv_brand)
    PackRecyclerView rv_brand;
    @BindView(R.id.shopmanage_asv_banner)
    Banner banner;
    @BindView(R.id.shopmanage_ll_activites)
    LinearLayout shopmanage_ll_activites;
    @BindView(R.id.edit_head)
    View editHead;
    @BindView(R.id.shopmanager_ll_agentbrand)
    LinearLayout shopmanager_ll_agentbrand;
    @BindView(R.id.shopmanager_ll_service)
    LinearLayout shopmanager_ll_service;
    @BindView(R.id.shopmanager_rv_services)
    PackRecyclerView shopmanager_rv_services;
    @BindView(R.id.ed_banner)
    View edBanner;
    @BindView(R.id.shop_content)
    TextView activityContent;
    @BindView(R.id.shop_ac_ll)
    View ac_ll;
    @BindView(R.id.name)
    TextView nameTv;
    @BindView(R.id.manager)
    TextView managerTv;
    @BindView(R.id.head)
    ImageView headIv;
    @BindView(R.id.addr)
    TextView addrTv;
    @BindView(R.id.phone)
    View phoneView;
    /**
     * Set from the "isAdd" extra in setContentLayout. obtainData and the title-button methods
     * unbox it, so it must be set before they run.
     */
    private Boolean isAdd;
    /**
     * isOne becomes true when basic info returns (request 1). isTwo becomes true when request 57
     * yields at least one service. toAnalyze requires both.
     */
    private Boolean isOne = false, isTwo = false;
    /**
     * brandId and shopId fall back to 1 when the intent lacks the extra.
     */
    private Long brandId;
    private Long shopId;
    /**
     * Holds the picked banner media. Every posted value rebuilds the banner through the observer
     * in obtainData.
     */
    MutableLiveData<List<LocalMedia>> bannerList = new MutableLiveData<>();
    ShopServiceAdapter brandAdapter;
    ShopServiceAdapter serviceAdapter;
    /**
     * The same list instance is given to serviceAdapter and serialized on save. Request 57 appends
     * to it, so repeated returns accumulate entries.
     */
    List<UnderLineInfoBean.Serve> serviceBeans = new ArrayList<>();
    private UnderLineShopBean bean = new UnderLineShopBean();
    private FilePresenter filePresenter;
    // true while the banner image is being uploaded; the logo upload follows it
    private AtomicBoolean isBannerFirst = new AtomicBoolean(false);
    /**
     * The fields below are filled by child-screen results and copied into bean only when the
     * second upload succeeds.
     */
    private boolean isOpen;
    private String name = "";
    private String head = "";
    private String phoneStr = "";
    private Long areaId = 0l;
    private String areaStr = "";
    private String addrStr = "";
    private String manager = "";
    private String content = "";

    @Override
    protected void obtainData() {
        initRecyclerService();
        initRecyclerBrand();

        banner.setImageLoader(new GlideImageLoader());

        // Each new selection is turned into a list of local paths, shown in the banner, and a tap
        // opens the big-photo viewer on that list at the tapped position.
        bannerList.observe(this, localMedia -> {
            List<String> list = new ArrayList<>();
            for (LocalMedia m : localMedia) {
                list.add(m.getPath());
            }
            banner.setImages(list);
            banner.start();
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    MediaUtil.INSTANCE.showBigPhotoList(ShopManageActivity.this, list, position);
                }
            });
        });

        // The upload callback runs twice per save, and isBannerFirst tells the two stages apart.
        filePresenter = new FilePresenter(new FilePresenterImpl(this) {
            @Override
            public void onMultiFileUploadSuccess(List<String> list) {
                super.onMultiFileUploadSuccess(list);
                // Stage one: the banner upload finished. Its first URL is stored with setHead, the
                // flag is cleared so the next success takes the other branch, and then the local
                // logo path in head is uploaded on its own.
                if (isBannerFirst.get()) {
                    bean.setHead(list.get(0));
                    List<FileBean> fileBeans = new ArrayList<>();
                    fileBeans.add(new FileBean(head, "image"));
                    isBannerFirst.set(false);
                    filePresenter.multiFileUpload2(ShopManageActivity.this, fileBeans);
                } else {
                    // Stage two: the logo URL is stored with setImage, and the rest of the record
                    // is copied from the fields. The address is joined with no separator, so area
                    // "A" and detail "B" are saved as "AB".
                    bean.setImage(list.get(0));
                    bean.setName(name);
                    bean.setActivity(content);
                    bean.setActivityIf(isOpen ? 1 : 0);
                    bean.setMain(manager);
                    bean.setAreaId(areaId);
                    bean.setAdd(areaStr + addrStr);
                    bean.setPhone(phoneStr);
                    bean.setBrandId(brandId);
                    // Services are sent as a single JSON string built from serviceBeans.
                    bean.setServe(new Gson().toJson(serviceBeans));
                    BrandRetrofitManager.INSTANCE.saveRecommendShop(bean)
                            .subscribe(new HttpObserver<Object>() {
                                @Override
                                public void onNext(String message, Object bean) {
                                    ShopManageActivity.this.dismissProgressDialog();
                                    toast.show("新增店铺成功");
                                    // Success returns RESULT_OK with no data, so the caller only
                                    // learns that a store was added.
                                    ShopManageActivity.this.setResult(RESULT_OK);
                                    ShopManageActivity.this.finish();
                                }

                                @Override
                                public void onError(int code, String message) {
                                    toast.show("上传失败，请重试");
                                    ShopManageActivity.this.dismissProgressDialog();
                                }
                            });
                }
            }

            @Override
            public void onMultiFileUploadFail(int i, String s) {
                // Reached when either upload stage fails. A retry starts again from the banner,
                // because the click handler sets isBannerFirst to true before uploading.
                toast.show("上传失败，请重试");
                ShopManageActivity.this.dismissProgressDialog();
            }
        });

        // View mode hides the banner edit, header edit, promotion and service rows, so no child
        // screens can be opened from them.
        if (!isAdd) {
            edBanner.setVisibility(View.GONE);
            editHead.setVisibility(View.GONE);
            shopmanage_ll_activites.setVisibility(View.GONE);
            shopmanager_ll_service.setVisibility(View.GONE);
        }
        if (!isAdd) {
            // Fills the page from the server record for shopId. Errors are ignored and leave the
            // views empty.
            BrandRetrofitManager.INSTANCE.getRecommendShopOne(shopId).subscribe(new HttpObserver<UnderLineInfoBean>() {
                @Override
                public void onNext(String message, UnderLineInfoBean bean) {
                    Glide.with(ShopManageActivity.this)
                            .load(bean.getImage())
                            .into(headIv);
                    // phoneStr is taken from the record, so a non-empty number makes the phone row
                    // show a dialog instead of opening the editor.
                    phoneStr = bean.getPhone();
                    nameTv.setText(bean.getName());
                    managerTv.setText(manager);
                    addrTv.setText(bean.getAddr());
                    managerTv.setText(bean.getMain());
                    // Only activityIf == 1 shows the promotion text; any other value hides the
                    // whole row.
                    if (bean.getActivityIf() == 1) {
                        activityContent.setText(bean.getActivity());
                    } else {
                        ac_ll.setVisibility(View.GONE);
                    }
                    // The banner shows the single image returned by getHead, which matches the
                    // save path storing the banner URL with setHead.
                    List<String> img = new ArrayList<>();
                    img.add(bean.getHead());
                    banner.setImages(img);
                    banner.start();
                    banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            MediaUtil.INSTANCE.showBigPhotoList(ShopManageActivity.this, img, position);
                        }
                    });
                    // The server's services replace the adapter data, and serviceBeans is left
                    // unchanged.
                    serviceAdapter.setNewData(bean.getServes());
                }

                @Override
                public void onError(int code, String message) {

                }
            });


        }
    }

    @Override
    protected void initEvent() {
        // Request codes used with onActivityResult: 57 is services, 2 is the promotion, 6 is the
        // banner picker and 1 is basic info.
        shopmanager_ll_service.setOnClickListener(v -> {
            Intent i = new Intent(ShopManageActivity.this, NewShopServiceActivity.class);
            startActivityForResult(i, 57);
        });
        shopmanager_ll_agentbrand.setOnClickListener(v -> {
            // The agent-brand screen is opened without a request code, so it returns nothing here.
            ARouter.getInstance().build("/activity/shop/manager/agent/brand").navigation();
        });
        shopmanage_ll_activites.setOnClickListener(v -> {
            ARouter.getInstance().build("/activity/shop/manager/activites").navigation(ShopManageActivity.this, 2);
        });
        edBanner.setOnClickListener(v -> {
            // The current selection is passed so that it starts out pre-selected. Results arrive
            // as request 6.
            MediaUtil2.INSTANCE.selectPhoto(ShopManageActivity.this, 1, 1, bannerList.getValue())
                    .enableCrop(false)
                    .forResult(6);
        });
        editHead.setOnClickListener(view -> {
            Intent i = new Intent(ShopManageActivity.this, u7f16u8f91u95e8u5e97u57fau672cu4fe1u606fActivity.class);
            startActivityForResult(i, 1);
        });
        phoneView.setOnClickListener(view -> {
            // An empty number opens the basic-info editor, the same as the header row does;
            // otherwise the number is shown in a dialog.
            if (phoneStr.isEmpty()) {
                Intent i = new Intent(ShopManageActivity.this, u7f16u8f91u95e8u5e97u57fau672cu4fe1u606fActivity.class);
                startActivityForResult(i, 1);
            } else {
                showQMUIDialog("电话", phoneStr);
            }
        });
    }

    @Override
    protected void setContentLayout() {
        brandId = getIntent().getLongExtra("brandId", 1);
        shopId = getIntent().getLongExtra("shopId", 1);
        isAdd = getIntent().getBooleanExtra("isAdd", true);
        setContentView(R.layout.activity_shop_manage);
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
        return "门店管理";
    }

    private void initRecyclerService() {
        serviceAdapter = new ShopServiceAdapter(R.layout.item_new_service);
        shopmanager_rv_services.setAdapter(serviceAdapter);
        serviceAdapter.setNewData(serviceBeans);
        serviceAdapter.disableLoadMoreIfNotFullPage(shopmanager_rv_services);

        // A four-column grid in which every item takes one column.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                return 1;
            }
        });
        shopmanager_rv_services.setLayoutManager(layoutManager);
    }

    private void initRecyclerBrand() {
        brandAdapter = new ShopServiceAdapter(R.layout.item_shop_manage_brand);
        rv_brand.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv_brand.setAdapter(brandAdapter);
        brandAdapter.setEnableLoadMore(true);
    }

    @Override
    public String setTitleRightText() {
        // The right title text appears only in add mode; elsewhere it is empty.
        if (isAdd)
            return "添加";
        return "";
    }

    @Override
    public void setTitleRightTextOnClick(View v) {
        // Outside add mode the tap does nothing. Every picked banner is uploaded, but stage one
        // keeps only the first returned URL.
        if (isAdd) {
            if (toAnalyze()) {
                showProgressDialog("正在添加");
                List<FileBean> fileBeans = new ArrayList<>();
                for (LocalMedia m : bannerList.getValue()) {
                    fileBeans.add(new FileBean(m.getPath(), "image"));
                }
                isBannerFirst.set(true);
                filePresenter.multiFileUpload2(ShopManageActivity.this, fileBeans);
            }
        }
    }

    /**
     * The checks run in order: banner, then basic info, then services. Only the first failure is
     * reported.
     */
    private boolean toAnalyze() {
        if (bannerList.getValue() == null || bannerList.getValue().size() == 0) {
            toast.show("请添加Banner图");
            return false;
        } else if (!isOne) {
            toast.show("请添加基本信息");
            return false;
        } else if (!isTwo) {
            toast.show("请添加服务信息");
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed child screens are ignored, and the previous values stay.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 6:
                    List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
                    // postValue delivers the list to the banner observer on the main thread after
                    // this call returns.
                    bannerList.postValue(localMedia);
                    break;
                case 2:
                    isOpen = data.getBooleanExtra("isOpen", false);
                    // When the promotion is switched off, ActivitieShopActivity sends no
                    // "content", so content becomes null.
                    content = data.getStringExtra("content");
                    if (isOpen) {
                        activityContent.setText(content);
                        ac_ll.setVisibility(View.VISIBLE);
                    } else {
                        ac_ll.setVisibility(View.GONE);
                    }
                    break;
                case 1:
                    // The basic-info editor returns each field under these keys, and areaId falls
                    // back to 0.
                    name = data.getStringExtra("店铺名字");
                    head = data.getStringExtra("店铺Logo");
                    phoneStr = data.getStringExtra("手机号");
                    areaId = data.getLongExtra("地区ID", 0);
                    areaStr = data.getStringExtra("地区名称");
                    addrStr = data.getStringExtra("详细地址");
                    manager = data.getStringExtra("主营产品");
                    nameTv.setText(name);
                    managerTv.setText(manager);
                    Glide.with(this)
                            .load(head)
                            .into(headIv);
                    // Shown joined with no separator, the same way it is saved.
                    addrTv.setText(areaStr + addrStr);
                    isOne = true;
                    break;
                case 57:
                    // Services come from the cache file "newServiceBean", not from the intent. A
                    // null or empty list leaves isTwo unchanged and the list as it was.
                    List<NewServiceBean> newServiceBeans = (List<NewServiceBean>) AppUtil.INSTANCE.file2Object(new File(getCacheDir(), "newServiceBean"));
                    if (newServiceBeans != null && newServiceBeans.size() > 0) {
                        for (NewServiceBean newServiceBean : newServiceBeans) {
                            UnderLineInfoBean.Serve serve = new UnderLineInfoBean.Serve(newServiceBean.getImg(), newServiceBean.getTitle());
                            this.serviceBeans.add(serve);
                        }
                        serviceAdapter.setNewData(serviceBeans);
                        isTwo = true;
                    }
                    break;
            }
        }


    }
}
