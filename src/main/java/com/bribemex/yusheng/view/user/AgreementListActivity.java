/*
 * Shows a fixed list of rule and agreement documents that ship as HTML files in the app's assets.
 * obtainData builds the adapter and sets a loading view as its empty view, then getData fills
 * beans with title and asset URL pairs and hands them to the adapter in one call. The order in
 * which getData adds entries is the order they appear on screen. recyclerView is assigned by the
 * generated binding, and initView relies on it already being set, because it inflates the
 * placeholder views against its parent.
 */
package com.bribemex.yusheng.view.user;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.bean.AgreementBean;
import com.bribemex.yusheng.view.base.TitleActivity;
import com.bribemex.yusheng.view.user.adapter.AgreementListAdapter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/activity/user/Agreement/List")
public class AgreementListActivity extends TitleActivity {

    /**
     * Holds the entries built by getData. It is cleared and refilled on each call, then passed
     * whole to the adapter.
     */
    List<AgreementBean> beans = new ArrayList<>();
    RecyclerView recyclerView;
    AgreementListAdapter adapter;


    /**
     * Set as the adapter's empty view in obtainData, so it shows until getData adds the entries.
     */
    View loadDataView;

    View notDataView;


    View no_data_ll_no;




    @Override
    protected void initView() {
        super.initView();
        // recyclerView must already be bound here, since its parent is passed as the inflation
        // root; with attachToRoot false the parent only supplies layout params and the view is not
        // added to it.
        notDataView = getLayoutInflater().inflate(R.layout.view_no_data, (ViewGroup) recyclerView.getParent(), false);
        loadDataView = getLayoutInflater().inflate(R.layout.view_loading_data, (ViewGroup) recyclerView.getParent(), false);

        no_data_ll_no=notDataView.findViewById(R.id.no_data_ll_no);

    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_agreement_list);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public String setTitleName() {
        return "鱼生规则";
    }

    @Override
    public boolean isNoTitleName() {
        return false;
    }

    @Override
    public boolean isNoTitleBack() {
        return false;
    }

    @Override
    protected void obtainData() {
        // The adapter is created here rather than in initView, and getData must run after this
        // line because it calls adapter.addData.
        adapter = new AgreementListAdapter(R.layout.shopsettel_item_layout);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Load-more is switched on, but nothing in this class listens for it; the full list
        // arrives in the single addData call.
        adapter.setEnableLoadMore(true);
        adapter.setEmptyView(loadDataView);
        getData();
    }

    private void getData() {
        // Without this clear, a second call would append every entry to beans a second time.
        beans.clear();
        AgreementBean agreementBean = new AgreementBean();
        agreementBean.setTitle("安心宝服务说明");
        agreementBean.setURL("file:////android_asset/安心宝服务说明.html");
        beans.add(agreementBean);

        AgreementBean agreementBean2 = new AgreementBean();
        agreementBean2.setTitle("广告法禁用词汇说明");
        agreementBean2.setURL("file:////android_asset/广告法禁用词汇说明.html");
        beans.add(agreementBean2);

        AgreementBean agreementBean3 = new AgreementBean();
        agreementBean3.setTitle("鱼生用户等级说明");
        agreementBean3.setURL("file:////android_asset/鱼生用户等级说明.htm");
        beans.add(agreementBean3);

        AgreementBean agreementBean4 = new AgreementBean();
        agreementBean4.setTitle("违规帖处理规则");
        agreementBean4.setURL("file:////android_asset/违规贴处理规则.html");
        beans.add(agreementBean4);

        AgreementBean agreementBean5 = new AgreementBean();
        agreementBean5.setTitle("反商业贿赂协议");
        agreementBean5.setURL("file:////android_asset/附件---反商业贿赂协议.html");
        beans.add(agreementBean5);





        AgreementBean agreementBean6 = new AgreementBean();
        agreementBean6.setTitle("安全责任承诺书");
        agreementBean6.setURL("file:////android_asset/附件---安全责任承诺书.html");
        beans.add(agreementBean6);


        AgreementBean agreementBean7 = new AgreementBean();
        agreementBean7.setTitle("承诺函");
        agreementBean7.setURL("file:////android_asset/附件---承诺函.html");
        beans.add(agreementBean7);

        AgreementBean agreementBean8 = new AgreementBean();
        agreementBean8.setTitle("消费者权益保障服务条款");
        agreementBean8.setURL("file:////android_asset/附件---消费者权益保障服务条款.html");
        beans.add(agreementBean8);

        AgreementBean agreementBean9 = new AgreementBean();
        agreementBean9.setTitle("鱼生商城合作伙伴诚信经营承诺书");
        agreementBean9.setURL("file:////android_asset/附件---鱼生商城合作伙伴诚信经营承诺书.html");
        beans.add(agreementBean9);

        AgreementBean agreementBean10 = new AgreementBean();
        agreementBean10.setTitle("部落管理行为准则");
        agreementBean10.setURL("file:////android_asset/部落管理行为准则.htm");
        beans.add(agreementBean10);

        AgreementBean agreementBean11 = new AgreementBean();
        agreementBean11.setTitle("鱼生优质帖审核标准");
        agreementBean11.setURL("file:////android_asset/鱼生优质帖审核标准.html");
        beans.add(agreementBean11);

        AgreementBean agreementBean12 = new AgreementBean();
        agreementBean12.setTitle("鱼生会员积分说明");
        agreementBean12.setURL("file:////android_asset/鱼生会员积分说明.html");
        beans.add(agreementBean12);

        AgreementBean agreementBean13 = new AgreementBean();
        agreementBean13.setTitle("鱼生保证金管理");
        // The displayed title and the asset file name are set separately and need not match; here
        // the title is shorter than the file name it opens.
        agreementBean13.setURL("file:////android_asset/鱼生保证金管理方法.html");
        beans.add(agreementBean13);

        AgreementBean agreementBean14 = new AgreementBean();
        agreementBean14.setTitle("鱼生商城交易条款");
        agreementBean14.setURL("file:////android_asset/鱼生商城交易条款.html");
        beans.add(agreementBean14);


        AgreementBean agreementBean15 = new AgreementBean();
        agreementBean15.setTitle("鱼生商城退换货政策");
        agreementBean15.setURL("file:////android_asset/鱼生商城退换货政策.html");
        beans.add(agreementBean15);

        AgreementBean jsbean = new AgreementBean();
        jsbean.setTitle("鱼生商家违规行为处理规则");
        jsbean.setURL("file:////android_asset/鱼生商家违规行为处理规则.html");
        beans.add(jsbean);

        AgreementBean agreementBean16 = new AgreementBean();
        agreementBean16.setTitle("鱼生商户服务协议");
        agreementBean16.setURL("file:////android_asset/鱼生商户服务协议.htm");
        beans.add(agreementBean16);

        AgreementBean agreementBean17 = new AgreementBean();
        agreementBean17.setTitle("鱼生官方认证服务协议");
        agreementBean17.setURL("file:////android_asset/鱼生官方认证服务协议.html");
        beans.add(agreementBean17);

        AgreementBean agreementBean18 = new AgreementBean();
        agreementBean18.setTitle("鱼生水帖行为的界定与处理规范");
        agreementBean18.setURL("file:////android_asset/鱼生水贴行为的界定与处理规范.html");
        beans.add(agreementBean18);



        AgreementBean agreementBean20 = new AgreementBean();
        agreementBean20.setTitle("鱼生用户注册协议");
        agreementBean20.setURL("file:////android_asset/鱼生用户注册协议.html");
        beans.add(agreementBean20);

        AgreementBean agreementBean21 = new AgreementBean();
        agreementBean21.setTitle("鱼生绿色文明公约");
        agreementBean21.setURL("file:////android_asset/鱼生绿色文明公约.html");
        beans.add(agreementBean21);

        AgreementBean agreementBean22 = new AgreementBean();
        agreementBean22.setTitle("鱼生认证规则");
        agreementBean22.setURL("file:////android_asset/鱼生认证规则.html");
        beans.add(agreementBean22);

        AgreementBean agreementBean23 = new AgreementBean();
        agreementBean23.setTitle("鱼生鉴定服务协议");
        agreementBean23.setURL("file:////android_asset/鱼生鉴定服务协议.html");
        beans.add(agreementBean23);

        AgreementBean lz = new AgreementBean();
        lz.setTitle("鱼生直播服务协议");
        lz.setURL("file:////android_asset/鱼生直播服务协议.html");
        beans.add(lz);

        AgreementBean bean = new AgreementBean();


        // All entries are added in one call after the list is complete, which replaces the loading
        // empty view with the rows.
        adapter.addData(beans);

    }


}
