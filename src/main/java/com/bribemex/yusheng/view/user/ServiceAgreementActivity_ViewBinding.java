/*
 * Binds the agreement WebView of ServiceAgreementActivity from the user_wv_agreement id and clears
 * it on unbind. The one-argument constructor searches the decor view. A missing or mistyped view
 * raises an error naming the field, and a second unbind throws because target is cleared first.
 */
package com.bribemex.yusheng.view.user;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity_ViewBinding;

public class ServiceAgreementActivity_ViewBinding extends TitleActivity_ViewBinding {

    private ServiceAgreementActivity target;

    public ServiceAgreementActivity_ViewBinding(ServiceAgreementActivity target) {
        this(target,target.getWindow().getDecorView());
    }

    public ServiceAgreementActivity_ViewBinding(ServiceAgreementActivity armor, View source) {
        super(armor,source);
        this.target = armor;

        armor.agreement = Utils.findRequiredViewAsType(source,R.id.user_wv_agreement,"field 'agreement'",WebView.class);
    }
    @Override
    public void unbind() {
        ServiceAgreementActivity armor = target;
        if ( armor == null ) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        armor.agreement = null;

        super.unbind();
    }
}
