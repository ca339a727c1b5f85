/*
 * Splits a flat gift list into pages of eight and shows each page as a RecyclerView grid backed by
 * its own GiftAdapter. recyclerList holds the adapters of the pages currently instantiated, so a
 * tap on one page updates selection on every live page and getSelectItem can search them. Every
 * notifyDataSetChanged rebuilds all pages, because getItemPosition reports each page as gone.
 */
package com.bribemex.yusheng.view.widget.dialog.gift;

import android.content.res.Configuration;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bribemex.yusheng.net.bean.live.LiveGiftBean;
import com.bribemex.yusheng.view.base.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GiftViewPagerAdapter extends PagerAdapter {

    /**
     * Holds the caller's list by reference, so changes the caller makes appear after
     * notifyDataSetChanged.
     */
    List<LiveGiftBean> giftList=new ArrayList<>();
    List<GiftAdapter> recyclerList=new ArrayList<>();
    private GiftOnClick giftOnClick;
    int orientation=Configuration.ORIENTATION_PORTRAIT;
    public GiftViewPagerAdapter(List<LiveGiftBean> data,int orientation){
        this.giftList=data;
        this.orientation=orientation;
        notifyDataSetChanged();
    }

    public void setGiftOnClick(GiftOnClick giftOnClick) {
        this.giftOnClick = giftOnClick;
    }

    public void setData(List<LiveGiftBean> data){
        // Copying first matters when data is giftList itself: clearing before copying would empty
        // both.
        List<LiveGiftBean> copy=new ArrayList<>(data);
        this.giftList.clear();
        this.giftList.addAll(copy);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The page count is the ceiling of size divided by 8: 16 gifts give 2 pages, 17 give 3,
        // and an empty list gives 0.
        if (giftList.size()%8==0){
            return (giftList.size()/8);
        }
        return (giftList.size()/8+1);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view==object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        RecyclerView recyclerView=new RecyclerView(container.getContext());
        // Portrait lays out the 8 gifts of a page in one row of 8 columns; landscape lays them out
        // in two rows of 4.
        if (orientation==Configuration.ORIENTATION_PORTRAIT){
            recyclerView.setLayoutManager(new GridLayoutManager(container.getContext(),8));
        }else {
            recyclerView.setLayoutManager(new GridLayoutManager(container.getContext(),4));
        }

        int total=giftList.size();
        int start=position*8;
        // For 17 gifts, page 2 gets start 16, and since only 1 gift remains, end is 17.
        int end=total-start>8?(position+1)*8:giftList.size();
        List<LiveGiftBean> list=new ArrayList<>();
        for (int i = start; i < end; i++) {
            list.add(giftList.get(i));
        }
        GiftAdapter adapter=new GiftAdapter(container.getContext(),list);
        recyclerList.add(adapter);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position belongs to the tapped page's own adapter. Each live adapter selects the
                // tapped gift's id and clears the rest, and the callback fires once per live
                // adapter with the same gift.
                for (int i = 0; i < recyclerList.size(); i++) {
                    LiveGiftBean gift= (LiveGiftBean) adapter.getData().get(position);
                    //先更新数据
                    recyclerList.get(i).selectItem(gift.id);
                    if (giftOnClick != null){
                        giftOnClick.onClick(gift);
                    }
                }
            }
        });
        container.addView(recyclerView);
        return recyclerView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
        // The object is a RecyclerView, so its GiftAdapter is the entry removed from recyclerList.
        recyclerList.remove(((RecyclerView)object).getAdapter());
    }

    //获取当前选中的item
    public LiveGiftBean getSelectItem(){
        // Returns the first selected bean found, searching adapters in the order their pages were
        // instantiated; returns null when no live page has a selection.
        for (int i = 0; i < recyclerList.size(); i++) {
            List<LiveGiftBean> list=recyclerList.get(i).getData();
            for (int j = 0; j < list.size(); j++) {
                if (list.get(j).isSelect) {
                    return list.get(j);
                }
            }
        }
        return null;
    }

    public interface GiftOnClick{
        void onClick(LiveGiftBean bean);
    }
}
