/*
 * A one-to-one chat screen over the Tencent IM SDK for the peer whose id comes in by route. Setup
 * builds a reverse-ordered RecyclerView adapter, then loads local history one page at a time (more
 * pages on scroll) and roaming history in chained 20-message requests. A typed text, a picked
 * image or a picked video is wrapped in a TIMMessage, sent through the shared conversation field
 * and inserted at list position 0 at once. Incoming messages reach dispatchMessage over EventBus
 * only between onStart and onStop. The conversation field is set by initConversation and, if still
 * null, by getOnePageRecord, and the send paths need it set.
 */
package com.bribemex.yusheng.view.chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.FileUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;
import com.bribemex.yusheng.App;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.common.config.AppConfig;
import com.bribemex.yusheng.common.event.TIMMessageEvent;
import com.bribemex.yusheng.net.base.SPUtil;
import com.bribemex.yusheng.util.MyUtils;
import com.bribemex.yusheng.util.SoftKeyBroadManager;
import com.bribemex.yusheng.view.base.TitleActivity;
import com.bribemex.yusheng.hzf.util.MediaUtil2;
import com.bribemex.yusheng.view.chat.adapter.C2CAdapter;
import com.bribemex.yusheng.view.widget.customview.ListDialog;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSnapshot;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.TIMVideo;
import com.tencent.imsdk.TIMVideoElem;
import com.tencent.imsdk.ext.message.TIMConversationExt;

import java.io.FileOutputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/activity/chat/c2c")
public class C2CActivity extends TitleActivity {

    /**
     * tagStart and tagEnd wrap every message written by Log, so the IM log entries stand out as a
     * block in the log output.
     */
    String tagStart = "-------------------------------------腾讯 IM 开始-------------------------------------\n";
    String tagEnd = "\n-------------------------------------腾讯 IM  结束-------------------------------------\n";
    /**
     * The one conversation that all three send paths use. initConversation assigns it, and
     * getOnePageRecord assigns it too if it is still null.
     */
    TIMConversation conversation;
    /**
     * When the generated injector runs, it assigns getStringExtra results straight to these
     * fields, so a launch without the extra leaves null here instead of the default.
     */
    @Autowired(name = "peerNickName")
    String peerNickName = "优秀哥";
    /**
     * Used as the conversation peer for every request, and compared with each incoming message's
     * peer in dispatchMessage.
     */
    @Autowired(name = "peerId")
    String peerId = "5";
    @Autowired(name = "peerCover")
    String peerCover;
    /**
     * Read in initView before initChatRecycler, because the adapter receives it in its
     * constructor.
     */
    String selfCover;

    @BindView(R.id.ll_et)
    LinearLayout ll_et;
    @BindView(R.id.et_msg)
    EditText et_msg;


    @BindView(R.id.chatRecycler)
    RecyclerView chatRecycler;
    @BindView(R.id.iv_select)
    ImageView iv_select;
    @BindView(R.id.tv_send)
    TextView tv_send;

    C2CAdapter chatAdapter;
    LinearLayoutManager layoutManager;
    ListDialog dialog;
    /**
     * The dialog row last clicked, 0 for photo and anything else for video. It is kept in a field
     * so that onActivityResult, which runs later, can pick the matching send path.
     */
    int selectType;
    /**
     * Page size for local history requests. The end check in getOnePageRecord uses the literal 10,
     * so the two match only while this stays 10.
     */
    int size = 10;


    SoftKeyBroadManager.SoftKeyboardStateListener listener;


    /**
     * 进入与对方的单聊界面，不能与自己聊天
     *
     * @param peerId 发送对象的id
     */
    public static void goC2C(String peerId) {
        // Long.parseLong throws NumberFormatException for a non-numeric id. Example: when the
        // logged-in id is 5 and peerId is "5", the toast shows and no navigation happens.
        if (SPUtil.getUserId() == Long.parseLong(peerId)) {
            Toast.makeText(App.getInstance().getApplicationContext(), "不能跟自己联系", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only peerId is put in the route, so peerNickName and peerCover arrive absent.
        ARouter.getInstance().build("/activity/chat/c2c").withString("peerId", peerId).navigation();
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_chat_c2c);
    }

    @Override
    protected void initView() {
        super.initView();
        // Must run before initChatRecycler, which passes selfCover to the adapter.
        selfCover = SPUtil.getUserCover();

        initChatRecycler();

        // The local page is requested first. Then roaming starts with a null anchor, which asks
        // for the newest messages.
        getOnePageRecord();

        getOnePageRoaming(null);
    }


    private void getOnePageRoaming(TIMMessage lastMessage) {
        /**
         *获取会话
         */
        TIMConversation conversation = TIMManager.getInstance()
                .getConversation(TIMConversationType.C2C, peerId);
        // The roaming fetch builds its own conversation object from peerId and does not touch the
        // shared field.
        TIMConversationExt conversationExt = new TIMConversationExt(conversation);
        //漫游消息拉取方法
        conversationExt.getMessage(20, lastMessage, new
                TIMValueCallBack<List<TIMMessage>>() {//获取消息接口
                    @Override
                    public void onError(int code, String desc) {
                        Log("获取漫游消息失败. code: " + code + " errmsg: " + desc);
                    }

                    @Override
                    public void onSuccess(List<TIMMessage> msgs) {
                        Log("获取漫游消息成功");
                        // Each page goes to the adapter's addDataByTimestamp, not to the plain
                        // append used for local history.
                        chatAdapter.addDataByTimestamp(msgs);
                        //拉满一页则继续拉取下一页
                        if (msgs.size() >= 20) {
                            // A full page of 20 means more may exist, so the 20th message becomes
                            // the anchor for the next request. Example: with 45 stored messages
                            // the pages hold 20, 20 and 5, and the short page ends the chain. An
                            // error also ends it.
                            getOnePageRoaming(msgs.get(19));
                        }
                    }
                });
    }

    private void getOnePageRecord() {
        // Lazy creation covers a call made before initConversation has run.
        if (conversation == null) {
            conversation = TIMManager.getInstance().getConversation(
                    TIMConversationType.C2C,    //会话类型：单聊
                    peerId);                    //会话对方用户帐号
        }

        TIMConversationExt conversationExt = new TIMConversationExt(conversation);

        // When the conversation has no last message, nothing is requested, and none of
        // loadMoreComplete, loadMoreFail or loadMoreEnd is called.
        if (conversationExt.getLastMsg() != null) {
            // The anchor is the adapter's last item. Sends go in at index 0 and history is
            // appended at the end, so this is the oldest message shown. An empty list passes null,
            // which starts from the newest.
            conversationExt.getLocalMessage(size,
                    chatAdapter.getData().size() == 0 ? null : chatAdapter.getData().get(chatAdapter.getData().size() - 1),
                    new TIMValueCallBack<List<TIMMessage>>() {
                        @Override
                        public void onError(int code, String desc) {
                            Log("消息历史记录获取失败, code: " + code + "|msg: " + desc);
                            chatAdapter.loadMoreFail();
                        }

                        @Override
                        public void onSuccess(List<TIMMessage> msgList) {
                            Log("消息历史记录获取成功, size: " + msgList.size());

                            chatAdapter.loadMoreComplete();
                            // Each message is appended at the current end, so the page extends the
                            // list toward older items and keeps the order the SDK returned.
                            for (int i = 0; i < msgList.size(); i++) {
                                int position = chatAdapter.getData().size();
                                chatAdapter.addData(position, msgList.get(i));
                            }
                            // A short page means history is exhausted. Example: with size 10, a
                            // reply of 7 messages calls loadMoreEnd and disables further loading.
                            if (msgList.size() < 10) {
                                chatAdapter.loadMoreEnd();
                            }
                        }
                    });
        }
    }

    private void initChatRecycler() {
        List<TIMMessage> list = new ArrayList<>();

        chatAdapter = new C2CAdapter(list, peerCover, selfCover);
        // The third argument, true, reverses the layout, so index 0 (the newest) is drawn at the
        // bottom and older items appended at the end appear above it.
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, true);
        chatRecycler.setLayoutManager(layoutManager);
        chatRecycler.setAdapter(chatAdapter);

        chatAdapter.setEnableLoadMore(true);
        // When the adapter reaches its last loaded item, the next local history page is requested,
        // anchored on that item.
        chatAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getOnePageRecord();
            }
        }, chatRecycler);


    }

    @Override
    protected void initEvent() {

        // The shared conversation is created here, before any send button can be used.
        initConversation();

        et_msg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text shows the send button in place of the picker icon. Clearing the field
                // brings the picker icon back.
                if (s.length() > 0) {
                    tv_send.setVisibility(View.VISIBLE);
                    iv_select.setVisibility(View.GONE);
                } else {
                    iv_select.setVisibility(View.VISIBLE);
                    tv_send.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration lasts only from onStart to onStop. Messages that arrive while the screen is
        // stopped are not added here.
        EventBus.getDefault().register(this);
    }

    private void initConversation() {
        conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, peerId);
    }

    @Override
    public String setTitleName() {
        // The title comes straight from the injected nickname, which may be null when the screen
        // was opened through goC2C.
        return peerNickName;
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.tv_send, R.id.iv_select})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send:
                // Both ids are bound through the ViewBinding. The default branch is for any other
                // view id.
                sendTextMessage();
                break;

            case R.id.iv_select:
                showSelectDialog();
                break;

            default:

                break;
        }
    }

    //发送文字消息
    private void sendTextMessage() {
        String msg = et_msg.getText().toString();

        // Nothing is sent and the input is kept when MyUtils.isEmpty accepts the text.
        if (MyUtils.isEmpty(msg)) {
            return;
        }
        final TIMMessage message = new TIMMessage();

        //创建 TIMTextElem
        TIMTextElem elem = new TIMTextElem();

        //填充文本
        elem.setText(msg);
        //添加到 TIMMessage 中
        if (message.addElement(elem) != 0) {
            Log("添加 Element 失败");
            return;
        }
        //消息发送
        conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {

            @Override
            public void onError(int code, String desc) {
                Log("文字消息发送失败: " + code + " errmsg : " + desc);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                Log("文字消息发送成功");
            }
        });
        // The input is cleared and the message shown before the send callback fires. A failed send
        // stays in the list and is only logged.
        et_msg.setText("");
        //本地先显示已发送的消息
        chatAdapter.addData(0, message);
        onMoveToPosition(0);

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dispatchMessage(TIMMessageEvent event) {
        // Incoming messages of this conversation arrive on the main thread and go to position 0,
        // the newest end.
        if (!peerId.equals(event.getMessage().getConversation().getPeer())) return;
        // Messages for any other peer return early on the line above, so only this conversation's
        // messages are added here.
        chatAdapter.addData(0, event.getMessage());
        onMoveToPosition(0);
    }

    private void Log(String msg) {
        // Every IM log line goes out at error level through Logger.e, wrapped in the two tag
        // strings.
        Logger.e(tagStart + msg + tagEnd);
    }


    public void showSelectDialog() {
        // A dialog that is already showing is dismissed and then shown again below. An existing
        // dialog is reused, so its rows and listener are built only once.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (dialog != null) {
            dialog.show();
            return;
        }

        ListDialog.ListDialogBean photo = new ListDialog.ListDialogBean();
        ListDialog.ListDialogBean video = new ListDialog.ListDialogBean();

        photo.setContent("选择图片");
        video.setContent("选择视频");

        List<ListDialog.ListDialogBean> list = new ArrayList<>();
        list.add(photo);
        list.add(video);

        dialog = new ListDialog(getContext(), list, new ListDialog.ListDialogItemClickListener() {
            @Override
            public void onItemClick(ListDialog dialog, View view, int position, ListDialog.ListDialogBean bean) {
                dialog.dismiss();
                // Stored before the picker opens, because the picker's result comes back later
                // through onActivityResult.
                selectType = position;
                if (position == 0) {

                    selectPhoto();

                } else {

                    selectVideo();

                }
            }
        });
        dialog.show();
    }

    private void selectPhoto() {
// 进入相册
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_black_style)
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 单选（PictureConfig.SINGLE）/多选（PictureConfig.MULTIPLE）
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .isCamera(true)// 是否显示拍照按钮
                .imageFormat(".png")// 拍照保存图片格式后缀
                .isZoomAnim(false)// 图片列表点击 缩放效果
                .sizeMultiplier(0.3f)// glide 加载图片大小 0~1之间
                .compress(true)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .glideOverride(160, 160)// glide 加载宽高
                .withAspectRatio(1, 1)// 裁剪比例
                .hideBottomControls(true)// 是否隐藏uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框
                .showCropGrid(true)// 是否显示裁剪矩形网格
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验
                .cropCompressQuality(65)// 裁剪压缩质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .isDragFrame(true)// 是否可拖动裁剪框(固定)
                //结果回调onActivityResult code
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    private void selectVideo() {
// 进入相册
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())
                .theme(R.style.picture_black_style)
                .maxSelectNum(1)// 最大选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 单选（PictureConfig.SINGLE）/多选（PictureConfig.MULTIPLE）
                .previewVideo(true)// 是否可预览视频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(false)// 图片列表点击 缩放效果
                .sizeMultiplier(0.3f)// glide 加载图片大小 0~1之间
                .withAspectRatio(1, 1)// 裁剪比例
                .openClickSound(false)// 是否开启点击声音
                .cropCompressQuality(65)// 裁剪压缩质量
                .videoMaxSecond(60)   //最大秒数
                .recordVideoSecond(60)
                //结果回调onActivityResult code
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or a result for another request code, is ignored.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (int i = 0; i < selectList.size(); i++) {
                Logger.e("path getCompressPath: " + selectList.get(i).getCompressPath());
                Logger.e("path : " + selectList.get(i).getPath());
            }

            // Only the first selected item is sent, by the path that selectType chooses.
            if (selectType == 0) {
                sandImageMessage(selectList.get(0).getCompressPath());
            } else {
                sandVideoMessage(selectList.get(0).getPath());
            }


        }
    }

    private void sandVideoMessage(String path) {

        // The snapshot file always has the same name, so each video's frame overwrites the last
        // one. A failure to create it is only logged and sending goes on.
        if (!FileUtils.createOrExistsFile(AppConfig.IMAGE_DOWNLOAD_DIR + "tengxun.jpg")) {
            Logger.e("创建文件失败");
        }
        Log("视频路径 : " + path);

        final TIMMessage message = new TIMMessage();

        TIMVideoElem elem = new TIMVideoElem();

        elem.setVideoPath(path);

        TIMVideo timVideo = new TIMVideo();
        // Every video gets the fixed duration 20, not a value read from the file.
        timVideo.setDuaration(20);
        // 取文件扩展名作为视频格式
        timVideo.setType(path.substring(path.lastIndexOf('.') + 1));

        TIMSnapshot timSnapshot = new TIMSnapshot();

        // The declared snapshot size and type are fixed and do not depend on the real frame.
        timSnapshot.setWidth(500);
        timSnapshot.setHeight(500);
        timSnapshot.setType("jpg");

        elem.setSnapshot(timSnapshot);
        elem.setVideo(timVideo);
        // The frame is written before the snapshot path is attached. If extraction fails, the file
        // keeps whatever an earlier video left in it.
        saveVideoFrame(path, AppConfig.IMAGE_DOWNLOAD_DIR + "tengxun.jpg");
        elem.setSnapshotPath(AppConfig.IMAGE_DOWNLOAD_DIR + "tengxun.jpg");
        elem.setVideoPath(path);


        // A non-zero result from addElement aborts, and nothing is added to the list.
        if (message.addElement(elem) != 0) {
            Log("视频 addElement 失败");
            return;
        }
        conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {//发送消息回调

            @Override
            public void onError(int code, String desc) {
                Log("发送视频消息失败 code: " + code + " errmsg: " + desc);
            }

            @Override
            public void onSuccess(TIMMessage msg) {
                Log("发送视频消息成功");
            }
        });
        // Shown at position 0 at once, like text, whatever the send result turns out to be.
        chatAdapter.addData(0, message);
        onMoveToPosition(0);

    }

    private void saveVideoFrame(String videoPath, String jpgPath) {
        try {
            Bitmap frame = MediaUtil2.INSTANCE.getLocalVideoBitmap(videoPath);
            // A null frame writes nothing and raises no error.
            if (frame != null) {
                FileOutputStream out = new FileOutputStream(jpgPath);
                try {
                    // Written as JPEG at quality 100. The finally block closes the stream even
                    // when compress throws, and the outer catch logs any exception and swallows
                    // it.
                    frame.compress(Bitmap.CompressFormat.JPEG, 100, out);
                } finally {
                    out.close();
                }
            }
        } catch (Exception e) {
            Logger.e("视频截图失败: " + e.getMessage());
        }
    }

    private void sandImageMessage(String path) {
        Log("图片路径 : " + path);
        final TIMMessage message = new TIMMessage();
        TIMImageElem elem = new TIMImageElem();

        // The image is sent from the local path passed in, which is the picker's compressed path.
        elem.setPath(path);
        elem.setLevel(2);

        // Same addElement check as the other message types: non-zero means the message is dropped
        // before sending.
        if (message.addElement(elem) != 0) {
            Log("图片 addElement 失败");
            return;
        }
        conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {//发送消息回调

            @Override
            public void onError(int code, String desc) {
                Log("发送图片消息失败 code: " + code + " errmsg: " + desc);
            }

            @Override
            public void onSuccess(TIMMessage msg) {
                Log("发送图片消息成功");
            }
        });
        // Inserted at the newest end and scrolled into view before the SDK reports the result.
        chatAdapter.addData(0, message);
        onMoveToPosition(0);
    }

    private String getPath() {
        // Builds the directory under external storage and creates it if it is missing. The path is
        // returned even when creation fails.
        String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
        if (FileUtils.createOrExistsDir(path)) {
            Logger.e(path);
        }
        return path;
    }


    public static void loadVideoScreenshot(final Context context, String uri, long frameTimeMicros) {
        // Glide decodes one bitmap at frameTimeMicros, taking the closest frame. The
        // transformation returns the bitmap unchanged.
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .apply(RequestOptions.frameOf(frameTimeMicros).set(VideoDecoder.FRAME_OPTION, MediaMetadataRetriever.OPTION_CLOSEST).transform(new BitmapTransformation() {

                    @Override
                    public void updateDiskCacheKey(MessageDigest messageDigest) {
                        try {
                            // The cache key mixes in the package name plus a fixed string, so
                            // these frames get their own cache entries. The encoding exception is
                            // caught and printed.
                            messageDigest.update((context.getPackageName() + "RotateTransform").getBytes("utf-8"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                        return toTransform;
                    }
                }))
                .into(new SimpleTarget<Bitmap>() {
                    // The callback body is empty, so this method does nothing with the decoded
                    // frame.
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, Transition<? super Bitmap> transition) {

                    }
                });
    }

    public void onMoveToPosition(int n) {
        //滚动到指定位置
        layoutManager.scrollToPositionWithOffset(n, 0);
        // setStackFromEnd is set again after every insert.
        layoutManager.setStackFromEnd(true);
    }

    @Override
    public int getTitleRightImage() {
        return R.drawable.ic_more_white;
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
    protected void obtainData() {

    }

}
