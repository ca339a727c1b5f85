/*
 * Shows a preview of a product being created, built from the AddProductBean passed in the launch
 * intent, and on the next button uploads its media and submits it. When product is set, obtainData
 * fills price, freight, labels, detail images and the carousel, and creates the StorePresenter
 * whose callbacks end the flow. setViewPager turns carousel entries into PreviewLayout pages kept
 * in pls, which the pager adapter, the page listener and the lifecycle overrides all use. The
 * upload handler sorts the picture list into groups, uploads them in parallel, rewrites the
 * product's picture list with the upload results and then calls addNewProduct. A copy of the
 * original list is put back after a failed upload, after a failed add and after a successful add.
 */
package com.bribemex.yusheng.view.market.activity.store;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.barlibrary.ImmersionBar;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.base.FileBean;
import com.bribemex.yusheng.net.bean.ProductBean;
import com.bribemex.yusheng.net.bean.ProductSpecBean;
import com.bribemex.yusheng.net.file.FilePresenter;
import com.bribemex.yusheng.net.file.FilePresenterImpl;
import com.bribemex.yusheng.net.store.StorePresenter;
import com.bribemex.yusheng.net.store.StorePresenterImpl;
import com.bribemex.yusheng.net.store.bean.AddProductBean;
import com.bribemex.yusheng.util.MyUtils;
import com.bribemex.yusheng.view.base.CustomAdaptActivity;
import com.bribemex.yusheng.view.base.adapter.BaseRecyclerAdapter;
import com.bribemex.yusheng.view.base.adapter.RecyclerViewHolder;
import com.bribemex.yusheng.view.market.widget.SelectProductBottomDialog;
import com.bribemex.yusheng.view.widget.layout.PreviewLayout;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function3;
import io.reactivex.functions.Function5;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/activity/market/store/product_preview")
public class StoreNewProductPreviewActivity extends CustomAdaptActivity {

    /**
     * Set from the "product" intent extra by the injector class; when it stays null, obtainData
     * does nothing.
     */
    @Autowired(name = "product")
    AddProductBean product;

    @BindView(R.id.vp) ViewPager viewpager;
    @BindView(R.id.tv_curr_page) TextView tv_curr_page;
    @BindView(R.id.tv_product_name) TextView tv_product_name;
    @BindView(R.id.tv_freight) TextView tv_freight;
    @BindView(R.id.tv_spec) TextView tv_spec;
    @BindView(R.id.price) TextView price;
    @BindView(R.id.fans_price) TextView fansPrice;
    @BindView(R.id.iv_fans) View fansIv;
    @BindView(R.id.rv_details) RecyclerView recycler_details;
    @BindView(R.id.rv_label) RecyclerView recycler_label;
    /**
     * Carousel pages in display order, with any video page inserted at index 0. The same list
     * backs the pager adapter, the page counter and the pause, resume and destroy forwarding, so
     * the adapter never holds its own copy.
     */
    List<PreviewLayout> pls = new ArrayList<>();
    private Adapter adapter;


    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_new_product_preview);
    }

    @Override
    protected void initView() {
        // The status bar is made transparent, and the v_status spacer below is then sized to the
        // bar's height.
        ImmersionBar.with(this).
                autoDarkModeEnable(true).
                        transparentStatusBar().
                init();
        View v_status = findViewById(R.id.v_status);
        if (v_status != null) {
            //动态调整statusHeight
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            // getIdentifier returns 0 when the resource is not found, and the spacer then keeps
            // its layout height.
            if (resourceId > 0) { //根据资源ID获取响应的尺寸值
                int statusHeight = getResources().getDimensionPixelSize(resourceId);
                ViewGroup.LayoutParams params = v_status.getLayoutParams();
                // Without layout params the width comes from getWidth, which is 0 before the view
                // has been laid out.
                if (params == null) {
                    params = new ViewGroup.LayoutParams(v_status.getWidth(), statusHeight);
                }
                params.height = statusHeight;
                v_status.setLayoutParams(params);
            }
        }
    }

    @Override
    protected void initEvent() {

    }

    /**
     * Created in obtainData; its callbacks handle the result of addNewProduct.
     */
    private StorePresenter storePresenter;
    /**
     * Copy of the original picture list, taken in obtainData. The upload clears and refills
     * product's own list, so this copy is what gets put back.
     */
    private List<AddProductBean.ListPicBean> listPicBeans = new ArrayList<>();

    @Override
    protected void obtainData() {
        if (product != null) {
            Logger.e(product.toString());
            // Price and fan price both come from the first spec entry.
            price.setText("￥" + product.getList().get(0).getCommodityPrice());
            double fans = product.getList().get(0).getFansPrice();
            // A fan price of exactly 0 hides both the fan price text and its icon.
            if (fans != 0) {
                fansPrice.setText("￥" + fans);
            } else {
                fansPrice.setVisibility(View.GONE);
                fansIv.setVisibility(View.GONE);
            }
            // 备份一份原始列表, 上传失败时恢复
            listPicBeans = new ArrayList<>(product.getListPic());
            tv_product_name.setText(product.getCommodityTitle());
            // Freight 0 shows "免" in place of an amount; any other value is shown as its number.
            tv_freight.setText(product.getFreight() == 0 ? "免" : "" + product.getFreight());
            List<String> details = new ArrayList<>();
            // Only type 30 entries, the detail images, feed the vertical list, and they keep their
            // order.
            for (int i = 0; i < product.getListPic().size(); i++) {
                if (product.getListPic().get(i).getType() == 30) {
                    details.add(product.getListPic().get(i).getPath());
                }
            }
            adapter = new Adapter(getContext(), details);
            recycler_details.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            recycler_details.setAdapter(adapter);
            recycler_details.setNestedScrollingEnabled(false);


            List<String> labels = new ArrayList<>();
            // Labels are comma separated. An empty label name still gives one empty label, because
            // split returns an array holding one empty string.
            String[] split = product.getLabelName().split(",");
            for (int i = 0; i < split.length; i++) {
                labels.add(split[i]);
            }
            recycler_label.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            recycler_label.setAdapter(new BaseRecyclerAdapter<String>(getContext(), labels) {
                @Override
                public void bindData(RecyclerViewHolder holder, int position, String item) {
                    holder.getTextView(R.id.item_tv_label).setText(item);
                }

                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.recycler_item_product_label;
                }
            });
            recycler_label.setNestedScrollingEnabled(false);


            // Callbacks for addNewProduct, which is called only from the upload subscribers below.
            storePresenter = new StorePresenter(new StorePresenterImpl(getContext()) {
                @Override
                public void onAddProductSuccess(String s) {
                    // Puts back the original list: the backup object itself, not a copy.
                    product.setListPic(listPicBeans);
                    // Both buttons do the same thing: open the store manage screen, set RESULT_OK
                    // and close this preview.
                    showQMUIDialog("上传成功", "商品已完成创建待上架", new QMUIActionListener() {
                        @Override
                        public void onBtn1(QMUIDialog dialog, int index) {
                            ARouter.getInstance().build("/activity/market/store/manage").navigation();
                            setResult(RESULT_OK);
                            finish();
                        }

                        @Override
                        public void onBtn2(QMUIDialog dialog, int index) {
                            ARouter.getInstance().build("/activity/market/store/manage").navigation();
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
                }

                @Override
                public void onAddProductListFail(int errorCode, String error) {
                    // A fresh copy is set, so a later retry that clears product's list cannot
                    // empty the backup.
                    product.setListPic(new ArrayList<>(listPicBeans));
                    showQMUIDialog("上传失败", "请重新上传~");
                }
            });
            //设置viewpager
            setViewPager();
            // The spec line uses the first spec's description; with no specs it keeps its layout
            // text.
            if (product.getList().size() != 0) {
                tv_spec.setText(product.getList().get(0).getDescribe() + ", 1件, " + "可选服务");
            }
        }
    }

    /**
     * Builds pls from type 20 entries by picType: 0 appends an image page, 1 inserts a video page
     * at index 0, and 2 sets a video cover on pls[0]. For entries image A, video V, cover C this
     * gives [V with cover C, A], and the counter shows 1/2.
     */
    private void setViewPager() {
        for (int i = 0; i < product.getListPic().size(); i++) {
            AddProductBean.ListPicBean listPic = product.getListPic().get(i);
            if (listPic.getType() == 20) {
                //for轮播图
                PreviewLayout layout = (PreviewLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_preview_layout, null);
                Logger.e("viewpager : type : " + listPic.getPicType() + " path : " + listPic.getPath());
                if (listPic.getPicType() == 0) {
                    //为图片
                    layout.setImgUrl(listPic.getPath());
                } else if (listPic.getPicType() == 1) {
                    //为视频
                    layout.setVideoUrl(listPic.getPath());
                    // The video is inserted at index 0, so its page leads the carousel whatever
                    // its place in the list, and continue keeps it from being appended a second
                    // time.
                    pls.add(0, layout);
                    continue;
                } else if (listPic.getPicType() == 2) {
                    //为视频封面
                    pls.get(0).setVideoCoverUrl(listPic.getPath());
                    i++;
                    continue;
                }

                pls.add(layout);
            }
        }
        // The counter starts at 1/N; with no carousel entries it reads 1/0.
        tv_curr_page.setText("1/" + pls.size());
        viewpager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pls.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Pages are the stored layouts themselves, added when shown and removed in
                // destroyItem, and never inflated again.
                PreviewLayout pl = pls.get(position);
                container.addView(pl);
                return pl;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                // A page matches its key only by identity, because instantiateItem returns the
                // layout itself.
                return arg0 == arg1;
            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
                // State 1 is ViewPager.SCROLL_STATE_DRAGGING, and every page is stopped, not just
                // the visible one.
                if (arg0 == 1) {//定在滑动时，需要停止当前播放的视频
                    for (int i = 0; i < pls.size(); i++) {
                        pls.get(i).stop();
                    }
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {//展示到了哪一页，就播放当前页
                // The position is zero-based, so the first of 3 pages shows 1/3.
                tv_curr_page.setText((arg0 + 1) + "/" + pls.size());
                // Only the selected page is started; stops happen when the user begins dragging.
                pls.get(arg0).start();
            }

        });
    }


    @OnClick({R.id.btn_back, R.id.ll_select})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_select:
                //选规格
                showSelectProduct();
                break;
            case R.id.btn_back:
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Builds a ProductBean that holds just the specs and the cover image, and shows it in the spec
     * dialog in preview mode.
     */
    private void showSelectProduct() {
        SelectProductBottomDialog dialog = new SelectProductBottomDialog();
        dialog.show(this.getSupportFragmentManager());
        dialog.setPreview(true);
        ProductBean bean = new ProductBean();
        bean.setFollow(true);
        List<ProductSpecBean> productSpecBeans = new ArrayList<>();
        // Each spec is copied field by field, and the prices become strings, so 12.5 becomes
        // "12.5".
        for (int i = 0; i < product.getList().size(); i++) {
            AddProductBean.ListBean listBean = product.getList().get(i);
            ProductSpecBean pb = new ProductSpecBean();
            pb.setIsDefault(listBean.getIsDefault());
            pb.setFansWelfare(listBean.getFansWelfare());
            pb.setStock(listBean.getStock());
            pb.setCommodityPrice(listBean.getCommodityPrice() + "");
            pb.setCommodityDescribe(listBean.getDescribe());
            pb.setFansPrice(listBean.getFansPrice() + "");
            productSpecBeans.add(pb);
        }
        bean.setList1(productSpecBeans);
        List<com.bribemex.yusheng.net.bean.ListPicBean> listPicBeans = new ArrayList<>();
        com.bribemex.yusheng.net.bean.ListPicBean lp = new com.bribemex.yusheng.net.bean.ListPicBean();
        //封面图
        lp.setPicType(10);
        // Only the first type 10 entry is used; without one, the cover URL stays unset.
        for (int i = 0; i < product.getListPic().size(); i++) {
            AddProductBean.ListPicBean picBean = product.getListPic().get(i);
            if (picBean.getType() == 10) {
                lp.setUrl(picBean.getPath());
                break;
            }
        }
        listPicBeans.add(lp);
        bean.setListCommPic(listPicBeans);


        dialog.setData(bean);
        dialog.setSpecList(productSpecBeans);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Forwards the pause to every carousel page, not only the visible one; onResume and
        // onDestroy forward in the same way.
        for (int i = 0; i < pls.size(); i++) {
            PreviewLayout layout = pls.get(i);
            layout.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (int i = 0; i < pls.size(); i++) {
            PreviewLayout layout = pls.get(i);
            layout.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (int i = 0; i < pls.size(); i++) {
            PreviewLayout layout = pls.get(i);
            layout.onDestroy();
        }
    }


    /**
     * Uploads all local media, replaces product's picture list with the upload results and submits
     * the product through storePresenter.
     */
    @OnClick(R.id.btn_next)
    public void onViewClicked() {

        FilePresenter filePresenter = new FilePresenter(new FilePresenterImpl(getContext()));
        List<FileBean> list1 = new ArrayList<>();
        List<FileBean> list2 = new ArrayList<>();
        List<FileBean> video2 = new ArrayList<>();
        List<FileBean> videoCover = new ArrayList<>();
        List<FileBean> list3 = new ArrayList<>();
        // Groups by type: 10 cover, 20 carousel split by picType (0 image, 1 video, 2 video cover)
        // and 30 details. Entries that match none of these are neither uploaded nor kept.
        for (int i = 0; i < product.getListPic().size(); i++) {
            AddProductBean.ListPicBean picBean = product.getListPic().get(i);
            if (picBean.getType() == 10) {
                //封面图
                list1.add(new FileBean(picBean.getPath(), "image"));
            } else if (picBean.getType() == 20) {
                //商品轮播图
                if (picBean.getPicType() == 0) {
                    //图片
                    list2.add(new FileBean(picBean.getPath(), "image"));
                } else if (picBean.getPicType() == 1) {
                    video2.add(new FileBean(picBean.getPath(), "video"));
                } else if (picBean.getPicType() == 2) {
                    videoCover.add(new FileBean(picBean.getPath(), "image"));
                }
            } else if (picBean.getType() == 30) {
                //详情
                list3.add(new FileBean(picBean.getPath(), "image"));
            }
        }
        // An observable is made for every group, but the video and video cover ones are used only
        // in the five-way branch.
        Observable<List<String>> observe1 = filePresenter.multiFileUpload(this, list1);
        Observable<List<String>> observe2 = filePresenter.multiFileUpload(this, list2);
        Observable<List<String>> observe_v2 = filePresenter.multiFileUpload(this, video2);
        Observable<List<String>> observe_vc = filePresenter.multiFileUpload(this, videoCover);
        Observable<List<String>> observe3 = filePresenter.multiFileUpload(this, list3);

        showProgressDialog("正在上传...");


        // The video path runs only when at least one video and at least one video cover exist.
        if (video2.size() != 0 && videoCover.size() != 0) {
            // zip combines the five upload results into one call of apply, and any upload error
            // goes to the error consumer instead.
            Observable.zip(observe1, observe2, observe_v2, observe_vc, observe3, new Function5<List<String>, List<String>, List<String>, List<String>, List<String>, List<String>>() {
                // The uploaded cover (strings) becomes the cover (type 10). Each list must be
                // non-empty, or get(0) throws and the error consumer restores the backup.
                @Override
                public List<String> apply(List<String> strings, List<String> strings2, List<String> strings3, List<String> strings4, List<String> strings5) throws Exception {
                    //将结果转为所需要的结果

                    product.getListPic().clear();
                    product.getListPic().add(new AddProductBean.ListPicBean(0, strings.get(0), 10));
                    for (int i = 0; i < strings2.size(); i++) {
                        product.getListPic().add(new AddProductBean.ListPicBean(0, strings2.get(i), 20));
                    }
                    // A single video entry pairs the first uploaded video with the first uploaded
                    // cover; any further videos or covers are not added.
                    product.getListPic().add(new AddProductBean.ListPicBean(1, strings3.get(0), strings4.get(0), 20));

                    for (int i = 0; i < strings5.size(); i++) {
                        product.getListPic().add(new AddProductBean.ListPicBean(0, strings5.get(i), 30));
                    }
                    // The cover URLs are returned only for logging; the real result is the
                    // rewritten product list.
                    return strings;
                }
            }).subscribeOn(Schedulers.io())               //在io线程进行网络请求
                    .observeOn(AndroidSchedulers.mainThread())   //回到主线程去处理请求结果
                    .subscribe(new Consumer<List<String>>() {
                        @Override
                        public void accept(List<String> result) throws Exception {
                            for (int i = 0; i < result.size(); i++) {
                                Logger.e(result.get(i).toString());
                            }
                            // The product is sent with the rebuilt URLs, and the presenter
                            // callbacks later restore the original list.
                            storePresenter.addNewProduct(product);
                            dismissProgressDialog();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            Log.e("===>上传失败 ", String.valueOf(throwable.getMessage()));
                            // A copy of the backup is put back, so the preview again holds the
                            // pre-upload entries and a retry can upload them again.
                            product.setListPic(new ArrayList<>(listPicBeans));
                            showTipDialog(TIP_FAIL, "上传失败,请重新上传~");
                            dismissProgressDialog();
                        }
                    });
        } else {
            // Without both a video and a video cover, video and video cover entries are neither
            // uploaded nor kept in the rebuilt list.
            Observable.zip(observe1, observe2, observe3, new Function3<List<String>, List<String>, List<String>, List<String>>() {
                @Override
                public List<String> apply(List<String> strings, List<String> strings2, List<String> strings3) throws Exception {
                    //将结果转为所需要的结果

                    product.getListPic().clear();
                    // Same rebuild without video: the uploaded cover is the cover (type 10).
                    product.getListPic().add(new AddProductBean.ListPicBean(0, strings.get(0), 10));
                    // The carousel images keep the order in which their uploads returned them.
                    for (int i = 0; i < strings2.size(); i++) {
                        product.getListPic().add(new AddProductBean.ListPicBean(0, strings2.get(i), 20));
                    }
                    for (int i = 0; i < strings3.size(); i++) {
                        product.getListPic().add(new AddProductBean.ListPicBean(0, strings3.get(i), 30));
                    }
                    return strings;
                }
            }).subscribeOn(Schedulers.io())               //在io线程进行网络请求
                    .observeOn(AndroidSchedulers.mainThread())   //回到主线程去处理请求结果
                    .subscribe(new Consumer<List<String>>() {
                        @Override
                        public void accept(List<String> result) throws Exception {
                            for (int i = 0; i < result.size(); i++) {
                                Logger.e(result.get(i).toString());
                            }
                            // Same submit step as the video branch.
                            storePresenter.addNewProduct(product);
                            dismissProgressDialog();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            Logger.e("kkkk  失败 " + throwable.getMessage());
                            // Same restore as the video branch, so a retry starts from the
                            // original entries.
                            product.setListPic(new ArrayList<>(listPicBeans));
                            showTipDialog(TIP_FAIL, "上传失败,请重新上传~");
                            dismissProgressDialog();
                        }
                    });
        }
    }

    /**
     * Detail image list. Each bitmap is loaded first, then the row height is set so the image
     * fills the screen width at its own aspect ratio.
     */
    public class Adapter extends BaseRecyclerAdapter<String> {

        public Adapter(Context context, List<String> data) {
            super(context, data);
        }

        @Override
        public void bindData(RecyclerViewHolder holder, int position, String item) {
            Logger.e("details : " + item);
            ImageView img = holder.getImageView(R.id.item_iv_details);
            // The image is loaded as a bitmap into a custom target, so its real size is known
            // before the row is sized.
            Glide.with(getContext()).asBitmap().load(item).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    //得到图片
                    ViewGroup.LayoutParams layoutParams = img.getLayoutParams();
                    //方式一：按图片的原大小进行显示，等比例拉伸铺满屏幕
                    //获取屏幕的宽
                    float width = MyUtils.getInstance(getContext()).getDisplayWidth();
                    //获取缩放比例
                    float heightScale = width / resource.getWidth();
                    float scale = heightScale;
                    // The result is cast to int, so any fraction of a pixel is dropped.
                    layoutParams.height = (int) (resource.getHeight() * scale);

                    // Params must be set again for the new height to take effect before the bitmap
                    // is shown.
                    img.setLayoutParams(layoutParams);
                    img.setImageBitmap(resource);
                }
            });
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.recycler_item_product_details;
        }
    }

}
