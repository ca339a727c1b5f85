/*
 * Provides a screen where the user files a refund request for a single order item. obtainData
 * fills the header from the injected orderItem and orderId, seeds afterSaleBean with defaults,
 * builds the two option lists for the bottom picker, and creates the upload and market presenters.
 * initView sets up a photo grid whose last cell is always a placeholder label. Tapping that cell
 * asks for storage and camera permission and opens the gallery, and the gallery's result replaces
 * the grid contents. On submit a description is required, any chosen photos are uploaded, and
 * submit then fills afterSaleBean and sends it through marketPresenter. afterSaleBean must be
 * created in obtainData before the dialogs or submit touch it.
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

import com.alibaba.android.arouter.facade.annotation.Autowired;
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
import com.bribemex.yusheng.view.market.adapter.RefundSelectPhotoAdapter;
import com.bribemex.yusheng.view.widget.customview.BottomListDialog;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

@Route(path = "/activity/market/refund/refund_application")
public class RefundApplicationActivity extends TitleActivity {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_case)
    TextView tvCase;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.et_des)
    EditText etDes;
    @BindView(R.id.et_post_num)
    EditText et_post_num;

    RefundSelectPhotoAdapter adapter;
    /**
     * Holds the chosen image paths followed by des as the last entry. A size of 1 therefore means
     * no photos have been chosen.
     */
    List<String> paths = new ArrayList<>();

    /**
     * Holds the last gallery result. It is passed back to the picker through selectionMedia so
     * that earlier choices show as already selected.
     */
    List<LocalMedia> list1 = new ArrayList<>();

    /**
     * Serves as the placeholder label and is also the sentinel entry kept at the end of paths.
     */
    String des = "上传凭证\n(最多 6 张)";
    @Autowired
    OrderBean.ItemsBean orderItem;
    @Autowired
    String orderId;

    /**
     * The request is built up step by step: defaults in obtainData, picker choices in onSure, and
     * text and pictures in submit.
     */
    ApplyAfterSaleBean afterSaleBean;

    BottomListDialog dialog;

    /**
     * Set to 0 for goods state and 1 for return reason. It is read both when the dialog opens and
     * again when its onSure callback runs.
     */
    int select = 0;

    List<BottomListDialog.BottomBean> stateList = new ArrayList<>();
    List<BottomListDialog.BottomBean> cases = new ArrayList<>();


    // 文件上传 presenter
    FilePresenter filePresenter;
    // 市场 presenter
    MarketPresenter marketPresenter;


    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_refund_application);
    }

    @Override
    public String setTitleName() {
        return "退款申请";
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void obtainData() {
        // Needs orderItem and orderId to have been injected from the Intent before this runs.
        Glide.with(getContext()).load(orderItem.getPicUrl()).into(ivCover);
        tvTitle.setText(orderItem.getTitle());
        tvOrderId.setText(orderId);
        tvState.setText("未收到");
        tvPrice.setText(orderItem.getPrice());

        // Defaults match the preselected dialog entries below: state "0" with reason "多拍/拍错/不想要".
        afterSaleBean = new ApplyAfterSaleBean();
        afterSaleBean.setOrderItemId(orderItem.getId());
        afterSaleBean.setGoodsState("0");
        afterSaleBean.setAfterSaleReason("多拍/拍错/不想要");
        afterSaleBean.setAfterSaleType(0);


        // The third argument ("0" or "1") is returned by getId() and sent as the goods state. Only
        // the first entry starts out checked.
        stateList.add(new BottomListDialog.BottomBean("未收到", true, "0", 0.0, 0));
        stateList.add(new BottomListDialog.BottomBean("已收到", false, "1", 0.0, 0));

        // For reasons the display text itself is sent as the after-sale reason, so changing a
        // label changes what is submitted.
        cases.add(new BottomListDialog.BottomBean("多拍/拍错/不想要", true));
        cases.add(new BottomListDialog.BottomBean("快递一直未到", false));
        cases.add(new BottomListDialog.BottomBean("未按约定时间发货", false));
        cases.add(new BottomListDialog.BottomBean("快递无跟踪记录", false));
        cases.add(new BottomListDialog.BottomBean("空包裹/少货", false));
        cases.add(new BottomListDialog.BottomBean("其他", false));



        // When the upload succeeds, the returned URL list goes straight to submit. The progress
        // dialog is dismissed whether the upload succeeds or fails.
        filePresenter = new FilePresenter(new FilePresenterImpl(getContext()) {
            @Override
            public void onMultiFileUploadSuccess(List<String> data) {
                dismissProgressDialog();
                submit(data);
            }

            @Override
            public void onMultiFileUploadFail(int code, String msg) {
                dismissProgressDialog();
                showTipDialog(TIP_FAIL, "申请退款失败,请重试");
            }
        });
        marketPresenter = new MarketPresenter(new MarketPresenterImpl(getContext()) {
            @Override
            public void onSuccess(String data) {
                // The second button's handler closes the screen, and the first button's handler
                // does nothing.
                showQMUIDialog("申请成功", "申请退款成功,等待商家确认", "", "确认", new QMUIActionListener() {
                    @Override
                    public void onBtn2(QMUIDialog dialog, int index) {
                        finish();
                    }

                    @Override
                    public void onBtn1(QMUIDialog dialog, int index) {

                    }
                });
            }

            @Override
            public void onFail(int code, String msg) {
                dismissProgressDialog();
                showTipDialog(TIP_FAIL, "申请退款失败,请重试");
            }
        });

    }

    @Override
    protected void initView() {
        super.initView();
        // The grid has five columns. The picker allows up to six photos, so together with the
        // placeholder there can be seven cells.
        recycler.setLayoutManager(new GridLayoutManager(getContext(), 5));

        paths.add(des);
        adapter = new RefundSelectPhotoAdapter(getContext(), paths);
        recycler.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Only a tap on the last cell, which is always the des placeholder, opens the
                // picker. Taps on photo cells are ignored.
                if (position == (adapter.getData().size() - 1)) {
                    checkPermission();
                }
            }
        });
        recycler.setAdapter(adapter);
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
    public int getTitleRightImage() {
        return R.drawable.ic_more_white;
    }


    private void checkPermission() {
        // Camera permission is requested together with storage because the picker offers a camera
        // option (isCamera(true)).
        Acp.getInstance(this).request(new AcpOptions.Builder()
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .build(), new AcpListener() {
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
        // Opens the gallery for one to six compressed images. The result comes back to
        // onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(RefundApplicationActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_black_style)
                .maxSelectNum(6)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .previewVideo(true)
                .isCamera(true)
                .imageFormat(PictureMimeType.PNG)
                .isZoomAnim(false)
                .sizeMultiplier(0.3f)
                .compress(true)
                .synOrAsy(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .hideBottomControls(true)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .openClickSound(false)
                .selectionMedia(list1)
                .previewEggs(true)
                .cropCompressQuality(65)
                .minimumCompressSize(0)
                .scaleEnabled(true)
                .isDragFrame(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves the current photos unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0; i < selectList.size(); i++) {
                        Logger.e("path getCompressPath: " + selectList.get(i).getCompressPath());
                        Logger.e("path : " + selectList.get(i).getPath());
                    }
                    // An empty result also keeps the previous selection instead of clearing the
                    // grid.
                    if (selectList.size() > 0) {
                        list1 = selectList;

                        // Rebuilds the grid from the compressed paths and then appends des. For
                        // example, picking two photos gives [c1, c2, des], which has size 3.
                        paths.clear();
                        for (int i = 0; i < list1.size(); i++) {
                            paths.add(list1.get(i).getCompressPath());
                        }
                        paths.add(des);
                        adapter.notifyDataSetChanged();
                    }

                    break;
            }
        }
    }

    @OnClick({R.id.tv_state, R.id.tv_case, R.id.iv_copy,R.id.bt_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_submit:
                //申请
                if (MyUtils.isEmpty(etDes.getText().toString())){
                    showTipDialog(TIP_FAIL,"请填写退款说明");
                    return;
                }
                uploadPhoto();
                break;
            case R.id.tv_state:
                // select is set before the dialog is shown so that its onSure callback updates the
                // matching list and field.
                select = 0;
                showSelectListDialog();
                break;
            case R.id.tv_case:
                select = 1;
                showSelectListDialog();
                break;
            case R.id.iv_copy:
                // Copies orderId to the system clipboard as plain text with no label.
                ClipboardManager cm = (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText(null, orderId));
                showTipDialog(TIP_SUCCESS, "成功复制到剪贴板");
                break;
        }
    }

    private void showSelectListDialog() {
        // A new dialog is created on every open, in single-choice mode, showing either stateList
        // or cases depending on select.
        dialog = new BottomListDialog();
        dialog.show(getSupportFragmentManager());
        dialog.setSingle(true);
        dialog.setTitleContent(select == 0 ? "货物状态" : "退货原因");
        dialog.setList(select == 0 ? stateList : cases);
        dialog.setClickListener(new BottomListDialog.BottomDialogClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {

            }

            @Override
            public void onSure(View itemView, List<Integer> mCheckedPosition) {
                // Only the first checked position is used, which matches the single-choice
                // setting.
                if (select == 0) {
                    tvState.setText(stateList.get(mCheckedPosition.get(0)).getContent());
                    // The state's id ("0" or "1") is stored, not its display text.
                    afterSaleBean.setGoodsState(stateList.get(mCheckedPosition.get(0)).getId());
                } else {
                    tvCase.setText(cases.get(mCheckedPosition.get(0)).getContent());
                    afterSaleBean.setAfterSaleReason(cases.get(mCheckedPosition.get(0)).getContent());
                }
            }

            @Override
            public void onSure2(View itemView, List<String> mCheckedContent) {

            }

            @Override
            public void onClose() {

            }
        });
    }

    private void uploadPhoto() {

        // Only the placeholder is present, so the request is sent with no pictures and nothing is
        // uploaded.
        if (paths.size() == 1) {
            submit(null);
            return;
        }

        List<FileBean> list = new ArrayList<>();
        // Stops before the last entry so that the des placeholder is never uploaded. For example,
        // [a, b, des] uploads only a and b.
        for (int i = 0; i < paths.size() - 1; i++) {
            list.add(new FileBean(paths.get(i), "image"));
        }
        // This progress dialog is dismissed in the upload callbacks.
        showProgressDialog("正在上传...");
        filePresenter.multiFileUpload2(this, list);
    }


    private void submit(List<String> paths) {
        // paths is null when no photos were chosen. In that case pics is set to null rather than
        // an empty list.
        if (paths != null) {
            List<ApplyAfterSaleBean.TAfterSalePicBean> list = new ArrayList<>();
            for (int i = 0; i < paths.size(); i++) {
                ApplyAfterSaleBean.TAfterSalePicBean bean = new ApplyAfterSaleBean.TAfterSalePicBean();
                bean.setImgUrl(paths.get(i));
                list.add(bean);
            }
            afterSaleBean.setPics(list);
        }else{
            afterSaleBean.setPics(null);
        }
        // orderItemId, the description text and the post number (which may be an empty string) are
        // set just before sending.
        afterSaleBean.setOrderItemId(orderItem.getId());
        String str = etDes.getText().toString();
        afterSaleBean.setAfterSaleMsg(str);
        afterSaleBean.setSellerPostNumber(et_post_num.getText().toString());
        marketPresenter.applyAfterSale(afterSaleBean);

    }
}
