/*
 * Shows a small popup with a copy action and reports its tap to a listener. The constructor
 * inflates the layout, wires the copy view and sets size and touch behaviour. Each call to show
 * either places the popup or hides it if it is already showing, so repeated calls toggle it.
 */
package com.bribemex.yusheng.view.widget.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bribemex.yusheng.R;

public class CopyPopWindow extends PopupWindow {
    private View view;
    private CopyListener listener;
    public CopyPopWindow(Context context) {
        LayoutInflater inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view=inflater.inflate(R.layout.popup_item,null);
        View copy=view.findViewById(R.id.on_copy);
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // The popup closes before the listener runs. setCopyListener must be called
                    // first, because the listener is used here without a null check.
                    dismiss();
                    listener.onCopy();
            }
        });
        setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
    }
    public void setCopyListener(CopyListener listener){
        this.listener=listener;
    }
    public void show(View anchor){
        if(!this.isShowing()){
            int[] location=new int[2];
            anchor.getLocationInWindow(location);
            // TOP|CENTER with y set to the anchor's top in its window puts the popup's top edge
            // level with the anchor, centred horizontally. For example, an anchor at y=300 gives a
            // popup that starts 300 pixels down.
            showAtLocation(anchor, Gravity.TOP|Gravity.CENTER, 0,location[1]);
        }else{
            this.dismiss();
        }
    }
    public interface CopyListener{
        void onCopy();
    }
}
