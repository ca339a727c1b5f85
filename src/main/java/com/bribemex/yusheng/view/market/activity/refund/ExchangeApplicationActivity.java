/*
 * Builds an exchange request for one order item. The user picks a reason from a bottom list, must
 * write a description, may enter a post number and may attach up to six photos. Photo paths live
 * in paths, whose last entry is the des placeholder, so tapping the last grid item opens the
 * picker. Submitting asks for storage and camera permissions and uploads any photos through
 * FilePresenter; the upload's success callback calls submit with the returned addresses. With no
 * photos, submit runs directly. submit copies the form into afterSaleBean and sends it through
 * MarketPresenter, whose success dialog can close the screen.
 */
package com.bribemex.yusheng.view.market.activity.refund;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.base.FileBean;
import com.bribemex.yusheng.net.bean.ApplyAfterSaleBean;
import com.bribemex.yusheng.net.file.FilePresenter;
import com.bribemex.yusheng.net.file.FilePresenterImpl;
import com.bribemex.yusheng.net.market.MarketPresenter;
import com.bribemex.yusheng.net.market.MarketPresenterImpl;
import com.bribemex.yusheng.net.user.bean.OrderBean;
import com.bribemex.yusheng.util.MyUtils;
import com.bribemex.yusheng.view.base.TitleActivity;
import com.bribemex.yusheng.view.base.adapter.BaseRecyclerAdapter;
import com.bribemex.yusheng.view.base.base.BaseActivity;
import com.bribemex.yusheng.view.market.adapter.RefundSelectPhotoAdapter;
import com.bribemex.yusheng.view.widget.customview.BottomListDialog;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/activity/market/refund/exchange_application")
public class ExchangeApplicationActivity extends TitleActivity {
    TextView tvTitle;
    /**
     * Set by the routing injector; obtainData dereferences it at once, so the screen cannot start
     * without the "orderItem" extra.
     */
    OrderBean.ItemsBean orderItem;

    String orderId;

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
        return "换货申请";
    }

    @Override
    public int getTitleRightImage() {
        return R.drawable.ic_more_white;
    }

    ImageView ivCover;
    RecyclerView recycler;
    RefundSelectPhotoAdapter adapter;
    TextView tvOrderId;
    /**
     * Selected photo paths followed by the des placeholder as the last element. uploadPhoto skips
     * that last element and treats a size of 1 as no photos.
     */
    List<String> paths = new ArrayList<>();
    /**
     * Last picker result. It is passed back to the picker as the preselected items, so reopening
     * the picker keeps the earlier choices.
     */
    List<LocalMedia> list1 = new ArrayList<>();
    EditText etDes;
    TextView tvCase;
    /**
     * Sentinel entry appended after the photo paths; the click listener and uploadPhoto rely on
     * its position, not its text.
     */
    String des = "上传凭证\n(最多 6 张)";
    ApplyAfterSaleBean afterSaleBean;
    EditText et_post_num;
    MarketPresenter marketPresenter;
    BottomListDialog dialog;
    /**
     * Reason options for the bottom dialog; the chosen entry's content becomes the request's
     * reason.
     */
    List<BottomListDialog.BottomBean> cases = new ArrayList<>();
    FilePresenter filePresenter;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_exchange_application);
    }

    @Override
    protected void obtainData() {
        Glide.with(getContext()).load(orderItem.getPicUrl()).into(ivCover);
        tvTitle.setText(orderItem.getTitle());
        tvOrderId.setText(orderId);
        // The defaults match the first, preselected entry in cases, so submitting without opening
        // the reason dialog still sends a reason. The type is set to 1 here and never changed.
        afterSaleBean = new ApplyAfterSaleBean();
        afterSaleBean.setOrderItemId(orderItem.getId());
        afterSaleBean.setAfterSaleReason("质量问题");
        afterSaleBean.setAfterSaleType(1);
        // Only the first option starts selected, matching the default reason set above.
        cases.add(new BottomListDialog.BottomBean("质量问题", true));
        cases.add(new BottomListDialog.BottomBean("服务内容与约定不符", false));
        cases.add(new BottomListDialog.BottomBean("卖家未发货", false));
        cases.add(new BottomListDialog.BottomBean("收到商品少件/破损/污渍等", false));
        filePresenter = new FilePresenter(new FilePresenterImpl(getContext()) {
            @Override
            public void onMultiFileUploadSuccess(List<String> fileUri) {
                // Dismisses the upload progress before the apply request is sent.
                dismissProgressDialog();
                // fileUri holds the uploaded addresses, which become the request's picture list.
                submit(fileUri);
            }

            @Override
            public void onMultiFileUploadFail(int errorCode, String msg) {
                dismissProgressDialog();
                showTipDialog(TIP_FAIL, "申请换货失败,请重试");
            }
        });
        marketPresenter = new MarketPresenter(new MarketPresenterImpl(getContext()) {
            @Override
            public void onSuccess(String res) {
               // onBtn2 closes the screen after a successful application; onBtn1 does nothing.
               showQMUIDialog("申请成功", "申请换货成功,等待商家确认", "", "确认", new QMUIActionListener() {
                   @Override
                   public void onBtn2(QMUIDialog dialog, int which) {
                       finish();
                   }

                   @Override
                   public void onBtn1(QMUIDialog dialog, int which) {
                   }
               });
          }

            @Override
            public void onFail(int errorCode, String msg) {
                dismissProgressDialog();
                showTipDialog(TIP_FAIL,"申请换货失败,请重试");
            }
        });

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView() {
        super.initView();
        // Five columns, so six photos plus the placeholder fill two rows (5 + 2).
        recycler.setLayoutManager(new GridLayoutManager(getContext(), 5));
        paths.add(des);
        adapter = new RefundSelectPhotoAdapter(getContext(), paths);
        recycler.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the last item, the placeholder, opens the picker; taps on chosen photos are
                // ignored. With three photos the size is 4, so only position 3 reacts.
                if (position == adapter.getData().size() - 1) {
                    checkPermission();
                }
            }
        });
        recycler.setAdapter(adapter);
    }

    private void checkPermission() {
        // Storage and camera are requested together because the picker also offers taking a photo
        // (isCamera(true)).
        Acp.getInstance(this).request(new AcpOptions.Builder()
                        .setPermissions(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA
                        )
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        selectPhoto();

                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        showTipDialog(TIP_FAIL, "相册读取权限拒绝~");
                    }
                });
    }

    private void selectPhoto() {
        // The result returns to onActivityResult under PictureConfig.CHOOSE_REQUEST. Passing list1
        // as the preselected media means the new result holds the whole selection, and it replaces
        // the old one.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_black_style)
                .maxSelectNum(6)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(2)
                .previewImage(true)
                .previewVideo(true)  // 是否可预览视频 true or false
                .isCamera(true)
                .imageFormat(".png")// 拍照保存图片格式后缀
                .isZoomAnim(false) // 图片列表点击 缩放效果
                .sizeMultiplier(0.3f)
                .compress(true)
                .synOrAsy(true)//同步true或异步false 压缩
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(true)// 是否隐藏uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)
                .selectionMedia(list1)// 是否传入已选图片
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .cropCompressQuality(65)// 裁剪压缩质量 int
                .minimumCompressSize(0)// 所有图片都压缩
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .isDragFrame(true)// 是否可拖动裁剪框(固定)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns another result code and leaves paths unchanged.
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0; i < selectList.size(); i++) {
                        Logger.e("path getCompressPath: " + selectList.get(i).getCompressPath());
                        Logger.e("path : " + selectList.get(i).getPath());
                    }
                    // An empty result keeps the previous photos instead of clearing them.
                    if (selectList.size() > 0) {
                        list1 = selectList;

                        // Rebuilds paths from scratch, compressed paths first and the placeholder
                        // last: two picks give [p1, p2, des].
                        paths.clear();
                        for (int i = 0; i < list1.size(); i++) {
                            paths.add(list1.get(i).getCompressPath());
                        }
                        paths.add(des);
                        adapter.notifyDataSetChanged();
                    }

                    break;
                default:
                    break;
            }
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_submit:
                // The description is the only field checked here. The reason has a default, and
                // photos and the post number are optional.
                if (MyUtils.isEmpty(etDes.getText().toString())) {
                    showTipDialog(TIP_FAIL, "请填写换货说明");
                    return;
                }
                // Also covers the no-photo case, which submits directly without uploading.
                uploadPhoto();
                break;
            case R.id.iv_copy:
                // Copies orderId as plain text with a null label.
                ClipboardManager cm = (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText(null, orderId);
                cm.setPrimaryClip(mClipData);
                showTipDialog(TIP_SUCCESS, "成功复制到剪贴板");
                break;
            case R.id.tv_case:
                showSelectListDialog();
                break;
        }
    }

    private void showSelectListDialog() {
        // A new dialog is built on each open, shown, then configured with the shared cases list.
        dialog = new BottomListDialog();
        dialog.show(getSupportFragmentManager());
        // With single selection, onSure reads only the first index it is given.
        dialog.setSingle(true);
        dialog.setTitleContent("换货原因");
        dialog.setList(cases);
        dialog.setClickListener(new BottomListDialog.BottomDialogClickListener() {
            @Override
            public void onClose() {

            }

            @Override
            public void onSure(View view, List<Integer> selectIndex) {
                int pos = selectIndex.get(0);
                tvCase.setText(cases.get(pos).getContent());
                // The label and the bean receive the same text, so after a choice the request
                // sends the reason that is shown.
                afterSaleBean.setAfterSaleReason(cases.get(pos).getContent());
            }

            @Override
            public void onSure2(View view, List<String> content) {

            }

            @Override
            public void onItemClick(View view, int onclickPos) {

            }
        });
    }

    private void uploadPhoto() {
        // Requests the same permissions as the picker again; nothing is sent unless they are
        // granted.
        Acp.getInstance(this).request(new AcpOptions.Builder()
                        .setPermissions(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA
                        )
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        // A size of 1 means only the placeholder is present, so there is nothing
                        // to upload and submit gets null pictures.
                        if (paths.size() == 1) {
                            submit(null);
                            return;
                        }
                        List<FileBean> files = new ArrayList<>();
                        // The loop stops before the last element to leave out the placeholder;
                        // paths [p1, p2, des] uploads two files.
                        for (int i = 0; i < paths.size() - 1; i++) {
                            files.add(new FileBean(paths.get(i), "image"));
                        }
                        showProgressDialog("正在上传...");
                        // The outcome arrives in onMultiFileUploadSuccess or
                        // onMultiFileUploadFail, set up in obtainData.
                        filePresenter.multiFileUpload2(ExchangeApplicationActivity.this, files);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        showTipDialog(TIP_FAIL, "相册读取权限拒绝~");
                    }
                });
    }

    /**
     * The parameter shadows the list1 field: here it holds uploaded addresses, not picker items.
     */
    private void submit(List<String> list1) {
        // Each uploaded address becomes one picture entry, in upload-result order.
        if (list1 != null) {
            List<ApplyAfterSaleBean.TAfterSalePicBean> list = new ArrayList<>();
            for (int i = 0; i < list1.size(); i++) {
                ApplyAfterSaleBean.TAfterSalePicBean bean = new ApplyAfterSaleBean.TAfterSalePicBean();
                bean.setImgUrl(list1.get(i));
                list.add(bean);
            }
            afterSaleBean.setPics(list);
        } else {
            // With no photos, the request carries null pics rather than an empty list.
            afterSaleBean.setPics(null);
        }
        // Sets the same order item id as obtainData, taken again from orderItem.
        afterSaleBean.setOrderItemId(orderItem.getId());
        String des = etDes.getText().toString();
        afterSaleBean.setAfterSaleMsg(des);
        // The post number is sent as typed, and may be empty.
        afterSaleBean.setSellerPostNumber(et_post_num.getText().toString());
        // The outcome comes back to the onSuccess or onFail of the presenter built in obtainData.
        marketPresenter.applyAfterSale(afterSaleBean);
    }
}
