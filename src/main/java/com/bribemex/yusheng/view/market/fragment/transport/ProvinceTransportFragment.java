/*
 * Lets the user pick two places, a start and a destination, for cross-province transport, each
 * through the same three-wheel province, city and district picker. Region data are fetched once
 * from the system presenter as a flat list linked by parent id. That list is split into three
 * parallel nested lists kept as fields. selectType, set by whichever place label was tapped, tells
 * the picker's confirm callback which label to write into, and a separate button swaps the two
 * labels' texts.
 */
package com.bribemex.yusheng.view.market.fragment.transport;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.bean.CityInfoBean;
import com.bribemex.yusheng.net.sys.SysPresenter;
import com.bribemex.yusheng.net.sys.SysPresenterImpl;
import com.bribemex.yusheng.view.base.CustomFragment;
import com.bribemex.yusheng.view.base.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 跨省运输Fragment
 */
@Route(path = "/fragment/market/transport/province_transport")
public class ProvinceTransportFragment extends CustomFragment {

    /**
     * Package-private view fields assigned by ProvinceTransportFragment_ViewBinding.
     */
    ImageView iv_exchange;
    TextView tv_city1;
    TextView tv_city2;

    private SysPresenter sysPresenter;

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_province_transport;
    }

    @Override
    protected void obtainData() {
        // Only creates the presenter; there is no location lookup here, so both labels keep their
        // layout text until a pick is made.
        initpresent();
    }

    private void initpresent() {
        sysPresenter = new SysPresenter(new SysPresenterImpl(getContext()) {
            @Override
            public void onAllCityInfoSuccess(List<CityInfoBean> cityList) {
                // Parent id 0 marks a province; these fill the first wheel in list order.
                for (int i = 0; i < cityList.size(); i++) {//遍历 省份
                    if (cityList.get(i).getPid() == 0) {
                        provinceList.add(cityList.get(i));
                    }
                }
                // The cities of province i are the entries whose parent id equals its id, stored
                // at the same index i.
                for (int i = 0; i < provinceList.size(); i++) {
                    //遍历 该省份下的所有城市
                    ArrayList<CityInfoBean> cityInfoBeans = new ArrayList<>();
                    for (int c = 0; c < cityList.size(); c++) {
                        CityInfoBean cityInfoBean = cityList.get(c);
                        if (cityInfoBean.getPid() == provinceList.get(i).getId()) {
                            cityInfoBeans.add(cityInfoBean);
                        }
                    }
                    ProvinceTransportFragment.this.cityList.add(cityInfoBeans);//添加入城市列表
                }

                for (int i = 0; i < cityList.size(); i++) {
                    cityList.remove(ProvinceTransportFragment.this.cityList);
                    cityList.remove(provinceList);
                }
                // The districts of city c in province i are the entries whose parent id is that
                // city's id, stored at countyList.get(i).get(c). A city without children gets an
                // empty list so the indices stay aligned. Example: province {id 1, pid 0}, city
                // {id 10, pid 1} and district {id 100, pid 10} give [[[district 100]]].
                for (int i = 0; i < provinceList.size(); i++) {//遍历 省份
                    //遍历省份 市下面的所以区
                    ArrayList<ArrayList<CityInfoBean>> dsItem = new ArrayList<>();
                    for (int c = 0; c < ProvinceTransportFragment.this.cityList.get(i).size(); c++) {
                        //第二层循环 以市 遍历县区
                        ArrayList<CityInfoBean> countyBeans = new ArrayList<>();
                        for (int x = 0; x < cityList.size(); x++) {
                            CityInfoBean cityInfoBean = ProvinceTransportFragment.this.cityList.get(i).get(c);
                            if (cityList.get(x).getPid() == cityInfoBean.getId()) {
                                countyBeans.add(cityList.get(x));
                            }
                        }
                        dsItem.add(countyBeans);
                    }
                    countyList.add(dsItem);
                }
                // Shows the picker once the data are ready, completing the tap that triggered the
                // load.
                showPickCity();
            }

            @Override
            public void onAllCityInfoFail(int errorCode, String error) {
                showTipDialog(TIP_FAIL, "请求失败,请重试");
            }
        });
    }

    /**
     * 0 routes the picked place to tv_city1 and 1 to tv_city2; it is read only in the confirm
     * callback.
     */
    int selectType = 0;

    @Override
    protected void initEvent() {

        iv_exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps the texts only; no other selection state is kept, so nothing else has to
                // move with them.
                String city1 = tv_city1.getText().toString();
                tv_city1.setText(tv_city2.getText().toString());
                tv_city2.setText(city1);
            }
        });

        tv_city1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectType is set before the load or picker call, so the result lands in the
                // tapped label even when the picker opens later from the load callback.
                selectType = 0;
                if (provinceList.size() == 0) {
                    showTipDialog(BaseFragment.TIP_LOADING, "正在初始化...");
                    sysPresenter.getAllCityInfo();
                } else {
                    showPickCity();
                }
            }
        });
        tv_city2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectType = 1;
                if (provinceList.size() == 0) {
                    showTipDialog(BaseFragment.TIP_LOADING, "正在初始化...");
                    sysPresenter.getAllCityInfo();
                } else {
                    showPickCity();
                }
            }
        });

    }

    @Override
    protected void initView() {

    }

    //省市级列表数据
    ArrayList<CityInfoBean> provinceList = new ArrayList<>();
    ArrayList<ArrayList<CityInfoBean>> cityList = new ArrayList<>();
    ArrayList<ArrayList<ArrayList<CityInfoBean>>> countyList = new ArrayList<>();
    OptionsPickerView pvOptions = null;

    /**
     * Builds a fresh picker on each call and dismisses one still showing, so the two labels never
     * share an open picker. It relies on the three lists being filled with matching indices.
     */
    public void showPickCity() {
        //条件选择器
        if (pvOptions != null) {
            if (pvOptions.isShowing()) {
                pvOptions.dismiss();
            }
        }
        pvOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (selectType == 0) {
                    // Formats as province, city and an optional district, separated by two spaces;
                    // the district part is dropped when the chosen city's district list is empty.
                    tv_city1.setText(provinceList.get(options1).getCityName() + "  " + cityList.get(options1).get(options2).getCityName() + (countyList.get(options1).get(options2).isEmpty() ? "" : "  " + countyList.get(options1).get(options2).get(options3).getCityName()));
                }
                if (selectType == 1) {
                    tv_city2.setText(provinceList.get(options1).getCityName() + "  " + cityList.get(options1).get(options2).getCityName() + (countyList.get(options1).get(options2).isEmpty() ? "" : "  " + countyList.get(options1).get(options2).get(options3).getCityName()));
                }

            }
        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {

            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {
            }
        })
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("选择地址")//标题
                .setSubCalSize(18)//确定和取消文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                .setCancelColor(Color.BLACK)//取消按钮文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setContentTextSize(18)//滚轮文字大小
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(0, 1, 1)  //设置默认选中项
                .setOutSideCancelable(false)//点击外部dismiss default true
                .isDialog(false)
                .isRestoreItem(true)
                .build();
        // Index i in provinceList must match cityList.get(i) and countyList.get(i).
        pvOptions.setPicker(provinceList, cityList, countyList);//三级选择器
        pvOptions.show();
    }

}
