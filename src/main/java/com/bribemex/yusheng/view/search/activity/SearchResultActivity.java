/*
 * Shows product or store search results for a keyword. Both result fragments sit in one container,
 * and a sort bar switches which is shown. A right-side drawer filters by category,
 * discount/service labels and price range. The int field type records the current mode: the five
 * constants for product sorts, 4 for the store list, and 5 after the drawer's confirm or reset.
 * getNewOnePageData branches on type to reload the right fragment. obtainData builds both
 * fragments through ARouter from the intent's keyword and searchType, then requests the filter
 * options. initView must create labelAdapter and discountAdapter before those responses arrive.
 */
package com.bribemex.yusheng.view.search.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.common.adapter.CommonBottonAdapter;
import com.bribemex.yusheng.net.bean.ProductCategoryBean;
import com.bribemex.yusheng.net.bean.ProductLabel;
import com.bribemex.yusheng.net.bean.SearchRecordBean;
import com.bribemex.yusheng.net.store.StorePresenter;
import com.bribemex.yusheng.net.store.StorePresenterImpl;
import com.bribemex.yusheng.view.base.TitleActivity;
import com.bribemex.yusheng.view.search.fragment.SearchProductFragment;
import com.bribemex.yusheng.view.search.fragment.SearchStoreFragment;
import com.bribemex.yusheng.view.widget.layout.FlowLayoutManager;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

@Route(path = "/activity/search/result")
public class SearchResultActivity extends TitleActivity {

    /**
     * Mode codes stored in type and compared in getNewOnePageData and onViewClicked. They must
     * stay distinct from 0, 4 and 5, which type also takes.
     */
    public static final int 综合 = 258;
    public static final int 销量上 = 259;
    public static final int 销量下 = 260;
    public static final int 价格上 = 261;
    public static final int 价格下 = 262;
    /**
     * Flags checked in onViewClicked before a reload; pressing Enter sets all five to true. Only
     * isRefresh4 is ever cleared for good. Example: the first tap on the store tab reloads it, but
     * returning to the store after another tab does not reload until Enter is pressed.
     */
    boolean isRefresh = true;
    boolean isRefresh1 = true;
    boolean isRefresh2 = true;
    boolean isRefresh3 = true;
    boolean isRefresh4 = true;
    /**
     * Starts at 0, which matches none of the sort codes or 4, so the first getNewOnePageData call
     * takes the drawer-filter branch.
     */
    int type = 0;

    /**
     * Category id; a category chip whose id equals it starts selected. Drawer reset sets it back
     * to 0, and it is sent to the fragment as a string.
     */
    @Autowired(name = "searchType")
    int searchType = 0;

    @Autowired(name = "keyword")
    String keyword;

    @BindView(R.id.tv_complex)
    TextView tv_complex;
    @BindView(R.id.tv_sale)
    TextView tv_sale;
    @BindView(R.id.tv_parice)
    TextView tv_parice;
    @BindView(R.id.tv_store)
    TextView tv_store;


    @BindView(R.id.search_sale_iv)
    ImageView search_sale_iv;
    @BindView(R.id.search_price_iv)
    ImageView search_price_iv;


    @BindView(R.id.drawer_layout)
    DrawerLayout drawer_layout;

    @BindView(R.id.ll_right)
    LinearLayout ll_right;

    @BindView(R.id.etMinPrice)
    EditText etMinPrice;

    @BindView(R.id.etMaxPrice)
    EditText etMaxPrice;

    @BindView(R.id.recycler_label)
    RecyclerView recycler_label;

    @BindView(R.id.recycler_discount)
    RecyclerView recycler_discount;

    FragmentManager manager;
    SearchProductFragment productFragment;
    SearchStoreFragment storeFragment;

    StorePresenter storePresenter;

    List<CommonBottonAdapter.CommonBottonBean> labels = new ArrayList<>();
    CommonBottonAdapter labelAdapter;

    List<CommonBottonAdapter.CommonBottonBean> discounts = new ArrayList<>();
    CommonBottonAdapter discountAdapter;


    /**
     * Example: selected chips "A", "B" and "C" give "A,B,C"; no selection gives "".
     */
    String labelss = "";// :标签名称，多个标签时用逗号隔开
    /**
     * Price bounds are kept as the raw text of the drawer fields and are empty until the filter
     * branch reads them.
     */
    String maxPrice = "";
    String minPrice = "";
    @Override
    public boolean isNoTitleBack() {
        return false;
    }


    @Override
    public int getTitleRightImage() {
        // Cart icon on the right of the title; setTitleRightImageOnClick opens the shopping cart
        // route.
        return  R.mipmap.my_icon_shopping;
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_search_result);
    }

    @Override
    protected void obtainData() {
        // The keyword is passed to SearchRecordBean.putData only when no category id arrived.
        if(searchType == 0){
        SearchRecordBean.putData(keyword);
        }
        // Both fragments get the keyword under "keyWord". Only the product fragment also receives
        // searchType.
        productFragment = (SearchProductFragment) ARouter
                .getInstance()
                .build("/fragment/search/complex")
                .withString("keyWord", keyword)
                .withInt("searchType",searchType)
                .navigation();
        storeFragment = (SearchStoreFragment) ARouter
                .getInstance()
                .build("/fragment/search/store")
                .withString("keyWord", keyword)
                .navigation();

        // The store fragment is added first and the product fragment on top of it. Then the
        // product fragment is shown and the store fragment hidden, so products appear first.
        // commitAllowingStateLoss lets these commits go through even after state has been saved,
        // at the cost of losing them on restore.
        manager = getSupportFragmentManager();
        manager.beginTransaction().add(R.id.ll_content, storeFragment, "store").commitAllowingStateLoss();
        manager.beginTransaction().add(R.id.ll_content, productFragment, "complex").commitAllowingStateLoss();
        manager.beginTransaction().show(productFragment).commitAllowingStateLoss();
        manager.beginTransaction().hide(storeFragment).commitAllowingStateLoss();
        // Puts the incoming keyword in the search box, because getNewOnePageData reads the keyword
        // back from there.
        title_search_edit.setText(keyword);
        initStorePresenter();
    }
    /**
     * Creates the presenter, then requests discount/service labels and categories; -1 is passed as
     * the category argument. Both requests append to lists that initView has already seeded with a
     * header chip, and both failures are ignored.
     */
    private void initStorePresenter(){
        storePresenter = new StorePresenter(new StorePresenterImpl(getContext()){
            @Override
            public void onProductCategorySuccess(List<ProductCategoryBean> data) {
                // Each category becomes a type-2 chip carrying its id. The chip whose id equals
                // searchType is preselected, so a category passed in the intent appears
                // highlighted.
                for(int i=0;i<data.size();i++){
                    CommonBottonAdapter.CommonBottonBean label = new CommonBottonAdapter.CommonBottonBean(2,data.get(i).getCategorie());
                    label.setId(data.get(i).getId());
                    if(data.get(i).getId() == searchType){
                        label.setSelect(true);
                    }
                    labels.add(label);
                }
                labelAdapter.notifyDataSetChanged();

            }

            @Override
            public void onProductCategoryListFail(int rspCode, String rspMsg) {

            }

            @Override
            public void onProductLabelSuccess(List<ProductLabel> data) {
                // Labels are appended the same way but with no preselection, so the drawer starts
                // with none chosen.
                for(int i=0;i<data.size();i++){
                    CommonBottonAdapter.CommonBottonBean label = new CommonBottonAdapter.CommonBottonBean(2,data.get(i).getLabelName());
                    label.setId(data.get(i).getId());
                    discounts.add(label);
                }
                discountAdapter.notifyDataSetChanged();

            }

            @Override
            public void onProductLabelFail(int rspCode, String rspMsg) {
            }
        });
        storePresenter.getProductLabel();
        storePresenter.getProductCategory(-1);
    }

    @Override
    protected void initEvent() {
        // Back handling: if the filter drawer is open, the keyboard is hidden and only the drawer
        // closes; otherwise the screen finishes.
        setOnKeyListener(() -> {
            if (drawer_layout.isDrawerOpen(ll_right)) {
                hideInput();
                drawer_layout.closeDrawer(ll_right);
            } else {
                finish();
            }
        });

        title_search_edit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // On Enter, every reload flag is set to true and the current mode is reloaded with
                // the edited keyword. The method returns false, so the key event also continues to
                // the default handling.
                switch (keyCode){
                    case KeyEvent.KEYCODE_ENTER:
                        hideInput();
                        isRefresh = true;//综合排序
                        isRefresh1 = true;//销量
                        isRefresh2 = true;//价格上
                        isRefresh3 = true;//价格下
                        isRefresh4 = true;//店铺
                        getNewOnePageData();
                        break;
                }
                return false;
            }
        });
    }
    /**
     * Reloads results for the current mode, taking the keyword fresh from the search box and
     * passing it to SearchRecordBean.putData. Sort modes reuse the last computed filter values
     * unchanged, and mode 4 reloads only the store list. Any other mode (0 at start, 5 after the
     * drawer) rebuilds the filter from the drawer first. The first selected category replaces
     * searchType; with none selected, searchType keeps its previous value.
     */
    public void getNewOnePageData(){
        keyword = title_search_edit.getText().toString();
        SearchRecordBean.putData(keyword);
        // These three branches make the same call, so each product sort carries the filters
        // computed at the last drawer pass.
        if(type == 综合){
            productFragment.getNewPageData(keyword,type,searchType+"",labelss,maxPrice,minPrice);
        }else if(type == 销量上||type == 销量下){
            productFragment.getNewPageData(keyword,type,searchType+"",labelss,maxPrice,minPrice);
        }else if(type == 价格上||type == 价格下){
            productFragment.getNewPageData(keyword,type,searchType+"",labelss,maxPrice,minPrice);
        }else if (type == 4){
            storeFragment.getNewPageData(keyword);
        }else{
            if (labelAdapter.getSelectItems().size() > 0) {
                searchType = labelAdapter.getSelectItems().get(0).getId();
            }
            labelss = "";
            if (discountAdapter.getSelectItems().size() > 0) {
                // The loop appends every selected name except the last, each followed by a comma,
                // and then the last name is added alone. Example: X, Y, Z gives "X,Y," and then
                // "X,Y,Z". A single selection skips the loop and gives "X".
                for(int i=0;i<discountAdapter.getSelectItems().size() - 1;i++){
                    labelss = labelss+discountAdapter.getSelectItems().get(i).name+",";
                }
                labelss = labelss+discountAdapter.getSelectItems().get(discountAdapter.getSelectItems().size() - 1).name;
            }
            // The price fields are sent as typed, including empty strings.
            maxPrice = etMaxPrice.getText().toString();
            minPrice = etMinPrice.getText().toString();
            productFragment.getNewPageData(keyword,type,searchType+"",labelss,maxPrice,minPrice);

        }
    }

    @Override
    public void setTitleRightImageOnClick(View view) {
        ARouter
                .getInstance()
                .build("/activity/market/shopping_cart")
                .navigation();
    }

    /**
     * Returns both arrows and all four tab labels to gray so the tapped tab alone can be
     * highlighted.
     */
    private void resetArrow() {
        search_sale_iv.setImageResource(R.drawable.ic_down_up_gray);
        search_price_iv.setImageResource(R.drawable.ic_down_up_gray);
        tv_complex.setTextColor(getResources().getColor(R.color.text_gray_79));
        tv_sale.setTextColor(getResources().getColor(R.color.text_gray_79));
        tv_parice.setTextColor(getResources().getColor(R.color.text_gray_79));
        tv_store.setTextColor(getResources().getColor(R.color.text_gray_79));
    }
    @OnClick({ R.id.ll_complex, R.id.ll_sale, R.id.ll_parice,R.id.ll_store,R.id.drawer_reset,
            R.id.drawer_confirm,R.id.ll_filter
    })
    public void onViewClicked(View view) {
        // Hides the keyboard first on every click handled here.
        hideInput();
        switch (view.getId()) {
            case R.id.ll_complex:
                resetArrow();
                tv_complex.setTextColor(getResources().getColor(R.color.text_black_33));
                // The flag is set just before it is checked, so tapping this tab always reloads.
                isRefresh = true;
                type = 综合;
                manager.beginTransaction().show(productFragment).commit();
                manager.beginTransaction().hide(storeFragment).commit();
                if(isRefresh&&type==综合){
                    getNewOnePageData();
                }
                break;
            case R.id.ll_sale:
                resetArrow();
                tv_sale.setTextColor(getResources().getColor(R.color.text_black_33));
                // Sales order toggles between the two codes. From any other mode, the first tap
                // gives 销量下. Example: 综合 then one tap gives 销量下, a second tap gives 销量上, and a
                // third gives 销量下 again.
                if(type ==销量下){
                    isRefresh1 = true;
                    type = 销量上;
                    search_sale_iv.setImageResource(R.mipmap.jiantoushang);
                }else{
                    isRefresh1 = true;
                    type = 销量下;
                    search_sale_iv.setImageResource(R.mipmap.jiantouxia);
                }
                // Unlike obtainData, these tab switches use plain commit.
                manager.beginTransaction().show(productFragment).commit();
                manager.beginTransaction().hide(storeFragment).commit();
                if(isRefresh1&&type==销量上||isRefresh1&&type==销量下){
                    getNewOnePageData();
                }
                break;
            case R.id.ll_parice:
                resetArrow();
                tv_parice.setTextColor(getResources().getColor(R.color.text_black_33));
                // Price toggles the same way. The flag for the new direction is set to true, so
                // each tap reloads.
                if(type ==价格下){
                    isRefresh2 = true;
                    isRefresh3 = false;
                    type = 价格上;
                    search_price_iv.setImageResource(R.mipmap.jiantoushang);
                }else{
                    isRefresh2 = false;
                    isRefresh3 = true;
                    type = 价格下;
                    search_price_iv.setImageResource(R.mipmap.jiantouxia);
                }
                manager.beginTransaction().show(productFragment).commit();
                manager.beginTransaction().hide(storeFragment).commit();
                if(isRefresh2&&type==价格上||isRefresh3&&type==价格下){
                    getNewOnePageData();
                }
                break;
            case R.id.ll_store:
                resetArrow();
                tv_store.setTextColor(getResources().getColor(R.color.text_black_33));
                manager.beginTransaction().show(storeFragment).commit();
                manager.beginTransaction().hide(productFragment).commit();
                // Reloads only when entering the store tab from another mode with isRefresh4 still
                // true. type is set afterwards so that the check sees the previous mode.
                if(isRefresh4&&type!=4){
                    getNewOnePageData();
                }
                type = 4;
                isRefresh4 = false;
                break;
            case R.id.ll_filter:
                drawer_layout.openDrawer(ll_right);
                break;
            case R.id.drawer_confirm:
                // Mode 5 sends getNewOnePageData to its filter branch, which reads the drawer's
                // current selections and prices.
                type = 5;
                drawer_layout.closeDrawer(ll_right);
                manager.beginTransaction().show(productFragment).commit();
                manager.beginTransaction().hide(storeFragment).commit();
                getNewOnePageData();
                break;
            case R.id.drawer_reset:
                // Clears the category, chip selections and price fields, then reloads through the
                // filter branch. Unlike confirm, it leaves the drawer open and does not change
                // which fragment is shown.
                type = 5;
                searchType = 0;
                labelAdapter.reset();
                discountAdapter.reset();
                etMaxPrice.setText("");
                etMinPrice.setText("");
                getNewOnePageData();
                break;
        }
    }
    @Override
    protected void initView() {
        super.initView();
        // Each list is seeded with a type-10 header chip before the adapter is built. Presenter
        // results are appended after it.
        labels.add( new CommonBottonAdapter.CommonBottonBean(10,"全部类目"));
        labelAdapter = new CommonBottonAdapter(getContext(), labels,true);
        recycler_label.setLayoutManager(new FlowLayoutManager());
        recycler_label.setAdapter(labelAdapter);

        discounts.add( new CommonBottonAdapter.CommonBottonBean(10,"折扣和服务"));
        discountAdapter = new CommonBottonAdapter(getContext(), discounts,false);
        recycler_discount.setLayoutManager(new FlowLayoutManager());
        recycler_discount.setAdapter(discountAdapter);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public int setSearchByType() {
        return 1;
    }

    @Override
    public String setSearchEditHint() {
        return "搜索商品/店铺";
    }
}
