/*
 * Shows one paged list whose kind is chosen by a type string set through initType. obtainData
 * builds the presenters and the adapter for that type, and routes PackRecyclerView's load-more
 * callback into getOnePageData. getOnePageData requests the current page through a presenter or
 * RetrofitManager, or fills local data for TribeTab. Each success handler appends records and
 * completes or ends load-more. Each failure shows the empty view on page 1 and marks load-more
 * failed on later pages. onStart and a tap on the empty view both restart from page 1 through
 * getNewPageData.
 */
package com.bribemex.yusheng.view.mycollection.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.net.RetrofitManager;
import com.bribemex.yusheng.hzf.util.widget.PackRecyclerView;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.bean.BlogListBean;
import com.bribemex.yusheng.net.bean.live.LiveRecommendBean;
import com.bribemex.yusheng.net.live.show.LiveShowPresenter;
import com.bribemex.yusheng.net.live.show.LiveShowPresenterImpl;
import com.bribemex.yusheng.net.user.UserPresenter;
import com.bribemex.yusheng.net.user.UserPresenterImpl;
import com.bribemex.yusheng.net.user.bean.AttentionBean;
import com.bribemex.yusheng.net.user.bean.AttentionFriendBean;
import com.bribemex.yusheng.net.user.bean.CollectionBean;
import com.bribemex.yusheng.view.base.CustomFragment;
import com.bribemex.yusheng.view.find.adapter.HostPostAdapter;
import com.bribemex.yusheng.view.live.adapter.LiveRecommendAdapter;
import com.bribemex.yusheng.view.mycollection.adapter.FriendFollowAdapter;
import com.bribemex.yusheng.view.mycollection.adapter.StoreFollowAdapter;
import com.bribemex.yusheng.view.mycollection.adapter.TribeFollowAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyFollowRecyclekFragment extends CustomFragment {
    /**
     * Type codes compared with equals in obtainData and getOnePageData. TieziTab and FavoriteTab
     * share one adapter and one request and differ only in the value sent.
     */
    public static String FriendTab="1";
    public static String StoreTab="2";
    public static String TribeTab="3";
    public static String TieziTab="4";
    public static String PlayBack="5";
    public static String FavoriteTab="6";
    /**
     * Stays FriendTab unless initType is called. The adapter is chosen once in obtainData, while
     * each request reads the current value.
     */
    private String Type=FriendTab;
    BaseQuickAdapter adapter;
    /**
     * 1-based page for the next request. getNewPageData resets it, and the load-more callback sets
     * it.
     */
    private int page=1;
    int size=10;
    private int totalSize=0;
    /**
     * Set only by getDataSuccess.
     */
    private int nowSize=0;
    @BindView(R.id.collection_rv_item)
    PackRecyclerView collection_rv_item;
    /**
     * Read from the "userID" argument. It stays 0 when the fragment has no arguments.
     */
    long userID;
    View notDataView;
    View loadDataView;
    View no_data_ll_no;
    @Override
    protected void initView() {
        if (getArguments()!=null){
            userID=getArguments().getLong("userID");
        }
        // The parent is passed only for layout params, since attach is false. These views are
        // later handed to the adapter as its empty view.
        notDataView = getLayoutInflater().inflate(R.layout.view_no_data, (ViewGroup) collection_rv_item.getParent(), false);
        loadDataView= getLayoutInflater().inflate(R.layout.view_loading_data, (ViewGroup) collection_rv_item.getParent(),false);
        no_data_ll_no=notDataView.findViewById(R.id.no_data_ll_no);
    }
    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to the screen discards the list and fetches page 1
        // again. It needs adapter to exist already.
        getNewPageData();
    }

    @Override
    protected void initEvent() {
        notDataView.findViewById(R.id.no_data_ll_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the loading view while page 1 is requested again.
                adapter.setEmptyView(loadDataView);
                getNewPageData();
            }
        });

    }

    @Override
    protected void obtainData() {
        // The presenters' callbacks use adapter, which is assigned just below. Both must exist
        // before any request is made.
        initPresent();
        if (Type.equals(FriendTab)) {
            adapter = new FriendFollowAdapter(R.layout.recycler_item_collection_firent);
        }else if (Type.equals(StoreTab)) {
            adapter = new StoreFollowAdapter(R.layout.recycler_item_collection_store);
        }else if (Type.equals(TribeTab)) {
            adapter = new TribeFollowAdapter(R.layout.recycler_item_collection_tribe);
        }else if (Type.equals(TieziTab)||Type.equals(FavoriteTab)) {
            adapter = new HostPostAdapter(R.layout.recycler_item_topic_video);
        }else if (Type.equals(PlayBack)) {
            adapter=new LiveRecommendAdapter(R.layout.recycler_item_recommend,3);
        }
        collection_rv_item.setAdapter(adapter);
        collection_rv_item.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapter.setEnableLoadMore(true);
        // PackRecyclerView is passed as both the listener and the view. It calls back with a page
        // number, which is stored before fetching.
        adapter.setOnLoadMoreListener(collection_rv_item,collection_rv_item);
        collection_rv_item.setLoadMoreListener(new PackRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore(int page, int size) {
                MyFollowRecyclekFragment.this.page=page;
                getOnePageData();
            }
        });
        // Shown until a handler switches to notDataView after an empty or failed first page.
        adapter.setEmptyView(loadDataView);
    }

    LiveShowPresenter liveShowPresenter;
    UserPresenter userPresenter;
    /**
     * Sends one request for page and size according to Type, and the results arrive in the
     * initPresent callbacks or the inline observer. An unmatched Type sends nothing.
     */
    private void getOnePageData() {
        if (Type.equals(StoreTab)) {
             userPresenter.attentionStoreList(userID,page,size,"1");
        }else if (Type.equals(FriendTab)) {
            userPresenter.attentionFriendList(userID,page,size,"2");
        }else if (Type.equals(TribeTab)) {
            // No request is made. The list gets two references to one CollectionBean that holds
            // userID as text.
            CollectionBean object = new CollectionBean();
            object.setUserId(userID+"");
            List<CollectionBean> list=new ArrayList<>();
            list.add(object); list.add(object);
            getDataSuccess(list);
        }else if (Type.equals(TieziTab)||Type.equals(FavoriteTab)) {
            // The fourth argument is "3" for FavoriteTab and "2" for TieziTab, and the other
            // values are passed as given.
            RetrofitManager.getInstance().getbloglist(this.page, size, -1L, Type.equals(FavoriteTab)?"3":"2", userID)
                    .subscribe(new HttpObserver<BlogListBean>() {
                        @Override
                        public void onNext(String s, BlogListBean data) {
                            // An empty page, at any page number, shows the empty view and stops
                            // further load-more.
                            if (data.getRecords().size()==0){
                                adapter.setEmptyView(notDataView);
                                adapter.loadMoreEnd();
                            }else{
                                // PackRecyclerView gets the server total and this page's count.
                                // Records are appended, so page 1 depends on getNewPageData having
                                // cleared the list.
                                collection_rv_item.setTotalSize(data.getTotal());
                                collection_rv_item.setCurrentSzie(data.getRecords().size());
                                adapter.addData(data.getRecords());
                                adapter.loadMoreComplete();
                            }
                        }

                        @Override
                        public void onError(int code, String msg) {
                            // A failed first page has nothing to show, so the tappable empty view
                            // lets the user retry. Later pages only mark load-more failed and keep
                            // the rows already loaded.
                            if (MyFollowRecyclekFragment.this.page==1)
                            {
                                adapter.setEmptyView(notDataView);

                            }else {
                                adapter.loadMoreFail();
                            }
                            Logger.e(msg);
                        }
                    });
        }else if (Type.equals(PlayBack)) {
            liveShowPresenter.getLiveHomeRecommend(3,page,size);
        }

    }
    private void initPresent(){
        // Each success callback here follows the blog observer's rule. Empty records show
        // notDataView and end load-more. Otherwise the totals go to PackRecyclerView and the
        // records are appended.
        liveShowPresenter=new LiveShowPresenter(new LiveShowPresenterImpl(getContext()){
            @Override
            public void getLiveHomeRecommendSuccess(LiveRecommendBean bean) {
                if(bean.getRecords().size()==0){
                    adapter.setEmptyView(notDataView);
                    adapter.loadMoreEnd();
                }else {
                    collection_rv_item.setTotalSize(bean.getTotal());
                    collection_rv_item.setCurrentSzie(bean.getRecords().size());
                    adapter.addData(bean.getRecords());
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void getLiveHomeRecommendFail(int code, String msg) {

                // Same rule as the blog error path: page 1 shows the empty view, and later pages
                // mark load-more failed.
                if (page==1) {
                    adapter.setEmptyView(notDataView);
                } else {
                    adapter.loadMoreFail();
                }
            }
        });
        userPresenter=new UserPresenter(new UserPresenterImpl(getContext()){
            @Override
            public void onAttentionStoreListSuccess(AttentionBean object) {
                if (object.getRecords().size()==0){
                    adapter.setEmptyView(notDataView);
                    adapter.loadMoreEnd();
                }else{
                    collection_rv_item.setTotalSize(object.getTotal());
                    collection_rv_item.setCurrentSzie(object.getRecords().size());
                    adapter.addData(object.getRecords());
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onAttentionStoreListFail(int code, String msg) {
                if (page==1) {
                    adapter.setEmptyView(notDataView);
                } else {
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onAttentionFriendListSuccess(AttentionFriendBean object) {
                if (object.getRecords().size()==0){
                    adapter.setEmptyView(notDataView);
                    adapter.loadMoreEnd();
                }else{
                    collection_rv_item.setTotalSize(object.getTotal());
                    collection_rv_item.setCurrentSzie(object.getRecords().size());
                    adapter.addData(object.getRecords());
                    adapter.loadMoreComplete();
                }

            }

            @Override
            public void onAttentionFriendListFail(int code, String msg) {
                if (page==1) {
                    adapter.setEmptyView(notDataView);
                } else {
                    adapter.loadMoreFail();
                }
            }
        });
    }


    private void getDataSuccess(List object) {
        adapter.addData(object);
        adapter.notifyDataSetChanged();
        // Example: page 3 with size 10 and 10 items gives 20 + 10 = 30. TribeTab on page 1 gives 0
        // + 2 = 2.
        nowSize =(page-1)*size + object.size();
        adapter.loadMoreComplete();
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_my_collection_recyclek;
    }
    public void initType(String type){
        // Must be called before obtainData, because the adapter is chosen there.
        Type=type;
    }

    public void getNewPageData(){
        page=1;
        // Empties the adapter's list before page 1 is requested, because every success path
        // appends to it.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        getOnePageData();
    }
}
