/*
 * Shows a centered, full-screen dialog that lists ListDialogBean text rows in a RecyclerView. Data
 * and the tap listener come from the constructors or setters. onCreate inflates the layout, builds
 * the adapter from mData and then attaches the click handler. This order matters because initEvent
 * uses the adapter that initData creates. Without a listener a tap only dismisses the dialog; with
 * one, the listener gets the dialog itself and decides whether to close it.
 */
package com.bribemex.yusheng.view.widget.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.adapter.BaseRecyclerAdapter;
import com.bribemex.yusheng.view.base.adapter.RecyclerViewHolder;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 通用的未动画的列表弹窗
 */
public class ListDialog extends Dialog {

    /**
     * Passed to the adapter once in onCreate; setData after that does not refresh the rows shown.
     */
    private List<ListDialogBean> mData;
    private ListDialogItemClickListener itemClickListener;

    private RecyclerView recycler;

    private Adapter adapter;

    public ListDialog (Context context) {
        super(context, R.style.MyDialog);
    }

    public ListDialog (Context context, List<ListDialogBean> data) {
        super(context, R.style.MyDialog);
        mData = data;
    }

    public ListDialog (Context context, List<ListDialogBean> data, ListDialogItemClickListener l) {
        super(context, R.style.MyDialog);
        mData = data;
        itemClickListener = l;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_dialog_list);
        // A touch outside the content cancels the dialog.
        setCanceledOnTouchOutside(true);
        initView();
        initData();
        // Must run after initData, since it uses the adapter that initData assigns.
        initEvent();
    }

    private void initEvent() {
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick (View v, int position) {
                if (itemClickListener != null) {
                    // The tapped bean is looked up in the adapter's data at the clicked position.
                    // This branch does not dismiss, so the listener must call dialog.dismiss() to
                    // close it.
                    itemClickListener.onItemClick(ListDialog.this, v, position, adapter.getData().get(position));
                }else{
                    dismiss();
                }
            }
        });
    }

    private void initData() {
        // Skips adapter setup when the layout has no dialog_recycler view.
        if (recycler == null) return;
        adapter = new Adapter(getContext(), mData);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(adapter);
    }

    private void initView() {
        recycler = findViewById(R.id.dialog_recycler);
    }

    public List<ListDialogBean> getData() {
        return mData;
    }

    public void setData(List<ListDialogBean> data) {
        mData = data;
    }

    public ListDialogItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(ListDialogItemClickListener l) {
        itemClickListener = l;
    }

    @Override
    public void show() {
        // Applied after super.show() on every show, so the window fills the screen and its content
        // sits centered whatever size the style gives.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
    }

    /**
     * Lombok supplies the accessors, equals/hashCode/toString and the empty and one-argument
     * constructors; content is the text shown in the row.
     */
    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    public static class ListDialogBean {
        private String content;
    }

    class Adapter extends BaseRecyclerAdapter<ListDialogBean> {

        public Adapter (Context context, List<ListDialogBean> list) {
            super(context, list);
        }

        @Override
        public void bindData(RecyclerViewHolder holder, int position, ListDialogBean listDialogBean) {
            // Reads the private field directly, which Java allows from inside the enclosing class.
            holder.getTextView(R.id.item_dialog_list_tv_content).setText(listDialogBean.content);
        }

        @Override
        public int getItemLayoutId(int position) {
            return R.layout.recycler_item_dialog_list;
        }
    }

    public interface ListDialogItemClickListener {
        void onItemClick(ListDialog dialog, View v, int position, ListDialogBean bean);
    }
}
