/*
 * Multi-type RecyclerView adapter for TIMMessage lists that separates items by sender. Own
 * messages get view type 2 and all others 0; SelfProvider and PeerProvider are registered with the
 * matching cover string. Both providers receive one map from element type to holder class, filled
 * for text, image and video before finishInitialize. addDataByTimestamp merges incoming messages
 * into the list, skips ids already present and keeps it ordered newest first.
 */
package com.bribemex.yusheng.view.chat.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.bribemex.yusheng.view.chat.adapter.holder.ImageHolder;
import com.bribemex.yusheng.view.chat.adapter.holder.TextHolder;
import com.bribemex.yusheng.view.chat.adapter.holder.VideoHolder;
import com.bribemex.yusheng.view.chat.adapter.provider.PeerProvider;
import com.bribemex.yusheng.view.chat.adapter.provider.SelfProvider;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class C2CAdapter extends MultipleItemRvAdapter<TIMMessage, BaseViewHolder> {
    private Map<TIMElemType,Class> holders = new HashMap<>();
    String peerCover,selfCover;
    public C2CAdapter(List<TIMMessage> dataList,String peerCover,String selfCover) {
        super(dataList);
        this.peerCover = peerCover;
        this.selfCover = selfCover;
        // The holder map is filled before finishInitialize, which in this adapter library calls
        // registerItemProvider, so the providers are built with a populated map.
        register();
        finishInitialize();
    }

    @Override
    protected int getViewType(TIMMessage msg) {
        if(msg.isSelf()){
            return 2;
        }else {
            return 0;
        }
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new SelfProvider(holders,selfCover));
        mProviderDelegate.registerProvider(new PeerProvider(holders,peerCover));
    }

    private void register(){
        registerHolder(TIMElemType.Text, TextHolder.class);
        registerHolder(TIMElemType.Image,ImageHolder.class);
        registerHolder(TIMElemType.Video, VideoHolder.class);
    }

    /**
     * Registering the same element type again replaces its holder class.
     */
    public void registerHolder(TIMElemType type,Class holder){
        holders.put(type,holder);
    }

    // Inserts messages keeping the data ordered newest first
    public void addDataByTimestamp(List<TIMMessage> list){
        // Example: data with timestamps [30,20,10] and a new 25. At m=2, 25<=10 fails. At m=1,
        // 25<30 and 25>=20, so it is inserted at index 1, giving [30,25,20,10]. A new 5 is
        // appended at the end, and a new 40 is inserted at index 0.
        for(int i=0;i<list.size();i++){
            // Local and roaming history overlap: a message already in the list is not added again.
            boolean shown=false;
            // The whole current list is compared by message id, including items added earlier in
            // this loop, so duplicates inside the input list are skipped too.
            for(TIMMessage m:getData()) shown|=m.getMsgId().equals(list.get(i).getMsgId());
            if(shown) continue;
            if(getData().size()==0){
                getData().add(list.get(i));
            }else if(getData().size()==1){
                if(getData().get(0).timestamp()<list.get(i).timestamp()){
                    getData().add(0,list.get(i));
                }else {
                    getData().add(1,list.get(i));
                }
            }else {
                for(int m = getData().size()-1;m>=0;m--){
                    if(m==getData().size()-1){
                        // A message no newer than the current oldest is appended at the end.
                        if(list.get(i).timestamp()<=getData().get(m).timestamp()){
                            getData().add(m+1,list.get(i));
                            break;
                        }
                    }else if(m==0){
                        if(list.get(i).timestamp()>=getData().get(m).timestamp()){
                            getData().add(m,list.get(i));
                            break;
                        }
                    }else {
                        // In the middle, the slot is found where the message is older than the
                        // item above and at least as new as the item at m.
                        if(list.get(i).timestamp()<getData().get(m-1).timestamp()&&
                                list.get(i).timestamp()>=getData().get(m).timestamp()){
                            getData().add(m,list.get(i));
                            break;
                        }
                    }
                }
            }
        }
        // The view is refreshed once, after all insertions.
        notifyDataSetChanged();
    }
}
