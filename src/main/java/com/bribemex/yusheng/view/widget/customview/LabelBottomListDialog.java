/*
 * Shows a bottom-sheet list of BottomBean rows whose isSelect flags change as rows are tapped, and
 * reports the chosen rows when the confirm button is pressed. The list and title are read once in
 * bindView, so setList and setTitleContent must come before the dialog binds its view. isSingle is
 * read on every tap. A row tap goes first to Adapter.setClickPosition, which updates the flags,
 * and then to the listener. Confirm dismisses the dialog, scans the adapter data for selected
 * items and passes their indices and ids to onSure and onSure2.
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

import me.shaohui.bottomdialog.BaseBottomDialog;

/**
 * 通用的底部滑出列表弹窗,可选择单个
 */
public class LabelBottomListDialog extends BaseBottomDialog {
    RecyclerView recyclerView;
    Adapter adapter;
    List<BottomListDialog.BottomBean> list;
    TextView tv_content;
    QMUIRoundButton bt_sure;
    String title_content = "";
    View view;
    /**
     * Reused on every confirm: they are cleared and refilled, and the listener gets these same
     * list instances, so their contents are replaced on the next confirm.
     */
    List<Integer> positions = new ArrayList<>();
    List<String> ids = new ArrayList<>();
    /**
     * Read on each tap in setClickPosition, so changing it affects only later taps.
     */
    boolean isSingle = true;
    private BottomDialogClickListener clickListener;
    private double totalPrice;

    public LabelBottomListDialog() {
    }

    public void setList(List<BottomListDialog.BottomBean> list) {
        this.list = list;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_bottom_list;
    }

    @Override
    public void bindView(View v) {
        this.view = v;
        // If setList was never called, the dialog shows an empty list instead of passing null to
        // the adapter.
        if (list == null) {
            list = new ArrayList<>();
        }
        recyclerView = view.findViewById(R.id.bottom_recycler_list);
        tv_content = view.findViewById(R.id.bottom_dialog_tv_title_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new Adapter(getContext(), list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Flags are updated before the listener runs, so onItemClick already sees the new
                // selection.
                adapter.setClickPosition(position);

                if (clickListener != null) {
                    clickListener.onItemClick(v, position);
                }
            }
        });

        bt_sure = view.findViewById(R.id.bottom_dialog_bt_sure);
        bt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (clickListener != null) {
                    positions.clear();
                    ids.clear();
                    // Scans in index order, so positions is ascending and ids[k] belongs to the
                    // item at positions[k].
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        if (adapter.getData().get(i).isSelect) {
                            positions.add(i);
                            ids.add(adapter.getData().get(i).getId());
                        }
                    }
                    clickListener.onSure(view, positions);
                    clickListener.onSure2(view, ids);
                }
            }
        });

        // Set only here, so a later setTitleContent call does not change a dialog that is already
        // bound.
        tv_content.setText(title_content);
        ImageView iv_cha = view.findViewById(R.id.bottom_dialog_iv_cha);
        iv_cha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing only dismisses and calls onClose; onSure and onSure2 are not called, and
                // the flags stay as the user left them.
                dismiss();
                if (clickListener != null) {
                    clickListener.onClose();
                }
            }
        });
    }

    public void setSingle(boolean single) {
        isSingle = single;
    }

    public void setTitleContent(String content) {
        this.title_content = content;
    }

    public void setClickListener(BottomDialogClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setTotalPrica(double price) {
        this.totalPrice = price;
    }

    private class Adapter extends BaseRecyclerAdapter<BottomListDialog.BottomBean> {
        private int clickPs = -1;

        public Adapter(Context context, List<BottomListDialog.BottomBean> list) {
            super(context, list);
        }

        /**
         * In single mode every item is cleared and the clicked one set; otherwise the clicked
         * item is flipped.
         */
        public void setClickPosition(int position) {
            // Example in single mode with A selected and B not: tapping B clears A and sets B.
            // Tapping A again keeps it selected. In multi mode, the same second tap on A would
            // clear it.
            if (isSingle) {
                for (int i = 0; i < getData().size(); i++) {
                    getData().get(i).isSelect = false;
                }
                getData().get(position).isSelect = true;
            } else {
                getData().get(position).isSelect = !getData().get(position).isSelect;
            }
            this.clickPs = position;
            // A full refresh is needed because, in single mode, rows other than the tapped one may
            // have lost their selection.
            notifyDataSetChanged();
        }

        public void setClickPs(int ps) {
            clickPs = ps;
        }

        @Override
        public void bindData(RecyclerViewHolder holder, int position, BottomListDialog.BottomBean data) {
            holder.getTextView(R.id.item_tv_content).setText(data.getContent());

            SelectButton button = (SelectButton) holder.getView(R.id.item_select_button);
            // The button is not clickable, so a tap on it reaches the row's item listener and does
            // not change the button by itself.
            button.setClickable(false);
            // Binding only shows isSelect; setClickPosition changes it.
            if (data.isSelect) {
                button.setSelectState();
            } else {
                button.setNoSelectState();
            }
        }

        @Override
        public int getItemLayoutId(int position) {
            return R.layout.recycler_item_bottom_dialog_list;
        }
    }

    /**
     * On confirm, onSure is always called before onSure2, and both get the same selection in the
     * same order.
     */
    public interface BottomDialogClickListener {
        void onItemClick(View view, int position);

        void onClose();

        void onSure(View view, List<Integer> positions);

        void onSure2(View view, List<String> ids);
    }
}
