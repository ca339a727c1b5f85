/*
 * Edits an existing product. The screen loads the product by storeId, copies it into the editable
 * goodsBean, and shows its title, category, freight, labels and five media slots: cover, product
 * images, one video, that video's cover and detail images. Each slot is a URL list drawn by its
 * own ImageSelectAdapter. Adding media runs a permission check, then the gallery picker, then a
 * file upload, and selectType tells onActivityResult which list gets the uploaded URLs. Category
 * and label choices arrive through StorePresenter callbacks that open bottom dialogs and write
 * into goodsBean. Preview validates the data, rebuilds goodsBean.listCommPic from the slot lists
 * and opens the preview page, and an OK result from that page closes this screen.
 */
package com.bribemex.yusheng.view.market.activity.store;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.net.RetrofitManager;
import com.bribemex.yusheng.net.base.FileBean;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.base.LifeCycleEvent;
import com.bribemex.yusheng.net.bean.ProductCategoryBean;
import com.bribemex.yusheng.net.bean.ProductLabel;
import com.bribemex.yusheng.net.file.FilePresenter;
import com.bribemex.yusheng.net.file.IFileView;
import com.bribemex.yusheng.net.market.StoreEditBean;
import com.bribemex.yusheng.net.store.StorePresenter;
import com.bribemex.yusheng.net.store.StorePresenterImpl;
import com.bribemex.yusheng.net.store.UpDateGoodsBean;
import com.bribemex.yusheng.net.store.bean.AddProductBean;
import com.bribemex.yusheng.util.MyUtils;
import com.bribemex.yusheng.util.PhotoUtils;
import com.bribemex.yusheng.view.base.TitleActivity;
import com.bribemex.yusheng.view.live.setting.bean.LiveShopGoodBean;
import com.bribemex.yusheng.view.widget.customview.BottomListDialog;
import com.bribemex.yusheng.view.widget.customview.LabelBottomListDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品编辑
 */
@Route(path = "/activity/market/store/edit_product")
public class StoreEditProductActivity extends TitleActivity {

    /**
     * Each slot pairs a code with the most files it may hold. The code is stored in selectType and
     * in an adapter's type, and the size caps both the picker's selection count and the adapter's
     * add tile.
     */
    private static final int PRODUCT_VIDEO = 3;
    private static final int PRODUCT_VIDEO_SIZE = 1;

    private static final int DETAIL_IMAGE = 4;
    private static final int DETAIL_IMAGE_SIZE = 20;

    private static final int PRODUCT_IMAGE = 2;
    private static final int PRODUCT_IMAGE_SIZE = 5;

    private static final int COVER_IMAGE = 1;
    private static final int COVER_IMAGE_SIZE = 1;

    private static final int PRODUCT_VIDEO_COVER = 5;
    private static final int PRODUCT_VIDEO_COVER_SIZE = 1;

    RecyclerView recycler_cover;
    RecyclerView recycler_image;
    RecyclerView recycler_video;
    RecyclerView recycler_details;
    RecyclerView recycler_video_cover;

    EditText et_name;
    TextView tv_category;
    EditText et_freight;

    ImageView iv_label_1,iv_label_2;
    TextView tv_label_1,tv_label_2,tv_label_3;


    /**
     * adapter1 draws coverPath, adapter2 productImages, adapter3 productVideo, adapter4
     * detailsImages and adapterCover productVideoCover. Each adapter holds a reference to the same
     * list object, so adding to or removing from the list on either side is visible to the other.
     */
    private ImageSelectAdapter adapter1,adapter2,adapter3,adapter4,adapterCover;
    private BottomListDialog bottomListDialog;
    private LabelBottomListDialog labelBottomListDialog;
    /**
     * These five lists are filled from the server in initPhotos, grown by uploads in
     * onActivityResult and shrunk by adapter deletes. isGoPreview reads them to rebuild
     * listCommPic.
     */
    private List<String> coverPath = new ArrayList<>();
    private List<String> productImages = new ArrayList<>();
    private List<String> productVideo = new ArrayList<>();
    private List<String> productVideoCover = new ArrayList<>();
    private List<String> detailsImages = new ArrayList<>();
    private AddProductBean product;
    private  List<String> labelList;
    /**
     * Set to the slot code whose add tile was tapped, and read when the picker returns. All slots
     * share one request code, so this field alone decides which list receives the upload. The
     * default of 1 is COVER_IMAGE.
     */
    private int selectType = 1;

    String storeId;

    @Override
    protected void setContentLayout() {
        // Injection fills storeId from the intent extra, and obtainData later uses storeId as the
        // key of the edit request.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_store_add_product);
    }

    @Override
    protected void obtainData() {
        // Fetches the saved product and copies it field by field into goodsBean, turning server
        // list entries into UpDateGoodsBean types. Only after the whole copy succeeds are the form
        // and the media slots filled.
        RetrofitManager.getInstance().getEditStoreDate(storeId).subscribe(new HttpObserver<StoreEditBean>() {
            @Override
            public void onNext(String message, StoreEditBean data) {
                try {
                    goodsBean.id = data.id;
                    goodsBean.commodityCategorieId = data.commodityCategorieId;
                    goodsBean.categorieName = data.categorieName;
                    goodsBean.commodityIntroduction = data.commodityIntroduction;
                    goodsBean.commodityTitle = data.commodityTitle;
                    goodsBean.freight = data.freight;
                    goodsBean.labelName = data.labelName;
                    goodsBean.labels = data.labels;

                    // The spec list and the picture list are rebuilt as new lists, so a repeated
                    // load replaces their entries rather than adding to them.
                    goodsBean.list1 = new ArrayList<>();
                    for (StoreEditBean.List1Bean goodstype : data.list1) {
                        UpDateGoodsBean.GoodsType type = new UpDateGoodsBean.GoodsType();
                        type.commodityPrice = goodstype.commodityPrice;
                        type.commodityDescribe = goodstype.commodityDescribe;
                        type.defaultCommodity = goodstype.defaultCommodity;
                        type.stock = goodstype.stock;
                        goodsBean.list1.add(type);
                    }

                    goodsBean.listCommPic = new ArrayList<>();
                    for (StoreEditBean.ListCommPicBean pic : data.listCommPic) {
                        UpDateGoodsBean.Pic mypic = new UpDateGoodsBean.Pic();
                        mypic.picType = pic.picType;
                        mypic.type = pic.type;
                        mypic.url = pic.url;
                        mypic.urlCover = pic.urlCover;
                        goodsBean.listCommPic.add(mypic);
                    }

                }catch (Exception ex){
                    // Any exception during the copy, such as a null list1 or listCommPic in the
                    // response, shows this toast and returns before initGoodsInfo and initPhotos.
                    // The form then stays unfilled, and goodsBean keeps whatever fields were
                    // copied before the failure.
                    Toast.makeText(StoreEditProductActivity.this,"数据异常, 请联系管理员",Toast.LENGTH_SHORT).show();
                    return;
                }
                initGoodsInfo();
                initPhotos();
            }

            @Override
            public void onError(int type, String message) {
                Toast.makeText(StoreEditProductActivity.this,""+message,Toast.LENGTH_SHORT).show();
            }

        });


        // Created here, alongside the presenter, when obtainData runs.
        product = new AddProductBean();
        labelList = new ArrayList<>();
        labelList.add("假一赔十");
        labelList.add("七天无忧退货");
        // The presenter reports back through these overrides. A category list is stored in
        // categoryList and opens the category dialog, and a label list is stored in mLabel and
        // opens the label dialog. Failures are ignored here.
        presenter = new StorePresenter(new StorePresenterImpl(getContext()) {
            @Override
            public void onProductCategorySuccess(List<ProductCategoryBean> bean) {
                categoryList = bean;
                showCategoryDialog();
            }

            @Override
            public void onProductCategoryListFail(int type, String msg) {}

            @Override
            public void onProductLabelSuccess(List<ProductLabel> data) {
                mLabel = data;
                showLabelDialog(mLabel);
            }

            @Override
            public void onProductLabelFail(int type, String msg) {  }
        });
    }

    /**
     * Sorts the server pictures into the local lists by picType: 10 is cover, 20 is product image,
     * 30 is detail; a saved video (20, type 1) goes back into the video slot with its cover.
     */
    private void initPhotos()
    {
        // A product with no saved pictures leaves every slot empty.
        if(goodsBean.listCommPic == null || goodsBean.listCommPic.size() <= 0)
        {
            return;
        }

        // Example: pictures (10,0), (20,0), (20,0), (20,1) and (30,0) give 1 cover, 2 product
        // images, 1 video together with its urlCover in the video-cover slot, and 1 detail image.
        // Any other picType/type pair is dropped.
        for (UpDateGoodsBean.Pic pic : goodsBean.listCommPic){
            if(pic.picType == 10 && pic.type == 0){
                coverPath.add(pic.url);
            }else if(pic.picType == 20 && pic.type == 0){
                productImages.add(pic.url);
            }else if(pic.picType == 30 && pic.type == 0){
                detailsImages.add(pic.url);
            }else if(pic.picType == 20 && pic.type == 1){
                productVideo.add(pic.url);
                productVideoCover.add(pic.urlCover);
            }
        }
        // The adapters come from setRecycler, so they must already exist when the server data
        // arrives.
        adapter1.notifyDataSetChanged();
        adapter2.notifyDataSetChanged();
        adapter4.notifyDataSetChanged();
        adapter3.notifyDataSetChanged();
        adapterCover.notifyDataSetChanged();
    }

    private void initGoodsInfo()
    {
        // Prefills the form from goodsBean. The watchers are added after setText, so the prefill
        // itself does not fire them.
        et_name.setText(""+goodsBean.commodityTitle);
        tv_category.setText(""+goodsBean.categorieName);
        et_freight.setText(""+goodsBean.freight);
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The title is kept trimmed in goodsBean on every edit, which is what isGoPreview
                // checks.
                goodsBean.commodityTitle = s.toString().trim();
            }
        });

        et_freight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Example: "12.5" sets freight to 12.5. An empty field or text such as "abc"
                    // throws, which shows the toast and keeps the previous freight value, so
                    // clearing the field also shows the toast.
                    goodsBean.freight = Double.parseDouble(s.toString().trim());
                }catch (Exception ex){
                    Toast.makeText(StoreEditProductActivity.this,"请填写正确的运费",Toast.LENGTH_SHORT).show();
                }
            }
        });

        initBiaoqianView();
    }

    /**
     * Shows up to two label names from goodsBean.labelName, a comma-separated string. With no
     * labelName the views are left as they are.
     */
    private void initBiaoqianView(){
        if(goodsBean.labelName == null || goodsBean.labelName.isEmpty())
        {
            return;
        }

        // split drops trailing empty strings, so a value built by the label dialog such as "A,B,"
        // gives two entries, A and B.
        String[] labels = goodsBean.labelName.split(",");

        if(labels.length == 0)
        {
            iv_label_1.setVisibility(View.GONE);
            iv_label_2.setVisibility(View.GONE);
            tv_label_1.setVisibility(View.GONE);
            tv_label_2.setVisibility(View.GONE);
            tv_label_3.setVisibility(View.GONE);
        }

        if(labels.length ==1 )
        {
            iv_label_1.setVisibility(View.VISIBLE);
            tv_label_1.setVisibility(View.VISIBLE);
            tv_label_1.setText(labels[0]);

            iv_label_2.setVisibility(View.GONE);
            tv_label_2.setVisibility(View.GONE);
            tv_label_3.setVisibility(View.GONE);
        }

        if(labels.length == 2 )
        {
            iv_label_1.setVisibility(View.VISIBLE);
            tv_label_1.setVisibility(View.VISIBLE);
            tv_label_1.setText(labels[0]);

            iv_label_2.setVisibility(View.VISIBLE);
            tv_label_2.setVisibility(View.VISIBLE);
            tv_label_2.setText(labels[1]);

            tv_label_3.setVisibility(View.GONE);
        }

        // With three or more labels, only the first two names are written out. The third text view
        // is made visible, but its text is not set here.
        if(labels.length > 2)
        {

            iv_label_1.setVisibility(View.VISIBLE);
            tv_label_1.setVisibility(View.VISIBLE);
            tv_label_1.setText(labels[0]);

            iv_label_2.setVisibility(View.VISIBLE);
            tv_label_2.setVisibility(View.VISIBLE);
            tv_label_2.setText(labels[1]);

            tv_label_3.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setRecycler();
    }

    private void setRecycler() {
        // Every slot uses a 5-column grid with nested scrolling turned off. Each adapter gets its
        // slot list, its slot code and its size cap.
        recycler_cover.setLayoutManager(new GridLayoutManager(getContext(), 5));
        adapter1 = StoreEditProductActivity.this.new ImageSelectAdapter(getContext(),coverPath,COVER_IMAGE,COVER_IMAGE_SIZE);
        recycler_cover.setAdapter(adapter1);
        recycler_cover.setNestedScrollingEnabled(false);

        recycler_image.setLayoutManager(new GridLayoutManager(getContext(), 5));
        adapter2 = StoreEditProductActivity.this.new ImageSelectAdapter(getContext(),productImages,PRODUCT_IMAGE,PRODUCT_IMAGE_SIZE);
        recycler_image.setAdapter(adapter2);
        recycler_image.setNestedScrollingEnabled(false);

        recycler_video.setLayoutManager(new GridLayoutManager(getContext(), 5));
        adapter3 = StoreEditProductActivity.this.new ImageSelectAdapter(getContext(),productVideo,PRODUCT_VIDEO,PRODUCT_VIDEO_SIZE);
        recycler_video.setAdapter(adapter3);
        recycler_video.setNestedScrollingEnabled(false);

        recycler_details.setLayoutManager(new GridLayoutManager(getContext(), 5));
        adapter4 = StoreEditProductActivity.this.new ImageSelectAdapter(getContext(),detailsImages,DETAIL_IMAGE,DETAIL_IMAGE_SIZE);
        recycler_details.setAdapter(adapter4);
        recycler_details.setNestedScrollingEnabled(false);

        recycler_video_cover.setLayoutManager(new GridLayoutManager(getContext(), 5));
        adapterCover = StoreEditProductActivity.this.new ImageSelectAdapter(getContext(),productVideoCover,PRODUCT_VIDEO_COVER,PRODUCT_VIDEO_COVER_SIZE);
        recycler_video_cover.setAdapter(adapterCover);
        recycler_video_cover.setNestedScrollingEnabled(false);


    }


    @Override
    protected void initEvent() {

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
        return "商品编辑";
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Preview only opens once isGoPreview has passed and has rebuilt listCommPic.
            // goodsBean goes to the preview page serialized, with request code 66, which
            // onActivityResult handles.
            case R.id.bt_preview:
                if(!isGoPreview())
                {
                    return;
                }

                ARouter.getInstance().build("/activity/market/store/product_preview2")
                        .withSerializable("goodsBean",goodsBean).navigation(this,66);
                break;
            // Converts goodsBean.list1 into the AddProductBean spec form that the price-rule page
            // takes, with fan welfare and fan price set to 0. Request code 2 brings the edited
            // spec back to onActivityResult.
            case R.id.ll_rule:
                List<AddProductBean.ListBean> spec = new ArrayList<>();
                for (UpDateGoodsBean.GoodsType goodsType : goodsBean.list1){
                    AddProductBean.ListBean j1 = new AddProductBean.ListBean();
                    j1.setDescribe(goodsType.commodityDescribe);
                    j1.setCommodityPrice(goodsType.commodityPrice);
                    j1.setStock(goodsType.stock);
                    j1.setIsDefault(goodsType.defaultCommodity);
                    j1.setFansWelfare(0);
                    j1.setFansPrice(0);
                    spec.add(j1);
                }
                ARouter.getInstance().build("/activity/market/store/price_rule")
                        .withSerializable("spec",(ArrayList)spec)
                        .navigation(this,2);
                break;
            // pid is reset to 0 so the category flow starts at the top level.
            case R.id.ll_range:
                pid = 0;
                presenter.getProductCategory(pid);
                break;
            case R.id.ll_label:
                presenter.getProductLabel();
                break;

        }
    }

    /**
     * The editable product model. obtainData fills it, and the text watchers, dialogs and page
     * results change it before it goes to the preview page.
     */
    UpDateGoodsBean goodsBean = new UpDateGoodsBean();

    /**
     * Checks the fields in a fixed order and shows the first failure as a tip, returning false.
     * When every check passes, it rebuilds listCommPic from the slot lists and returns true, so
     * calling it has a side effect even though its name reads as a test.
     */
    private boolean isGoPreview(){
        if(MyUtils.isEmpty(goodsBean.commodityTitle)){
            showTipDialog(TIP_FAIL, "请填写产品标题~");
            return false;
        }
        if(goodsBean.commodityCategorieId == 0){
            showTipDialog(TIP_FAIL, "请选择类别~");
            return false;
        }
        if(goodsBean.list1.size() <= 0){
            showTipDialog(TIP_FAIL, "请设置规格定价~");
            return false;
        }
        if(MyUtils.isEmpty(goodsBean.labels)){
            showTipDialog(TIP_FAIL, "请添加标签~");
            return false;
        }
        if(coverPath.size() == 0){
            showTipDialog(TIP_FAIL, "请设置封面图~");
            return false;
        }
        // A video may stand in for product images, but if there is a video then there must also be
        // a video cover.
        if(productImages.size() == 0 && productVideo.size() == 0){
            showTipDialog(TIP_FAIL, "请选择产品图或者视频~");
            return false;
        }
        if(productVideo.size() > 0 &&  productVideoCover.size() == 0){
            showTipDialog(TIP_FAIL, "请上传视频封面~");
            return false;
        }
        if(detailsImages.size() == 0){
            showTipDialog(TIP_FAIL, "请选择详情页图~");
            return false;
        }

        // Built in order: the first cover, each product image, the video if exactly one is
        // present, then each detail image, using the same picType/type codes that initPhotos sorts
        // by. Example: 1 cover, 2 images, 1 video and 3 details give 7 entries.
        goodsBean.listCommPic = new ArrayList<>();
        goodsBean.listCommPic.add(new UpDateGoodsBean.Pic(10,0,coverPath.get(0)));
        for (int i = 0; i < productImages.size(); i++){
            goodsBean.listCommPic.add(new UpDateGoodsBean.Pic(20,0,productImages.get(i)));
        }
        if(productVideo.size() == 1){
            UpDateGoodsBean.Pic j2 = new UpDateGoodsBean.Pic(20,1,productVideo.get(0));
            j2.urlCover = productVideoCover.get(0);
            goodsBean.listCommPic.add(j2);
        }
        for (int i = 0; i <  detailsImages.size(); i++){
            goodsBean.listCommPic.add(new UpDateGoodsBean.Pic(30,0,detailsImages.get(i)));
        }
        return true;
    }

    private void selectPhoto(final boolean isCrop, final boolean isVideo, final int num) {
        // Asks for storage and camera permission before opening the picker. When permission is
        // granted the pick continues, and when it is refused a tip is shown and nothing is picked.
        Acp.getInstance(this).request(new AcpOptions.Builder()
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA).build(), new AcpListener() {
            @Override
            public void onGranted() {
                selectPhoto2(isCrop,isVideo,num);
            }

            @Override
            public void onDenied(List<String> permissions) {
                showTipDialog(TIP_FAIL, "相册读取权限拒绝~");
            }
        });

    }

    /**
     * The result comes back to onActivityResult under PictureConfig.CHOOSE_REQUEST, and there it
     * is routed by selectType. isVideo switches the gallery to videos, and num caps how many items
     * can be picked.
     */
    private void selectPhoto2(boolean isCrop, boolean isVideo, int num){
        PictureSelector.create(StoreEditProductActivity.this)
                .openGallery(isVideo ? PictureMimeType.ofVideo() : PictureMimeType.ofImage())
                .theme(R.style.picture_black_style)
                .maxSelectNum(num)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .isCamera(true)// 是否显示拍照按钮
                .imageFormat(".png")
                .isZoomAnim(false)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                .enableCrop(isCrop)// 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .glideOverride(160, 160)// glide 加载宽高
                .withAspectRatio(1, 1)// 裁剪比例
                .hideBottomControls(true)// 是否隐藏uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框
                .showCropGrid(true)// 是否显示裁剪矩形网格
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验
                .cropCompressQuality(65)// 裁剪压缩质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .videoMaxSecond(60)//最长一分钟
                .isDragFrame(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }


    /**
     * 0 means the dialog shows the top-level categories, and any other value is the parent id
     * whose child categories are showing.
     */
    private int pid = 0;
    private StorePresenter presenter;
    /**
     * Holds the most recent list from the presenter, and dialog positions index into it.
     */
    private List<ProductCategoryBean> categoryList = new ArrayList<>();

    /**
     * Shows categoryList in a single-choice dialog, closing it first if it is already showing. The
     * listener depends on pid. At the top level, confirming stores the parent id and asks for its
     * children, whose arrival calls this method again. At the child level, confirming sets the
     * category text and goodsBean.commodityCategorieId. Closing at either level sets pid back to
     * 0.
     */
    private void showCategoryDialog(){
        if(bottomListDialog == null){
            bottomListDialog = new BottomListDialog();
        }
        if(bottomListDialog.isAdded()){
            bottomListDialog.dismiss();
        }
        bottomListDialog.show(getSupportFragmentManager());
        bottomListDialog.setSingle(true);
        List<BottomListDialog.BottomBean> list = new ArrayList<>();
        for(int i =0;i< categoryList.size();i++){
            list.add(new BottomListDialog.BottomBean(categoryList.get(i).getCategorie()));
        }

        if(pid == 0){
            bottomListDialog.setClickListener(new BottomListDialog.BottomDialogClickListener() {
                @Override
                public void onItemClick(View view, int pos) {

                }

                @Override
                public void onSure(View view, List<Integer> selectPosList) {
                    // Confirming with nothing selected does nothing and keeps the dialog state.
                    if(selectPosList.size()<1){
                        return ;
                    }
                    pid = categoryList.get(selectPosList.get(0)).getId();
                    presenter.getProductCategory(pid);
                }

                @Override
                public void onSure2(View view, List<String> selectPosList) {

                }

                @Override
                public void onClose() {
                    pid = 0;
                }
            });
        }else{
            bottomListDialog.setClickListener(new BottomListDialog.BottomDialogClickListener() {
                @Override
                public void onItemClick(View view, int pos) {

                }

                @Override
                public void onSure(View view, List<Integer> selectPosList) {
                    if(selectPosList.size()<1){
                        return ;
                    }
                    pid = categoryList.get(selectPosList.get(0)).getId();
                    tv_category.setText(categoryList.get(selectPosList.get(0)).getCategorie());
                    goodsBean.commodityCategorieId = pid;
                }

                @Override
                public void onSure2(View view, List<String> selectPosList) {

                }

                @Override
                public void onClose() {
                    pid = 0;
                }
            });
        }

        bottomListDialog.setList(list);
        bottomListDialog.setTitleContent("类别选择");
    }

    /**
     * The last label list from the presenter. Positions returned by the label dialog index into
     * this list, not into the list passed in.
     */
    private List<ProductLabel> mLabel = new ArrayList<>();
    /**
     * Shows the labels in a multi-choice dialog, with the entries whose ids appear in
     * goodsBean.labels already marked.
     */
    private void showLabelDialog(List<ProductLabel> data) {

        if(labelBottomListDialog == null){
            labelBottomListDialog = new LabelBottomListDialog();
        }
        if(labelBottomListDialog.isAdded()){
            labelBottomListDialog.dismiss();
        }

        List<BottomListDialog.BottomBean> list = new ArrayList<>();
        String[] splits = goodsBean.labels.split(",");
        for (int i = 0; i < data.size(); i++) {
            ProductLabel pb = data.get(i);
            BottomListDialog.BottomBean mb = new BottomListDialog.BottomBean(pb.getLabelName());
            if(splits != null && splits.length >= 1){
                for (int j = 0; j < splits.length; j++){
                    // Entries that MyUtils.isEmpty flags are skipped before parsing. This matters
                    // for values such as "3,7,", though split already drops the trailing empty
                    // string.
                    if(!MyUtils.isEmpty(splits[j]) && pb.getId() == Integer.valueOf(splits[j])){
                        mb.isSelect = true;
                    }
                }
            }
            list.add(mb);
        }
        labelBottomListDialog.show(getSupportFragmentManager());

        labelBottomListDialog.setClickListener(new LabelBottomListDialog.BottomDialogClickListener() {
            @Override
            public void onItemClick(View view, int pos) {

            }

            @Override
            public void onSure(View view, List<Integer> selectPosList) {
                // Example: picking ids 3 and 7 named A and B gives labels "3,7," and labelName
                // "A,B,", both with a trailing comma, and then redraws the label views.
                String normal = "";
                String chiose = "";
                for (int i = 0; i < selectPosList.size(); i ++){
                    normal += mLabel.get(selectPosList.get(i)).getId()+",";
                    chiose += mLabel.get(selectPosList.get(i)).getLabelName()+",";
                }
                goodsBean.labels = normal;
                goodsBean.labelName = chiose;
                initBiaoqianView();
            }

            @Override
            public void onSure2(View view, List<String> selectPosList) {
            }

            @Override
            public void onClose() {
            }
        });
        labelBottomListDialog.setSingle(false);
        labelBottomListDialog.setTitleContent("添加标签");
        labelBottomListDialog.setList(list);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择结果回调
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 例如 LocalMedia 里面返回三种path
            // 1.media.getPath(); 为原图path
            // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
            // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
            // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
            List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);

            // Cover and video cover are single-image slots, so only the first picked item is used.
            // Its compressed path is preferred when the picker compressed it.
            if (selectType == COVER_IMAGE ) {
                List<FileBean> list = new ArrayList<>();
                if (localMedia.get(0).isCompressed()) {
                    list.add(new FileBean(localMedia.get(0).getCompressPath(), "image"));
                } else {
                    list.add(new FileBean(localMedia.get(0).getPath(), "image"));
                }
                showProgressDialog("正在上传...");
                // The uploaded URLs are added to the slot list on success. The progress dialog is
                // dismissed on success and on failure.
                filePresenter.multiFileUpload(this, list)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<List<String>>() {
                            @Override
                            public void accept(List<String> strings) throws Exception {
                                coverPath.addAll(strings);
                                dismissProgressDialog();
                                adapter1.notifyDataSetChanged();
                            }
                        }, uploadError());
            } else if (selectType == PRODUCT_IMAGE) {
                List<FileBean> list = new ArrayList<>();
                for (int i = 0; i < localMedia.size(); i++) {
                    if (localMedia.get(i).isCompressed()) {
                        list.add(new FileBean(localMedia.get(i).getCompressPath(), "image"));
                    } else {
                        list.add(new FileBean(localMedia.get(i).getPath(), "image"));
                    }
                }
                showProgressDialog("正在上传...");
                filePresenter.multiFileUpload(this, list)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<List<String>>() {
                            @Override
                            public void accept(List<String> strings) throws Exception {
                                productImages.addAll(strings);
                                dismissProgressDialog();
                                adapter2.notifyDataSetChanged();
                            }
                        }, uploadError());
            } else if (selectType == PRODUCT_VIDEO) {
                List<FileBean> list = new ArrayList<>();
                // Videos are uploaded from their original path and tagged "video". No compressed
                // path is checked for them.
                for (int i = 0; i < localMedia.size(); i++) {
                    list.add(new FileBean(localMedia.get(i).getPath(), "video"));
                }

                // The video-cover slot is shown as soon as a video is picked, before its upload
                // finishes.
                recycler_video_cover.setVisibility(View.VISIBLE);

                showProgressDialog("正在上传...");
                filePresenter.multiFileUpload(this, list)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<List<String>>() {
                            @Override
                            public void accept(List<String> strings) throws Exception {
                                productVideo.addAll(strings);
                                dismissProgressDialog();
                                adapter3.notifyDataSetChanged();
                            }
                        }, uploadError());
            } else if (selectType == DETAIL_IMAGE) {
                List<FileBean> list = new ArrayList<>();
                for (int i = 0; i < localMedia.size(); i++) {
                    if (localMedia.get(i).isCompressed()) {
                        list.add(new FileBean(localMedia.get(i).getCompressPath(), "image"));
                    } else {
                        list.add(new FileBean(localMedia.get(i).getPath(), "image"));
                    }
                }
                showProgressDialog("正在上传...");
                filePresenter.multiFileUpload(this, list)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<List<String>>() {
                            @Override
                            public void accept(List<String> strings) throws Exception {
                                detailsImages.addAll(strings);
                                dismissProgressDialog();
                                adapter4.notifyDataSetChanged();
                            }
                        }, uploadError());
            } else if (selectType == PRODUCT_VIDEO_COVER) {
                List<FileBean> list = new ArrayList<>();
                if (localMedia.get(0).isCompressed()) {
                    list.add(new FileBean(localMedia.get(0).getCompressPath(), "image"));
                } else {
                    list.add(new FileBean(localMedia.get(0).getPath(), "image"));
                }
                showProgressDialog("正在上传...");
                filePresenter.multiFileUpload(this, list)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<List<String>>() {
                            @Override
                            public void accept(List<String> strings) throws Exception {
                                productVideoCover.addAll(strings);
                                dismissProgressDialog();
                                adapterCover.notifyDataSetChanged();
                            }
                        }, uploadError());
            }
        }
        // Handles the results of the preview page and the price-rule page. These are checked
        // separately from the picker's request code.
        if (resultCode == RESULT_OK) {

            if(requestCode == 66){
                // An OK result from the preview page closes this editor.
                finish();
            }

            if (requestCode == 2) {
                ArrayList<AddProductBean.ListBean> spec = (ArrayList)data.getSerializableExtra("spec");
                // The returned spec replaces the whole of list1. Clearing it first keeps the old
                // entries from being added twice.
                goodsBean.list1.clear();
                for (AddProductBean.ListBean orgin : spec){
                    UpDateGoodsBean.GoodsType type = new UpDateGoodsBean.GoodsType();
                    type.commodityPrice = orgin.getCommodityPrice();
                    type.commodityDescribe = orgin.getDescribe();
                    type.defaultCommodity = orgin.getIsDefault();
                    type.stock = orgin.getStock();
                    goodsBean.list1.add(type);
                }

            }
        }

    }

    /**
     * Draws one slot's URL list. While the list holds fewer than maxSize items, one extra add tile
     * is appended.
     */
    public class ImageSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final int Type_Content = 1;
        private final int Type_Add = 2;
        private List<String> images;
        private Context context;
        private int type = COVER_IMAGE;
        private int maxSize;

        public ImageSelectAdapter(Context context, List<String> images, int type, int maxSize) {
            this.context = context;
            this.images = images;
            this.type = type;
            this.maxSize = maxSize;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;
            switch (viewType) {
                case Type_Content:
                    view = LayoutInflater.from(context).inflate(R.layout.recycler_item_add_product_img, parent, false);
                    break;
                case Type_Add:
                    view = LayoutInflater.from(context).inflate(R.layout.recycler_item_add_product_img2, parent, false);
                    break;
            }
            RecyclerHolder holder = new RecyclerHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            RecyclerHolder h = (RecyclerHolder) holder;
            h.setData(position);
        }

        @Override
        public int getItemViewType(int position) {
            // Example: for product images (max 5), 3 URLs make 4 items, and position 3 is the add
            // tile. At 5 URLs every position is content.
            if (images.size() >= maxSize) {
                return Type_Content;
            }
            return position == images.size() ? Type_Add : Type_Content;
        }

        @Override
        public int getItemCount() {
            if (images.size() >= maxSize) {
                return images.size();
            }
            return images == null ? 0 : images.size() + 1;
        }

        /**
         * Removes the URL from the list the activity also holds, so the removal carries through to
         * isGoPreview.
         */
        public void delete(int pos) {
            images.remove(pos);
            notifyItemRemoved(pos);
        }

        public class RecyclerHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            private TextView item_des;
            private ImageView item_show, item_cha;
            private LinearLayout add_btn;

            public RecyclerHolder(View itemView) {
                super(itemView);
                item_des = itemView.findViewById(R.id.item_des);
                add_btn = itemView.findViewById(R.id.add_btn);
                item_show = itemView.findViewById(R.id.item_show);
                item_cha = itemView.findViewById(R.id.item_cha);
            }

            /**
             * An add tile shows a hint for its slot and listens for taps. A content tile loads its
             * URL with Glide and wires up delete and enlarge.
             */
            public void setData(int pos) {
                switch (getItemViewType()) {
                    case Type_Add:
                        add_btn.setOnClickListener(this);
                        if (type == COVER_IMAGE){
                            item_des.setText("上传封面图");
                        }else if (type == PRODUCT_IMAGE){
                            item_des.setText("上传照片\n(最多五张)");
                        }else if(type == PRODUCT_VIDEO){
                            item_des.setText("上传视频\n(1分钟以内)");
                        }else if(type == DETAIL_IMAGE){
                            item_des.setText("上传图片\n(3M以内)");
                        }else if(type == PRODUCT_VIDEO_COVER){
                            item_des.setText("上传视频封面");
                        }
                        break;
                    case Type_Content:
                        String img = images.get(pos);
                        Glide.with(StoreEditProductActivity.this.getContext()).load(img).into(item_show);
                        item_cha.setOnClickListener(this);
                        item_show.setOnClickListener(this);
                        break;
                }
            }

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.add_btn:
                        // The slot code is recorded before the pick so the result can be routed
                        // back to this slot.
                        selectType = type;
                        if(selectType == COVER_IMAGE)
                        {
                            int size = COVER_IMAGE_SIZE - coverPath.size() < 0 ? 0 : COVER_IMAGE_SIZE - coverPath.size();
                            selectPhoto(true, false, size);
                        }else if(selectType == PRODUCT_IMAGE){
                            // The pick count is the room left in the slot, never below 0. Example:
                            // 3 of 5 product images leaves 2.
                            int size = PRODUCT_IMAGE_SIZE - productImages.size() < 0 ? 0 : PRODUCT_IMAGE_SIZE - productImages.size();
                            selectPhoto(true, false, size);
                        }else if(selectType == PRODUCT_VIDEO){
                            int size = PRODUCT_VIDEO_SIZE - productVideo.size() >= 0 ? PRODUCT_VIDEO_SIZE - productVideo.size() : 0;
                            selectPhoto(true, true, size);
                        }else if(selectType == DETAIL_IMAGE){
                            int size = DETAIL_IMAGE_SIZE - detailsImages.size() < 0 ? 0 : DETAIL_IMAGE_SIZE - detailsImages.size();
                            // Detail images are the only slot picked without cropping.
                            selectPhoto(false, false, size);
                        }else if(selectType == PRODUCT_VIDEO_COVER){
                            int size = PRODUCT_VIDEO_COVER_SIZE - productVideoCover.size() < 0 ? 0 : PRODUCT_VIDEO_COVER_SIZE - productVideoCover.size();
                            selectPhoto(true, false, size);
                        }
                        break;
                    case R.id.item_cha:
                        // Deleting a video hides the video-cover slot and removes the cover at the
                        // same position when there is one.
                        delete(getLayoutPosition());
                        if (type == PRODUCT_VIDEO) {
                            recycler_video_cover.setVisibility(View.GONE);
                            // the video cover may not have been uploaded yet
                            if (getLayoutPosition() < productVideoCover.size()) {
                                adapterCover.delete(getLayoutPosition());
                            }
                        }
                        break;
                    case R.id.item_show:
                        // Opens an enlarged view of the slot's full list, starting at the tapped
                        // image.
                        PhotoUtils.showBigPhotoList(context, images, getLayoutPosition());
                        break;
                }
            }
        }

    }

    /**
     * The shared failure handler for every upload. It closes the progress dialog and shows a
     * toast, and it leaves the slot lists unchanged.
     */
    private Consumer<Throwable> uploadError() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                dismissProgressDialog();
                Toast.makeText(StoreEditProductActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
            }
        };
    }

    /**
     * The upload results are read from the Observable that multiFileUpload returns, so these view
     * callbacks are left empty. The presenter gets only the activity's lifecycle subject.
     */
    private FilePresenter filePresenter = new FilePresenter(new IFileView() {
        @Override
        public void onSingleFileUploadSuccess(FileBean fileBean) {}

        @Override
        public void onSingleFileUploadFail(int resultCode, String message) {}

        @Override
        public void onMultiFileUploadSuccess(List<String> url_list) {}

        @Override
        public void onMultiFileUploadFail(int resultCode, String message) {}

        @Override
        public PublishSubject<LifeCycleEvent> getLifeSubject() {
            return StoreEditProductActivity.this.getLifeSubject();
        }

        @Override
        public void onShopList(LiveShopGoodBean messagingResponse) {

        }
    });
}
