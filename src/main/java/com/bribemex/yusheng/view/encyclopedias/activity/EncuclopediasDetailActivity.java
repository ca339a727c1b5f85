/*
 * Shows one encyclopedia entry. It loads the cover from the injected pic, fetches the entry by the
 * injected id, and renders the title, like count and HTML body. The cover can play an embedded
 * video, and a like toggle updates its state locally. The cover load in initView and the info
 * request in obtainData both depend on id and pic having been injected first. bean carries the id
 * to both the info and like requests, and islike holds the like state shared by the info callback
 * and the toggle.
 */
package com.bribemex.yusheng.view.encyclopedias.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.util.MediaUtil;
import com.bribemex.yusheng.hzf.util.URLImageParser;
import com.bribemex.yusheng.net.bean.EncyclopediasInfoBean;
import com.bribemex.yusheng.net.bean.ReceptiondailyBean;
import com.bribemex.yusheng.net.encyclopedias.EncyclopediasModel;
import com.bribemex.yusheng.net.encyclopedias.EncyclopediasPresenter;
import com.bribemex.yusheng.net.encyclopedias.EncyclopediasPresenterImpl;
import com.bribemex.yusheng.util.PhotoUtils;
import com.bribemex.yusheng.view.base.TitleActivity;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

@Route(path = "/activity/encyclopedias/detail")
public class EncuclopediasDetailActivity extends TitleActivity {

    QMUIRadiusImageView ivCover;
    QMUIRoundLinearLayout encyclopedias_ll_feedback;
    TextView encyclopedias_tv_h1;
    TextView information_tv_dianzan;
    ImageView encyclopedias_iv_dianzan;
    TextView encyclopedias_tv_title;
    LinearLayout encyclopedias_ll_dianzan;
    String xmlString;
    EncyclopediasPresenter encylopediasPresenter;
    /**
     * Set to the injected id in obtainData and reused unchanged by every like request.
     */
    EncyclopediasModel.EncyclopediasBean bean=new EncyclopediasModel.EncyclopediasBean();
    String id = "";
    String pic = "";
    @Override
    public int getTitleRightImage() {
        return R.drawable.ic_share_white_2;
    }
    /**
     * Set from the server's isLike on load, then flipped locally on each tap without waiting for
     * the server.
     */
    boolean islike=false;
    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_encuclopedias_detail);
    }

    @Override
    public String setTitleName() {
        return "百科详情";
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
        initPresenter();
        bean.setId(id);
        encylopediasPresenter.getEncyclopediasInfo(bean);
    }

    @Override
    protected void initView() {
        super.initView();
        initRes();
        PhotoUtils.loadImage(pic,ivCover);
    }

    private void initPresenter() {
        encylopediasPresenter = new EncyclopediasPresenter(new EncyclopediasPresenterImpl(getContext()) {
            @Override
            public void onEncyclopediasInfoSuccess(EncyclopediasInfoBean bean) {
                encyclopedias_tv_title.setText(bean.getTitle());
                information_tv_dianzan.setText(bean.getLikeCount());
                // isLike 0 means not liked; any other value counts as liked.
                if(bean.getIsLike()==0){
                    encyclopedias_iv_dianzan.setImageResource(R.drawable.ic_praise_gary);
                    islike=false;
                }else{
                    islike=true;
                    encyclopedias_iv_dianzan.setImageResource(R.mipmap.dianzan);

                }

             xmlString = bean.getContent();
                Logger.e(xmlString);
                // Parsed once per load and captured by the cover click listener below, which looks
                // up video elements in it.
                Document doc = Jsoup.parse(xmlString);

                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                // URLImageParser gets the screen width in pixels, so embedded images can be fitted
                // to the display.
                encyclopedias_tv_h1.setText(Html.fromHtml(bean.getContent(),new URLImageParser(encyclopedias_tv_h1, metrics.widthPixels), null));
                ivCover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Nothing plays unless a ql-video and a "video" element are present; the
                        // src is then read from the first "video" element.
                        if(doc.getElementsByClass("video").size()==0||doc.getElementsByClass("ql-video").size()==0){
                            return;
                        }
                        MediaUtil.INSTANCE.playVideo(EncuclopediasDetailActivity.this,doc.getElementsByClass("video").get(0).attr("src"));
                    }
                });



            }

            @Override
            public void onEncyclopediasInfoFail(int code, String msg) {

            }

            @Override
            public void onReceptiondailySuccess(ReceptiondailyBean bean) {
                // Checks every record; each one whose id matches replaces the cover with its first
                // daily picture, and get(0) needs that list to be non-empty.
                for (int i = 0; i <bean.getRecords().size() ; i++) {
                    if(bean.getRecords().get(i).getId().equals(id)){
                        PhotoUtils.loadImage(bean.getRecords().get(i).getDailyPic().get(0).getDailyUrl(),ivCover);

                    }
                }
            }

            @Override
            public void onReceptiondailyFail(int code, String msg) {

            }
        });
    }

    @Override
    protected void initEvent() {
        encyclopedias_ll_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/activity/encyclopedias/question/feedback").navigation();
            }
        });
        // Both branches send the same like request, so the server call toggles and the branch only
        // updates the icon and count. The count is parsed from the label, so "12" becomes "13" on
        // like or "11" on unlike, and non-numeric text throws NumberFormatException.
        encyclopedias_ll_dianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!islike) {
                    encylopediasPresenter.encyclopediasLike(bean);
                    islike=true;
                    encyclopedias_iv_dianzan.setImageResource(R.mipmap.dianzan);
                    int a = Integer.parseInt(information_tv_dianzan.getText().toString());
                    a++;
                    information_tv_dianzan.setText(a+"");
                }else{
                    encylopediasPresenter.encyclopediasLike(bean);
                    islike=false;
                    encyclopedias_iv_dianzan.setImageResource(R.drawable.ic_praise_gary);
                    int a = Integer.parseInt(information_tv_dianzan.getText().toString());
                    a--;
                    information_tv_dianzan.setText(a+"");
                }
            }
        });

    }

    private void initRes() {
    }
}
