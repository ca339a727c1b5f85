/*
 * Shows a bottom sheet that lists BottomBean rows, each with a select button. The caller sets the
 * list, the single or multi mode, the title and a total price, and bindView then connects the
 * RecyclerView, the confirm button and the close icon. A tap on a row first updates the selection
 * in the inner adapter and then reports the position to the listener. Confirm dismisses the
 * dialog, collects the indexes and ids of the selected rows and reports both. totalPrice is used
 * by binding and by clicks alike: a row priced above it is shown disabled and cannot be selected.
 */
package com.bribemex.yusheng.view.widget.customview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.adapter.BaseRecyclerAdapter;
import com.bribemex.yusheng.view.base.adapter.RecyclerViewHolder;
import com.bribemex.yusheng.view.market.widget.SelectButton;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import me.shaohui.bottomdialog.BaseBottomDialog;

public class BottomListDialog extends BaseBottomDialog {
    View view;
    RecyclerView recyclerView;
    List<BottomBean> list;
    private BottomDialogClickListener clickListener;
    QMUIRoundButton bt_sure;
    TextView tv_content;
    /**
     * Read only once, in bindView, so setTitleContent has to be called before the dialog binds its
     * view.
     */
    String title_content="";
    /**
     * These two lists are reused across confirms: they are cleared and refilled each time, and the
     * listener receives these same list objects.
     */
    List<Integer> positions = new ArrayList<>();
    List<String> ids = new ArrayList<>();
    /**
     * Defaults to 0, so until setTotalPrica is called any row with a positive price is disabled.
     */
    private double totalPrice;

    /**
     * Read in bindView when the adapter is created, so the list should be set before the dialog's
     * view is bound.
     */
    public void setList(List<BottomBean> list) {
        this.list = list;
    }
    Adapter adapter;

    @Override
    public void bindView(View view) {
        this.view = view;
        // A missing list becomes an empty one, so the adapter always receives a list.
        if(list==null){
            list = new ArrayList<>();
        }
        recyclerView = view.findViewById(R.id.bottom_recycler_list);
        tv_content= view.findViewById(R.id.bottom_dialog_tv_title_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new Adapter(getContext(), list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The selection is updated first, so a listener that reads the beans in
                // onItemClick already sees the new isSelect state.
                adapter.setClickPosition(position);
                if(clickListener!=null){
                    clickListener.onItemClick(v,position);
                }
            }
        });

        bt_sure = view.findViewById(R.id.bottom_dialog_bt_sure);
        bt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(clickListener!=null){
                    positions.clear();
                    ids.clear();
                    // For example, with rows A (selected), B and C (selected), positions becomes
                    // [0, 2] and ids becomes [A's id, C's id]; onSure is then called before
                    // onSure2.
                    for (int i=0;i<adapter.getData().size();i++){
                        if(adapter.getData().get(i).isSelect) {
                            positions.add(i);
                            ids.add(adapter.getData().get(i).getId());
                        }
                    }
                    clickListener.onSure(v,positions);
                    clickListener.onSure2(v,ids);
                }
            }
        });
        tv_content.setText(title_content);
        // The close icon dismisses without collecting any selection and calls only onClose.
        ImageView iv_cha = view.findViewById(R.id.bottom_dialog_iv_cha);
        iv_cha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dismiss();
                if(clickListener!=null){
                    clickListener.onClose();
                }
            }
        });

    }

   private class Adapter extends BaseRecyclerAdapter<BottomBean>{

       /**
        * The last index accepted by setClickPosition; setClickPs changes it without redrawing.
        */
       private int clickPs = -1;

       @Override
       public int getItemLayoutId(int viewType) {
           return R.layout.recycler_item_bottom_dialog_list;
       }

       @Override
       public void bindData(RecyclerViewHolder holder, int position, BottomBean item) {
           holder.getTextView(R.id.item_tv_content).setText(item.getContent());
           SelectButton selectButton = holder.getView(R.id.item_select_button);
           // The button itself ignores touches, so a tap reaches the row's item listener and the
           // selection logic.
           selectButton.setClickable(false);
           // items priced above the dialog's total price cannot be chosen
           if(totalPrice<item.totalPrice){
               selectButton.setEnabled(false);
           }else {
               selectButton.setEnabled(true);
           }
           // The button's look is redrawn from the bean on every bind, so the bean's isSelect is
           // the only place the state is kept.
           if (item.isSelect) {
               selectButton.setSelectState();
           } else {
               selectButton.setNoSelectState();
           }
       }

       public Adapter(Context context, List<BottomBean> list) {
           super(context, list);
       }
       /**
        * Items priced above totalPrice are ignored, and the comparison is strict, so a price equal
        * to the total is allowed. In single mode every item is cleared and only the clicked one is
        * set. In multi mode only the clicked item's isSelect is toggled.
        */
       public void setClickPosition(int clickPs) {
           if(totalPrice<getData().get(clickPs).totalPrice){
               return;
           }
           if(isSingle) {
               for (int i = 0; i < getData().size(); i++) {
                   getData().get(i).isSelect = false;
               }
               getData().get(clickPs).isSelect = true;
           } else {
               getData().get(clickPs).isSelect = !getData().get(clickPs).isSelect;
           }
           // The whole list is refreshed because in single mode rows other than the clicked one
           // may have changed.
           this.clickPs = clickPs;
           notifyDataSetChanged();
       }

       public void setClickPs(int clickPs) {
           this.clickPs = clickPs;
       }
   }



    @Override
    public int getLayoutRes() {
        return R.layout.dialog_bottom_list;
    }
    /**
     * Defaults to single selection; it is read on each click, so it can be changed later.
     */
    boolean isSingle = true;

    public void setSingle(boolean single) {
        isSingle = single;
    }

    @Data
    public static class BottomBean {
        public String getContent() {
            return content;
        }

        public String content;

        public boolean isSelect() {
            return isSelect;
        }

        /**
         * Kept public because the adapter and the confirm loop read and write it directly.
         */
        public boolean isSelect = false;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Defaults to an empty string, so beans built without an id add "" to the confirmed ids.
         */
        public String id = "";

        public double getTotalPrice(){
            return totalPrice;
        }
        /**
         * This row's price, compared with the dialog's totalPrice. It is 0 with the two shorter
         * constructors, so those rows are enabled whenever the dialog total is 0 or more.
         */
        public double totalPrice;
        public int minPoint;

      public BottomBean(String content) {
          this.content = content;
      }

      public BottomBean(String content, boolean isSelect){
          this.content = content;
          this.isSelect = isSelect;
      }

        public BottomBean(String content, boolean isSelect, String id,double totalPrice,int minPoint) {
            this.content = content;
            this.isSelect = isSelect;
            this.id = id;
            this.totalPrice =  totalPrice;
            this.minPoint = minPoint;
        }

        public int getMinPoint() {
            return minPoint;
        }
    }

    public void setTitleContent(String content) {
        this.title_content = content;
    }

    /**
     * On each row tap onItemClick is called after the selection has changed; on confirm onSure and
     * then onSure2 are called; the close icon calls onClose.
     */
    public interface BottomDialogClickListener {
        void onItemClick(View view, int position);

        void onSure(View view,List<Integer> ps);

        void onSure2(View view,List<String> ids);

        void onClose();
    }

    public void setClickListener(BottomDialogClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Read on every bind and every click, but nothing is redrawn here, so rows already on screen
     * keep their enabled state until they are bound again.
     */
    public void setTotalPrica(double totalPrica) {
        this.totalPrice = totalPrica;
    }
}
