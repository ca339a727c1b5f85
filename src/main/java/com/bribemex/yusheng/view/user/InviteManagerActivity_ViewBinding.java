/*
 * Fills the three header views of InviteManagerActivity from a view tree and clears them again on
 * unbind. The one-argument constructor searches the activity's decor view.
 */
package com.bribemex.yusheng.view.user;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity_ViewBinding;

public class InviteManagerActivity_ViewBinding extends TitleActivity_ViewBinding {

    private InviteManagerActivity target;

    public InviteManagerActivity_ViewBinding(InviteManagerActivity target) {
        this(target,target.getWindow().getDecorView());
    }

    public InviteManagerActivity_ViewBinding(InviteManagerActivity armor, View source) {
        super(armor,source);
        this.target = armor;

        // findRequiredViewAsType raises an error naming the field if the id is missing or the view
        // has another type.
        armor.yaoqing_touxiang = Utils.findRequiredViewAsType(source,R.id.yaoqing_touxiang,"field 'yaoqing_touxiang'",QMUIRadiusImageView.class);
        armor.yaoqing_userid = Utils.findRequiredViewAsType(source,R.id.yaoqing_userid,"field 'yaoqing_userid'",TextView.class);
        armor.yaoqing_nickname = Utils.findRequiredViewAsType(source,R.id.yaoqing_nickname,"field 'yaoqing_nickname'",TextView.class);

    }
    @Override
    public void unbind() {
        InviteManagerActivity armor = target;
        if ( armor == null ) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind reach the check above and throw.
        target = null;
        armor.yaoqing_touxiang = null;
        armor.yaoqing_userid = null;
        armor.yaoqing_nickname = null;

        super.unbind();
    }
}
