/*
 * Lets the user edit a product's list of specs and returns the ones it keeps to the caller. Each
 * spec has a description, price, stock, default flag and optional fan price. The list arrives
 * through the "spec" extra and is shown by an inner RecyclerView adapter whose rows write every
 * edit straight back into the shared ListBean objects. The title bar's right button adds a blank
 * spec. On confirm, onViewClicked filters and checks the list, then finishes with RESULT_OK and
 * the kept specs in the "spec" extra.
 */
package com.bribemex.yusheng.view.market.activity.store;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.store.bean.AddProductBean;
import com.bribemex.yusheng.util.DecimalInputTextWatcher;
import com.bribemex.yusheng.util.MyUtils;
import com.bribemex.yusheng.view.base.TitleActivity;
import com.bribemex.yusheng.view.market.widget.SelectButton;
import com.bribemex.yusheng.view.widget.customview.NumberSelectView;

import java.util.ArrayList;

@Route(path = "/activity/market/store/price_rule")
public class ProductPriceRuleActivity extends TitleActivity {

    /**
     * The adapter's datas is this same list object, so row edits, additions and deletions all land
     * here; it is null until injected.
     */
    @Autowired(name = "spec")
    ArrayList<AddProductBean.ListBean> specList;

    @BindView(R.id.recycler_rule)
    RecyclerView recyclerRule;
    Adapter adapter;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_store_product_price_rule);
    }

    @Override
    protected void obtainData() {
        // Fills specList from the intent's "spec" extra through ARouter's injector for this class.
        ARouter.getInstance().inject(this);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView() {
        super.initView();
        recyclerRule.setLayoutManager(new LinearLayoutManager(getContext()));
        // A null or empty incoming list still yields one blank row, so the screen opens with
        // something to edit.
        if (specList == null){
            specList=new ArrayList<>();
        }
        if (specList.size()==0){
            specList.add(new AddProductBean.ListBean());
        }
        // The adapter gets the same list object, not a copy, which is why a later specList.add
        // shows up after notifyDataSetChanged.
        adapter = new Adapter(getContext(),specList);
        recyclerRule.setAdapter(adapter);
    }

    @Override
    public String setTitleName() {
        return "价格规定";
    }

    @Override
    public String setTitleRightText() {
        return "添加 ＋";
    }

    @Override
    public void setTitleRightTextOnClick(View view) {
        // Before initView the adapter is null and the tap is ignored; after it, specList is
        // non-null.
        if (adapter!=null){
            specList.add(new AddProductBean.ListBean());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean isNoTitleBack() {
        return false;
    }

    @Override
    public boolean isNoTitleName() {
        return false;
    }

    @OnClick(R.id.bt_sure)
    public void onViewClicked() {
        if (specList == null){
            specList=new ArrayList<>();
        }
        ArrayList<AddProductBean.ListBean> spec = new ArrayList<>();
        // Only specs with a non-empty description are kept. However, any spec with fan welfare on
        // and fan price -1 (the value an emptied fan-price field writes) stops the confirm with a
        // tip, even if its description is blank.
        for (AddProductBean.ListBean l:specList  ){
            if (l.getFansWelfare()==1&&l.getFansPrice()==-1){
                showTipDialog(TIP_FAIL,"请设置粉丝价");
                return;
            }
            if (l.getDescribe()!=null&&!l.getDescribe().isEmpty()){
                spec.add(l);
            }
        }

        // Example: one row described "500g" and one left blank keep one spec; if every row is
        // blank, none are kept and this tip shows.
        if (spec.size()==0){
            showTipDialog(TIP_FAIL,"至少添加一种规格");
            return;
        }
        // Only kept specs are counted, so a default flag on a dropped blank row does not count.
        int defaultS = 0;
        for (AddProductBean.ListBean l:spec){
            if (l.getIsDefault()==1){
                defaultS+=1;
            }
        }
        // Zero defaults fail here as well as several, so exactly one kept spec must be marked
        // default.
        if (defaultS!=1){
            showTipDialog(TIP_FAIL,"只能设置一个默认规格");
            return;
        }
        Intent intent = new Intent();
        // The filtered list goes back under the same "spec" key used on the way in.
        intent.putExtra("spec", spec);
        this.setResult(Activity.RESULT_OK, intent);
        this.finish();
    }

    /**
     * Shows one editable row per spec; datas is the activity's specList, and the holders change it
     * directly.
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final String TAG = Adapter.class.getSimpleName();
        private Context context;
        private ArrayList<AddProductBean.ListBean> datas;

        public Adapter(Context context, ArrayList<AddProductBean.ListBean> datas) {
            this.context = context;
            this.datas = datas;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.recycler_item_price_rule, parent, false);
            // Listeners are attached once, in the holder constructor, and look up their spec by
            // getLayoutPosition when an event fires, so a recycled holder edits whichever spec it
            // currently shows.
            return new RecyclerHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((RecyclerHolder) holder).setData(position);
        }

        @Override
        public int getItemCount() {
            return datas == null ? 0 : datas.size();
        }


        public class RecyclerHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.item_et_spec)
            EditText et_spec;
            @BindView(R.id.item_et_price)
            EditText et_price;
            @BindView(R.id.item_et_fans_price)
            EditText et_fans_price;
            @BindView(R.id.item_default)
            QMUIRoundButton bt_default;
            @BindView(R.id.item_no_default)
            QMUIRoundButton bt_no_default;
            @BindView(R.id.item_select)
            SelectButton item_select;
            @BindView(R.id.nb_select)
            NumberSelectView nb_select;
            @BindView(R.id.ll_delete)
            View ll_delete;

            @Override
            public void onClick(View v) {

            }

            public RecyclerHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // Toggling fan welfare shows or hides the fan-price field and stores 1 or 0; the
                // stored fan price itself is left unchanged.
                item_select.setSelectButtonClickListener(new SelectButton.onSelectButtonClickListener() {
                    @Override
                    public void onSelectState(View v, boolean b) {
                        AddProductBean.ListBean listBean = datas.get(getLayoutPosition());
                        if (b){
                            et_fans_price.setVisibility(View.VISIBLE);
                            et_fans_price.setHint("0.00");
                            listBean.setFansWelfare(1);
                        }else{
                            et_fans_price.setVisibility(View.GONE);
                            listBean.setFansWelfare(0);
                        }
                    }
                });
                // bt_default is the button shown on a row whose flag is set; tapping it clears the
                // flag, which leaves no default until another row is chosen.
                bt_default.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AddProductBean.ListBean listBean = datas.get(getLayoutPosition());
                        listBean.setIsDefault(0);
                        notifyDataSetChanged();
                    }
                });
                // bt_no_default shows on rows whose flag is not set. Tapping it sets 1 on this
                // spec and 0 on every other spec, then redraws all rows so their buttons swap.
                bt_no_default.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int i = 0; i < datas.size(); i++) {
                            if (i==getLayoutPosition()){
                                AddProductBean.ListBean listBean = datas.get(i);
                                listBean.setIsDefault(1);
                            }else {
                                AddProductBean.ListBean listBean = datas.get(i);
                                listBean.setIsDefault(0);
                            }
                        }
                        notifyDataSetChanged();
                    }
                });
                // Stock takes the whole-number part of the text, so "12.5" splits on the dot to
                // "12" and stores 12. Empty text leaves the previous stock.
                nb_select.getEtmid().addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        AddProductBean.ListBean listBean = datas.get(getLayoutPosition());
                        if (!MyUtils.isEmpty(s.toString())) {
                            listBean.setStock(Integer.valueOf(s.toString().split("\\.")[0]));
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                // This override does not call super.onTextChanged. Non-empty text is parsed as the
                // price, and empty text stores 0.0.
                et_price.addTextChangedListener(new DecimalInputTextWatcher(et_price, 8, 2) {
                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        if (!MyUtils.isEmpty(charSequence.toString())) {
                            AddProductBean.ListBean listBean = datas.get(getLayoutPosition());
                            listBean.setCommodityPrice(Double.valueOf(charSequence.toString()));
                        } else {
                            datas.get(getLayoutPosition()).setCommodityPrice(0.0);
                        }
                    }
                });
                // Works like the price field, except empty text stores -1.0, the unset value that
                // onViewClicked rejects while fan welfare is on.
                et_fans_price.addTextChangedListener(new DecimalInputTextWatcher(et_fans_price, 8, 2) {
                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        if (!MyUtils.isEmpty(charSequence.toString())) {
                            AddProductBean.ListBean listBean = datas.get(getLayoutPosition());
                            listBean.setFansPrice(Double.valueOf(charSequence.toString()));
                        } else {
                            datas.get(getLayoutPosition()).setFansPrice(-1.0);
                        }
                    }
                });
                // Every keystroke copies the description into the spec, so a cleared row is
                // dropped by the confirm filter.
                et_spec.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        Log.e(TAG, " position: " + getLayoutPosition() + " s: " + s);
                        AddProductBean.ListBean listBean = datas.get(getLayoutPosition());
                        listBean.setDescribe(s.toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                // Removes this row's spec from the shared list, and so from specList, then redraws
                // every row.
                ll_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        datas.remove(getLayoutPosition());
                        notifyDataSetChanged();
                    }
                });
            }

            /**
             * Pushes the spec's values into the recycled row. The setText calls here fire the text
             * watchers attached in the constructor, which write the shown values back into the
             * spec found at getLayoutPosition.
             */
            public void setData(int position) {
                AddProductBean.ListBean listBean = datas.get(position);
                nb_select.setInputType(NumberSelectView.TYPE_NUMBER);
                nb_select.setCurrNum(listBean.getStock());
                nb_select.setInterval(1.0);
                 et_spec.setText(listBean.getDescribe());
                et_price.setText(listBean.getCommodityPrice() + "");
                // An isDefault of 0 shows bt_no_default, whose tap makes this row the default; any
                // other value shows bt_default.
                if (listBean.getIsDefault()==0){
                    bt_default.setVisibility(View.GONE);
                    bt_no_default.setVisibility(View.VISIBLE);
                }else{
                    bt_default.setVisibility(View.VISIBLE);
                    bt_no_default.setVisibility(View.GONE);
                }
                et_spec.setText(listBean.getDescribe());
                et_price.setText(listBean.getCommodityPrice() + "");
                // A rebound holder shows this spec's fan welfare, not the previous row's.
                if (listBean.getFansWelfare() == 1) {
                    item_select.setSelectState();
                    et_fans_price.setVisibility(View.VISIBLE);
                } else {
                    item_select.setNoSelectState();
                    et_fans_price.setVisibility(View.GONE);
                }
                // The fan price is written even when its field is hidden, and its watcher parses
                // it back, so a stored -1.0 stays the unset value.
                et_fans_price.setText(listBean.getFansPrice() + "");
            }
        }
    }
}
