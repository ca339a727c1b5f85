/*
 * Runs a vertical video feed that shows one card at a time. The intent may give a starting video,
 * which is placed first, and obtainData loads the first page of either the general feed or one
 * user's videos. Scrolling to the last card loads the next page. Whenever the list settles or is
 * laid out, play releases the previous player, fetches the play address of the card fully in view
 * and starts it. Pausing the screen pauses that player; resuming resumes it and checks again which
 * card to play.
 */
package com.bribemex.yusheng.view.tiktok;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bribemex.yusheng.App;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.net.RetrofitManager;
import com.bribemex.yusheng.hzf.util.AppUtil;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.base.HttpResult;
import com.bribemex.yusheng.net.bean.VideoListBean;
import com.bribemex.yusheng.view.base.CustomAdaptActivity;
import com.bribemex.yusheng.view.widget.controller.CustomController;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * The short-video feed: one video card a page, swiped upwards (TikTokAdapter: follow, like,
 * comments). Opened with a "bean", that video comes first: from a PK ("isFromPK") it is the only
 * one; from a personal page ("isFromPersonDetail") the other videos of the user "userid" follow;
 * otherwise, and when opened without a bean (HomeFragment), the feed of every user's videos,
 * a page at a time as its last card comes up. The card that settles in view plays its video, from
 * the address the server gives for its requestId.
 */
public class TikTokActivity extends CustomAdaptActivity {

    /**
     * Page size for both feed requests.
     */
    private static final int SIZE = 10;

    RecyclerView recycler;
    LinearLayoutManager layoutManager;
    TikTokAdapter adapter;
    List<VideoBean> videos = new ArrayList<>();
    VideoBean first;
    boolean isFromPK;
    boolean isFromPersonDetail;
    String userId;
    /**
     * page counts the pages loaded so far, 0 before the first answer; total is the server's count
     * of videos in the feed.
     */
    int page;
    int total;
    /**
     * Set while a page request is out, so scroll events do not send the same page twice.
     */
    boolean loading;
    IjkVideoView player;
    /**
     * Position whose player was last started, with player being the view it plays in; NO_POSITION
     * makes the next play start afresh.
     */
    int playing = RecyclerView.NO_POSITION;
    /**
     * True between onPause and onResume; an address that arrives then is not played.
     */
    boolean paused;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_tik_tok);
    }

    @Override
    protected void initView() {
        first = (VideoBean) getIntent().getSerializableExtra("bean");
        isFromPK = getIntent().getBooleanExtra("isFromPK", false);
        isFromPersonDetail = getIntent().getBooleanExtra("isFromPersonDetail", false);
        // the callers put "userid" as a long or as text
        Object user = getIntent().getExtras() == null ? null : getIntent().getExtras().get("userid");
        userId = user == null ? null : String.valueOf(user);
        if (first != null) {
            videos.add(first);
        }
        recycler = findViewById(R.id.tiktok_rv);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(layoutManager);
        // Snaps each swipe to a single whole card, so one card at a time is completely visible.
        new PagerSnapHelper().attachToRecyclerView(recycler);
        adapter = new TikTokAdapter(videos, this);
        adapter.setListener((view, bean) -> {
            if (view.getId() == R.id.video_closeIv) {
                finish();
            } else if (view.getId() == R.id.video_shareTv) {
                share(bean);
            }
        });
        recycler.setAdapter(adapter);
    }

    @Override
    protected void initEvent() {
        // play also runs after every layout pass, which starts the first card once it is drawn and
        // after pages are added; repeated calls stop early when the same card already has its
        // player.
        recycler.getViewTreeObserver().addOnGlobalLayoutListener(this::play);
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    play();
                }
                // The next page is asked for only when the list comes to rest on the last card.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && layoutManager.findLastVisibleItemPosition() == videos.size() - 1) {
                    loadNextPage();
                }
            }
        });
    }

    @Override
    protected void obtainData() {
        loadNextPage();
    }

    /** The next page of the feed, unless it came from a PK or every video is shown. */
    void loadNextPage() {
        // Example: SIZE 10, page 2 and total 15 give 20, which is at least 15, so nothing more is
        // asked; with page 0 the first request always goes out.
        if (isFromPK || loading || (page > 0 && page * SIZE >= total)) {
            return;
        }
        loading = true;
        // The user's own videos only when opened from a personal page with a user id; otherwise
        // the general feed.
        Observable<HttpResult<VideoListBean>> call = isFromPersonDetail && userId != null
                ? RetrofitManager.getInstance().getVideoArrById(userId, page + 1, SIZE)
                : RetrofitManager.getInstance().getVideoArr(page + 1, SIZE);
        call.subscribe(new HttpObserver<VideoListBean>() {
            @Override
            public void onNext(String msg, VideoListBean bean) {
                loading = false;
                page++;
                total = bean.getTotal();
                for (VideoBean video : bean.getRecords()) {
                    // the video it was opened with is already the first card
                    if (first == null || !String.valueOf(first.getBlogId()).equals(video.getBlogId())) {
                        videos.add(video);
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
                loading = false;
                showTipDialog(TIP_FAIL, msg);
            }
        });
    }

    /** The card settled in view plays its video, in place of the one before. */
    void play() {
        // During a swipe no card is completely visible, so no card view is found and nothing
        // changes.
        int position = layoutManager.findFirstCompletelyVisibleItemPosition();
        View card = layoutManager.findViewByPosition(position);
        // The same position in a rebuilt card view counts as new and is started again.
        if (card == null || (position == playing && card.findViewById(R.id.video_player) == player)) {
            return;
        }
        if (player != null) {
            player.release();
        }
        // player is switched before the address is asked for, so an address for a card swiped away
        // meanwhile finds view != player and is dropped.
        IjkVideoView view = player = card.findViewById(R.id.video_player);
        playing = position;
        view.setVideoController(new CustomController(this));
        RetrofitManager.getInstance().getPlayUrl(videos.get(position).getRequestId()).subscribe(new HttpObserver<String>() {
            @Override
            public void onNext(String msg, String url) {
                if (view == player && paused) {
                    // asked again for this card when the screen comes back
                    playing = RecyclerView.NO_POSITION;
                } else if (view == player) {
                    view.setUrl(url);
                    view.start();
                }
            }

            @Override
            public void onError(int code, String msg) {
                showTipDialog(TIP_FAIL, msg);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        if (player != null) {
            player.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        if (player != null) {
            // After resuming, play runs again, so a card whose address arrived while paused is
            // asked for anew.
            player.resume();
        }
        play();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.release();
        }
    }

    /** Shares the post's page, as the post detail screen does. */
    private void share(VideoBean bean) {
        // For example, a PK video with pkId 7 shares shareUrl followed by
        // post?postId=7&postType=pk; other videos use their blogId and postType=normal.
        String url = isFromPK
                ? App.getInstance().shareUrl + "post?postId=" + bean.getPkId() + "&postType=pk"
                : App.getInstance().shareUrl + "post?postId=" + bean.getBlogId() + "&postType=normal";
        UMWeb web = new UMWeb(url);
        web.setTitle(bean.getNickName());
        web.setDescription(bean.getBlogDesc());
        AppUtil.INSTANCE.showShareDialog(this, "鱼生热帖", web);
    }
}
