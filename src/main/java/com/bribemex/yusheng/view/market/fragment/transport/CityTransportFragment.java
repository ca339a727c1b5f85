/*
 * Lets the user set one place for same-city transport. The place is first filled from a one-shot
 * device location lookup and can then be changed through a three-wheel province, city and district
 * picker. The picker's region data arrive once from the system presenter as a flat list of entries
 * linked by parent id. The success callback splits that list into three parallel nested lists,
 * which it shares as fields with showPickCity. Clicking the city row fetches this list only while
 * provinceList is empty, and otherwise reopens the picker from the stored lists.
 */
package com.bribemex.yusheng.view.market.fragment.transport;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.bean.CityInfoBean;
import com.bribemex.yusheng.net.sys.SysPresenter;
import com.bribemex.yusheng.net.sys.SysPresenterImpl;
import com.bribemex.yusheng.util.GaoDeUtils;
import com.bribemex.yusheng.view.base.CustomFragment;
import com.bribemex.yusheng.view.base.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 同城运输Fragment
 */
@Route(path = "/fragment/market/transport/city_transport")
public class CityTransportFragment extends CustomFragment {

    /**
     * Package-private so CityTransportFragment_ViewBinding can assign it; null before binding and
     * after unbind.
     */
    TextView tvCity;
    LinearLayout city_ll_selectcity;

    private SysPresenter sysPresenter;

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_city_transport;
    }

    @Override
    protected void obtainData() {
        // Creates the presenter that the city row's click handler relies on, then starts the
        // location lookup that fills tvCity.
        initpresent();
        initAddress();
    }

    private void initpresent() {
        // The anonymous subclass overrides the result callbacks, so the network outcome comes back
        // into this fragment.
        sysPresenter = new SysPresenter(new SysPresenterImpl(getContext()) {
            @Override
            public void onAllCityInfoSuccess(List<CityInfoBean> cityList) {
                // Entries whose parent id is 0 are taken as provinces; their order here fixes the
                // first wheel's indices.
                for (int i = 0; i < cityList.size(); i++) {//遍历 省份
                    if (cityList.get(i).getPid() == 0) {
                        provinceList.add(cityList.get(i));
                    }
                }
                // For each province, collects the entries whose parent id equals its id, giving
                // cityList.get(i) for province i; e.g. province {id 1, pid 0} and city {id 10, pid
                // 1} give cityList [[city 10]].
                for (int i = 0; i < provinceList.size(); i++) {
                    //遍历 该省份下的所有城市
                    ArrayList<CityInfoBean> cityInfoBeans = new ArrayList<>();
                    for (int c = 0; c < cityList.size(); c++) {
                        CityInfoBean cityInfoBean = cityList.get(c);
                        if (cityInfoBean.getPid() == provinceList.get(i).getId()) {
                            cityInfoBeans.add(cityInfoBean);
                        }
                    }
                    CityTransportFragment.this.cityList.add(cityInfoBeans);//添加入城市列表
                }

                for (int i = 0; i < cityList.size(); i++) {
                    cityList.remove(CityTransportFragment.this.cityList);
                    cityList.remove(provinceList);
                }
                // Third level: for each city c of province i, every entry whose parent id equals
                // that city's id becomes a district, so countyList.get(i).get(c) lines up with
                // cityList.get(i).get(c). Continuing the example, district {id 100, pid 10} gives
                // countyList [[[district 100]]]. A city with no children gets an empty list rather
                // than a missing slot, which keeps the indices aligned.
                for (int i = 0; i < provinceList.size(); i++) {//遍历 省份
                    //遍历省份 市下面的所以区
                    ArrayList<ArrayList<CityInfoBean>> dsItem = new ArrayList<>();
                    for (int c = 0; c < CityTransportFragment.this.cityList.get(i).size(); c++) {
                        //第二层循环 以市 遍历县区
                        ArrayList<CityInfoBean> countyBeans = new ArrayList<>();
                        for (int x = 0; x < cityList.size(); x++) {
                            CityInfoBean cityInfoBean = CityTransportFragment.this.cityList.get(i).get(c);
                            if (cityList.get(x).getPid() == cityInfoBean.getId()) {
                                countyBeans.add(cityList.get(x));
                            }
                        }
                        dsItem.add(countyBeans);
                    }
                    countyList.add(dsItem);
                }
                // Opens the picker right after loading, so the click that started the request ends
                // with the picker shown.
                showPickCity();
            }

            @Override
            public void onAllCityInfoFail(int errorCode, String error) {
                showTipDialog(TIP_FAIL, "请求失败,请重试");
            }
        });
    }

    @Override
    protected void initEvent() {
        city_ll_selectcity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty provinceList means the data has not been loaded yet; the success
                // callback then fills it and shows the picker.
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
     * Rebuilds the picker on each call, first dismissing any picker still showing so only the
     * newest one is on screen. It must run after the three lists are filled, because setPicker
     * reads them by matching index.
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
                ArrayList<CityInfoBean> counties = countyList.get(options1).get(options2);
                // Joins the names with two spaces; when the chosen city has no districts the third
                // part is left off, e.g. "P  C" instead of "P  C  D", so no index is taken into an
                // empty list.
                tvCity.setText(provinceList.get(options1).getCityName()+"  "+cityList.get(options1).get(options2).getCityName() + (counties.isEmpty() ? "" : "  " + counties.get(options3).getCityName()));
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
        // The three lists must be parallel: index i of provinceList matches cityList.get(i) and
        // countyList.get(i).
        pvOptions.setPicker(provinceList, cityList, countyList);//三级选择器
        pvOptions.show();
    }


    /**
     * 初始化位置 相关信息
     */
    private void initAddress() {
        GaoDeUtils.getAddressByOne(getContext(), new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // An AMap error code of 0 means the location fix succeeded; any other value puts
                // the failure text in tvCity.
                if (aMapLocation.getErrorCode() ==0){
                    tvCity.setText(aMapLocation.getProvince()+aMapLocation.getCity()+aMapLocation.getDistrict());
                }else{
                    tvCity.setText("定位失败,请重试");
                }
            }
        });
    }


}
