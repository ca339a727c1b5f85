/*
 * Shows the details of one tank item, whose id comes from the "tankId" intent extra, and only lets
 * the user buy when a delivery address in the item's lease city is chosen. initEvent starts two
 * requests. The presenter fetches the details, which arrive in Success and fill the text fields,
 * the picture list and the header carousel. The user presenter, only when a token is stored, loads
 * the address list and picks a current address. Tapping buy or package checks the address and
 * city, then opens SelectBottomDialog2; this activity is its listener, so viewChanged requests
 * option data, a RentSelectBean arriving in Success is handed to the dialog, and onBuyListener
 * routes to the order screen.
 */
package com.bribemex.yusheng.view.home.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bribemex.yusheng.MVP.bean.DetailsBean;
import com.bribemex.yusheng.MVP.myinterface.MyInterface;
import com.bribemex.yusheng.MVP.presenter.PresenterImpl;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.util.widget.WaitDialog;
import com.bribemex.yusheng.net.base.SPUtil;
import com.bribemex.yusheng.net.bean.FishDetailsBean;
import com.bribemex.yusheng.net.user.UserPresenter;
import com.bribemex.yusheng.net.user.UserPresenterImpl;
import com.bribemex.yusheng.net.user.bean.AddressBean;
import com.bribemex.yusheng.view.base.CustomAdaptActivity;
import com.bribemex.yusheng.view.home.activity.listener.OnViewChangedListener;
import com.bribemex.yusheng.view.home.adapter.DetailsPictureAdapter;
import com.bribemex.yusheng.view.home.bean.RentSelectBean;
import com.bribemex.yusheng.view.home.widget.SelectBottomDialog2;
import com.bribemex.yusheng.view.widget.layout.PreviewLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/activity/mall/fent_details")
public class FentDetailsActivity extends CustomAdaptActivity implements MyInterface.IView, View.OnClickListener, OnViewChangedListener {
    /**
     * Public and static, so it keeps the lease city of the last item whose dialog was opened even
     * after this activity is gone; onClick sets it just before showing the dialog.
     */
    public static String shopCity = "";
    // 商品轮播图
    private ViewPager viewPager;

    // 商品详情图片
    private RecyclerView detailsPrctureRv;
    DetailsPictureAdapter pictureAdapter;
    private List<FishDetailsBean.DataBean.InfoPicsBean> infoPics = new ArrayList<>();//文字图片数据集
    // 返回按钮
    private View back;
    //等待弹窗
    private Dialog dialog = null;
    // 价格、名称、销量、城市
    private TextView detailsPrice, detailsName, detailsSales, city;

    // 官方客服和立即购买按钮
    private Button rent_tv_kefu, buyBt;
    // 进入服务选择
    private View selectService;
    // 网络交互接口
    private PresenterImpl presenter;
    private UserPresenter userPresenter;

    // 收货地址，选套餐
    private TextView rent_tv_address, rent_tv_spec;
    // 收货地址布局
    private LinearLayout rent_ll_address;
    // 商品详情数据
    private FishDetailsBean.DataBean dataBean;
    //轮播页码
    private TextView currentPage;
    /**
     * Carousel pages in display order, with video pages placed ahead of image pages; setViewPager
     * clears and rebuilds it, and the pager adapter and page listener read it by position.
     */
    private List<PreviewLayout> pls = new ArrayList<>();
    //用户选择的收货地址的id值
    private String addressId;
    /**
     * Null until the address list or the address picker supplies one; while null, buy and package
     * selection stop with a toast.
     */
    private AddressBean currentAddressBean;
    private SelectBottomDialog2 bottomDialog;
    // 跳转接受的参数（鱼缸id）
    private String tankId;
    private ArrayList<String> headUrls = new ArrayList<>();//图片集合
    /**
     * Option data kept from the first RentSelectBean that arrives; later arrivals reuse this
     * object instead of the new one.
     */
    private RentSelectBean rentBean = null;

    @Override
    protected void obtainData() {

    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_fent_details2);
        // Read here, before initEvent sends it in the details request and before viewChanged
        // reuses it; null if the extra is absent.
        tankId = getIntent().getStringExtra("tankId");
    }

    @Override
    protected void initView() {
        detailsPrice = (TextView) findViewById(R.id.rent_tv_price);
        rent_tv_address = (TextView) findViewById(R.id.rent_tv_address);
        rent_tv_spec = (TextView) findViewById(R.id.rent_tv_spec);
        detailsName = (TextView) findViewById(R.id.rent_tv_product_name);
        detailsSales = (TextView) findViewById(R.id.rent_tv_sales);
        detailsPrctureRv = (RecyclerView) findViewById(R.id.rent_rv_details);
        city = (TextView) findViewById(R.id.rent_tv_location);

        currentPage = (TextView) findViewById(R.id.rent_tv_curr_page);
        viewPager = (ViewPager) findViewById(R.id.rent_viewpager);

        dialog = new WaitDialog(this, R.style.AlertDialog_WaitProgress);
        back = findViewById(R.id.rent_iv_back);
        // Same view as rent_tv_spec, so its clicks reach the rent_tv_spec case in onClick.
        selectService = findViewById(R.id.rent_tv_spec);
        buyBt = (Button) findViewById(R.id.rent_tv_buy);
        rent_ll_address = (LinearLayout) findViewById(R.id.rent_ll_address);
        rent_tv_kefu = (Button) findViewById(R.id.rent_tv_kefu);
        bottomDialog = new SelectBottomDialog2();
        bottomDialog.setViewChangedListener(this);
        View view = findViewById(R.id.v_status);
        if (view != null) {
            // Looks up the system status bar height resource; an id of 0 means it was not found,
            // and the spacer view then keeps its layout height.
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                int statusBarHeight = getResources().getDimensionPixelSize(resourceId);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                if (layoutParams == null) {
                    // Only used when the view has no layout params yet; its width is whatever
                    // getWidth returns at this point, and the height is overwritten next.
                    layoutParams = new ViewGroup.LayoutParams(view.getWidth(), statusBarHeight);
                }
                layoutParams.height = statusBarHeight;
                view.setLayoutParams(layoutParams);
            }
        }

        pictureAdapter = new DetailsPictureAdapter();
        detailsPrctureRv.setAdapter(pictureAdapter);
        LinearLayoutManager linearLayout = new LinearLayoutManager(this);
        detailsPrctureRv.setLayoutManager(linearLayout);
    }

    @Override
    protected void initEvent() {
        back.setOnClickListener(this);
        selectService.setOnClickListener(this);
        buyBt.setOnClickListener(this);
        rent_ll_address.setOnClickListener(this);
        DetailsBean bean = new DetailsBean();
        bean.setTankId(tankId);
        presenter = new PresenterImpl(this);
        // The reply reaches Success as a FishDetailsBean, which fills the page and sets dataBean.
        presenter.OnFishdetails("mall/v1/fishTank/info", bean, null, FishDetailsBean.class);
        userPresenter = new UserPresenter(new UserPresenterImpl(getContext()) {

            @Override
            public void onGetAddressListSuccess(List<AddressBean> contentsBeanList) {
                if (contentsBeanList != null && contentsBeanList.size() != 0) {
                    AddressBean nowAddress = null;
                    for (int i = 0; i < contentsBeanList.size(); i++) {
                        if (contentsBeanList.get(i).getNowAddress() == 1) {
                            nowAddress = contentsBeanList.get(i);
                        }
                    }
                    if (nowAddress == null) {//没有当前地址时查找默认地址
                        for (int i = 0; i < contentsBeanList.size(); i++) {
                            if (contentsBeanList.get(i).getTdefault()) {
                                nowAddress = contentsBeanList.get(i);//用户存在默认的收货地址
                            }
                        }
                    }
                    if (nowAddress != null) {
                        currentAddressBean = nowAddress;
                    } else {
                        currentAddressBean = contentsBeanList.get(0);//用户没有默认地址，获取第一个地址
                    }
                    rent_tv_address.setText(currentAddressBean.getAddressDetails());
                    addressId = currentAddressBean.getId();
                }
            }
        });
        rent_tv_kefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//点击后转跳到电话拨号，
                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to place the call.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.DIAL");
                intent.setData(Uri.parse("tel:" + "10000000000"));
                startActivity(intent);
            }
        });


        // Without a stored token no address is loaded, so the user must pick one through
        // rent_ll_address before buying.
        if (SPUtil.getToken() != null && !SPUtil.getToken().isEmpty()) {
            userPresenter.getAddressList();
        }
    }

    @Override
    public void Success(Object o) {
        if (o instanceof FishDetailsBean) {
            FishDetailsBean bean = (FishDetailsBean) o;
            dataBean = bean.getData();
            detailsPrice.setText("￥" + dataBean.getPrice());
            detailsName.setText(dataBean.getTitle() + "");
            detailsSales.setText("销量" + dataBean.getSales() + "笔");
            city.setText(dataBean.getLeaseCity());
            // Replaces the local list with the server's list and hands it to the detail picture
            // adapter.
            infoPics = bean.getData().getInfoPics();
            pictureAdapter.setData(infoPics);
            setViewPager(dataBean);
        }
        if (o instanceof RentSelectBean) {
            // On first arrival the first size, color and lease are marked selected; each check
            // stops with a toast before the dialog receives the data.
            if (rentBean == null) {
                rentBean = (RentSelectBean) o;
                if (rentBean == null) {
                    Toast.makeText(getContext(), "数据错误, 请联系管理员", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (rentBean.getTsize() == null || rentBean.getTsize().size() <= 0) {
                    Toast.makeText(getContext(), "尺寸数据错误, 请联系管理员", Toast.LENGTH_SHORT).show();
                    return;
                }
                rentBean.getTsize().get(0).setSelected(true);
                if (rentBean.getTcolor() == null || rentBean.getTcolor().size() <= 0) {
                    Toast.makeText(getContext(), "颜色数据错误, 请联系管理员", Toast.LENGTH_SHORT).show();
                    return;
                }
                rentBean.getTcolor().get(0).setSelected(true);
                if (rentBean.getLeases() == null || rentBean.getLeases().size() <= 0) {
                    Toast.makeText(getContext(), "租期数据错误, 请联系管理员", Toast.LENGTH_SHORT).show();
                    return;
                }
                rentBean.getLeases().get(0).isSelected = true;
            }
            bottomDialog.getBean(rentBean);
        }
    }

    /**
     * 设置轮播视图
     */
    private void setViewPager(FishDetailsBean.DataBean dataBean) {
        // With no header pictures the pager gets no adapter and the page counter keeps its layout
        // text.
        if (dataBean.getHeadPics().size() == 0) {
            return;
        }

        pls.clear();
        for (int i = 0; i < dataBean.getHeadPics().size(); i++) {
            FishDetailsBean.DataBean.HeadPicsBean bean = dataBean.getHeadPics().get(i);
            PreviewLayout pl = (PreviewLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_preview_layout, null);
            // Type 0 pages are images appended in order; type 1 pages are videos inserted at index
            // 0, so [img1, video, img2] becomes [video, img1, img2], and two videos end up in
            // reverse order. Other types are appended with no URL set.
            if (bean.getType() == 0) {
                pl.setImgUrl(bean.getPicUrl());
            } else if (bean.getType() == 1) {
                pl.setVideoUrl(bean.getPicUrl());
                pl.setVideoCoverUrl(bean.getUrlCover());
                pls.add(0, pl);

                continue;
            }
            pls.add(pl);
        }
        // The counter starts at page 1 of the total, e.g. "1/3" for three pages.
        currentPage.setText("1/" + pls.size());
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pls.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Pages come from pls instead of being inflated here, so each PreviewLayout is the
                // same object every time it is attached, and destroyItem only detaches it.
                PreviewLayout pl = pls.get(position);
                container.addView(pl);

                return pl;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // ViewPager positions start at 0, so position 2 of 5 pages shows "3/5"; the newly
                // selected page is then started.
                currentPage.setText((position + 1) + "/" + pls.size());

                PreviewLayout pl = pls.get(position);
                pl.start();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // As soon as the user starts dragging, every page is stopped so that the page
                // being left does not keep playing.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    for (int i = 0; i < pls.size(); i++) {
                        pls.get(i).stop();
                    }
                }
            }
        });
    }

    @Override
    public void Error(Object o) {
        Toast.makeText(FentDetailsActivity.this, "错误", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showDialog() {
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void missDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rent_iv_back://返回
                this.finish();
                break;
            case R.id.rent_tv_buy:
            case R.id.rent_tv_spec://立即购买、选套餐
                // Both buy and package selection require an address. They also wait until
                // dataBean has loaded, which the city check below needs.
                if (currentAddressBean == null) {//用户没有选择收货地址
                    Toast.makeText(FentDetailsActivity.this, "请选择送货地址", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (dataBean == null) {
                    return;
                }
                // Passes when either city string contains the other, e.g. lease city "Shenzhen
                // City" and address city "Shenzhen"; otherwise a toast names the required lease
                // city.
                if (!dataBean.getLeaseCity().contains(currentAddressBean.getCity())//用户没有选择对应的收货城市
                        && !currentAddressBean.getCity().contains(dataBean.getLeaseCity())) {
                    Toast.makeText(FentDetailsActivity.this, "请选择" + dataBean.getLeaseCity() + "的收货地址", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Stored before the dialog is shown, so the value is in place while the dialog is
                // open.
                shopCity = dataBean.getLeaseCity();
                if (bottomDialog != null) {
                    bottomDialog.show(getSupportFragmentManager());
                }
                break;

            case R.id.rent_ll_address://选择地址
                goAddress();
                break;
            default:
                break;
        }
    }

    private void goAddress() {
        // Request code 1 must match the check in onActivityResult; the current addressId, null if
        // none is set, is passed as selectId.
        ARouter.getInstance().build("/activity/market/address/select_address")
                .withString("selectId", addressId)
                .navigation(this, 1);
    }

    //选择地址后回调 设置地址
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 1 is applied; a cancelled picker or a result
        // without an address leaves the current address unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            AddressBean bean = (AddressBean) data.getSerializableExtra("address");
            if (bean != null) {
                currentAddressBean = bean;
                rent_tv_address.setText(currentAddressBean.getAddressDetails());
                addressId = currentAddressBean.getId();
            }
        }
    }

    @Override
    public void viewChanged() {
        // Called through the listener set on bottomDialog; requests the option data for the same
        // tankId, which returns through Success.
        presenter.getSelectInfo(tankId);
    }

    @Override
    public String getName() {
        // Returns the displayed title, or "" if called before initView has found the view.
        if (detailsName != null) {
            return detailsName.getText().toString();
        }
        return "";
    }

    @Override
    public void dismiss(String str) {
        // Shows the text handed back by the dialog in the package field.
        rent_tv_spec.setText(str);
    }

    @Override
    public void onBuyListener(Bundle bundle) {
        // Forwards the dialog's bundle plus the current address to the order screen; onClick only
        // opens the dialog once an address is set.
        ARouter.getInstance().build("/activity/rent/order")
                .with(bundle)
                .withSerializable("address", currentAddressBean)
                .navigation();
    }
}
