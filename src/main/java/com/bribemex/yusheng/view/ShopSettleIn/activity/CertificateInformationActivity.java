/*
 * Lets the user enter a credit code and pick two groups of images, a certificate group and a
 * screenshot group, then returns them to the caller. Each group has its own grid, backed by
 * compressed local paths that end in an empty placeholder rendered as the add tile. Tapping the
 * add tile records the group in selectType, asks for storage and camera permissions, and opens the
 * picker. The picked files are shown and uploaded at once, and the returned URLs are merged into
 * addBean. Save requires a non-empty credit code and returns addBean under the extra
 * certificateInfo with RESULT_OK.
 */
package com.bribemex.yusheng.view.ShopSettleIn.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.TextView;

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
import com.bribemex.yusheng.hzf.util.toast;
import com.bribemex.yusheng.lw.util.widget.ShopSettleInputLayout;
import com.bribemex.yusheng.net.base.FileBean;
import com.bribemex.yusheng.net.bean.ListShopPic;
import com.bribemex.yusheng.net.bean.ShopDataAddBean;
import com.bribemex.yusheng.net.file.FilePresenter;
import com.bribemex.yusheng.net.file.FilePresenterImpl;
import com.bribemex.yusheng.view.base.TitleActivity;
import com.bribemex.yusheng.view.base.adapter.BaseRecyclerAdapter;
import com.bribemex.yusheng.view.base.adapter.RecyclerViewHolder;
import com.bribemex.yusheng.view.base.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/activity/shop/settle/certificate/information")
public class CertificateInformationActivity extends TitleActivity {
    /**
     * 业务逻辑
     */
    FilePresenter presenter;
    /**
     * 控件
     */
    RecyclerView certificate_rv_img1;
    ShopSettleInputLayout certificate_sl_id;
    RecyclerView certificate_rv_img2;
    TextView certificate_tv_save;
    /**
     * 逻辑
     */
    ShopDataAddBean addBean = new ShopDataAddBean();
    /**
     * Group of the pick or upload in flight: 1 is the certificate grid, 2 the screenshot grid. Set
     * when an add tile is tapped, and read both by onActivityResult and by the upload callback.
     */
    private int selectType = 1;
    /**
     * Grid data for the certificate group: compressed local paths followed by one empty string for
     * the add tile; the screenshot list below follows the same rule.
     */
    private List<String> certificate = new ArrayList<>();
    private List<String> screenshot = new ArrayList<>();
    /**
     * Files sent in the latest upload for each group, rebuilt from the grid data on every pick.
     */
    List<FileBean> beans1 = new ArrayList<>();
    List<FileBean> beans2 = new ArrayList<>();
    private Adapter adapter1;
    private Adapter adapter2;
    /**
     * Last picker results per group, passed back to the picker as its preselection.
     */
    private List<LocalMedia> list1 = new ArrayList<>();
    private List<LocalMedia> list2 = new ArrayList<>();
    /**
     * Uploaded pictures per group, in the order the server returned their URLs.
     */
    private List<ListShopPic> pics1 = new ArrayList<>();
    private List<ListShopPic> pics2 = new ArrayList<>();

    @Override
    protected void initView() {
        super.initView();
        certificate_sl_id.content.setInputType(InputType.TYPE_CLASS_TEXT);
        // Only ASCII digits and letters can be typed into the credit code field.
        certificate_sl_id.content.setKeyListener(DigitsKeyListener.getInstance("0123456789qwertyuioiplkjhgfdsazxcvbnmQWERTYUIOPLKJHGFDSAZXCVBNM"));
        /**
         * 初始化网络请求管理器
         */
        presenter = new FilePresenter(new FilePresenterImpl(getContext()) {
            @Override
            public void onMultiFileUploadSuccess(List<String> imageUrl2s) {
                // Called after a multi-file upload succeeds. Every returned URL is stored as a
                // type-20 ListShopPic, and the list replaces the uploaded group's pictures in addBean.
                addBean.setCreditId(certificate_sl_id.content.getText().toString());
                // selectType is read when the response arrives, so the URLs go to whichever group
                // the picker was last opened for.
                List<ListShopPic> list = selectType == 1 ? pics1 : pics2;
                list.clear();
                for (String url : imageUrl2s) {
                    ListShopPic listShopPic = new ListShopPic();
                    listShopPic.setType(20);
                    listShopPic.setShopPic(url);
                    list.add(listShopPic);
                }
                updateShopPics();
                dismissProgressDialog();

            }

            @Override
            public void onMultiFileUploadFail(int error, String desc) {
                // On failure pics1 and pics2 stay as they were, so addBean keeps its earlier
                // pictures.
                dismissProgressDialog();
                toast.show("上传失败");
            }
        });
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_certificate_information);
    }

    @Override
    protected void obtainData() {
        initRecycle();
    }

    @Override
    protected void initEvent() {
        certificate_tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the credit code is checked; save works even when no pictures were uploaded.
                if (certificate_sl_id.content.length() == 0) {
                    toast.show("请填写信用代码");
                    return;
                }
                // Read again here because the code may have been edited after the last upload
                // stored it.
                addBean.setCreditId(certificate_sl_id.content.getText().toString());
                Intent intent = new Intent();
                intent.putExtra("certificateInfo", addBean);
                setResult(RESULT_OK, intent);
                dismissProgressDialog();
                finish();
            }
        });
    }


    public void initRecycle() {
        // Seeding each list with the placeholder makes each grid start with only the add tile.
        screenshot.add("");
        certificate.add("");
        certificate_rv_img2.setLayoutManager(new GridLayoutManager(getContext(), 4));
        certificate_rv_img1.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // The third argument is the group number the adapter writes into selectType.
        adapter1 = new Adapter(this, certificate, 1);
        adapter2 = new Adapter(this, screenshot, 2);
        certificate_rv_img1.setAdapter(adapter1);
        certificate_rv_img2.setAdapter(adapter2);
        certificate_rv_img1.setNestedScrollingEnabled(false);
        certificate_rv_img2.setNestedScrollingEnabled(false);
    }

    private void updateShopPics() {
        // Certificate pictures come first, then screenshots: 2 and 3 uploaded give a five-entry
        // list. A new list is built each time, so later changes to pics1 or pics2 do not reach the
        // list already in addBean.
        List<ListShopPic> list = new ArrayList<>(pics1);
        list.addAll(pics2);
        addBean.setListShopPic(list);
    }

    /**
     * Grid adapter for one group; type is 1 or 2 and chooses which selection, picture and
     * preselection lists its clicks touch.
     */
    public class Adapter extends BaseRecyclerAdapter<String> {
        int type = 1;

        public Adapter(Context context, List<String> list, int type) {
            super(context, list);
            this.type = type;
        }

        @Override
        public int getItemViewType(int position) {
            // The last item is always the placeholder, so it gets view type 1 and the add-tile
            // layout; every other item shows a picture.
            if (position == getData().size() - 1)
                return 1;
            return 2;
        }

        @Override
        public int getItemLayoutId(int viewType) {
            int id;
            if (viewType == 1) {
                id = R.layout.recycler_item_add_product_img2;
            } else {
                id = R.layout.recycler_item_add_product_img;
            }
            return id;
        }

        @Override
        public void bindData(final RecyclerViewHolder holder, final int position, final String data) {
            if (position == getData().size() - 1) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The group is recorded before the picker opens, because the result
                        // arrives in onActivityResult without it. Each pick allows up to 6 images
                        // and starts from this group's earlier selection.
                        selectType = type;
                        if (type == 1) {
                            selectPhoto(false, false, list1, 6);
                        }
                        if (type == 2) {
                            selectPhoto(false, false, list2, 6);
                        }
                    }
                });
                holder.getTextView(R.id.item_des).setText("上传图片)");
            } else {
                // data is a compressed local path taken from the picker result.
                Glide.with(getContext()).load(data).into(holder.getImageView(R.id.item_show));
                holder.getImageView(R.id.item_cha).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the entry from the adapter data, its uploaded picture and the
                        // matching LocalMedia. This keeps the picker's preselection in step
                        // with the grid.
                        delete(position);
                        List<ListShopPic> pics = type == 1 ? pics1 : pics2;
                        // The uploaded list can differ in length from the grid, for example while
                        // an upload is pending or after one failed, so the index is checked first.
                        if (position < pics.size()) {
                            pics.remove(position);
                            updateShopPics();
                        }
                        List<LocalMedia> medias = type == 1 ? list1 : list2;
                        for (int i = 0; i < medias.size(); i++) {
                            // Grid entries are compressed paths, so the match is on
                            // getCompressPath; only the first match is removed.
                            if (data.equals(medias.get(i).getCompressPath())) {
                                medias.remove(i);
                                break;
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * 选择器开启
     *
     * @param isCrop 是否开启裁剪模式
     */
    private void selectPhoto(final boolean isCrop, final boolean isVideo, final List<LocalMedia> picList, final int num) {
        // Storage and camera permissions are requested together; the picker opens only when they
        // are granted, otherwise a failure tip is shown.
        Acp.getInstance(this).request(new AcpOptions.Builder().setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA).build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        selectPhoto2(isCrop, isVideo, picList, num);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        showTipDialog(BaseActivity.TIP_FAIL, "相册读取权限拒绝~");
                    }
                });
    }

    /**
     * 选择器开启
     */
    private void selectPhoto2(final boolean isCrop, final boolean isVideo, final List<LocalMedia> picList, final int num) {
        // Opens a multi-select gallery of images, or videos when isVideo is set, allowing between
        // 1 and num items, with a camera entry and compression on. The crop settings take effect
        // only when isCrop is true. The result comes back in onActivityResult under request code
        // 0xbc.
        PictureSelector.create(this)
                .openGallery(isVideo ? PictureMimeType.ofVideo() : PictureMimeType.ofImage())
                .theme(R.style.picture_black_style)
                .maxSelectNum(num)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .previewVideo(true)
                .isCamera(true)
                .imageFormat(PictureMimeType.PNG)
                .isZoomAnim(false)
                .sizeMultiplier(0.5f)
                .enableCrop(isCrop)
                .compress(true)
                .synOrAsy(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .hideBottomControls(true)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .openClickSound(false)
                .selectionMedia(picList)
                .previewEggs(true)
                .cropCompressQuality(65)
                .minimumCompressSize(100)
                .rotateEnabled(false)
                .scaleEnabled(true)
                .videoMaxSecond(60)
                .isDragFrame(true)
                .forResult(0xbc);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks are ignored, leaving both grids unchanged.
        if (resultCode == RESULT_OK && requestCode == 0xbc) {


            List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
            for (int i = 0; i < medias.size(); i++) {
                Logger.e("path getCompressPath: " + medias.get(i).getCompressPath());
                Logger.e("path : " + medias.get(i).getPath());
            }
            // Only compressed results enter the grid and the upload: picking 4 images of which 3
            // were compressed shows 3 pictures plus the add tile and uploads 3 files.
            if (selectType == 1) {
                certificate.clear();
                for (int i = 0; i < medias.size(); i++) {
                    if (medias.get(i).isCompressed()) {
                        certificate.add(medias.get(i).getCompressPath());
                    }
                }
                // The whole result, compressed or not, becomes the next preselection.
                list1 = medias;
                // Re-appending the placeholder keeps the add tile last, which getItemViewType and
                // bindData rely on.
                certificate.add("");
                adapter1.notifyDataSetChanged();


                beans1.clear();
                // Stops one short of the end to leave out the placeholder.
                for (int i = 0; i < certificate.size() - 1; i++) {
                    // beans1 holds only this pick's files, which are sent with this upload.
                    beans1.add(new FileBean(certificate.get(i), "image"));
                }
                showProgressDialog("正在上传");
                // Either upload callback closes the progress dialog.
                presenter.multiFileUpload2(this, beans1);
            }
            if (selectType == 2) {
                // Same steps as group 1, applied to the screenshot grid and its own lists.
                screenshot.clear();

                for (int i = 0; i < medias.size(); i++) {
                    if (medias.get(i).isCompressed()) {
                        screenshot.add(medias.get(i).getCompressPath());
                    }
                }
                list2 = medias;
                screenshot.add("");
                adapter2.notifyDataSetChanged();
                beans2.clear();
                for (int i = 0; i < screenshot.size() - 1; i++) {
                    // beans2 likewise holds only this pick's files, which are sent with this
                    // upload.
                    beans2.add(new FileBean(screenshot.get(i), "image"));
                }
                showProgressDialog("正在上传");
                presenter.multiFileUpload2(this, beans2);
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
        return "证照信息";
    }
}
