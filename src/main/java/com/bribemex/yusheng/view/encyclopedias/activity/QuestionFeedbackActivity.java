/*
 * A feedback form where the user marks one of two feedback kinds, types text, and can attach
 * images picked from the gallery before posting with the title-bar button. Picked images flow from
 * onActivityResult into the thumbnail grid list and into two FileBean upload lists. On posting,
 * uploadpic uploads those lists, stores the returned list in the request bean and then calls
 * upload; with no picked images upload runs directly. initView must run initRecycle and
 * initPresent before posting, since upload uses the presenter and the grid uses the adapter.
 */
package com.bribemex.yusheng.view.encyclopedias.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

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
import com.bribemex.yusheng.net.base.FileBean;
import com.bribemex.yusheng.net.encyclopedias.EncyclopediasModel;
import com.bribemex.yusheng.net.encyclopedias.EncyclopediasPresenter;
import com.bribemex.yusheng.net.encyclopedias.EncyclopediasPresenterImpl;
import com.bribemex.yusheng.net.file.FilePresenter;
import com.bribemex.yusheng.net.file.FilePresenterImpl;
import com.bribemex.yusheng.view.base.TitleActivity;
import com.bribemex.yusheng.view.base.adapter.BaseRecyclerAdapter;
import com.bribemex.yusheng.view.base.adapter.RecyclerViewHolder;
import com.bribemex.yusheng.view.base.base.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/activity/encyclopedias/question/feedback")
public class QuestionFeedbackActivity extends TitleActivity {

    @BindView(R.id.question_et_context)
    EditText question_et_context;
    @BindView(R.id.question_tv_showlength)
    TextView question_tv_showlength;
    @BindView(R.id.recycler_screenshot_image)
    RecyclerView recycler_image;
    @BindView(R.id.question_ll_suggest)
    LinearLayout question_ll_suggest;
    @BindView(R.id.question_ll_feedback)
    LinearLayout question_ll_feedback;
    @BindView(R.id.ctv_content2)
    CheckedTextView ctv_content2;
    @BindView(R.id.ctv_content)
    CheckedTextView ctv_content;
    /**
     * Paths shown in the thumbnail grid; the last entry is always the placeholder that bindData
     * draws as the add tile.
     */
    private List<String> screenshot = new ArrayList<>();
    private Adapter adapter2;
    /**
     * Media returned by the picker, handed back to it as the preselection so reopening keeps
     * earlier picks; non-empty means posting uploads images first.
     */
    private List<LocalMedia> list2= new ArrayList<>();
    EncyclopediasPresenter encylopediasPresenter;
    /**
     * File upload presenter whose multiFileUpload streams uploadpic zips together.
     */
    FilePresenter presenter = new FilePresenter(new FilePresenterImpl(getContext()));
    /**
     * Every shown image except the trailing placeholder; its upload result becomes the bean's
     * picture list.
     */
    List<FileBean> beans1 = new ArrayList<>();
    /**
     * Holds only the first shown image; both the first and third upload streams send it.
     */
    List<FileBean> beans2 = new ArrayList<>();
    /**
     * Collects feedback type, content and picture list before addFeedback sends it.
     */
    EncyclopediasModel.EncyclopediasBean inputBean = new EncyclopediasModel.EncyclopediasBean();

    @Override
    public String setTitleName() {
        return "问题反馈";
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_question_feedback);
    }

    @Override
    protected void initEvent() {
        question_et_context.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The counter is rebuilt from the whole current text on each change, e.g. 12
                // characters shows (12/500).
                question_tv_showlength.setText("("+question_et_context.getText().toString().length()+"/500)");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        question_ll_suggest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The two rows act as a radio pair: checking one unchecks the other.
                ctv_content2.setChecked(true);
                ctv_content.setChecked(false);
            }
        });
        question_ll_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ctv_content.setChecked(true);
                ctv_content2.setChecked(false);
            }
        });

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
    public String setTitleRightText() {
        return "发表";
    }

    @Override
    public void setTitleRightTextOnClick(View view) {
        // Any state other than ctv_content checked, including neither checked, yields type 2.
        if (ctv_content.isChecked()){
            inputBean.setFeedbackType(1);
        }else {
            inputBean.setFeedbackType(2);
        }
        // Empty text stops here before any image is uploaded.
        if (question_et_context.length()==0){
            toast.show("请输入您的宝贵建议");
            return;
        }
        inputBean.setContent(question_et_context.getText().toString());
        // With at least one picked image the images are uploaded first and the feedback is sent
        // afterwards from uploadpic.
        if (list2 != null && list2.size()!=0){
            uploadpic();
        }else {
            upload();
        }
    }
    public void upload(){
        // The outcome arrives in the onaddFeedbackSuccess or onaddFeedbackFail overrides set up in
        // initPresent.
        encylopediasPresenter.addFeedback(inputBean);
    }
    @Override
    protected void initView() {
        super.initView();
        // The grid and adapter are built before the presenter; both must exist before the user can
        // post.
        initRecycle();
        initPresent();
    }

    private void initPresent() {
        // The anonymous subclass routes the presenter's result callbacks to this screen's dialogs.
        encylopediasPresenter = new EncyclopediasPresenter(new EncyclopediasPresenterImpl(getContext()){
            @Override
            public void onaddFeedbackSuccess(String msg) {
                showTipDialog(TIP_SUCCESS,"反馈成功");
                Handler handler = new Handler();
                // The 1500 ms delay keeps the success tip visible before the screen closes.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                },1500);

            }

            @Override
            public void onaddFeedbackFail(int code, String msg) {
                showTipDialog(TIP_FAIL,"失败"+msg);
            }
        });
    }


    public void initRecycle(){
        // Seeding the placeholder makes the grid start with only the add tile.
        screenshot.add("");
        // Six columns fit up to six images plus the add tile.
        recycler_image.setLayoutManager(new GridLayoutManager(getContext(),6));
        adapter2 = new Adapter(this,screenshot);
        recycler_image.setAdapter(adapter2);
        recycler_image.setNestedScrollingEnabled(false);

    }

    public class Adapter extends BaseRecyclerAdapter<String>{

        public Adapter(Context context, List<String> data) {
            super(context, data);
        }

        @Override
        public void bindData(RecyclerViewHolder holder, final int position, final String item) {
            // The last position is the add tile; every earlier position is a picked image.
            if (position == getData().size() - 1) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the picker for images with cropping on, the current picks
                        // preselected and a cap of six.
                        selectPhoto(true,false,list2,6);
                    }
                });
                TextView item_des = holder.getTextView(R.id.item_des);
                item_des.setText("上传凭证\n(最多六张)");
            } else {
                Glide.with(getContext()).load(item).into(holder.getImageView(R.id.item_show));
                holder.getImageView(R.id.item_cha).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                            // Removes the image from the shown list and from the picker list, then
                            // rebuilds both upload lists from what remains, skipping the trailing
                            // placeholder.
                            delete(position);
                            list2.remove(position);
                            beans1.clear();
                            beans2.clear();
                            beans2.add(new FileBean(getData().get(0),"image"));
                            for (int i = 0; i < getData().size()-1; i++) {
                                beans1.add(new FileBean(getData().get(i),"image"));
                            }
                    }
                });
            }

        }

        @Override
        public int getItemViewType(int position) {
            // Must use the same last-position test as bindData so the add tile gets the add layout
            // and images get the thumbnail layout.
            if (position == getData().size()-1){
                return 1;
            }else {
                return 2;
            }
        }

        @Override
        public int getItemLayoutId(int viewType) {
            if (viewType ==1){
                return R.layout.recycler_item_add_product_img2;
            }else {
                return R.layout.recycler_item_add_product_img;
            }
        }
    }

    private void selectPhoto(boolean isCrop, boolean isVideo, List<LocalMedia> picList , int num){
        // Storage and camera permissions are requested first; the picker opens only from
        // onGranted, and a denial just shows a tip.
        Acp.getInstance(this).request(new AcpOptions.Builder().setPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA).build(), new AcpListener() {
            @Override
            public void onGranted() {
                selectPhoto2(isCrop,isVideo,picList,num);
            }

            @Override
            public void onDenied(List<String> permissions) {
                showTipDialog(TIP_FAIL,"相册读取权限拒绝~");
            }
        });
    }

    private void selectPhoto2(boolean isCrop , boolean isVideo , List<LocalMedia> picList ,int num){
        // Multi-select gallery with square cropping and compression; the result comes back to
        // onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(!isVideo ? PictureMimeType.ofImage() : PictureMimeType.ofVideo())
                .theme(R.style.picture_black_style)
                .maxSelectNum(num)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(2)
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
                .cropCompressQuality(65)// 裁剪压缩质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .videoMaxSecond(60)
                .isDragFrame(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks leave the grid, picker list and upload lists unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                    // 只取压缩后的路径，需判断media.isCompressed()是否为true
                    for (int i = 0; i < list.size(); i++) {
                        Logger.e("path getCompressPath: " + list.get(i).getCompressPath());
                        Logger.e("path : " + list.get(i).getPath());

                    }
                    // Only compressed picks enter the grid, e.g. three picks with two compressed
                    // show two thumbnails plus the add tile, while list2 keeps all three.
                    screenshot.clear();
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).isCompressed()) {
                            screenshot.add(list.get(i).getCompressPath());

                        }
                    }
                    // The full pick list replaces the old one so the next picker launch preselects
                    // it.
                    list2 = list;
                    // The placeholder is re-added last so the add tile stays at the end.
                    screenshot.add("");
                    adapter2.notifyDataSetChanged();
                    beans1.clear();
                    beans2.clear();
                    // Upload lists are rebuilt from the grid: for [a, b, placeholder] beans2 is
                    // [a] and beans1 is [a, b].
                    beans2.add(new FileBean(screenshot.get(0),"image"));
                    for (int i = 0; i < screenshot.size()-1; i++) {
                        FileBean fileBean = new FileBean(screenshot.get(i),"image");
                        beans1.add(fileBean);
                    }

                    break;
            }
        }
    }
    public void uploadpic(){
        // Three uploads are built here; o1 and o3 both send beans2, o2 sends beans1.
        Observable<List<String>> o1 = presenter.multiFileUpload(this,beans2);
        Observable<List<String>> o2 = presenter.multiFileUpload(this,beans1);
        Observable<List<String>> o3 = presenter.multiFileUpload(this,beans2);
        showProgressDialog("正在提交...");
        // zip emits once all three have produced a list; the second list, from beans1, becomes the
        // bean's picture list, and the first list is passed on.
        Observable.zip(o1,o2,o3,new Function3<List<String>, List<String>, List<String>, List<String>>() {
            @Override
            public List<String> apply(List<String> s1, List<String> listPic, List<String> s2) throws Exception {
                //需要传递的集合
                Logger.e("size"+listPic.size());
                    List<String> strings = new ArrayList<>();
                    for (int i = 0; i <listPic.size(); i++) {
                        Logger.e(listPic.get(i));
                        strings.add(listPic.get(i));
                    }
                    inputBean.setListPic(strings);
                return s1;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> list) throws Exception {


                        //全部上传完成，提交反馈：
                        for (int i = 0; i < list.size(); i++) {
                            Logger.e(list.get(i).toString());
                        }
                        // The feedback is sent only after all three uploads succeed, now carrying
                        // the returned picture list.
                        upload();
                        dismissProgressDialog();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger.e("kkkk  "+"失败 "+throwable.getMessage());
                        // On any upload error the feedback is not sent; the user can post again.
                        showTipDialog(TIP_FAIL,"上传失败,请重新上传~");
                        dismissProgressDialog();
                    }
                });
    }

    @Override
    protected void obtainData() {

    }
}
