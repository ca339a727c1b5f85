/*
 * Shows rental listings in a two-column paged grid under a banner carousel, with sort tabs, a
 * keyword search, an area picker and an activity filter. Every filter change goes through
 * getRentNewData, which resets paging so that the next answer replaces the list. Settling the
 * scroll at the last item asks getRentData for the following page. Each list request gets a
 * sequence number, so only the newest one touches the list or the loading flag. obtainData starts
 * the list, banner and area requests together, and the area picker stays empty until getCitys has
 * answered.
 */
package com.bribemex.yusheng.view.home.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.blankj.utilcode.util.SizeUtils;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.net.RetrofitManager;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.bean.QuyuBean;
import com.bribemex.yusheng.net.bean.RentHomeBean;
import com.bribemex.yusheng.net.bean.RentListBannerBean;
import com.bribemex.yusheng.view.base.TitleActivity;
import com.bribemex.yusheng.view.home.adapter.RentListAdapter2;
import com.bribemex.yusheng.view.market.widget.SelectButton;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/activity/rent")
public class RentActivity extends TitleActivity {
    private RecyclerView rent_rev;
    private ConvenientBanner banner_viewpager;
    private ImageView rent_finish;
    /**
     * Null means no area is chosen, and it is passed as it is to renthomelist; selectQuyu sets it.
     */
    private QuyuBean currentQuyuBean = null;

    /**
     * 1-based page number sent to renthomelist. getRentNewData sets it back to 1, the scroll
     * listener raises it, and a failed later page lowers it again.
     */
    private int current = 1;
    private final int size = 30;

    /**
     * Stays true until the first good answer after a reset, which clears rents before appending,
     * so old results are replaced rather than extended.
     */
    private boolean isFirst = true;
    /**
     * Set once a page comes back with no records; getRentData then returns without a request until
     * getRentNewData clears it.
     */
    private boolean isok = false;
    /**
     * Trimmed search text, or null when the box is empty, so the request carries no keyword.
     */
    private String keyword = null;
    /**
     * Bumped on every renthomelist request. A response whose number is no longer current is
     * ignored.
     */
    private int requestSeq = 0;
    /**
     * True while the latest renthomelist request has not answered yet.
     */
    private boolean isLoading = false;

    private TextView rent_radio_but1;
    private TextView rent_radio_but2;
    private TextView rent_radio_but3;
    private ImageView search_sale_iv;

    //当前选中的排序
    private int currentType = 1;

    private RentListAdapter2 adapter;

    /**
     * The adapter is built on this same list object, so it is changed in place and the adapter is
     * notified rather than the reference being replaced.
     */
    private List<RentHomeBean.RecordsBean> rents = new ArrayList<>();
    /**
     * The carousel is given this same list in initBannerList, so getBanner appends to it and then
     * notifies.
     */
    private List<RentListBannerBean> banners = new ArrayList<>();
    /**
     * selectQuyu maps a dialog index straight back into this list, so the dialog items must keep
     * this order.
     */
    private List<QuyuBean> areas = new ArrayList<>();

    private EditText rent_title_search;
    private ImageView return_iv;

    private SelectButton rent_chakanhuodong_select;
    private TextView fent_area;

    //查看活动
    private AppCompatCheckedTextView rent_chakanhuodong;
    //当前查看活动状态, 默认是全部
    private int huodongType = 11;
    /**
     * The two values huodongType toggles between, passed unchanged to renthomelist; initHuodong
     * shows 全部 as the unselected box.
     */
    public static final int 全部 = 11;
    public static final int 仅看活动 = 12;

    //综合
    public static final int 综合 = 1;
    /**
     * Values of currentType sent as the sort; the third tab flips between 价格下 and 价格上.
     */
    public static final int 销量 = 2;
    public static final int 价格上 = 3;
    public static final int 价格下 = 4;

    /**
     * Gives all three sort tabs the unselected look (14sp, grey), so that setState can then
     * highlight exactly one.
     */
    private void resetState(){
        rent_radio_but1.setTextSize(14);
        rent_radio_but2.setTextSize(14);
        rent_radio_but3.setTextSize(14);
        rent_radio_but1.setTextColor(Color.parseColor("#777777"));
        rent_radio_but2.setTextColor(Color.parseColor("#777777"));
        rent_radio_but3.setTextColor(Color.parseColor("#777777"));

    }

    @Override
    protected void setContentLayout() {
        // Panning instead of resizing keeps the layout fixed when the keyboard opens for the
        // search box.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_rent);
        rent_rev = findViewById(R.id.rent_rev);
        rent_finish = findViewById(R.id.rent_finish);
        banner_viewpager = findViewById(R.id.banner_viewpager);

        rent_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        rent_radio_but1 = findViewById(R.id.rent_radio_but1);
        rent_radio_but2 = findViewById(R.id.rent_radio_but2);
        rent_radio_but3 = findViewById(R.id.rent_radio_but3);

        search_sale_iv = findViewById(R.id.search_sale_iv);

        // Creates the adapter and the carousel pages that the later list and banner answers
        // notify.
        initRecyclerView();
        initBannerList();

        rent_radio_but1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the tab that is already active does nothing, so the same list is not
                // reloaded.
                if (currentType == 综合){
                    return;
                }
                // setState stores currentType before getRentNewData reads it for the request.
                setState(rent_radio_but1,综合);
                getRentNewData();
            }
        });

        rent_radio_but2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentType == 销量){
                    return;
                }
                setState(rent_radio_but2,销量);
                getRentNewData();
            }
        });

        rent_radio_but3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The price tab has no such guard and flips on each tap: from 综合 (1) it goes to
                // 价格下 (4), then to 价格上 (3), then back to 4.
                setState(rent_radio_but3,currentType == 价格下 ? 价格上: 价格下);
                getRentNewData();
            }
        });

        rent_title_search = findViewById(R.id.rent_title_search);
        rent_title_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; for other actions it returns false
                // so default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) rent_title_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    String value = rent_title_search.getText().toString().trim();
                    // Empty text clears the keyword, so the next load is unfiltered by text.
                    if (value == null || value.isEmpty()){
                        keyword = null;
                    }else {
                        keyword = value;
                    }
                    getRentNewData();
                    return true;
                }
                return false;
            }
        });

        return_iv = findViewById(R.id.return_iv);

        fent_area = findViewById(R.id.fent_area);

        // The area label and return_iv both open the same picker.
        fent_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectQuyu();
            }
        });

        return_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectQuyu();
            }
        });

        rent_chakanhuodong_select = findViewById(R.id.rent_chakanhuodong_select);
        rent_chakanhuodong = findViewById(R.id.rent_chakanhuodong);

        rent_chakanhuodong_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check box and its label both toggle the same state, so the two handlers have
                // to stay identical. The list reloads from page 1 with the new filter.
                if (huodongType == 全部){
                    huodongType = 仅看活动;
                }else {
                    huodongType = 全部;
                }
                initHuodong();
                getRentNewData();
            }
        });
        rent_chakanhuodong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (huodongType == 全部){
                    huodongType = 仅看活动;
                }else {
                    huodongType = 全部;
                }
                initHuodong();
                getRentNewData();
            }
        });

        initHuodong();

    }

    /**
     * Brings the SelectButton's look in line with huodongType; it runs after each toggle and once
     * at the end of setContentLayout for the default value.
     */
    private void initHuodong(){
        if (huodongType == 全部){
            rent_chakanhuodong_select.setNoSelectState();
        }else {
            rent_chakanhuodong_select.setSelectState();
        }
    }

    /**
     * Builds the dialog items from each area's city in list order, so the tapped index selects the
     * matching QuyuBean. An empty list, before getCitys answers or after it failed, shows a toast
     * instead.
     */
    private void selectQuyu() {
        if (areas.size() <= 0){
            Toast.makeText(this, "区域数据为空, 请稍后再试", Toast.LENGTH_SHORT).show();
            return;
        }

        String[] items = new String[areas.size()];
        for (int i = 0; i < areas.size(); i++) {
            items[i] = areas.get(i).city;
        }
        new AlertDialog.Builder(RentActivity.this)
                .setTitle("选择区域")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int index) {
                        currentQuyuBean = areas.get(index);
                        fent_area.setText("" + currentQuyuBean.city);
                        dialog.dismiss();
                        // Picking an area, even the one already chosen, reloads from page 1.
                        getRentNewData();
                    }
                })
                .show();
    }

    /**
     * Highlights tv at 16sp in a dark colour after resetState and stores type. It then picks the
     * arrow: down for 价格下, up for 价格上, and the grey double arrow for every other sort.
     */
    private void setState(TextView tv, int type) {
        resetState();
        currentType = type;
        tv.setTextColor(Color.parseColor("#2C2C2C"));
        tv.setTextSize(16);
        if (type == 价格下) {
            search_sale_iv.setImageResource(R.mipmap.jiantouxia);
        } else if(type == 价格上){
            search_sale_iv.setImageResource(R.mipmap.jiantoushang);
        }else {
            search_sale_iv.setImageResource(R.drawable.ic_down_up_gray);
        }

    }

    /**
     * Binds the banners list to the carousel, using item_image pages and two drawables for the
     * unselected and selected dots; pages appear only after getBanner fills the list and notifies.
     */
    private void initBannerList() {
        banner_viewpager.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                return new HolderView(itemView, RentActivity.this);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_image;
            }
        }, banners)
                .setPageIndicator(new int[]{R.drawable.bg_gray2, R.drawable.bg_while2})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {

                    }
                });
    }


    @Override
    protected void initEvent() {

    }

    @Override
    protected void obtainData() {
        // The three requests run independently, so their answers may arrive in any order.
        getRentNewData();
        getBanner();
        getCitys();
    }

    /**
     * Appends the answer to areas; a null payload shows a toast and leaves areas unchanged.
     */
    private void getCitys() {
        RetrofitManager.getInstance().getQuyu()
                .subscribe(new HttpObserver<List<QuyuBean>>() {
                    @Override
                    public void onNext(String msg, List<QuyuBean> quyuBeans) {
                        if (quyuBeans == null){
                            Toast.makeText(RentActivity.this, "区域数据获取异常, 请联系管理员", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        areas.addAll(quyuBeans);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        Toast.makeText(RentActivity.this, "" + msg, Toast.LENGTH_SHORT).show();

                    }
                });
    }


    /**
     * 加载最新数据, 比如区域调整后,价格调整后, 切换后
     */
    private void getRentNewData() {
        // Clearing isok lets a filter change load again after the last page was reached, and
        // isFirst makes the first answer replace rents.
        current = 1;
        isFirst = true;
        isok = false;
        getRentData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (banner_viewpager != null) {
            // The carousel rotates only while the screen is in the foreground; onPause stops it
            // again.
            banner_viewpager.startTurning();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (banner_viewpager != null) {
            banner_viewpager.stopTurning();
        }
    }

    private void getBanner() {
        RetrofitManager.getInstance().rentlistBanner()
                .subscribe(new HttpObserver<List<RentListBannerBean>>() {
                    @Override
                    public void onNext(String msg, List<RentListBannerBean> rentListBannerBeans) {
                        if (rentListBannerBeans == null) {
                            Toast.makeText(RentActivity.this, "banner数据错误. 请联系管理员", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Appends and then redraws the carousel, which shares this list.
                        banners.addAll(rentListBannerBeans);

                        banner_viewpager.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        Toast.makeText(RentActivity.this, "" + msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Requests page current with every active filter. Scroll paging adds to rents, and the first
     * answer after a reset replaces them.
     */
    private void getRentData() {
        //判断加载完成后就无需再加载了.
        if (isok) {
            return;
        }
        // Each call takes a new number, and the callbacks drop replies whose number is stale. For
        // example, if page 3 is in flight as request 5 and the user changes the sort, that starts
        // request 6, and page 3's reply is ignored.
        final int seq = ++requestSeq;
        // Blocks scroll-triggered page requests until this request answers.
        isLoading = true;
        RetrofitManager.getInstance().renthomelist(current, size, keyword, currentQuyuBean, currentType, huodongType)
                .subscribe(new HttpObserver<RentHomeBean>() {
                    @Override
                    public void onNext(String msg, RentHomeBean rentHomeBean) {
                        if (seq != requestSeq) {
                            return;
                        }
                        // Only the current request clears the flag, so a dropped older reply
                        // cannot unblock paging early.
                        isLoading = false;
                        if (rentHomeBean == null || rentHomeBean.records == null) {
                            // Undoes the scroll listener's increment so that the next bottom
                            // scroll retries the same page; page 1 is never lowered.
                            if (current > 1) {
                                current--;
                            }
                            Toast.makeText(RentActivity.this, "数据异常, 请联系管理员", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Clearing only on the first good reply keeps the old list visible until
                        // new data arrives.
                        if (isFirst) {
                            rents.clear();
                            isFirst = false;
                        }

                        rents.addAll(rentHomeBean.records);
                        adapter.notifyDataSetChanged();

                        // An empty page marks the end of the data, so later calls to getRentData
                        // return at once.
                        if (rentHomeBean.records.size() <= 0) {
                            isok = true;
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (seq != requestSeq) {
                            return;
                        }
                        isLoading = false;
                        if (current > 1) {
                            current--;
                        }
                        Toast.makeText(RentActivity.this, "" + msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void initRecyclerView() {
        //添加GridLayout的设置
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        rent_rev.setLayoutManager(gridLayoutManager);
        adapter = new RentListAdapter2(this, rents);
        rent_rev.setAdapter(adapter);
        rent_rev.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Fires only when the list settles at the last item. Every such settle asks for
                // the next page unless a request is still in flight.
                if (isScrollBottom(recyclerView) && !isLoading) {
                    // The page is raised before the request, and both callbacks lower it again on
                    // failure.
                    ++current;
                    getRentData();
                }
            }
        });

        // A 12dp gap, converted to pixels once and used for every side.
        final int margin = SizeUtils.dp2px(12);
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                final int column = 2;
                final int itemPosition = parent.getChildAdapterPosition(view);
                final boolean isRightColumn = (itemPosition % column) == 1;

                if (itemPosition < column) { // top region
                    outRect.set(margin,/*top*/margin, isRightColumn ? margin : 0,/*bottom*/margin);
                } else {
                    outRect.set(margin, 0, isRightColumn ? margin : 0,/*bottom*/margin);
                }
            }
        };
        rent_rev.addItemDecoration(itemDecoration);
    }

    /**
     * 判断当前是否滑到最后一个 Item 的位置
     */
    public boolean isScrollBottom(RecyclerView mRv) {
        if (mRv == null) {
            return false;
        }
        // The GridLayoutManager set in initRecyclerView extends LinearLayoutManager, so this cast
        // holds for the rental list.
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRv.getLayoutManager();
        int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        int childItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();

        // A list with no items and no laid-out children is never reported as the bottom.
        if (lastVisiblePosition == 0 && childItemCount == 0 && totalItemCount == 0) {
            return false;
        }

        int state = mRv.getScrollState();

        // For example, with 30 items, a last visible position of 29 meets 29 >= 29, and the result
        // is true only if children exist and scrolling is idle.
        return childItemCount > 0 && lastVisiblePosition >= totalItemCount - 1 && state == RecyclerView.SCROLL_STATE_IDLE;
    }
}
