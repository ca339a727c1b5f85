/*
 * Shows one information item, reached through the "/activity/information/details" route, with its
 * id and cover picture URL injected by name. obtainData builds the presenter and requests the item
 * by id. Its success callback fills the rich-text body, like count, view count and author name,
 * sets the like icon from the server flag, and makes the cover open a full-screen viewer. Tapping
 * the like row flips a local flag, swaps the icon, moves the shown count by one and sends a
 * dailyLike request. One shared request bean carries the id for both the fetch and the like calls.
 */
package com.bribemex.yusheng.view.Information.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.util.MediaUtil;
import com.bribemex.yusheng.hzf.util.URLImageParser;
import com.bribemex.yusheng.net.bean.DailyinfoBean;
import com.bribemex.yusheng.net.bean.ReceptiondailyBean;
import com.bribemex.yusheng.net.encyclopedias.EncyclopediasModel;
import com.bribemex.yusheng.net.encyclopedias.EncyclopediasPresenter;
import com.bribemex.yusheng.net.encyclopedias.EncyclopediasPresenterImpl;
import com.bribemex.yusheng.util.PhotoUtils;
import com.bribemex.yusheng.view.base.TitleActivity;

import java.util.ArrayList;

import butterknife.BindView;

import org.jsoup.Jsoup;

/**
 * 资讯详情
 */
@Route(path = "/activity/information/details")
public class InformationDetailActivity extends TitleActivity {

    /**
     * Injected under the key "informatonId" exactly as spelled, so callers must use that key.
     * Until injection it holds the empty string.
     */
    @Autowired(name = "informatonId")
    String id = "";

    /**
     * URL of the cover picture. It is loaded at view setup and is also the only image handed to
     * the full-screen viewer.
     */
    @Autowired(name = "informationPic")
    String pic = "";

    @BindView(R.id.iv_cover)
    ImageView ivCover;

    @BindView(R.id.information_tv_h1)
    TextView information_tv_h1;

    @BindView(R.id.information_tv_dianzan)
    TextView information_tv_dianzan;

    @BindView(R.id.information_iv_dianzan)
    ImageView information_iv_dianzan;

    @BindView(R.id.information_ll_dianzan)
    LinearLayout information_ll_dianzan;

    @BindView(R.id.information_tv_lookcount)
    TextView information_tv_lookcount;

    @BindView(R.id.information_tv_name)
    TextView information_tv_name;

    /**
     * Raw HTML body from the most recent successful detail fetch.
     */
    String xmlString;

    EncyclopediasPresenter encylopediasPresenter;
    /**
     * A single request object is reused. obtainData sets its id, and the same instance goes to
     * every dailyLike call, so each like targets the loaded item.
     */
    EncyclopediasModel.EncyclopediasBean bean = new EncyclopediasModel.EncyclopediasBean();
    /**
     * Local mirror of the like state. The success callback sets it from the server's isLike, and
     * each tap on the like row flips it.
     */
    boolean islike = false;
    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_information_detail);
    }

    @Override
    protected void obtainData() {
        initPresenter();
        bean.setId(id);
        encylopediasPresenter.getDailyinfo(bean);
    }

    @Override
    protected void initView() {
        super.initView();
        initRes();
        // Shows the injected cover right away, before the detail request returns.
        PhotoUtils.loadImage(pic, ivCover);
    }

    private void initPresenter() {
        encylopediasPresenter = new EncyclopediasPresenter(new EncyclopediasPresenterImpl(getContext()) {
            @Override
            public void onDailyinfoSuccess(DailyinfoBean bean) {
                // An isLike of 0 means not liked; any other value is treated as liked.
                if(bean.getIsLike()==0) {
                    information_iv_dianzan.setImageResource(R.drawable.ic_praise_gary);
                    islike =false;
                }else {
                    islike =true;
                    information_iv_dianzan.setImageResource(R.mipmap.dianzan);
                }
                xmlString = bean.getContent();
                Jsoup.parse(xmlString);
                // The screen width in pixels is passed to URLImageParser along with the body
                // TextView, for sizing the inline images.
                DisplayMetrics dm = new DisplayMetrics();
                InformationDetailActivity.this.getWindowManager().getDefaultDisplay().getMetrics(dm);
                // Html.fromHtml uses URLImageParser as the image getter for the body's img tags.
                // It gets no tag handler, so unknown tags keep their default handling.
                information_tv_h1.setText(Html.fromHtml(bean.getContent(),new URLImageParser(information_tv_h1,dm.widthPixels), null));
                information_tv_dianzan.setText(bean.getLikeCount());
                information_tv_lookcount.setText(bean.getLookCount());
                information_tv_name.setText(bean.getNickName());
                // The cover only becomes clickable after a successful load. It opens the viewer on
                // a one-item list holding the injected pic, at index 0.
                ivCover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<String> picList = new ArrayList<>();
                        picList.add(pic);
                        MediaUtil.INSTANCE.showBigPhotoList(InformationDetailActivity.this,picList,0);
                    }
                });
            }

            @Override
            public void onDailyinfoFail(int code, String msg) {

            }

            @Override
            public void onReceptiondailySuccess(ReceptiondailyBean bean) {
                // Scans the returned records for every one whose id equals this item's id and
                // loads that record's first picture into the cover, so the last match wins. A
                // matching record with an empty picture list throws at get(0).
                for (int i = 0;i<bean.getRecords().size();i++){
                    if (bean.getRecords().get(i).getId().equals(id)){
                        PhotoUtils.loadImage(bean.getRecords().get(i).getDailyPic().get(0).getDailyUrl(), ivCover);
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
        information_ll_dianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches send the same dailyLike request with the same bean; only the local
                // flag, icon and count move in opposite directions. Example: shown 12 and not
                // liked, a tap gives liked and 13; a second tap gives not liked and 12.
                if (!islike){
                    encylopediasPresenter.dailyLike(bean);
                    islike = true;
                    information_iv_dianzan.setImageResource(R.mipmap.dianzan);
                    // parseInt needs the shown text to be a plain integer. Any other text, such as
                    // a value that has not loaded yet, throws NumberFormatException.
                    int count = Integer.parseInt(information_tv_dianzan.getText().toString())+1;
                    information_tv_dianzan.setText(count+"");
                }else {
                    encylopediasPresenter.dailyLike(bean);
                    islike = false;
                    information_iv_dianzan.setImageResource(R.drawable.ic_praise_gary);
                    int count = Integer.parseInt(information_tv_dianzan.getText().toString())-1;
                    information_tv_dianzan.setText(count+"");
                }
            }
        });
    }

    private void initRes() {

    }

    @Override
    public int getTitleRightImage() {
        return R.drawable.ic_share_white_2;
    }

    @Override
    public boolean isNoTitleBack() {
        return false;
    }

    @Override
    public boolean isNoTitleName() {
        return false;
    }

    @Override
    public String setTitleName() {
        return "详情";
    }
}
