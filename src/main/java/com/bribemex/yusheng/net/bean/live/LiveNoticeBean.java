/*
 * Carries a live-broadcast notice whose goods are kept both as record objects and as a list of
 * their goods IDs, which the ArrayList overload of setGoodIDs fills together. isEmpty checks the
 * fields a notice needs, and getNoticeTime reformats the stored time for display.
 */
package com.bribemex.yusheng.net.bean.live;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.bribemex.yusheng.util.MyUtils;
import com.bribemex.yusheng.view.live.setting.bean.LiveShopGoodBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class LiveNoticeBean implements Serializable {

    private String id;
    private String liveCover="https://media.example/1a22619d-8407-433e-a72b-e054efa35f11.jpg";
    private String noticeTime;
    private String portrait;
    private String liveTitle;
    private String grade;
    private String nickName;
    private String content;
    private int isAttention;
    private List<String> goodIDs;
    private int status;
    private String noticeUserId;
    private ArrayList<LiveShopGoodBean.Records>goods;

    public boolean isEmpty() {
        // Logs the whole bean as JSON at error level on every call; Gson reads fields directly, so
        // noticeTime appears unformatted here.
        Logger.e("LiveOpenBean : " + new Gson().toJson(this));
        if (MyUtils.isEmpty(liveCover,liveTitle,content,noticeTime)){
            return true;
        }
        return false;
    }

    public String getNoticeTime(){
     // Replaces the Lombok getter, so callers get noticeTime passed through MyUtils.getYMDFormat
     // with the pattern MM-dd HH:mm rather than the stored string.
     String temps =MyUtils.getYMDFormat("MM-dd HH:mm",noticeTime);
     return  temps;
    }

    public boolean isAttention() {
        // Any nonzero value counts as followed, e.g. 1 or 2 both give true.
        if (isAttention==0){
            return false;
        }else {
            return true;
        }
    }

    /**
     * Stores the records and rebuilds goodIDs from each record's goodsId in order, e.g. two
     * records give a two-ID list.
     */
    public void setGoodIDs(ArrayList<LiveShopGoodBean.Records> goods){
        this.goods=goods;
        this.goodIDs = new ArrayList<>();
        for (int i = 0;i<goods.size();i++){
            goodIDs.add(goods.get(i).getGoodsId());
        }
    }

    public void setGoodIDs(List<String> goodIDs) {
        this.goodIDs = goodIDs;
    }

    public ArrayList<LiveShopGoodBean.Records> getList() {
        return goods;
    }

    public void setList(ArrayList<LiveShopGoodBean.Records> goods) {
        this.goods = goods;
    }

}
