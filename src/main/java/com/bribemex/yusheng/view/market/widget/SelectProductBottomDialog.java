/*
 * A bottom dialog for choosing a product spec, a quantity and an optional add-on ("axb") price,
 * which shows the resulting price and stock. Callers must set product data with setData, and may
 * set the preselected index, quantity and display state, before the view is bound. bindView reads
 * all of these to build both lists, show the chosen spec's price and hide buttons by state. Spec
 * and quantity changes post SelectProductEvent on EventBus. The buy and add-to-cart buttons post
 * AddCartOrBuyEvent and then close the dialog. specBean, strSelect and pos are shared between the
 * click handlers, setProduct and setPrice.
 */
package com.bribemex.yusheng.view.market.widget;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.common.event.AddCartOrBuyEvent;
import com.bribemex.yusheng.common.event.SelectProductEvent;
import com.bribemex.yusheng.net.bean.ListPicBean;
import com.bribemex.yusheng.net.bean.ProductBean;
import com.bribemex.yusheng.net.bean.ProductSpecBean;
import com.bribemex.yusheng.view.base.adapter.BaseRecyclerAdapter;
import com.bribemex.yusheng.view.market.adapter.ProductSelectAdapter;
import com.bribemex.yusheng.view.widget.customview.NumberSelectView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import me.shaohui.bottomdialog.BaseBottomDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择商品规格参数的底部弹窗
 */
public class SelectProductBottomDialog extends BaseBottomDialog {

    /**
     * Specs to choose from. setData fills it from product.getList1().
     */
    private List<ProductSpecBean> specList;
    /**
     * The currently chosen spec. setProduct and spec clicks set it, and insurance clicks reuse it
     * to redraw the price.
     */
    private ProductSpecBean specBean;
    private ProductBean product;
    private View axb_ll;
    private TextView tv_add_cart;//添加到购物车
    private TextView tv_buy;//立即购买
    private LinearLayout ll_bottom;
    private TextView tv_price;
    private ImageView iv_fans;
    private TextView tv_fans_price;
    private ImageView iv_cover;
    private ProductSelectAdapter specAdapter;
    private NumberSelectView nb_num;
    private ProductSelectAdapter productInsuranceAdapter= null;
    /**
     * Description of the chosen spec, sent with every quantity change.
     */
    private String strSelect = "";
    /**
     * Index of the chosen spec. It defaults to 0, so setProduct preselects the first spec unless
     * setSelectItem changes it.
     */
    private int pos = 0;
    /**
     * Starting quantity shown in nb_num.
     */
    private int num = 1;
    /**
     * Copied from product.isFollow(). For fans-welfare specs, when true, setPrice hides the normal
     * price and enlarges the fans price.
     */
    private boolean isAttention;

    public ProductSelectAdapter getProductInsuranceAdapter() {
        return productInsuranceAdapter;
    }
    private TextView tv_stock;

    /**
     * These display states decide which bottom buttons show: NORMAL shows both, CART hides buy,
     * BUY hides add-to-cart, and PREVIEW hides the whole bar.
     */
    public static final int SELECT_PRODUCT_STATE_NORMAL = 0;
    public static final int SELECT_PRODUCT_STATE_CART = 1;
    public static final int SELECT_PRODUCT_STATE_BUY = 2;
    public static final int SELECT_PRODUCT_STATE_PREVIEW = 3;

    ImageView iv_cha;

    @Override
    public void bindView(View v) {
        iv_cha = v.findViewById(R.id.iv_cha);



        recycler_spec = v.findViewById(R.id.select_product_bottom_recycler_product_spec);
        recycler_insurance = v.findViewById(R.id.select_product_bottom_recycler_product_insurance);
        axb_ll = v.findViewById(R.id.axb_ll);
        recycler_insurance.setNestedScrollingEnabled(false);
        ll_bottom = v.findViewById(R.id.select_product_bottom_ll_bottom);
        tv_add_cart = v.findViewById(R.id.select_product_bottom_tv_add_car);
        tv_buy = v.findViewById(R.id.select_product_bottom_tv_buy);
        tv_price = v.findViewById(R.id.select_product_bottom_tv_price);
        iv_fans = v.findViewById(R.id.select_product_bottom_iv_fans);
        tv_fans_price = v.findViewById(R.id.select_product_bottom_tv_fans_price);
        iv_cover = v.findViewById(R.id.select_product_bottom_iv_cover);
        nb_num = v.findViewById(R.id.select_product_bottom_nb_num);
        tv_stock = v.findViewById(R.id.tv_stock);



        // The state must be set before bindView. Changing it afterwards doesn't update the
        // visibility.
        if (state == SELECT_PRODUCT_STATE_PREVIEW) {
            ll_bottom.setVisibility(View.GONE);
        } else if (state == SELECT_PRODUCT_STATE_CART) {
            tv_buy.setVisibility(View.GONE);
        }else if (state == SELECT_PRODUCT_STATE_BUY){
            tv_add_cart.setVisibility(View.GONE);
        }


        nb_num.setCurrNum(num);
        // Each press of the quantity control changes the count by 1.
        nb_num.setInterval(1);
        iv_cha.setOnClickListener(v1 -> {
            dismiss();
        });


        // The order matters: both adapters must exist before setProduct, which fills specAdapter
        // and calls setPrice. setPrice checks productInsuranceAdapter.
        initSpec();
        initProductInsurance();
        initEvent();
        setProduct();
    }

    /**
     * True by default. It becomes false when the product has no add-on, and afterwards follows
     * whether the add-on item is selected.
     */
    public boolean haveAxb = true;

    private void initEvent() {
        nb_num.setOnClickListener(new NumberSelectView.NumberSelectClickListener() {
            @Override
            public void onLessClick(View v) {
                // Both buttons report the same thing: the current spec, its index, and nb_num's
                // current count cast to int.
                EventBus.getDefault().post(new SelectProductEvent(strSelect, pos, (int) nb_num.getCurrNum()));
            }

            @Override
            public void onAddClick(View v) {
                EventBus.getDefault().post(new SelectProductEvent(strSelect, pos, (int) nb_num.getCurrNum()));
            }
        });

        tv_buy.setOnClickListener(view -> {
            // 1 means buy and 0 means add to cart.
            EventBus.getDefault().post(new AddCartOrBuyEvent(1));
            dismiss();
        });

        tv_add_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new AddCartOrBuyEvent(0));
                dismiss();
            }
        });

    }

    private void initProductInsurance() {

        // With no add-on, the section is hidden and productInsuranceAdapter stays null, which
        // setPrice treats as no add-on selected.
        if (product.getHaveAxb() == 0){
            axb_ll.setVisibility(View.GONE);
            haveAxb = false;
            return;
        }

        List<ProductSelectAdapter.ItemBean> items = new ArrayList<>();
        // The single add-on item starts selected and is labeled with the add-on price.
        items.add(new ProductSelectAdapter.ItemBean(true, product.getAxbPrice()));

        // The adapter and its click handler are created only once per dialog instance.
        if (productInsuranceAdapter == null) {
            productInsuranceAdapter = new ProductSelectAdapter(getContext(), items);
            recycler_insurance.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            recycler_insurance.setAdapter(productInsuranceAdapter);

            productInsuranceAdapter.setOnItemClickListener((v, pos) -> {
                productInsuranceAdapter.clickItem(productInsuranceAdapter.getData().get(pos));
                // After the click, haveAxb mirrors whether the adapter reports a selected item,
                // and the price is redrawn for the current spec.
                haveAxb = productInsuranceAdapter.getSelectBean() != null;
                setPrice(specBean);
            });
        }
    }

    RecyclerView recycler_spec;
    RecyclerView recycler_insurance;//商品保险列表

    private void initSpec() {
        List<ProductSelectAdapter.ItemBean> items = new ArrayList<>();
        specAdapter = new ProductSelectAdapter(getContext(), items);
        // The span count set below replaces the 3 given here. With 24 spans and every item taking
        // 24, each spec sits on its own row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        gridLayoutManager.setSpanCount(24);

        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 24;
            }
        });
        recycler_spec.setLayoutManager(gridLayoutManager);

        recycler_spec.setAdapter(specAdapter);
        recycler_spec.setNestedScrollingEnabled(false);

        specAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                specAdapter.setClick(position);
                // specList must be the list the adapter rows were built from, so that the row
                // index maps to the same spec.
                specBean = specList.get(position);
                setPrice(specBean);
                strSelect = specBean.getCommodityDescribe();
                pos = position;
                // Reports the new spec description and index together with the current quantity.
                EventBus.getDefault().post(new SelectProductEvent(specBean.getCommodityDescribe(), position, (int) nb_num.getCurrNum()));
            }
        });
    }

    /**
     * Each state setter acts only when passed true. Passing false leaves the previous state
     * unchanged.
     */
    public void setPreview(boolean isPreview) {
        if (isPreview) {
            state = SELECT_PRODUCT_STATE_PREVIEW;
        }
    }

    public void setCartState(boolean isCart) {
        if (isCart) {
            state = SELECT_PRODUCT_STATE_CART;
        }
    }

    public void setBuyState(boolean isBuy){
        if (isBuy){
            state = SELECT_PRODUCT_STATE_BUY;
        }
    }

    public void setNormalState(boolean isState){
        if (isState){
            state = SELECT_PRODUCT_STATE_NORMAL;
        }
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    private int state = 0;

    public List<ProductSpecBean> getSpecList() {
        return specList;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_bottom_select_product;
    }

    public void setSpecList(List<ProductSpecBean> specList) {
        this.specList = specList;
    }

    /**
     * Must be called before the view is bound. It sets the product, its spec list and the follow
     * flag used for pricing.
     */
    public void setData(ProductBean product){
        this.product = product;
        specList = product.getList1();
        isAttention = product.isFollow();
    }

    /**
     * After the loop, specBean is the selected spec; the selected spec's price is drawn while
     * looping.
     */
    public void setProduct(){
        if (specList != null ) {
            List<ProductSelectAdapter.ItemBean> items = new ArrayList<>();
            for (int i = 0 ; i < specList.size() ; i ++){
                ProductSpecBean spec = specList.get(i);
                // Only the row whose index equals pos starts selected, and setPrice is drawn for
                // that spec alone.
                items.add(new ProductSelectAdapter.ItemBean(pos == i,spec.getCommodityDescribe()));
                if (pos == i){
                    specBean = spec;
                    setPrice(spec);
                }
            }
            specAdapter.setData(items);
        }
        // Each picture with type 10 is loaded into iv_cover. With several matches, Glide keeps
        // only the last request for that view.
        for (int i = 0 ; product.getListCommPic() != null && i < product.getListCommPic().size(); i ++){
            if (product.getListCommPic().get(i).getPicType() == 10){
                String url = product.getListCommPic().get(i).getUrl();
                Glide.with(getContext())
                        .load(url)
                        .into(iv_cover);
            }
        }
    }

    /**
     * Draws the prices and stock for a spec. The add-on price is added only while the add-on is
     * selected. e.g. price "99.5" with add-on "10" selected shows "¥ 109.50". Without the add-on,
     * it shows the raw string "¥ 99.5".
     */
    private void setPrice(ProductSpecBean spec) {
        strSelect = spec.getCommodityDescribe();

        DecimalFormat df = new DecimalFormat("#0.00");

       // The add-on value is 0 unless the product has an add-on (flag 1) with a non-null price. A
       // non-numeric price string throws NumberFormatException.
       float axb = product.getHaveAxb() == 1 && product.getAxbPrice() != null ? Float.parseFloat(product.getAxbPrice()) : 0;

        tv_price.setText(productInsuranceAdapter != null && productInsuranceAdapter.getSelectBean() != null ?  "¥ " + df.format(Double.parseDouble(spec.getCommodityPrice()) + axb) : ("¥ " + spec.getCommodityPrice()));

        // For fans-welfare specs, both prices stay shown unless the user follows. A following user
        // sees only the fans price, at text size 20.
        if (spec.isFansWelfare()) {
            if (isAttention){
                tv_price.setVisibility(View.GONE);
                tv_fans_price.setTextSize(20);
            }
            // The fans price adds the add-on value when the first add-on item is selected, e.g.
            // fans price "80" plus "10" shows "¥ 90.00".
            tv_fans_price.setText(productInsuranceAdapter != null && productInsuranceAdapter.getData().get(0).isSelect() ? "¥ " + df.format(Double.parseDouble(spec.getFansPrice()) + axb) : "¥ " + spec.getFansPrice());
            iv_fans.setVisibility(View.VISIBLE);
            tv_fans_price.setVisibility(View.VISIBLE);
        } else {
            tv_price.setVisibility(View.VISIBLE);
            tv_fans_price.setVisibility(View.GONE);
            iv_fans.setVisibility(View.GONE);
        }
            // Stock is shown for whichever branch ran, e.g. "库存: 5件".
            tv_stock.setText("库存: " + spec.getStock() + "件");
    }

    /**
     * Must be called before bindView to take effect. It sets the preselected spec index and the
     * starting quantity.
     */
    public void setSelectItem(int pos, int num) {
        this.pos = pos;
        this.num = num;
    }
}
