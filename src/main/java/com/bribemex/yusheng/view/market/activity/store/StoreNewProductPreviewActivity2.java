/*
 * Shows a read-only preview of the UpDateGoodsBean passed in by the router, then uploads it when
 * the user submits. obtainData fills the price, title, freight and first-spec text. It also builds
 * a vertical list of picType 30 images, a horizontal list of labels split from labelName, and a
 * ViewPager of PreviewLayout pages built from picType 20 pictures. The pls list is shared by the
 * pager adapter, the page listener and the lifecycle callbacks, which pass onPause, onResume and
 * onDestroy to every page. Submit sends the Gson form of the whole goodsBean to editGoods. On
 * success it shows a dialog, and either button opens the store manage route and finishes with
 * RESULT_OK.
 */
package com.bribemex.yusheng.view.market.activity.store;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.net.RetrofitManager;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.bean.ListPicBean;
import com.bribemex.yusheng.net.bean.ProductBean;
import com.bribemex.yusheng.net.bean.ProductSpecBean;
import com.bribemex.yusheng.net.store.StorePresenter;
import com.bribemex.yusheng.net.store.UpDateGoodsBean;
import com.bribemex.yusheng.util.MyUtils;
import com.bribemex.yusheng.view.base.CustomAdaptActivity;
import com.bribemex.yusheng.view.base.adapter.BaseRecyclerAdapter;
import com.bribemex.yusheng.view.base.adapter.RecyclerViewHolder;
import com.bribemex.yusheng.view.base.base.BaseActivity;
import com.bribemex.yusheng.view.market.widget.SelectProductBottomDialog;
import com.bribemex.yusheng.view.widget.layout.PreviewLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/activity/market/store/product_preview2")
public class StoreNewProductPreviewActivity2 extends CustomAdaptActivity {


    private static final String TAG = StoreNewProductPreviewActivity2.class.getSimpleName();

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_curr_page)
    TextView tv_curr_page;
    @BindView(R.id.tv_product_name)
    TextView tv_product_name;
    @BindView(R.id.tv_freight)
    TextView tv_freight;
    @BindView(R.id.recycler_details)
    RecyclerView recycler_details;
    @BindView(R.id.recycler_label)
    RecyclerView recycler_label;

    /**
     * Pages in display order. A video page is inserted at index 0 so it comes first. This one list
     * backs getCount, the page counter and the lifecycle forwarding, so pages are never recreated
     * and keep their own state.
     */
    List<PreviewLayout> pls = new ArrayList<>();
    @BindView(R.id.tv_spec)
    TextView tv_spec;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.fansPrice)
    TextView fansPrice;
    @BindView(R.id.fansIv)
    View fansIv;

    /**
     * Filled by the ARouter injector from the "goodsBean" Intent extra. obtainData does nothing
     * when it is null.
     */
    @Autowired
    UpDateGoodsBean goodsBean;

    private StorePresenter storePresenter;

    private Adapter adapter;
    private List<UpDateGoodsBean.Pic> listPicBeans = new ArrayList<>();

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_new_product_preview);
    }


    @Override
    protected void initView() {
        // Makes the status bar transparent, then sets the height of the v_status spacer to the
        // platform's status_bar_height dimen. If the layout has no spacer, or the dimen id is not
        // found (getIdentifier returns 0), nothing is resized.
        ImmersionBar.with(this).autoDarkModeEnable(true).transparentStatusBar().init();
        View statusView = findViewById(R.id.v_status);
        if (statusView != null) {
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                int statusHeight = getResources().getDimensionPixelSize(resourceId);
                ViewGroup.LayoutParams params = statusView.getLayoutParams();
                if (params == null) {
                    // A view with no params yet gets new ones; its width is 0 if it has not been
                    // laid out.
                    params = new ViewGroup.LayoutParams(statusView.getWidth(), statusHeight);
                }
                params.height = statusHeight;
                statusView.setLayoutParams(params);
            }
        }
    }

    @Override
    protected void obtainData() {
        if (goodsBean != null) {
            // Reads the first spec's price, so list1 must hold at least one entry whenever
            // goodsBean is set.
            price.setText("￥" + goodsBean.list1.get(0).commodityPrice);
            // The preview has no fan price, so both the fan price and its icon are hidden.
            fansPrice.setVisibility(View.GONE);
            fansIv.setVisibility(View.GONE);
            listPicBeans = goodsBean.listCommPic;
            //商品名称
            tv_product_name.setText(goodsBean.commodityTitle);
            // A freight of 0 shows "免"; any other value prints as its number, e.g. 12 shows "12".
            // The leading "" turns either branch into text.
            tv_freight.setText("" + (goodsBean.freight == 0 ? "免" : goodsBean.freight));

            //商品详情
            List<String> details = new ArrayList<>();
            // Keeps list order, so the detail images appear in the order they were uploaded.
            for (int i = 0; i < goodsBean.listCommPic.size(); i++) {
                if (goodsBean.listCommPic.get(i).picType == 30)
                    details.add(goodsBean.listCommPic.get(i).url);
            }
            // Each detail image is later scaled to the screen width by Adapter.bindData.
            adapter = new Adapter(StoreNewProductPreviewActivity2.this.getContext(), details);
            recycler_details.setLayoutManager(new LinearLayoutManager(StoreNewProductPreviewActivity2.this.getContext(), LinearLayoutManager.VERTICAL, false));
            recycler_details.setAdapter(adapter);
            recycler_details.setNestedScrollingEnabled(false);

            List<String> labels = new ArrayList<>();
            // Splitting "new,hot" gives two labels. "a,,b" keeps an empty middle label. A trailing
            // comma adds nothing, because split drops trailing empty strings. An empty labelName
            // gives one empty label.
            String[] arr = goodsBean.labelName.split(",");
            for (int i = 0; i < arr.length; i++) {
                labels.add(arr[i]);
            }

            recycler_label.setLayoutManager(new LinearLayoutManager(StoreNewProductPreviewActivity2.this.getContext(), LinearLayoutManager.HORIZONTAL, false));
            recycler_label.setAdapter(new BaseRecyclerAdapter<String>(StoreNewProductPreviewActivity2.this.getContext(), labels) {

                @Override
                public void bindData(RecyclerViewHolder holder, int i, String s) {
                    holder.getTextView(R.id.item_tv_label).setText(s);
                }

                @Override
                public int getItemLayoutId(int i) {
                    return R.layout.recycler_item_product_label;
                }
            });
            recycler_label.setNestedScrollingEnabled(false);

            // Builds the pages from listCommPic on its own pass, separate from the detail loop
            // above.
            setViewPager();

            if (goodsBean.list1.size() != 0) {
                // With a first spec whose describe is "Red", this shows "Red, 1件, 可选服务".
                tv_spec.setText(goodsBean.list1.get(0).commodityDescribe + ", 1件, 可选服务");
            }
        }
    }


    /**
     * Turns picType 20 pictures into pager pages. type 0 adds an image page at the end, and type 1
     * inserts a video page at the front. type 2 sets the cover on whatever page is at index 0, so
     * a page must already exist. Any other type adds an empty layout. For example, [image A, video
     * V, cover C, image B] gives [V, A, B], with C as V's cover.
     */
    private void setViewPager() {

        for (int i = 0; i < goodsBean.listCommPic.size(); i++) {
            UpDateGoodsBean.Pic pic = goodsBean.listCommPic.get(i);
            if (pic.picType == 20) {
                // Inflated with no parent so instantiateItem can later attach it to the pager's
                // container.
                PreviewLayout previewLayout = (PreviewLayout) LayoutInflater.from(getContext())
                        .inflate(R.layout.view_preview_layout, null);
                Logger.e("viewpager : type : " + pic.picType + " path : " + pic.url);
                if (pic.type == 0) {
                    previewLayout.setImgUrl(pic.url);
                } else if (pic.type == 1) {
                    previewLayout.setVideoUrl(pic.url);
                    pls.add(0, previewLayout);
                    continue;
                } else if (pic.type == 2) {
                    pls.get(0).setVideoCoverUrl(pic.url);
                    continue;
                }
                pls.add(previewLayout);
            }
        }

        // The counter is 1-based; with three pages it starts at "1/3".
        tv_curr_page.setText(1 + "/" + pls.size());

        // Hands out the prebuilt views from pls instead of creating new ones, so a page removed by
        // destroyItem can be added again unchanged.
        viewpager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pls.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PreviewLayout imageView = pls.get(position);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Only detaches the view; the instance stays in pls for reuse.
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // i is 0-based, so selecting i=2 of 5 shows "3/5". The newly selected page is then
                // started.
                tv_curr_page.setText((i + 1) + "/" + pls.size());
                pls.get(i).start();
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                // As soon as a drag begins every page is stopped, so the page being left stops
                // playing. onPageSelected then starts only the new one.
                if (i == ViewPager.SCROLL_STATE_DRAGGING) {
                    //滚动中
                    for (int j = 0; j < pls.size(); j++) {
                        pls.get(j).stop();
                    }
                }
            }
        });
    }

    @Override
    protected void initEvent() {

    }


    /**
     * One handler for two ids, dispatched on the clicked view's id; the binding class wires it to
     * both views.
     */
    @OnClick({R.id.iv_back, R.id.ll_select})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.iv_back) {
            finish();
        } else if (i == R.id.ll_select) {
            showSelectProduct();
        }
    }

    /**
     * Turns goodsBean into a ProductBean for the selection dialog. Each list1 entry becomes a
     * ProductSpecBean with fan welfare 0 and an empty fan price. One picType 10 picture is added,
     * using the first picType 10 url in listCommPic, or no url if none exists.
     */
    private void showSelectProduct() {
        SelectProductBottomDialog selectProductBottomDialog = new SelectProductBottomDialog();
        selectProductBottomDialog.show(getSupportFragmentManager());
        selectProductBottomDialog.setPreview(true);
        ProductBean bean = new ProductBean();
        bean.setFollow(true);
        List<ProductSpecBean> specBeans = new ArrayList<>();
        for (int i = 0; i < goodsBean.list1.size(); i++) {
            UpDateGoodsBean.GoodsType goodsType = goodsBean.list1.get(i);
            ProductSpecBean specBean = new ProductSpecBean();
            specBean.setIsDefault(goodsType.defaultCommodity);
            specBean.setFansWelfare(0);
            specBean.setStock(goodsType.stock);
            // Converts the price to text, e.g. 9.9 becomes "9.9".
            specBean.setCommodityPrice(goodsType.commodityPrice + "");
            specBean.setCommodityDescribe(goodsType.commodityDescribe);
            specBean.setFansPrice("");
            specBeans.add(specBean);
        }
        bean.setList1(specBeans);

        List<ListPicBean> picList = new ArrayList<>();
        ListPicBean picBean = new ListPicBean();
        picBean.setPicType(10);
        for (int i = 0; i < goodsBean.listCommPic.size(); i++) {
            UpDateGoodsBean.Pic pic = goodsBean.listCommPic.get(i);
            if (pic.picType == 10) {
                picBean.setUrl(pic.url);
                // Stops at the first match, so later picType 10 urls are ignored.
                break;
            }
        }
        picList.add(picBean);
        bean.setListCommPic(picList);
        selectProductBottomDialog.setData(bean);
        selectProductBottomDialog.setSpecList(specBeans);
    }

    @Override
    protected void onPause() {
        // super runs first, then each page is paused so its playback does not outlive the visible
        // screen.
        super.onPause();
        for (int i = 0; i < pls.size(); i++) {
            pls.get(i).onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (int i = 0; i < pls.size(); i++) {
            pls.get(i).onResume();
        }
    }

    @Override
    protected void onDestroy() {
        // Each page gets onDestroy after the activity's own teardown.
        super.onDestroy();
        for (int i = 0; i < pls.size(); i++) {
            pls.get(i).onDestroy();
        }
    }

    /**
     * Submit handler, the no-argument overload, reached only through bt_submit's binding.
     */
    @OnClick(R.id.bt_submit)
    public void onViewClicked() {
        showProgressDialog("正在上传...");
        Gson gson = new Gson();
        // The whole bean is sent, including every picture, spec and label.
        String json = gson.toJson(goodsBean);
        RetrofitManager.getInstance().editGoods(json).subscribe(new HttpObserver<String>() {
            @Override
            public void onNext(String data, String message) {
                dismissProgressDialog();

                // Both dialog buttons do the same thing: open the manage screen, return RESULT_OK
                // to the caller, and close this preview.
                showQMUIDialog("上传成功", "商品已完成创建待上架", new BaseActivity.QMUIActionListener() {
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
            public void onError(int code, String msg) {
                // The progress dialog is dismissed on both success and error, so it never stays up
                // after a reply.
                dismissProgressDialog();
                // Prefixing "" turns a null msg into the text "null".
                Toast.makeText(StoreNewProductPreviewActivity2.this, "" + msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Lists detail image URLs. Each image is shown at full screen width, with its height scaled to
     * keep the bitmap's aspect ratio.
     */
    public class Adapter extends BaseRecyclerAdapter<String> {

        public Adapter(Context context, List<String> datas) {
            super(context, datas);
        }

        @Override
        public void bindData(RecyclerViewHolder holder, int position, String item) {
            Logger.e("details : " + item);
            ImageView img = holder.getImageView(R.id.item_iv_details);

            // Loads as a raw Bitmap into a SimpleTarget so the real pixel size is known before the
            // height is set.
            Glide.with(getContext())
                    .asBitmap()
                    .load(item).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    ViewGroup.LayoutParams params = img.getLayoutParams();
                    int mScreenWidth = MyUtils.getInstance(getContext()).getDisplayWidth();
                    // Screen 1080 and a bitmap 540 wide by 800 high give a scale of 2.0, so the
                    // view becomes 1600 high.
                    float scale = (float) mScreenWidth / (float) resource.getWidth();
                    int mViewHeight = (int) (resource.getHeight() * scale);
                    params.height = mViewHeight;
                    img.setLayoutParams(params);
                    img.setImageBitmap(resource);
                }
            });

        }

        @Override
        public int getItemLayoutId(int i) {
            return R.layout.recycler_item_product_details;
        }
    }
}
