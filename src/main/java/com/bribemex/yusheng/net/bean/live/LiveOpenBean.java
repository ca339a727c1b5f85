/*
 * Collects the settings for opening a broadcast; isLiveOpenEmpty logs the bean as JSON and then
 * passes cover and title to MyUtils.isEmpty.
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

/**
 * 直播间开播Bean
 */
@Data
public class LiveOpenBean  implements Serializable {
    private String liveCover= "https://media.example/Banner/WeChat51a7b59ea917d1ac37037838c8555af2.png";
    private double lon;
    private double lat;
    private List<String> goodsIds;
    private String liveTitle;
    /**
     * Both ints default to 0 when never set or absent from the JSON.
     */
    private int isHorizontal=0;
    private int type=0;
    private ArrayList<LiveShopGoodBean.Records> list;
    private String groupId;
    private String pushUrl;
    private String liveId;
    private String noticeId;

    public boolean isLiveOpenEmpty() {
        Logger.e("LiveOpenBean : " + new Gson().toJson(this));
        if (MyUtils.isEmpty(liveCover,liveTitle)){
            return true;
        }
        return false;
    }

    /**
     * Builds goodsIds from each record's goodsId, and a null list yields an empty ID list; the
     * records themselves are not stored in list.
     */
    public void setGoodIDs(ArrayList<LiveShopGoodBean.Records> list){
        this.goodsIds = new ArrayList<>();
        if (list!=null){
            for (int i = 0;i<list.size();i++){
                goodsIds.add(list.get(i).getGoodsId());
            }
        }
    }

    public void setGoodIDs(List<String> goodsIds) {
        this.goodsIds = goodsIds;
    }

}
