/*
 * A filter dialog fragment anchored to the right edge that lists categories in a flow layout and
 * labels in a vertical list, and reports the chosen category to a ShaixuanListener. Callers create
 * it with getInstance, set the listener, and supply data through setproductCategorySecondary or
 * setProductLabelData. The data may arrive before the dialog is built because it is kept in field
 * lists and adapters are notified only once they exist. onCreateDialog builds the Dialog and binds
 * both RecyclerViews to adapters over those lists. It wires reset, which clears the category
 * selection, and confirm, which reports the first selected category or nulls and then dismisses.
 */
package com.bribemex.yusheng.view.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.common.adapter.CommonBottonAdapter;
import com.bribemex.yusheng.common.adapter.CommonBottonAdapter.CommonBottonBean;
import com.bribemex.yusheng.net.bean.ProductCategoryBean;
import com.bribemex.yusheng.net.bean.ProductLabel;
import com.bribemex.yusheng.view.widget.layout.FlowLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class ShaixuanDialog extends DialogFragment {


    private CommonBottonAdapter categoriesAdapter;
    private RecyclerView recycler_category;
    @Deprecated
    private RecyclerView recycler_label;
    private CommonBottonAdapter labelAdapter;
    @Deprecated
    private List<CommonBottonBean> labels = new ArrayList<>();
    /**
     * The one list instance for the fragment's life, handed to categoriesAdapter;
     * setproductCategorySecondary clears and refills it rather than replacing it.
     */
    private List<CommonBottonBean> categories = new ArrayList<>();


    private static final String TAG = ShaixuanDialog.class.getSimpleName();
    private Activity activity;
    private Context context;
    private Dialog dialog;
    private TextView tv_reset;
    private TextView tv_sure;
    private View view;


    private ShaixuanListener listener;
    /**
     * The host context must be an Activity or the cast throws. onAttach runs before
     * onCreateDialog, which uses both fields.
     */
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = (Activity) context;
    }

    /**
     * Creates the fragment with an empty arguments Bundle.
     */
    public static ShaixuanDialog getInstance() {
        ShaixuanDialog lableDialog = new ShaixuanDialog();
        Bundle bundle = new Bundle();
        lableDialog.setArguments(bundle);

        return lableDialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        dialog = new Dialog(context, R.style.shaixuan_dialog_style);
        view = LayoutInflater.from(context).inflate(R.layout.fragment_store_menu, null);

        tv_reset = view.findViewById(R.id.fg_store_menu_reset);
        tv_sure = view.findViewById(R.id.fg_store_menu_sure);
        recycler_category = view.findViewById(R.id.fg_store_menu_category_recycler);
        recycler_label = view.findViewById(R.id.fg_store_menu_label_recycler);
        labelAdapter = new CommonBottonAdapter(activity, labels, false);
        categoriesAdapter = new CommonBottonAdapter(activity, categories, true);

        recycler_category.setLayoutManager(new FlowLayoutManager());
        recycler_category.setAdapter(categoriesAdapter);

        recycler_label.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler_label.setAdapter(labelAdapter);

        //重置分类选择
        tv_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                categoriesAdapter.reset();
            }
        });

        //确认筛选，回调选中的分类
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (listener != null) {
                    List<CommonBottonAdapter.CommonBottonBean> selectItems = categoriesAdapter.getSelectItems();
                    // Only the first selected item is reported; for example, id 12 gives
                    // categoryId "12" with its name, and no selection gives (null, null).
                    if (selectItems.size() > 0) {
                        listener.onCategoryChange(selectItems.get(0).id + "",selectItems.get(0).name);
                    }else {
                        listener.onCategoryChange(null,null);
                    }
                }
                // Dismisses whether or not a listener is set.
                dismiss();
                Log.e(TAG, "确认");

            }
        });

        // Must come before setContentView, because Android rejects window features requested after
        // content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        // Set on the fragment as well as the dialog, so back and outside taps both close it.
        setCancelable(true);
        dialog.setContentView(view);

        Bundle mArgument = getArguments();

        Window window = dialog.getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);


        WindowManager.LayoutParams lp = window.getAttributes();
        // RIGHT gravity with WRAP_CONTENT keeps the panel against the right edge, sized to its
        // content.
        lp.gravity = Gravity.RIGHT;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);


        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the dialog if it is still showing and drops the reference, so a later
        // onCreateDialog builds a fresh one.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }

    }

    @Deprecated
    public void setProductLabelData(List<ProductLabel> productLabels) {
        // Null input keeps the previous items, while an empty list clears them.
        if (productLabels == null) {
            return;
        }
        labels.clear();
        for (ProductLabel productCategory : productLabels) {

            // Each label becomes a type-2 item carrying the label's id.
            CommonBottonBean commonBottonBean = new CommonBottonBean(2, productCategory.getLabelName());
            commonBottonBean.id = productCategory.getId();
            labels.add(commonBottonBean);

        }
        // The adapter is null until onCreateDialog; the stored list is then shown when the adapter
        // is created.
        if (labelAdapter != null) {
            labelAdapter.notifyDataSetChanged();
        }
    }
    public void setproductCategorySecondary(List<ProductCategoryBean> productCategoryBeans) {
        // Same rules as the labels: null is ignored, and an empty list clears the categories.
        if (productCategoryBeans == null) {
            return;
        }
        categories.clear();
        for (ProductCategoryBean productCategorySecondary : productCategoryBeans) {

            CommonBottonBean commonBottonBean = new CommonBottonBean(2, productCategorySecondary.getCategorie());
            commonBottonBean.id = productCategorySecondary.getId();
            categories.add(commonBottonBean);

        }
        // If the dialog is not built yet, the categories appear once categoriesAdapter is created
        // over this list.
        if (categoriesAdapter != null) {
            categoriesAdapter.notifyDataSetChanged();
        }
    }

    public void setListener(ShaixuanListener listener) {
        this.listener = listener;
    }

    public interface ShaixuanListener {
        /**
         * Both arguments are null when confirm is pressed with no category selected.
         */
        void onCategoryChange(String categoryId,String categoryName);
    }
}
