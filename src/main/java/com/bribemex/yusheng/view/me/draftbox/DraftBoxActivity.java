/*
 * Shows locally stored post drafts in a vertical list and lets the user edit, discard or republish
 * them. Drafts are read from FatieDao into one list shared with the adapter, and that list is
 * reloaded on start and after each delete or successful post. Republishing first checks each
 * draft's text and attached file counts by blogType. It then uploads attachments in stages: plain
 * images go through FilePresenter on an IO thread with results on the main thread, and videos go
 * through the VOD upload client using credentials held in the static fields of ALIConfig. Every
 * successful path ends in addTiezi, which posts the assembled FatieBean and then deletes the
 * draft.
 */
package com.bribemex.yusheng.view.me.draftbox;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.SvideoInfo;
import com.alibaba.sdk.android.vod.upload.session.VodHttpClientConfig;
import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;
import com.blankj.utilcode.util.SizeUtils;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.common.config.ALIConfig;
import com.bribemex.yusheng.db.FatieDao;
import com.bribemex.yusheng.db.FatieDatabase;
import com.bribemex.yusheng.db.domain.FatieFileTable;
import com.bribemex.yusheng.db.domain.FatieTable;
import com.bribemex.yusheng.hzf.net.RetrofitManager;
import com.bribemex.yusheng.hzf.util.SimpleVideoUploadCallBack;
import com.bribemex.yusheng.hzf.util.toast;
import com.bribemex.yusheng.net.base.FileBean;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.bean.FatieBean;
import com.bribemex.yusheng.net.bean.STSBean;
import com.bribemex.yusheng.net.file.FilePresenter;
import com.bribemex.yusheng.net.file.FilePresenterImpl;
import com.bribemex.yusheng.view.base.TitleActivity;
import com.bribemex.yusheng.view.find.fatie.FatieActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@Route(path = "/activity/me/draft_box")
public class DraftBoxActivity extends TitleActivity {

    private FatieDao fatieDao;
    RecyclerView draft_box;
    private FilePresenter filePresenter;
    /**
     * The adapter receives this same instance, so it must be cleared and refilled in place;
     * assigning a new list would leave the adapter showing stale rows.
     */
    private List<FatieTable> draftList = new ArrayList<>();
    private static final String TAG = DraftBoxActivity.class.getSimpleName();
    private DraftBoxAdapter adapter;
    private VODSVideoUploadClientImpl videoUploadClient;
    /**
     * Built once in initUploadConfig and attached to every video upload session created by
     * getVideoCreateInfo.
     */
    private VodHttpClientConfig vodHttpClientConfig;
    private ExecutorService threadpool = Executors.newCachedThreadPool();

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_draft_box);
    }

    @Override
    protected void initView() {
        super.initView();
        // The DAO, presenter and upload client are all set up here, before any resend or edit can
        // be triggered from the list. initRecyclerView dereferences draft_box, so the view binding
        // must already have run.
        fatieDao = FatieDatabase.getInstance(this).getFatieDao();
        filePresenter = new FilePresenter(new FilePresenterImpl(this));
        initUploadConfig();
        initRecyclerView();
    }

    /**
     * 初始化上传配置
     */
    private void initUploadConfig(){
        //初始化上传client
        videoUploadClient = new VODSVideoUploadClientImpl(getApplicationContext());
        // The client must be initialised before any uploadWithVideoAndImg call in
        // sendDataToServer.
        videoUploadClient.init();

        //超时时间
        vodHttpClientConfig = new VodHttpClientConfig.Builder()
                .setMaxRetryCount(2)
                .setConnectionTimeout(120000)
                .setSocketTimeout(120000)
                .build();
    }

    /**
     * 初始化recyclerview
     */
    private void initRecyclerView(){
        // Rows stack vertically. Their spacing comes from the decoration below rather than from
        // the row layout.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        draft_box.setLayoutManager(manager);
        adapter = new DraftBoxAdapter(this, draftList);
        draft_box.setAdapter(adapter);
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                int leftRight = SizeUtils.dp2px(12);
                int topBottom = SizeUtils.dp2px(6);
                // For example, the first row gets a 12dp top inset and 6dp below it. Every later
                // row gets 6dp above and 6dp below, so adjacent rows are separated by 12dp,
                // matching the 12dp left and right margins.
                if (position != 0) {
                    outRect.set(leftRight, topBottom, leftRight, topBottom);
                } else {
                    outRect.set(leftRight, leftRight, leftRight, topBottom);
                }
            }
        };
        draft_box.addItemDecoration(itemDecoration);
    }

    @Override
    public String setTitleName() {
        return "草稿箱";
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
    protected void initEvent() {

    }

    @Override
    protected void obtainData() {
        // Loading happens both here and in onStart, so drafts changed in FatieActivity appear
        // again when this screen returns to the foreground.
        getRecyclerViewData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        getRecyclerViewData();
    }

    private void getRecyclerViewData(){
        // Clearing before addAll prevents rows from being duplicated when this runs several times,
        // for example once from obtainData and again from onStart.
        draftList.clear();
        draftList.addAll(fatieDao.queryData());
        adapter.notifyDataSetChanged();
    }

    /**
     * 重新发布
     */
    public void resend(FatieTable fatieTable){
        // Each blogType has its own completeness check, and only a draft that passes it is sent.
        // Any other blogType, including 3 which edit accepts, falls through with no action and no
        // message.
        if (fatieTable.blogType == 1){
            //发布图文
            if (checkDataComplateTuWen(fatieTable)){
                sendDataToServer(fatieTable);
            }else {
                Toast.makeText(this, "数据不完整, 请先编辑!", Toast.LENGTH_SHORT).show();
            }
        }else if (fatieTable.blogType == 2){
            //视频PK
            if (checkDataComplateVideo(fatieTable)){
                sendDataToServer(fatieTable);
            }else {
                Toast.makeText(this, "数据不完整, 请先编辑!", Toast.LENGTH_SHORT).show();
            }
        }else if (fatieTable.blogType == 0){
            //普通PK
            if (checkDataComplatePK(fatieTable)){
                sendDataToServer(fatieTable);
            }else {
                Toast.makeText(this, "数据不完整, 请先编辑!", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * 检查数据是否完整 PK
     */
    private boolean checkDataComplatePK(FatieTable data){
        // A PK draft needs a non-empty title and content, at least four image files and at least
        // one video. For example, a draft with three images fails at the image count and never
        // reaches the video count.
        if (!data.content.isEmpty() && !data.title.isEmpty()){
            int countImage = fatieDao.countImageFileById(data.id);
            if (countImage < 4){
                return false;
            }else {
                int countVideo = fatieDao.countvideoFileById(data.id);
                if (countVideo < 1){
                    return false;
                }
            }
        }else {
            return false;
        }

        return true;
    }

    /**
     * 检查数据是否完整 video
     */
    private boolean checkDataComplateVideo(FatieTable data){
        // A video draft needs a non-empty title and content plus at least one video file. Image
        // files are not counted here.
        if (!data.content.isEmpty() && !data.title.isEmpty()){

            int countVideo = fatieDao.countvideoFileById(data.id);
            if (countVideo < 1){
                return false;
            }
        }else {
            return false;
        }

        return true;
    }

    /**
     * 检查数据是否完整
     */
    private Boolean checkDataComplateTuWen(FatieTable data){
        // A post with images and text needs a title plus either at least one image or some
        // content. For example, a titled draft with no images but content "x" passes, while a
        // titled draft with no images and empty content fails.
        if (!data.title.isEmpty()){
            int countImage = fatieDao.countImageFileById(data.id);
            if (countImage < 1 && data.content.isEmpty()){
                return false;
            }
        }else {
            return false;
        }

        return true;
    }

    /**
     * 构建视频上传会话信息
     */
    private VodSessionCreateInfo getVideoCreateInfo(String img, String video, SvideoInfo svideoInfo){
        // The credentials are read from ALIConfig each time a session is built, so sessions built
        // after getNewSTSToken succeeds use the refreshed values. Transcoding is always requested.
        return new VodSessionCreateInfo.Builder()
                .setImagePath(img)
                .setVideoPath(video)
                .setAccessKeyId(ALIConfig.accessKeyId)
                .setAccessKeySecret(ALIConfig.accessKeySecret)
                .setSecurityToken(ALIConfig.securityToken)
                .setExpriedTime(ALIConfig.expriedTime)
                .setIsTranscode(true)
                .setSvideoInfo(svideoInfo)
                .setVodHttpClientConfig(vodHttpClientConfig)
                .build();

    }

    private SvideoInfo getVideoInfo(String title){
        SvideoInfo svideoInfo = new SvideoInfo();
        //视频标题
        if (title.isEmpty()){
            svideoInfo.setTitle("PK");
        }else {
            svideoInfo.setTitle(title);
        }
        //视频描述
        svideoInfo.setDesc("");
        return svideoInfo;
    }

    /**
     * 刷新sts token
     */
    private void getNewSTSToken(VODSVideoUploadClientImpl videoUploadClient){
        // Fetches new STS credentials. On success it both pushes them into the running client and
        // stores them in ALIConfig for later sessions. On error it closes the progress dialog,
        // because this is the only failure report for the expired-token case.
        RetrofitManager.getInstance().getSTSToken()
                .subscribe(new HttpObserver<STSBean>() {
                    @Override
                    public void onNext(String message, STSBean data) {
                        videoUploadClient.refreshSTSToken(data.getAccessKeyId(),
                                data.getAccessKeySecret(),
                                data.getSecurityToken(),
                                data.getExpiration());

                        ALIConfig.accessKeyId = data.getAccessKeyId();
                        ALIConfig.accessKeySecret = data.getAccessKeySecret();
                        ALIConfig.securityToken = data.getSecurityToken();
                        ALIConfig.expriedTime = data.getExpiration();
                    }

                    @Override
                    public void onError(int errCode, String errMessage) {
                        dismissDialog();
                        toast.show("上传视频异常："+errMessage);
                    }
                });

    }

    /**
     * 连接服务器将数据发出
     */
    private void sendDataToServer(FatieTable fatieTable){
        // The dialog stays open until a success callback in addTiezi or one of the failure
        // handlers dismisses it.
        showDialog("正在发表");
        switch (fatieTable.blogType){
            // Drafts with blogType 0 are posted with bean blogType 2, and drafts with blogType 2
            // are posted with bean blogType 0. Only type 1 keeps the same number. Type 0 runs
            // three uploads in sequence: the cover image, then the images, then the video with its
            // screenshot.
            case 0:
                //发布普通PK
                FatieBean fatieBean1 = new FatieBean();
                fatieBean1.blogTitle = fatieTable.title;
                fatieBean1.blogDesc = fatieTable.content;
                fatieBean1.blogType = 2;
                fatieBean1.pkId = fatieTable.pkId;
                //获取视频
                String video1 = fatieDao.queryVideoById(fatieTable.id).get(0).path;
                String coverImage1 = fatieDao.queryImageScreenshotById(fatieTable.id).get(0).path;
                //正反面
                List<FileBean> fileBeans1 = new ArrayList<>();
                FatieFileTable coverVideo = fatieDao.queryImageCoverById(fatieTable.id).get(0);
                fileBeans1.add(new FileBean(coverVideo.path, "image"));
                //图片
                List<FileBean> imgFileBeans = new ArrayList<>();
                List<FatieFileTable> images = fatieDao.queryImageById(fatieTable.id);
                for (FatieFileTable fileTable : images){
                    imgFileBeans.add(new FileBean(fileTable.path, "image"));
                }
                //视频
                ArrayList<FileBean> videoFileBeans = new ArrayList<>();
                FatieFileTable videoComment = fatieDao.queryVideoById(fatieTable.id).get(0);
                videoFileBeans.add(new FileBean(videoComment.path, "video"));

                // Stage one uploads the cover. Its callbacks run on the main thread, and the next
                // stage starts only from its success callback.
                filePresenter.multiFileUpload(this, fileBeans1)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<List<String>>() {
                            @Override
                            public void accept(List<String> fileUrl) throws Exception {
                                List<FatieBean.Annexes> annexes = new ArrayList<>();
                                for (String s : fileUrl){
                                    // Cover URLs get 1 as the third Annexes argument, while the
                                    // gallery images in the next stage get 0. This is the only
                                    // difference between the two annex kinds.
                                    annexes.add(new FatieBean.Annexes(0, s, 1));
                                }

                                //正反面成功, 发送图片
                                fatieBean1.annexes.addAll(annexes);
                                // Stage two uploads the gallery images. Its success callback
                                // appends their annexes to those already added for the cover, and
                                // then starts the video upload.
                                filePresenter.multiFileUpload(DraftBoxActivity.this, imgFileBeans)
                                        .subscribeOn(Schedulers.io())
                                        .unsubscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Consumer<List<String>>() {
                                            @Override
                                            public void accept(List<String> fileUrl) throws Exception {
                                                List<FatieBean.Annexes> annexes = new ArrayList<>();
                                                for (String s : fileUrl){
                                                    annexes.add(new FatieBean.Annexes(0, s, 0));
                                                }

                                                fatieBean1.annexes.addAll(annexes);

                                                //图片成功, 上传视频
                                                try {
                                                    // Stage three uploads the video together with its
                                                    // screenshot as the cover. Only onUploadSucceed
                                                    // continues to addTiezi.
                                                    videoUploadClient.uploadWithVideoAndImg(getVideoCreateInfo(coverImage1, video1, getVideoInfo(fatieBean1.blogTitle)), new SimpleVideoUploadCallBack() {
                                                        @Override
                                                        public void onSTSTokenExpried() {
                                                            //STS token 过期, 需要重新获取
                                                            Log.e("===>upvedio", "onSTSTokenExpried");
                                                            // Here the refreshed token is only handed to the
                                                            // client. The dialog stays open unless the token
                                                            // request itself fails.
                                                            getNewSTSToken(videoUploadClient);
                                                        }

                                                        @Override
                                                        public void onUploadFailed(String s, String s1) {
                                                            toast.show("上传视频失败："+s1);
                                                            dismissDialog();
                                                        }

                                                        @Override
                                                        public void onUploadSucceed(String videoId, String imageUrl) {
                                                            // The video annex carries the image URL returned by
                                                            // VOD, with the VOD video id stored in requestId. It
                                                            // is added after the cover and image annexes.
                                                            FatieBean.Annexes imgCover = new FatieBean.Annexes(1, imageUrl,  0);
                                                            imgCover.requestId = videoId;
                                                            fatieBean1.annexes.add(imgCover);
                                                            addTiezi(fatieBean1, fatieTable.id);
                                                        }
                                                    });
                                                }catch (Throwable throwable){
                                                    // Catches any exception thrown synchronously while
                                                    // starting the VOD upload, so the dialog is not left
                                                    // open.
                                                    dismissDialog();
                                                    toast.show("上传失败："+throwable.getMessage());
                                                }

                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable throwable) throws Exception {
                                                dismissDialog();
                                                Toast.makeText(DraftBoxActivity.this, "发送失败: " + throwable.getMessage(), Toast.LENGTH_SHORT).show();
                                            }
                                        });
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                dismissDialog();
                                Toast.makeText(DraftBoxActivity.this, "发送失败: " + throwable.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                });

                break;
            // A video PK has no FilePresenter stage. The video and its screenshot go straight to
            // VOD, and the resulting annex is the only one posted.
            case 2:
                //发表视频PK
                FatieBean fatieBean = new FatieBean();
                fatieBean.blogTitle = fatieTable.title;
                fatieBean.blogDesc = fatieTable.content;
                fatieBean.blogType = 0;
                //获取视频
                String videoCover = fatieDao.queryVideoById(fatieTable.id).get(0).path;
                //获取封面图片
                String coverPath = fatieDao.queryImageScreenshotById(fatieTable.id).get(0).path;
                //发表PK
                try {
                    videoUploadClient.uploadWithVideoAndImg(getVideoCreateInfo(coverPath, videoCover, getVideoInfo(fatieBean.blogTitle)), new SimpleVideoUploadCallBack() {
                        @Override
                        public void onSTSTokenExpried() {
                            //STS token 过期, 需要重新获取
                            Log.e("===>upvedio", "onSTSTokenExpried");
                            getNewSTSToken(videoUploadClient);
                        }

                        @Override
                        public void onUploadFailed(String s, String s1) {
                            toast.show("上传视频失败："+s1);
                            dismissDialog();
                        }

                        @Override
                        public void onUploadSucceed(String videoId, String imageUrl) {
                            Log.e("===>upvedio", "onUploadSucceed==id:$videoId===img:$imageUrl");
                            FatieBean.Annexes imgCover = new FatieBean.Annexes(1, imageUrl,  0);
                            imgCover.requestId = videoId;
                            fatieBean.annexes.add(imgCover);
                            addTiezi(fatieBean, fatieTable.id);
                        }
                    });
                }catch (Throwable throwable){
                    toast.show("上传视频失败："+throwable.getMessage());
                    dismissDialog();
                }

                break;
            // A post with images and text also forwards tribeId, which the two PK branches do not
            // set.
            case 1:
                //发表图文
                FatieBean fatieBean2 = new FatieBean();
                fatieBean2.blogTitle = fatieTable.title;
                fatieBean2.blogDesc = fatieTable.content;
                fatieBean2.blogType = 1;
                fatieBean2.tribeId = fatieTable.tribeId;
                //获取图片
                List<FileBean> fileBeans = new ArrayList<>();
                // Every file attached to the draft is sent with type "image", whatever kind it is
                // stored as.
                List<FatieFileTable> allImg = fatieDao.queryFileById(fatieTable.id);
                for (FatieFileTable fileTable : allImg){
                    fileBeans.add(new FileBean(fileTable.path, "image"));
                }

                // With no files the post is sent at once and carries no annexes.
                if (fileBeans.size() > 0){
                    filePresenter.multiFileUpload(this, fileBeans)
                            .subscribeOn(Schedulers.io())
                            .unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<List<String>>() {
                                @Override
                                public void accept(List<String> fileUrls) throws Exception {
                                    ArrayList<FatieBean.Annexes> annexList = new ArrayList<>();
                                    for (String s : fileUrls){
                                        annexList.add(new FatieBean.Annexes(0, s, 0));
                                    }
                                    // The list is replaced here rather than appended to, so any
                                    // annexes the bean already held are dropped.
                                    fatieBean2.annexes = annexList;
                                    addTiezi(fatieBean2, fatieTable.id);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    toast.show("发送失败: " + throwable.getMessage());
                                    dismissDialog();
                                }
                            });

                }else {
                    addTiezi(fatieBean2, fatieTable.id);
                }


                break;
        }

    }

    /**
     * 发表帖子
     */
    private void addTiezi(FatieBean data, long id){
        // This is the final step for every blogType. The draft is removed from the database only
        // after the server accepts the post, and a rejected post keeps it for a later retry.
        RetrofitManager.getInstance().addTiezi(data).subscribe(new HttpObserver() {
            @Override
            public void onNext(String message, Object obj2) {
                toast.show("发送成功");
                dismissDialog();
                uploadSuccess(id);
            }

            @Override
            public void onError(int errCode, String errMessage) {
                toast.show("发送失败："+errMessage);
                dismissDialog();
            }
        });
    }

    /**
     * 编辑
     */
    public void edit(FatieTable fatieTable){
        // The draft's blogType is passed through unchanged as contentType. Only type 0 also sets
        // isNewPk, and any value outside 0 to 3 opens nothing.
        switch (fatieTable.blogType){
            case 0:
                // putExtra accepts the FatieTable, so it must be Serializable or Parcelable. The
                // editor receives it together with isFromEdit set to true.
                startActivity(new Intent(this, FatieActivity.class).
                        putExtra("contentType", 0)
                        .putExtra("isNewPk", true)
                        .putExtra("isFromEdit", true)
                        .putExtra("data", fatieTable));
                break;
            case 1:
                startActivity(new Intent(this, FatieActivity.class).
                        putExtra("contentType", 1)
                        .putExtra("isFromEdit", true)
                        .putExtra("data", fatieTable));
                break;
            case 2:
                startActivity(new Intent(this, FatieActivity.class)
                        .putExtra("contentType", 2)
                        .putExtra("isFromEdit", true)
                        .putExtra("data", fatieTable));
                break;
            case 3:
                startActivity(new Intent(this, FatieActivity.class)
                        .putExtra("contentType", 3)
                        .putExtra("isFromEdit", true)
                        .putExtra("data", fatieTable));
                break;

        }
    }

    /**
     * A FatieTable carrying only the id is passed to deleteData, so the deletion has to key on the
     * id alone. The list is then reloaded so the posted draft disappears.
     */
    public void uploadSuccess(long id){
        FatieTable fatie = new FatieTable();
        fatie.id = id;
        //删除数据
        fatieDao.deleteData(fatie);
        getRecyclerViewData();
    }

    /**
     * 抛弃草稿
     */
    public void delete(FatieTable id){
        // Discards the draft immediately, without a confirmation step here, and refreshes the
        // shared list.
        fatieDao.deleteData(id);
        getRecyclerViewData();
    }
}
