/*
 * Screen for creating a store product: the user enters a title and freight, picks a two-level
 * category, labels and a price specification, and picks a cover, product images or one video with
 * its own cover, and detail images. Each of the five path lists ends with an empty-string entry
 * that its grid shows as an add tile, so a size of 1 means nothing was picked. A tap on an add
 * tile records in selectType which list is being filled, asks for storage and camera permissions,
 * and opens the picker; onActivityResult reads selectType to refill that list. The preview button
 * validates everything into an AddProductBean and opens the preview route with it, and this screen
 * finishes when that route returns OK.
 */
package com.bribemex.yusheng.view.market.activity.store;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.FileUtils;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.orhanobut.logger.Logger;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.bean.ProductCategoryBean;
import com.bribemex.yusheng.net.bean.ProductLabel;
import com.bribemex.yusheng.net.store.StorePresenter;
import com.bribemex.yusheng.net.store.StorePresenterImpl;
import com.bribemex.yusheng.net.store.bean.AddProductBean;
import com.bribemex.yusheng.util.DecimalInputTextWatcher;
import com.bribemex.yusheng.util.MyUtils;
import com.bribemex.yusheng.view.base.TitleActivity;
import com.bribemex.yusheng.view.base.adapter.BaseRecyclerAdapter;
import com.bribemex.yusheng.view.base.adapter.RecyclerViewHolder;
import com.bribemex.yusheng.view.widget.customview.BottomListDialog;
import com.bribemex.yusheng.view.widget.customview.LabelBottomListDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

@Route(path = "/activity/market/store/add_product")
public class StoreAddProductActivity extends TitleActivity {

    /**
     * Replaced by each category response; positions picked in the category dialog index into it,
     * so it must be the same list the dialog rows were built from.
     */
    private List<ProductCategoryBean> categoryList = new ArrayList<>();
    private Adapter adapter1;
    private Adapter adapter2;
    private Adapter adapter3;
    private Adapter adapter4;
    private Adapter adapterCover;
    private BottomListDialog bottomListDialog;
    private LabelBottomListDialog labelBottomListDialog;
    /**
     * 0 means no category chosen, and it also tells showCategoryDialog to treat the next pick as a
     * top level whose id loads sub-categories.
     */
    private int pid = 0;  //记录选取的类别id
    private StorePresenter presenter;
    /**
     * Real paths always come before the trailing empty string that stands for the add tile, so a
     * cover list of ["x.png", ""] holds one picked image.
     */
    private List<String> coverPath = new ArrayList<>();
    private List<String> productImages = new ArrayList<>();
    private List<String> productVideo = new ArrayList<>();  // 产品视频，只能为一个
    private List<String> productVideoCover = new ArrayList<>();  // 产品视频封面，只能为一个
    private List<String> detailsImages = new ArrayList<>();

    @BindView(R.id.tv_category)
    TextView tv_category;
    @BindView(R.id.iv_label_1)
    ImageView iv_label_1;
    @BindView(R.id.iv_label_2)
    ImageView iv_label_2;
    @BindView(R.id.tv_label_1)
    TextView tv_label_1;
    @BindView(R.id.tv_label_2)
    TextView tv_label_2;
    @BindView(R.id.tv_label_3)
    TextView tv_label_3;


    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_freight)
    EditText et_freight;
    @BindView(R.id.recycler_cover)
    RecyclerView recycler_cover;
    @BindView(R.id.recycler_image)
    RecyclerView recycler_image;
    @BindView(R.id.recycler_video)
    RecyclerView recycler_video;
    @BindView(R.id.recycler_video_cover)
    RecyclerView recycler_video_cover;
    @BindView(R.id.recycler_details)
    RecyclerView recycler_details;
    /**
     * Collects the price spec and labels as they are chosen, and in isGoPreview the title,
     * freight, category, shop id and pictures; this object is what the preview route receives.
     */
    private AddProductBean product;

    private List<LocalMedia> list1 = new ArrayList<>();
    private List<LocalMedia> list2 = new ArrayList<>();
    private List<LocalMedia> list3 = new ArrayList<>();
    private List<LocalMedia> list5 = new ArrayList<>();
    private List<LocalMedia> list4 = new ArrayList<>();
    /**
     * Latest label response; positions chosen in the label dialog index into it.
     */
    private List<ProductLabel> mLabel = new ArrayList<>();
    private List<String> labelList;
    /**
     * Which list the pending picker result belongs to: 1 cover, 2 product images, 3 video, 4
     * details, 5 video cover. It is set by the tapped add tile just before the picker opens.
     */
    private int selectType = 1;

    /**
     * Assigned from the "storeId" Intent extra by the ARouter injection in obtainData, so it must
     * not be private; an empty value blocks the preview.
     */
    @Autowired
    String storeId;
    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_store_add_product);
    }

    @Override
    protected void obtainData() {
        // Injection runs first so storeId is set before anything reads it.
        ARouter.getInstance().inject(this);
        product = new AddProductBean();
        labelList = new ArrayList<>();
        labelList.add("假一赔十");
        labelList.add("七天无忧退货");
        // Responses drive the dialogs: a category list opens the category dialog and a label list
        // opens the label dialog. Both failure callbacks do nothing, so no dialog and no message
        // appear.
        presenter = new StorePresenter(new StorePresenterImpl(getContext()) {
            @Override
            public void onProductCategorySuccess(List<ProductCategoryBean> result) {
                // Stored before the dialog is shown because its listener maps selected positions
                // back through categoryList.
                categoryList = result;
                showCategoryDialog();
            }

            @Override
            public void onProductCategoryListFail(int code, String msg) {
            }

            @Override
            public void onProductLabelSuccess(List<ProductLabel> result) {
                // Stored before the dialog is shown because its listener maps selected positions
                // back through mLabel.
                mLabel = result;
                showLabelDialog(result);
            }

            @Override
            public void onProductLabelFail(int code, String msg) {

            }
        });
    }

    @Override
    protected void initEvent() {
        et_freight.addTextChangedListener(new DecimalInputTextWatcher(et_freight, 8, 2));

    }

    @Override
    protected void initView() {
        super.initView();
        setRecycler();
    }


    /**
     * Seeds each list with the add-tile entry before creating its adapter, so every grid starts
     * showing only that tile. Each grid has five columns and has nested scrolling turned off.
     */
    private void setRecycler() {
        coverPath.add("");
        recycler_cover.setLayoutManager(new GridLayoutManager(getContext(), 5));
        adapter1 = new Adapter(getContext(), coverPath, 1);
        recycler_cover.setAdapter(adapter1);
        recycler_cover.setNestedScrollingEnabled(false);
        productImages.add("");
        recycler_image.setLayoutManager(new GridLayoutManager(getContext(), 5));
        adapter2 = new Adapter(getContext(), productImages, 2);
        recycler_image.setAdapter(adapter2);
        recycler_image.setNestedScrollingEnabled(false);
        productVideo.add("");
        recycler_video.setLayoutManager(new GridLayoutManager(getContext(), 5));
        adapter3 = new Adapter(getContext(), productVideo, 3);
        recycler_video.setAdapter(adapter3);
        recycler_video.setNestedScrollingEnabled(false);
        detailsImages.add("");
        recycler_details.setLayoutManager(new GridLayoutManager(getContext(), 5));
        adapter4 = new Adapter(getContext(), detailsImages, 4);
        recycler_details.setAdapter(adapter4);
        recycler_details.setNestedScrollingEnabled(false);
        productVideoCover.add("");
        recycler_video_cover.setLayoutManager(new GridLayoutManager(getContext(), 5));
        // Type 5 grid; onActivityResult makes it visible after a video is picked, and deleting the
        // video hides it again.
        adapterCover = new Adapter(getContext(), productVideoCover, 5);
        recycler_video_cover.setAdapter(adapterCover);
        recycler_video_cover.setNestedScrollingEnabled(false);

    }


    @OnClick({R.id.ll_range, R.id.ll_rule, R.id.bt_preview, R.id.ll_label})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_preview:
                // Validation also fills product; when it fails, a tip has already been shown and
                // nothing is sent.
                if (!isGoPreview()) return;
                // Request code 66: an OK result from the preview finishes this screen in
                // onActivityResult.
                ARouter.getInstance().build("/activity/market/store/product_preview")
                        .withSerializable("product", product)
                        .navigation(StoreAddProductActivity.this, 66);
                break;
            case R.id.ll_label:
                presenter.getProductLabel();  //  获取产品标签
                break;
            case R.id.ll_range:
                // Resetting pid restarts the category flow at the top level even if a category was
                // chosen before.
                pid = 0;
                presenter.getProductCategory(pid);
                break;
            case R.id.ll_rule:
                // Sends the current spec list; the route answers under request code 2 with an
                // updated "spec" list.
                ARouter.getInstance().build("/activity/market/store/price_rule")
                        .withSerializable("spec", product.getList())
                        .navigation(StoreAddProductActivity.this, 2);
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a tip, so later fields go
     * unchecked. Only when every check passes does it write title, freight, category, shop id and
     * the picture list into product; a failed check leaves product's earlier values in place.
     */
    private boolean isGoPreview() {
        String freight = et_freight.getText().toString();
        String title = et_name.getText().toString();
        if (MyUtils.isEmpty(storeId)) {
            showTipDialog(TIP_FAIL, "请登录商家账号~");
            return false;
        }
        // Blank freight counts as zero, so Double.valueOf later gets "0" and yields 0.0.
        if (MyUtils.isEmpty(freight)) {
            freight = "0";

        }
        if (MyUtils.isEmpty(title)) {
            showTipDialog(TIP_FAIL, "请填写产品标题~");
            return false;

        }
        if (pid == 0) {
            showTipDialog(TIP_FAIL, "请选择类别~");
            return false;

        }
        // The spec list arrives from the price rule route under request code 2.
        if(product.getList().size()<=0){
            showTipDialog(TIP_FAIL, "请设置规格定价~");
            return false;
        }
        if (MyUtils.isEmpty(product.getLabels())) {
            showTipDialog(TIP_FAIL, "请添加标签~");
            return false;
        }
        // Size 1 means only the add-tile entry is left, so no cover was picked.
        if (coverPath.size() == 1) {
            showTipDialog(TIP_FAIL, "请设置封面图~");
            return false;
        }
        // Either product images or a video is enough; only both lists at size 1 fail.
        if (productImages.size() == 1 && productVideo.size() == 1) {
            showTipDialog(TIP_FAIL, "请选择产品图或者视频~");
            return false;
        }
        if (productVideo.size() > 1&&productVideoCover.size()==1) {
            showTipDialog(TIP_FAIL, "请上传视频封面~");
            return false;
        }
        if (detailsImages.size() == 1) {
            showTipDialog(TIP_FAIL, "请选择详情页图~");
            return false;
        }
        product.setCommodityTitle(title);
        product.setFreight(Double.valueOf(freight));
        product.setCommodityCategorieId(pid);
        product.setShopId(storeId);
        // Builds picture entries in a fixed order: cover, product images, then video and its
        // cover, then detail images. Each loop stops one short of the end to skip the add-tile
        // entry; for example productImages ["a", "b", ""] runs i = 0 and 1 and adds two entries
        // with 20, 0.
        List<AddProductBean.ListPicBean> list = new ArrayList<>();
        list.add(new AddProductBean.ListPicBean(10, 0, coverPath.get(0)));
        for (int i = 0; i < productImages.size() - 1; i++) {
            list.add(new AddProductBean.ListPicBean(20, 0, productImages.get(i)));
        }
        // Size 2 is one video plus the add-tile entry, which is the most the picker allows for
        // type 3; its cover comes from index 0 of productVideoCover, already checked above.
        if (productVideo.size() == 2) {
            list.add(new AddProductBean.ListPicBean(20, 1, productVideo.get(0)));
            list.add(new AddProductBean.ListPicBean(20, 2, productVideoCover.get(0)));
        }
        for (int i = 0; i < detailsImages.size() - 1; i++) {
            list.add(new AddProductBean.ListPicBean(30, 0, detailsImages.get(i)));
        }
        product.setListPic(list);
        return true;
    }

    /**
     * The picker opens only after the storage and camera permissions are granted; a denial shows a
     * tip and opens nothing.
     */
    private void selectPhoto(boolean isCrop, boolean isVideo, List<LocalMedia> picList, int num) {
        Acp.getInstance(this).request(new AcpOptions.Builder().setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission
                .READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA).build(), new AcpListener() {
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

    /**
     * Opens the gallery for video or images, with num as the maximum and cropping only when isCrop
     * is set. The result returns to onActivityResult under PictureConfig.CHOOSE_REQUEST, where
     * selectType decides which list receives it.
     */
    private void selectPhoto2(boolean isCrop, boolean isVideo, List<LocalMedia> picList, int num) {
        PictureSelector.create(this)
                .openGallery(isVideo ? PictureMimeType.ofVideo() : PictureMimeType.ofImage())// 视频或图片
                .theme(R.style.picture_black_style)// 主题样式
                .maxSelectNum(num)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .isCamera(true)// 是否显示拍照按钮
                .imageFormat(".png")// 拍照保存图片格式后缀
                .isZoomAnim(false)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小
                .enableCrop(isCrop)// 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(true)// 同步压缩
                .glideOverride(160, 160)// glide 加载宽高
                .withAspectRatio(1, 1)// 裁剪比例 1:1
                .hideBottomControls(true)// 隐藏uCrop工具栏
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
                .videoMaxSecond(60)
                .isDragFrame(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * Reuses one dialog instance and dismisses it first if it is already added. Behaviour depends
     * on pid: at 0, confirming stores the top-level id and requests its sub-categories, whose
     * response calls this method again; by then pid is nonzero, so confirming stores the
     * sub-category id and shows its name. Closing at either level clears pid and the shown name.
     */
    private void showCategoryDialog() {
        if (bottomListDialog == null) {
            bottomListDialog = new BottomListDialog();
        }
        if (bottomListDialog.isAdded()) {
            bottomListDialog.dismiss();
        }
        bottomListDialog.show(getSupportFragmentManager());
        bottomListDialog.setSingle(true);
        List<BottomListDialog.BottomBean> list = new ArrayList<>();
        // Rows follow categoryList order, so a selected position maps straight back to its bean.
        for (int i = 0; i < categoryList.size(); i++) {
            BottomListDialog.BottomBean bean = new BottomListDialog.BottomBean(categoryList.get(i).getCategorie());
            list.add(bean);
        }
        if (pid == 0) {
            bottomListDialog.setClickListener(new BottomListDialog.BottomDialogClickListener() {
                @Override
                public void onSure(View view, List<Integer> select) {
                    // Confirming with nothing selected leaves pid and the shown name unchanged.
                    if (select.size() < 1) return;
                    pid = categoryList.get(select.get(0)).getId();
                    // pid is already nonzero when this response arrives, so the next dialog takes
                    // the else branch.
                    presenter.getProductCategory(pid);

                }

                @Override
                public void onSure2(View view, List<String> data) {

                }

                @Override
                public void onClose() {
                    pid = 0;
                    tv_category.setText("");
                }

                @Override
                public void onItemClick(View view, int position) {

                }
            });
        } else {
            bottomListDialog.setClickListener(new BottomListDialog.BottomDialogClickListener() {
                @Override
                public void onSure(View view, List<Integer> select) {
                    if (select.size() < 1) return;
                    pid = categoryList.get(select.get(0)).getId();
                    tv_category.setText(categoryList.get(select.get(0)).getCategorie());
                }

                @Override
                public void onSure2(View view, List<String> data) {

                }


                @Override
                public void onClose() {
                    pid = 0;
                    tv_category.setText("");
                }

                @Override
                public void onItemClick(View view, int position) {

                }
            });
        }

        bottomListDialog.setList(list);
        bottomListDialog.setTitleContent("类别选择");

    }

    /**
     * Pre-marks rows whose id appears in product's comma-separated labels; for example labels
     * "3,7," splits into ["3", "7"] and marks the labels with id 3 and id 7.
     */
    private void showLabelDialog(List<ProductLabel> labels) {
        if (labelBottomListDialog == null) {
            labelBottomListDialog = new LabelBottomListDialog();
        }
        if (labelBottomListDialog.isAdded()) {
            labelBottomListDialog.dismiss();
        }
        List<BottomListDialog.BottomBean> list = new ArrayList<>();
        String[] ids = product.getLabels().split(",");
        for (int i = 0; i < labels.size(); i++) {
            ProductLabel productLabel = labels.get(i);
            BottomListDialog.BottomBean bean = new BottomListDialog.BottomBean(productLabel.getLabelName());
            if (ids!=null&&ids.length>=1) {
                for(int k=0;k<ids.length;k++){
                    // Empty pieces are skipped before they are parsed as numbers.
                    if(!MyUtils.isEmpty(ids[k])&&productLabel.getId()==Integer.valueOf(ids[k])){
                        bean.setSelect(true);
                    }
                }
            }
            list.add(bean);
        }
        labelBottomListDialog.show(getSupportFragmentManager());
        labelBottomListDialog.setClickListener(new LabelBottomListDialog.BottomDialogClickListener() {
            @Override
            public void onSure(View view, List<Integer> select) {
                // Rebuilds ids and names as comma-terminated strings from the chosen positions;
                // for example positions [0, 2] with ids 4 and 9 give "4,9,". Positions index
                // mLabel, the same list this dialog was built from.
                String label = "";
                String labelName = "";
                for (int i = 0; i < select.size(); i++) {
                    label += mLabel.get(select.get(i)).getId() + ",";
                    labelName += mLabel.get(select.get(i)).getLabelName() + ",";
                }
                product.setLabels(label);
                product.setLabelName(labelName);
                Logger.e("label : " + label);
                Logger.e("labelName : " + labelName);
                // At most two names are written into the views; with three or more, tv_label_3 is
                // also made visible, but no text is set on it here.
                if(select.size()==0){
                    iv_label_1.setVisibility(View.GONE);
                    iv_label_2.setVisibility(View.GONE);
                    tv_label_1.setVisibility(View.GONE);
                    tv_label_2.setVisibility(View.GONE);
                    tv_label_3.setVisibility(View.GONE);
                }
                if(select.size()==1){

                    iv_label_1.setVisibility(View.VISIBLE);
                    tv_label_1.setVisibility(View.VISIBLE);
                    tv_label_1.setText(mLabel.get(select.get(0)).getLabelName());
                    iv_label_2.setVisibility(View.GONE);
                    tv_label_2.setVisibility(View.GONE);
                    tv_label_3.setVisibility(View.GONE);
                }
                if(select.size()==2){
                    iv_label_1.setVisibility(View.VISIBLE);
                    tv_label_1.setVisibility(View.VISIBLE);
                    tv_label_1.setText(mLabel.get(select.get(0)).getLabelName());
                    iv_label_2.setVisibility(View.VISIBLE);
                    tv_label_2.setVisibility(View.VISIBLE);
                    tv_label_2.setText(mLabel.get(select.get(1)).getLabelName());
                    tv_label_3.setVisibility(View.GONE);
                }
                if(select.size()>2){
                    iv_label_1.setVisibility(View.VISIBLE);
                    tv_label_1.setVisibility(View.VISIBLE);
                    tv_label_1.setText(mLabel.get(select.get(0)).getLabelName());
                    iv_label_2.setVisibility(View.VISIBLE);
                    tv_label_2.setVisibility(View.VISIBLE);
                    tv_label_2.setText(mLabel.get(select.get(1)).getLabelName());
                    tv_label_3.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onSure2(View view, List<String> data) {

            }


            @Override
            public void onClose() {
                pid = 0;
                tv_category.setText("");
            }

            @Override
            public void onItemClick(View view, int position) {

            }
        });
        // Multi-select, unlike the single-choice category dialog.
        labelBottomListDialog.setSingle(false);
        labelBottomListDialog.setTitleContent("添加标签");
        labelBottomListDialog.setList(list);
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
        return "商品创建";
    }

    /**
     * Grid adapter for one of the five path lists; type (1 to 5) selects the picker settings and
     * the add-tile caption. The last position is always the add tile, and every earlier position
     * shows an image with a delete button.
     */
    public class Adapter extends BaseRecyclerAdapter<String> {

        int type = 1;

        public Adapter(Context context, List<String> data, int type) {
            super(context, data);
            this.type = type;
        }

        @Override
        public void bindData(RecyclerViewHolder holder, final int position, String item) {
            // The last item is the add tile: it gets the click that opens the picker and a
            // caption, and returns before any image loading.
            if (position == getData().size() - 1) {
                //加号
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Records the target list because onActivityResult receives the same
                        // CHOOSE_REQUEST code for all five types.
                        selectType = type;
                        if (selectType == 1) {
                            //选封面图
                            selectPhoto(true, false, list1, 1);
                        } else if (selectType == 2) {
                            //选产品照片
                            selectPhoto(true, false, list2, 5);
                        } else if (selectType == 3) {
                            //选产品视频
                            selectPhoto(true, true, list3, 1);
                        } else if (selectType == 4) {
                            //选详情页图
                            selectPhoto(false, false, list4, 20);
                        } else if (selectType == 5) {
                            //选视频封面
                            selectPhoto(true, false, list5, 1);
                        }
                    }
                });
                TextView textView = holder.getTextView(R.id.item_des);
                if (type == 1) {
                    textView.setText("上传封面图");
                } else if (type == 2) {
                    textView.setText("上传照片\n(最多五张)");
                } else if (type == 3) {
                    textView.setText("上传视频\n(1分钟以内)");
                } else if (type == 4) {
                    textView.setText("上传图片\n(3M以内)");
                }else if (type == 5) {
                    textView.setText("上传视频封面");
                }
                return;
            }

            // Glide loads the stored path string into the cell.
            Glide.with(getContext()).load(item).into(holder.getImageView(R.id.item_show));
            holder.getImageView(R.id.item_cha).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value captured when this cell was bound.
                    delete(position);
                    // Removing the video also hides and clears the video cover; delete(0) runs
                    // only when a cover was chosen, so the placeholder stays.
                    if(type == 3){
                       recycler_video_cover.setVisibility(View.GONE);
                       if (productVideoCover.size() > 1) adapterCover.delete(0);
                    }
                }
            });
        }

        /**
         * View type 1 marks the add tile and type 2 an image cell; getItemLayoutId maps them to
         * the two layouts.
         */
        @Override
        public int getItemViewType(int position) {
            if (position == getData().size() - 1) {
                return 1;
            }
            return 2;
        }

        @Override
        public int getItemLayoutId(int viewType) {
            if (viewType == 1) {
                //加号布局
                return R.layout.recycler_item_add_product_img2;
            }
            //图片布局
            return R.layout.recycler_item_add_product_img;
        }
    }

    /**
     * Only RESULT_OK is handled, so a cancelled pick, spec edit or preview changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Each branch puts the new selection into its list, appends the add-tile entry
                // last and refreshes that list's adapter.
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (int i=0;i<selectList.size();i++){
                        Logger.e("path getCompressPath: "+selectList.get(i).getCompressPath());
                        Logger.e("path : "+selectList.get(i).getPath());
                    }
                    // Only the first picked item is used for the cover; the picker allows one for
                    // this type.
                    if (selectType == 1) {
                            //封面图
                            if (selectList.get(0).isCompressed()) {
                                coverPath.clear();
                                coverPath.add(selectList.get(0).getCompressPath());
                            }
                            list1 = selectList;
                            coverPath.add("");
                            adapter1.notifyDataSetChanged();
                    } else if (selectType == 2) {
                            //产品照片
                            productImages.clear();
                            for (int i = 0; i < selectList.size(); i++) {
                                if (selectList.get(i).isCompressed()) {
                                    productImages.add(selectList.get(i).getCompressPath());
                                }
                            }
                            list2 = selectList;
                            productImages.add("");
                            adapter2.notifyDataSetChanged();
                    } else if (selectType == 3) {
                            //产品视频
                            productVideo.clear();
                            for (int i = 0; i < selectList.size(); i++) {
                               productVideo.add(selectList.get(i).getPath());
                            }
                            recycler_video_cover.setVisibility(View.VISIBLE);
                            list3 = selectList;
                            productVideo.add("");
                            adapter3.notifyDataSetChanged();
                    } else if(selectType==4){
                            //详情图片
                            detailsImages.clear();
                            for (int i = 0; i < selectList.size(); i++) {
                                if (selectList.get(i).isCompressed()) {
                                    // Size is taken in KB from the file length in bytes. 3072 KB is
                                    // the 3M limit in the button text; larger images are dropped.
                                    double size = new File(selectList.get(i).getCompressPath()).length() / 1024.0;
                                    Logger.e("fileSize : "+ size);
                                    if (size < 3072) {
                                        detailsImages.add(selectList.get(i).getCompressPath());
                                    }
                                }

                            }
                            list4 = selectList;
                            detailsImages.add("");
                            adapter4.notifyDataSetChanged();
                    } else if(selectType==5){
                         //视频封面
                        productVideoCover.clear();
                        if (selectList.get(0).isCompressed()) {
                            productVideoCover.add(selectList.get(0).getCompressPath());
                        }
                        list5 = selectList;
                        productVideoCover.add("");
                        adapterCover.notifyDataSetChanged();
                    }
                    break;
                case 2:
                    // Replaces product's spec list with the list the price rule route returned.
                    ArrayList rule = (ArrayList) data.getSerializableExtra("spec");
                    product.setList(rule);
                    break;
                case 66:
                    // The preview returned OK, so this screen closes.
                    finish();
                    break;
            }
        }
    }

    /**
     * Returns the "Luban/image/" folder under external storage and creates it if it is missing;
     * the path is logged only when the folder exists or was created.
     */
    private String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
        if (FileUtils.createOrExistsDir(path)) {
            Logger.e(path);
        }
        return path;
    }
}
