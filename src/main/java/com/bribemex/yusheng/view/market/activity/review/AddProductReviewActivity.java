/*
 * Lets the user rate an order's not-yet-reviewed items with one to five stars, attach images or
 * one video, and submit the same review for every item. obtainData wires the media grid, creates
 * both presenters (which immediately requests the order's unreviewed items), attaches the star
 * listeners and observes mediaList so each new picker result replaces the grid's contents. A
 * picker chosen in the dialog reports back through onActivityResult, which commits pendingType
 * into type and posts the selection. Tapping the title's right text checks there is media, uploads
 * it, and on upload success publish builds and sends the reviews; the progress dialog stays up
 * across both network steps.
 */
package com.bribemex.yusheng.view.market.activity.review;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.common.MediaSelectAdapter;
import com.bribemex.yusheng.hzf.util.MediaUtil2;
import com.bribemex.yusheng.hzf.util.toast;
import com.bribemex.yusheng.net.base.FileBean;
import com.bribemex.yusheng.net.bean.ListPicBean;
import com.bribemex.yusheng.net.file.FilePresenter;
import com.bribemex.yusheng.net.file.FilePresenterImpl;
import com.bribemex.yusheng.net.user.UserPresenter;
import com.bribemex.yusheng.net.user.UserPresenterImpl;
import com.bribemex.yusheng.net.user.bean.AddProductReviewBean;
import com.bribemex.yusheng.net.user.bean.ReviewBean;
import com.bribemex.yusheng.view.base.TitleActivity;
import com.bribemex.yusheng.view.widget.customview.ListDialog;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/activity/market/review/add")
public class AddProductReviewActivity extends TitleActivity {
    /**
     * Read once, in initPresenter, to request this order's unreviewed items, so it must hold its
     * injected value before obtainData runs.
     */
    String orderId="";

    private FilePresenter filePresenter;
    private UserPresenter userPresenter;
    /**
     * The order's items not reviewed yet; the review is written for each of them.
     */
    private List<ReviewBean> items = new ArrayList<>();
    /**
     * Shows the selected media in a four-column grid; its blank cell opens the image/video choice
     * dialog.
     */
    MediaSelectAdapter adapter = new MediaSelectAdapter();
    /**
     * Holds the whole current picker selection, null until the first successful pick; it feeds the
     * grid, the upload list in setTitleRightTextOnClick, and the preselection passed back to the
     * pickers.
     */
    private MutableLiveData<List<LocalMedia>> mediaList = new MutableLiveData<>();
    /**
     * Set to "image" or "video" by whichever picker last returned a selection.
     */
    private String type = "";
    /**
     * Records which picker was just launched; it only becomes type when a result comes back OK, so
     * cancelling a picker leaves type matching the media still listed.
     */
    private String pendingType = "";
    ListDialog dialog;
    /**
     * Only its score is used here, set by the star listeners and read in publish.
     */
    ReviewBean bean=new ReviewBean();
    RecyclerView recycler_review;

    ImageView ivStar1;
    ImageView ivStar2;
    ImageView ivStar3;
    ImageView ivStar4;
    ImageView ivStar5;
    TextView tvDes;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_add_product_review);
    }

    @Override
    protected void initEvent() {


    }

    @Override
    protected void obtainData() {
        // initRecycler and initStarListener use the bound views, so those must be bound before
        // this runs.
        initRecycler();
        initPresenter();
        initStarListener();
        // Each picker result replaces the adapter data wholesale rather than appending, because
        // the picker returns the full selection including the preselected items.
        mediaList.observe(this, list->{
            adapter.setNewData(list);
        });
    }

    private void initPresenter() {
        // On upload failure the progress dialog is closed and a retry tip shown; on success the
        // dialog is left open and the URLs go straight to publish.
        filePresenter = new FilePresenter(new FilePresenterImpl(getContext()){
            @Override
            public void onMultiFileUploadFail(int code, String msg) {
                dismissProgressDialog();
                showTipDialog(TIP_FAIL,"上传失败,请重试");
            }

            @Override
            public void onMultiFileUploadSuccess(List<String> urls) {
                publish(urls);
            }
        });
        userPresenter = new UserPresenter(new UserPresenterImpl(getContext()) {
            @Override
            public void onNoReviewProductByIdSuccess(List<ReviewBean> data) {
                // Until this arrives, items is the empty initial list and publish would build no
                // reviews.
                items = data;
            }

            @Override
            public void onAddProductReviewSuccess(String status) {
                dismissProgressDialog();
                toast.show("评价成功");
                finish();
            }

            @Override
            public void onAddProductReviewFail(int code, String msg) {
                dismissProgressDialog();
                showTipDialog(TIP_FAIL, msg);
            }
        });
        // The result arrives later through onNoReviewProductByIdSuccess; nothing here waits for
        // it.
        userPresenter.getNoReviewProductById(orderId);
    }

    /**
     * One review per item: the stars' score and words, and the uploaded images or video.
     */
    private void publish(List<String> urls) {
        // Every URL is tagged from the last picker used: 1 when type is "video", otherwise 0,
        // which also covers an empty type.
        List<ListPicBean> pics = new ArrayList<>();
        for (String url : urls) {
            ListPicBean pic = new ListPicBean();
            pic.setUrl(url);
            pic.setType("video".equals(type) ? 1 : 0);
            pics.add(pic);
        }
        List<AddProductReviewBean> reviews = new ArrayList<>();
        // All reviews share one score, one message and the same pics list instance; an order with
        // 3 unreviewed items and 2 uploaded images yields 3 reviews, each listing both image URLs.
        for (ReviewBean item : items) {
            AddProductReviewBean review = new AddProductReviewBean();
            review.setCommentGrade(bean.getScore());
            review.setCommentMsg(tvDes.getText().toString());
            review.setOrderItemID(item.getOrderID());
            review.setSpecificationID(item.getSpecificationId());
            review.setList(pics);
            reviews.add(review);
        }
        userPresenter.addProductReview(reviews);
    }

    private void initRecycler() {
        // The first blank-click callback opens the picker dialog; the second, for taps on an
        // already selected item, does nothing.
        recycler_review.setLayoutManager(new GridLayoutManager(getContext(),4));
        recycler_review.setAdapter(adapter);
        adapter.setBlankClick(() -> {
            showSelectDialog();
            return null;
        },media -> null);

    }


    @Override
    public String setTitleName() {
        return "发表评价";
    }

    @Override
    public String setTitleRightText() {
        return  "发布";
    }

    @Override
    public void setTitleRightTextOnClick(View v) {
        // canUp has confirmed mediaList holds a non-null, non-empty list, so the loop below cannot
        // hit a null value.
        if (canUp()) {
            List<FileBean> files = new ArrayList<>();
            for (LocalMedia media : mediaList.getValue()) {
                // Uses the compressed file when the picker produced one, else the original path,
                // and tags every file with the current type.
                files.add(new FileBean(media.getCompressPath() != null ? media.getCompressPath() : media.getPath(), type));
            }
            showProgressDialog("正在上传...");
            // The outcome comes back through onMultiFileUploadSuccess or onMultiFileUploadFail set
            // up in initPresenter.
            filePresenter.multiFileUpload2(this, files);
        }
    }

    /**
     * Shows a toast and answers false when nothing has been selected.
     */
    private boolean canUp() {
        if (mediaList.getValue()==null||mediaList.getValue().size()==0){
            toast.show("请添加图片或视频");
            return false;
        }
        return true;

    }

    public void showSelectDialog() {
        hideInput();
        // After the first call the same dialog instance is reused: if it is already showing it is
        // dismissed and shown again, otherwise just shown.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (dialog != null) {
            dialog.show();
            return;
        }
        // Built only once; position 0 picks images and any other position picks a video, matching
        // the order the two options are added.
        ListDialog.ListDialogBean leaderBean = new ListDialog.ListDialogBean();
        ListDialog.ListDialogBean teacherBean = new ListDialog.ListDialogBean();
        leaderBean.setContent("选择图片");
        teacherBean.setContent("选择视频");
        List<ListDialog.ListDialogBean> list = new ArrayList<>();
        list.add(leaderBean);
        list.add(teacherBean);
        dialog = new ListDialog(getContext(), list, new ListDialog.ListDialogItemClickListener() {
            @Override
            public void onItemClick(ListDialog dialog, View itemView, int position, ListDialog.ListDialogBean bena) {
                dialog.dismiss();
                // both pickers report back through request code 188 in onActivityResult
                if (position == 0) {
                    pendingType = "image";
                    // The current selection is passed in so the picker opens with it preselected.
                    MediaUtil2.INSTANCE.selectPhoto((Activity) getContext(), 6, 1, mediaList.getValue())
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                } else {
                    pendingType = "video";
                    MediaUtil2.INSTANCE.selectVideo((Activity) getContext(), 1, 1, mediaList.getValue())
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers and other request codes leave both type and mediaList unchanged.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            type = pendingType;
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            // postValue hands the list to the main thread, where the observer in obtainData
            // refreshes the grid.
            mediaList.postValue(list);
        }
    }

    @Override
    public boolean isNoTitleName() {
        return false;
    }

    @Override
    public boolean isNoTitleBack() {
        return false;
    }

    /**
     * Star n turns stars 1 to n yellow and the rest gray, writes a label into tvDes and sets the
     * score to 2n; tapping the third star, for example, gives score 6 and the label "一般".
     */
    private void initStarListener(){
        ivStar1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.e("onClick 1");

                ivStar1.setImageResource(R.drawable.ic_star_yellow);
                ivStar2.setImageResource(R.drawable.ic_star_gray);
                ivStar3.setImageResource(R.drawable.ic_star_gray);
                ivStar4.setImageResource(R.drawable.ic_star_gray);
                ivStar5.setImageResource(R.drawable.ic_star_gray);
                tvDes.setText("很差");
                bean.setScore(2);
            }
        });
        ivStar2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivStar1.setImageResource(R.drawable.ic_star_yellow);
                ivStar2.setImageResource(R.drawable.ic_star_yellow);
                ivStar3.setImageResource(R.drawable.ic_star_gray);
                ivStar4.setImageResource(R.drawable.ic_star_gray);
                ivStar5.setImageResource(R.drawable.ic_star_gray);
                tvDes.setText("较差");
                bean.setScore(4);
            }
        });
        ivStar3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivStar1.setImageResource(R.drawable.ic_star_yellow);
                ivStar2.setImageResource(R.drawable.ic_star_yellow);
                ivStar3.setImageResource(R.drawable.ic_star_yellow);
                ivStar4.setImageResource(R.drawable.ic_star_gray);
                ivStar5.setImageResource(R.drawable.ic_star_gray);
                tvDes.setText("一般");
                bean.setScore(6);
            }
        });
        ivStar4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ivStar1.setImageResource(R.drawable.ic_star_yellow);
                ivStar2.setImageResource(R.drawable.ic_star_yellow);
                ivStar3.setImageResource(R.drawable.ic_star_yellow);
                ivStar4.setImageResource(R.drawable.ic_star_yellow);
                ivStar5.setImageResource(R.drawable.ic_star_gray);
                tvDes.setText("好");
                bean.setScore(8);
            }
        });
        ivStar5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ivStar1.setImageResource(R.drawable.ic_star_yellow);
                ivStar2.setImageResource(R.drawable.ic_star_yellow);
                ivStar3.setImageResource(R.drawable.ic_star_yellow);
                ivStar4.setImageResource(R.drawable.ic_star_yellow);
                ivStar5.setImageResource(R.drawable.ic_star_yellow);
                tvDes.setText("很好");
                bean.setScore(10);

            }
        });
    }
}
