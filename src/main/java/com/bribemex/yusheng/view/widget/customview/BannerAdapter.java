/*
 * Shows one banner image per BannerBean in a pager and, when an image is tapped, acts on that
 * bean's route string. Routes starting with "http" open WebActivity with the route as its "url"
 * extra. A few live-tab routes call back into the LiveFragment, and the login and VIP routes check
 * stored login state first. Any other route is handed to ARouter as a path. getCount and
 * instantiateItem both read the same beanList, and setBeanList replaces it and tells the pager to
 * refresh.
 */
package com.bribemex.yusheng.view.widget.customview;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.base.SPUtil;
import com.bribemex.yusheng.net.bean.BannerBean;
import com.bribemex.yusheng.util.PhotoUtils;
import com.bribemex.yusheng.view.find.choice.activity.PKActivity;
import com.bribemex.yusheng.view.home.fragment.HomeFragment;
import com.bribemex.yusheng.view.huiyuan.HuiYuanActivity;
import com.bribemex.yusheng.view.huiyuan.HuiYuanCenterActivity;
import com.bribemex.yusheng.view.live.fragment.LiveFragment;
import com.bribemex.yusheng.view.web.WebActivity;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends PagerAdapter {
   /**
    * Starts as an empty list, so when a constructor is given null, getCount returns 0 instead of
    * failing.
    */
   List<BannerBean> beanList = new ArrayList<>();
   boolean isRadius=false;
   Context context;
   /**
    * Set only by the LiveFragment constructor; the live-tab routes in the click handler call into
    * it.
    */
   LiveFragment liveFragment;

    public BannerAdapter(boolean isBackGroud, List<BannerBean> beanList, Context context) {
       if(beanList!=null) {
           this.beanList = beanList;
       }
       this.isRadius=isBackGroud;
       this.context=context;
    }

    /**
     * For the live tab's banners: the live-tab routes go to liveFragment, the others open from
     * its context.
     */
    public BannerAdapter(boolean isRadius,List<BannerBean> beanList, LiveFragment liveFragment) {
        if(beanList!=null) {
            this.beanList = beanList;
        }
        this.isRadius=isRadius;
        this.liveFragment=liveFragment;
        // The context is taken from the fragment once, at construction, and is used for the
        // intents the adapter starts itself.
        this.context=liveFragment.getContext();
    }


    /**
     * Stores the given reference as it is; notifyDataSetChanged makes the pager ask getCount again
     * and rebuild its pages.
     */
    public void setBeanList(List<BannerBean> beanList) {
        this.beanList = beanList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return beanList.size();
    }


    @Override
    public boolean isViewFromObject( View arg0,  Object arg1) {
        return arg0==arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Each page gets a freshly inflated view with no parent, which is then added to the
        // container by hand.
        View view = View.inflate(container.getContext(), R.layout.view_banner_img,null);
        QMUIRadiusImageView imageView = view.findViewById(R.id.banner_img);
        PhotoUtils.loadImage(beanList.get(position).getBannerImg(),imageView);
        container.addView(view);
        // The listener captures position and looks the bean up again on every tap, so it reads
        // whatever list beanList holds at click time.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty route makes the tap do nothing.
                if (beanList.get(position).getBannerRoute()==null
                        || beanList.get(position).getBannerRoute().length()==0){
                    return;
                }

                String route = beanList.get(position).getBannerRoute();
                // Both http and https routes match this prefix; the intent is built with the
                // adapter's context but started from the tapped view's context.
                if (route.startsWith("http")){
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("url",route);
                    v.getContext().startActivity(intent);
                    return;
                }

                // These are exact matches, so "/activity/livetab/pk" selects tab 3 and plain
                // "/activity/livetab" selects tab 0, whatever order the checks are in.
                if(route.equals("/activity/livetab/pk")){
                    liveFragment.changeTab(3);
                    return;
                }

                if(route.equals("/activity/live/manager/manager")||route.equals("/activity/live/apply/select_character")){
                    liveFragment.checkLivePermission();
                    return;
                }

                if(route.equals("/activity/livetab")){
                    liveFragment.changeTab(0);
                    return;
                }


                if(route.equals("/activity/baby/plan")){
                    // The "isLogin" flag defaults to false, so a missing value sends the user to
                    // the login route instead of the plan page.
                    boolean isLogin = SPUtil.getBoolean("isLogin",false);
                    if(!isLogin){
                        ARouter.getInstance().build("/activity/login").navigation();
                    }else {
                        ARouter.getInstance().build(route).navigation();
                    }
                    return;
                }

                if(route.equals("/activity/login")){
                    boolean isLogin = SPUtil.getBoolean("isLogin",false);
                    if(!isLogin){
                        ARouter.getInstance().build("/activity/login").navigation();
                    }else {
                        ARouter.getInstance().build(route).navigation();
                    }
                    return;
                }

                if(route.equals("/activity/pk")){
                    context.startActivity(new Intent(context, PKActivity.class));
                    return;
                }

                // Here login is judged by a non-empty token rather than the isLogin flag. API
                // level 0 opens HuiYuanActivity with orderType 1; any other level opens
                // HuiYuanCenterActivity.
                if(route.equals("/activity/user/vip")){
                    if(SPUtil.getToken()==null || SPUtil.getToken().isEmpty()){
                        ARouter.getInstance().build("/activity/login").navigation();
                    }else {
                        if(SPUtil.getApiLevel() == 0) {
                            Intent intent = new Intent(context, HuiYuanActivity.class);
                            intent.putExtra("orderType", 1);
                            context.startActivity(intent);
                        }else {
                            // Other levels need the user info HomeFragment has loaded; until it is
                            // there, the tap only shows a short retry toast.
                            if(HomeFragment.userInfoBean==null){
                                Toast.makeText(context, "请稍后再试", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            Intent intent = new Intent(context, HuiYuanCenterActivity.class);
                            intent.putExtra("userBean",HomeFragment.userInfoBean);
                            context.startActivity(intent);
                        }
                    }
                    return;
                }

                // Every route not matched above is used as an ARouter path as it stands.
                ARouter.getInstance().build(route).navigation();
            }
        });

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast holds because the keys returned by instantiateItem are the page views.
        container.removeView((View) object);
    }
}
