/*
 * Shows one brand's page: header stats, story, intro video, live status, posts and a horizontal
 * list of recommended goods. The brand comes from brandId, and isMe is true only for the brand's
 * owner. getBrandInfo loads the brand into brandInfo, fills the views and then calls getIsLive.
 * Several click handlers do nothing or show a toast until brandInfo is set. Owner actions open
 * other screens for a result, and onActivityResult dispatches on the request codes to reload info,
 * add goods, upload a video with its cover, or save the story. The recommended-goods list uses
 * isRefreshRecom to choose between replacing and appending its data.
 */
package com.bribemex.yusheng.view.trademark.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.bribemex.yusheng.App;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.net.BrandRetrofitManager;
import com.bribemex.yusheng.hzf.net.RetrofitManager;
import com.bribemex.yusheng.hzf.util.AppUtil;
import com.bribemex.yusheng.hzf.util.MediaUtil2;
import com.bribemex.yusheng.hzf.util.toast;
import com.bribemex.yusheng.hzf.util.widget.PackRecyclerView;
import com.bribemex.yusheng.hzf.common.Constants;
import com.bribemex.yusheng.net.base.FileBean;
import com.bribemex.yusheng.net.base.SPUtil;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.bean.BrandInfoBean;
import com.bribemex.yusheng.net.bean.BrandVideo;
import com.bribemex.yusheng.net.bean.RecomGoodBean;
import com.bribemex.yusheng.net.bean.ShopRecommendBean;
import com.bribemex.yusheng.net.bean.live.BrandLive;
import com.bribemex.yusheng.net.file.FilePresenter;
import com.bribemex.yusheng.net.file.FilePresenterImpl;
import com.bribemex.yusheng.util.ARouterUtils;
import com.bribemex.yusheng.view.base.TitleActivity;
import com.bribemex.yusheng.view.trademark.adapter.BrandBlogListAdapter;
import com.bribemex.yusheng.view.trademark.adapter.ProductAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/actvity/trad/mark/Info")
public class TradeMarkInfoActivity extends TitleActivity
{

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult, so the
     * values must stay distinct from each other.
     */
    public static final int PostRequestCode = 1;
    public static final int GoodsRequestCode = 2;
    public static final int GoodsRequestCodeForPost = 5;
    public static final int BrandVideoRequestCode = 3;
    public static final int BrandInfoRequestCode = 4;
    private static final String TAG = TradeMarkInfoActivity.class.getSimpleName();

    /**
     * Starts at 2L and is replaced only when the launching intent carries a "brandId" extra.
     */
    @Autowired
    Long brandId = 2L;
    /**
     * Boxed Boolean that is unboxed in the isMe checks, so it must never be null; it defaults to
     * false, which means a visitor's view.
     */
    @Autowired(name = "isbrand")
    Boolean isMe = false;

    /**
     * View references used throughout; no null checks are made before they are used.
     */
    PackRecyclerView BlogRecyclerView;
    PackRecyclerView ProductRecyclerView;
    TextView brandHot;
    TextView brandName;
    TextView live_hot;
    QMUIRadiusImageView headpic;
    RelativeLayout video_zone;
    ImageView iv_live_cover;
    TextView brandFollow;
    TextView brandFans;
    TextView brandZan;
    TextView brandStory;
    View edit;
    View brandYsShop;
    View liveLayout;
    View underLine;
    View addGoods;
    View addPost;
    View updateVideo;
    View flagShop;
    View fuli;
    ImageView videoCover;

    BrandBlogListAdapter adapter;
    ProductAdapter pdadapter;
    /**
     * Stays null until the first successful getBrandInfo response; the add-goods, add-post and
     * flag-shop handlers check it first.
     */
    BrandInfoBean brandInfo;

    /**
     * Latest recommended-goods response, used by the add-goods handler to enforce the limit of 10.
     */
    private List<RecomGoodBean> goodBeans;
    private FilePresenter filePresenter;

    @Override
    protected void setContentLayout()
    {
        setContentView(R.layout.activity_trade_mark_info);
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
        return "金彩水族";
    }


    @Override
    protected void obtainData()
    {
        // Visitors lose all four editing controls; owners instead store brandId in SPUtil under
        // Constants.USER.BRAND_ID.
        if (!isMe)
        {
            edit.setVisibility(View.GONE);
            updateVideo.setVisibility(View.GONE);
            addGoods.setVisibility(View.GONE);
            addPost.setVisibility(View.GONE);
        } else {
            SPUtil.putLong(Constants.USER.BRAND_ID, brandId);
        }
        // The adapter starts with null data; posts are filled in later from the brand info
        // response.
        adapter = new BrandBlogListAdapter(null);
        BlogRecyclerView.setAdapter(adapter);
        BlogRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setEmptyView(BlogRecyclerView.getLoadDataView());
        // Clicking the no-data view only switches back to the loading view; no request is started
        // here.
        BlogRecyclerView.getNotDataView().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                adapter.setEmptyView(BlogRecyclerView.getLoadDataView());
            }
        });
        pdadapter = new ProductAdapter(R.layout.recycler_item_product);
        // Long-press removal is for owners only; returning false for visitors leaves the long
        // press unconsumed.
        pdadapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                if (!isMe)
                {
                    return false;
                }

                new AlertDialog.Builder(getContext())
                        .setTitle("提示")
                        .setMessage("是否移除该推荐商品")
                        .setPositiveButton("确定", (dialog, which) -> {
                            // Uses the position captured at long-press time to look up the
                            // RecomGoodBean id sent to the server.
                            deleteRecommendGoods(((RecomGoodBean)adapter.getData().get(position)).getId());
                        }).setNegativeButton("取消", (dialog, which) -> {
                            dialog.dismiss();
                        }).show();
                return true;
            }
        });
        ProductRecyclerView.setAdapter(pdadapter);
        ProductRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        brandYsShop.setOnClickListener(v -> {
            Intent intent = new Intent(this, YSShopListActivity.class);
            intent.putExtra("brandId", brandId);
            startActivity(new Intent(intent));
        });
        // UnderLineActivity also receives isMe, so that screen can tell owner from visitor.
        underLine.setOnClickListener(v -> {
            Intent intent = new Intent(this, UnderLineActivity.class);
            intent.putExtra("brandId", brandId);
            intent.putExtra("isMe", isMe);
            startActivity(intent);
        });
        // The current story text is handed to the editor, and the edited text comes back under
        // BrandInfoRequestCode.
        edit.setOnClickListener(v -> {
            Intent intent = new Intent(this, EditStoryActivity.class);
            intent.putExtra("content", brandStory.getText().toString());
            startActivityForResult(intent, BrandInfoRequestCode);
        });
        // The picked video comes back in onActivityResult under BrandVideoRequestCode, where its
        // cover is extracted and both files are uploaded.
        updateVideo.setOnClickListener(v -> {
            MediaUtil2.INSTANCE.selectVideo(this, 1, 1,
                    null).forResult(BrandVideoRequestCode);

        });
        // Needs both the brand info (for shopId) and the goods list (for the count); either
        // missing gives a try-again toast.
        addGoods.setOnClickListener(v -> {
            if (brandInfo == null || goodBeans == null)
            {
                Toast.makeText(this, "请等会儿再试", Toast.LENGTH_SHORT).show();
                return;
            }
            // Limit of 10 recommended goods: with 10 already listed the picker is blocked; with 9
            // it opens with currentSize "9".
            if (goodBeans.size() >= 10)
            {
                Toast.makeText(this, "只可选择 10 个商品, 您已达到数量限制", Toast.LENGTH_SHORT).show();
                return;
            }
            // All three extras are sent as strings, including brandId, which is a Long here.
            Intent intent = new Intent(this, ShopRecommendForBrandActivity.class);
            intent.putExtra("storeId", String.valueOf(brandInfo.getShopId()));
            intent.putExtra("brandId", String.valueOf(brandId));
            intent.putExtra("currentSize", String.valueOf(goodBeans.size()));
            startActivityForResult(intent, GoodsRequestCode);
        });
        addPost.setOnClickListener(v -> {
            if (brandInfo == null)
            {
                Toast.makeText(this, "请等会儿再试", Toast.LENGTH_SHORT).show();
                return;
            }
            // brandId is sent as a string while storeId is passed exactly as getShopId returns it.
            Intent intent = new Intent(this, BrandPostActivity.class);
            intent.putExtra("brandId", String.valueOf(brandId));
            intent.putExtra("storeId", brandInfo.getShopId());
            startActivityForResult(intent, PostRequestCode);
        });
        // Taps are silently ignored until brandInfo has loaded, because the store route needs its
        // shopId.
        flagShop.setOnClickListener(v -> {
            if (brandInfo == null)
            {
                return;
            }
            ARouter.getInstance().build("/activity/market/store/home").withString("storeId",
                    brandInfo.getShopId()).navigation();
        });
        fuli.setOnClickListener(v -> {
            Intent intent = new Intent(this, BrandFuliActivity.class);
            intent.putExtra("brandId", brandId);
            startActivity(intent);
        });
    }

    /**
     * On success it sets isRefreshRecom so the next goods response replaces the list instead of
     * appending to it.
     */
    private void deleteRecommendGoods(String goodsId) {
        BrandRetrofitManager.INSTANCE.deleteGoods(String.valueOf(brandId), goodsId)
                .subscribe(new HttpObserver<Object>() {
                    @Override
                    public void onNext(String msg, Object data) {
                        isRefreshRecom = true;
                        getRecomGoods();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        toast.show(msg);
                    }
                });
    }

    @Override
    protected void initEvent()
    {
        // Upload callbacks arrive here after a video and its cover are sent from the
        // BrandVideoRequestCode branch.
        filePresenter = new FilePresenter(new FilePresenterImpl(this)
        {
            @Override
            public void onMultiFileUploadSuccess(List<String> list)
            {
                BrandVideo video = new BrandVideo();
                video.brandId = String.valueOf(brandId);
                // Files are sorted by URL extension: a .mp4 or .avi URL becomes the video and a
                // .png or .jpg URL the cover. A later match overwrites an earlier one, and other
                // extensions are ignored; for example, ["a.mp4","b.png"] gives video a.mp4 and
                // cover b.png.
                for (String url : list)
                {
                    if (url.endsWith(".mp4") || url.endsWith(".avi"))
                    {
                        video.video = url;
                    }
                    if (url.endsWith(".png") || url.endsWith(".jpg"))
                    {
                        video.cover = url;
                    }
                }
                // Sends the pair to the server, whose success callback reloads the brand info.
                sendVideoMessage(video);
                toast.show("上传成功");
                dismissDialog();
                // Shows the new cover and binds playback right away, without waiting for the
                // reload.
                Glide.with(TradeMarkInfoActivity.this).load(video.cover).into(videoCover);
                videoCover.setOnClickListener(v -> {
                    MediaUtil2.INSTANCE.playVideo(TradeMarkInfoActivity.this, video.video);
                });
            }

            @Override
            public void onMultiFileUploadFail(int code, String msg)
            {
                toast.show(msg);
                dismissDialog();
            }
        });

        // Starts the two independent loads: brand details (which then triggers the live check) and
        // recommended goods.
        getBrandInfo();
        getRecomGoods();
    }

    /**
     * True makes the next successful goods response replace the adapter data, after which the flag
     * resets to false; false appends. It is set only after a delete or add succeeds, so the first
     * load appends to the empty adapter.
     */
    private boolean isRefreshRecom = false;
    private void getRecomGoods() {
        BrandRetrofitManager.INSTANCE.getGoodList(brandId)
                .subscribe(new HttpObserver<List<RecomGoodBean>>() {
                    @Override
                    public void onNext(String msg, List<RecomGoodBean> data) {
                        // goodBeans always holds the last response, whichever way the adapter is
                        // updated.
                        goodBeans = data;
                        if(isRefreshRecom) {
                            pdadapter.setNewData(data);
                            isRefreshRecom = false;
                        }else {
                            pdadapter.addData(data);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        toast.show(msg);
                    }
                });
    }

    /**
     * 查看是否直播以及接口
     */
    private void getIsLive()
    {
        // Needs brandInfo for the user id, so it is called from getBrandInfo's success path after
        // brandInfo is assigned.
        if(brandInfo==null)
        {
            return;
        }
        // A null or empty userId is sent as 0; otherwise the text must be numeric for
        // Long.parseLong.
        BrandRetrofitManager
                .INSTANCE
                .isBrandLive((brandInfo
                        .getUserId() == null || brandInfo
                        .getUserId().isEmpty()) ? 0 : Long.parseLong(brandInfo
                        .getUserId()))
                .subscribe(new HttpObserver<BrandLive>()
                {
                    @Override
                    public void onNext(String msg,@Nullable BrandLive data)
                    {
                        // A null response hides the live entry entirely.
                        if (data == null)
                        {
                            liveLayout.setVisibility(View.GONE);
                            return;
                        }
                        if (data.isLive)
                        {
                            liveLayout.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            liveLayout.setVisibility(View.GONE);
                        }
                        // A null popularity is treated as "0" before being parsed and formatted by
                        // AppUtil.getPopularity.
                        live_hot.setText(AppUtil.INSTANCE.getPopularity(Long.parseLong(data.popularity ==
                                null ? "0"
                                : data.popularity)));
                        Glide
                                .with(getContext())
                                .load(data.liveCover)
                                .into(iv_live_cover);
                        // The click opens the live stream whose liveId came in this response; the
                        // listener is set even when the layout is hidden.
                        liveLayout.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                ARouterUtils.startLivePullActivity(data.liveId);
                            }
                        });

                    }

                    @Override
                    public void onError(int code, String msg)
                    {
                        Toast.makeText(TradeMarkInfoActivity.this,msg,Toast.LENGTH_SHORT)
                                .show();
                    }
                });
    }

    private void getBrandInfo()
    {
        BrandRetrofitManager.INSTANCE.getOne(brandId)
                .subscribe(new HttpObserver<BrandInfoBean>()
                {
                    @Override
                    public void onNext(String msg,@Nullable BrandInfoBean data)
                    {
                        // A null body is ignored, so brandInfo and the views keep whatever they
                        // showed before.
                        if(data == null)
                        {
                            return;
                        }
                        // brandInfo must be set before getIsLive, which returns early while it is
                        // null.
                        brandInfo = data;
                        getIsLive();
                        brandName.setText(data.getBrandName());
                        // Each stat falls back to 0 when the server leaves the value null, so the
                        // labels always show a number.
                        brandHot.setText(data.getHot() != null ? "热度 " +
                                data.getHot() : "热度 0");
                        Glide.with(TradeMarkInfoActivity.this)
                                .load(data.getHeadPic())
                                .into(headpic);
                        int followNum = data.getLikeNum() != null ? data.getLikeNum().intValue() : 0;
                        brandFollow.setText("关注  " + followNum);
                        int fansNum = data.getFansNum() != null ? data.getFansNum().intValue() : 0;
                        brandFans.setText("粉丝  "  + fansNum);
                        int zanNum = data.getPraiseNum() != null ? data.getPraiseNum().intValue() : 0;
                        brandZan.setText("被赞  " + zanNum);
                        brandStory.setText(data.getStory() != null ?
                                data.getStory() : "未填写品牌故事");
                        // Header picture and name for the post rows fall back to empty strings
                        // when they are missing.
                        adapter.setHeadUrl(data.getHeadPic() == null ? "" : data.getHeadPic());
                        adapter.setName(data.getBrandName() != null ? data.getBrandName() : "");
                        // Clearing and then adding replaces the post list, so repeated reloads
                        // after posting or a video upload do not duplicate posts.
                        adapter.getData().clear();
                        adapter.addData(data.getBrandPostDtos());
                        setActivityTitle(data.getBrandName());

                        // The video section is shown only when the brand has a non-empty video
                        // URL.
                        if (data.getVideo() == null || data.getVideo().isEmpty())
                        {
                            video_zone.setVisibility(View.GONE);
                        }
                        else
                        {
                            video_zone.setVisibility(View.VISIBLE);
                        }
                        // The first-frame callback is posted to the UI thread before it touches
                        // videoCover; Glide is given the App instance rather than the activity.
                        MediaUtil2.INSTANCE.getFirstFrame(data.getVideo(), (bitmap) -> {
                            TradeMarkInfoActivity.this.runOnUiThread(() -> {
                                Glide.with(App.getInstance()).load(bitmap).into(videoCover);
                                videoCover.setOnClickListener(v -> {
                                    MediaUtil2.INSTANCE.playVideo(TradeMarkInfoActivity.this, data.getVideo());
                                });

                            });
                            // The callback must return a value, and null is that value.
                            return null;
                        });
                    }

                    @Override
                    public void onError(int code, String msg)
                    {
                        // Any failure shows one fixed server-error message, whatever code or
                        // message comes back.
                        toast.show("服务器异常");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, so a cancelled child screen changes nothing.
        if (resultCode == Activity.RESULT_OK)
        {
            switch (requestCode)
            {
                // New posts arrive inside the brand info response, so a full brand reload
                // refreshes the post list.
                case PostRequestCode:
                    Log.e(TAG, "PostRequestCode");
                    getBrandInfo();
                    break;
                case GoodsRequestCode:
                    // Picked products come back as a serializable list under "productList"; a null
                    // or empty list ends handling.
                    List<ShopRecommendBean.RecordsBean> products = (List<ShopRecommendBean.RecordsBean>) data.getSerializableExtra("productList");
                    if (products == null || products.size() <= 0)
                    {
                        return;
                    }
                    List<String> ids = new ArrayList<>();
                    for (ShopRecommendBean.RecordsBean record : products)
                    {
                        ids.add(record.id);
                    }
                    // Only the ids are sent; on success isRefreshRecom makes the reload replace
                    // the shown goods.
                    BrandRetrofitManager.INSTANCE.addGoods2(brandId,
                            ids).subscribe(new HttpObserver<Object>() {
                        @Override
                        public void onNext(String msg, Object data) {
                            toast.show("添加成功");
                            isRefreshRecom = true;
                            getRecomGoods();
                        }

                        @Override
                        public void onError(int code, String msg) {
                            toast.show(msg);
                        }
                    });
                    break;
                case BrandVideoRequestCode: {
                    // Only the first picked item is used; an empty selection ends handling.
                    List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
                    if (medias.size() <= 0)
                    {
                        return;
                    }
                    String path = medias.get(0).getPath();
                    // getFrameAtTime() with no argument lets the retriever choose a frame, which
                    // becomes the upload's cover image.
                    MediaMetadataRetriever media = new MediaMetadataRetriever();
                    media.setDataSource(path);
                    Bitmap bitmap = media.getFrameAtTime();
                    File coverFile = null;
                    try
                    {
                        // A timestamped name in the cache dir keeps covers apart, and the .png
                        // suffix is what the upload success handler matches to pick the cover URL.
                        coverFile = new File(getCacheDir(), "img_cache" + System.currentTimeMillis() + ".png");
                        if(coverFile.exists())
                        {
                            coverFile.delete();
                        }
                        // Any failure while writing the cover is ignored; the upload below still
                        // lists the cover file's path.
                        FileOutputStream stream = new FileOutputStream(coverFile);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        stream.flush();
                        stream.close();
                    } catch (Throwable ignore)
                    {
                    }
                    // The progress dialog stays open until one of the upload callbacks dismisses
                    // it.
                    showDialog("正在上传视频");
                    // The video and the cover go up together as a single multi-file upload, and
                    // both URLs come back to onMultiFileUploadSuccess.
                    List<FileBean> files = new ArrayList<>();
                    files.add(new FileBean(path, "video"));
                    files.add(new FileBean(coverFile.getAbsolutePath(), "image"));
                    filePresenter.multiFileUpload2(this, files);
                }
                break;
                case BrandInfoRequestCode:
                {
                    // The edited story comes back under "content"; null means there is nothing to
                    // save.
                    String result = data.getStringExtra("content");
                    if (result == null)
                    {
                        return;
                    }
                    // The new text is shown before the server call, and a failed update only shows
                    // a toast without restoring the old text.
                    brandStory.setText(result);
                    BrandRetrofitManager.INSTANCE.updateStory(brandId, result)
                            .subscribe(new HttpObserver<Object>()
                    {
                        @Override
                        public void onNext(String msg,@Nullable Object data)
                        {

                        }

                        @Override
                        public void onError(int code, String msg)
                        {
                            Toast.makeText(TradeMarkInfoActivity.this, "修改品牌信息失败", Toast.LENGTH_SHORT).show();
                        }
                    });

                }

            }
        }
    }

    /**
     * Posts the uploaded video and cover to the server; on success it reloads the brand info so
     * the video section and first frame reflect the new video.
     */
    private void sendVideoMessage(BrandVideo video)
    {
        RetrofitManager.getInstance()
                .sendVideoMessage(video)
                .subscribe(new HttpObserver()
                {
                    @Override
                    public void onNext(String msg,@Nullable Object data)
                    {
                        // The dialog is dismissed again here, after the upload callback has
                        // already dismissed it.
                        toast.show("发送成功");
                        dismissDialog();
                        getBrandInfo();
                    }

                    @Override
                    public void onError(int code, String msg)
                    {
                        toast.show("发送失败：" + msg);
                        dismissDialog();
                    }
                });
    }


}
