/*
 * Copies the launch Intent extras of a ProductConfirmOrderActivity into its package-visible
 * fields: the cart rows, a preselected address, the total price and an address id. It has to run
 * before the activity reads those fields.
 */
package com.bribemex.yusheng.view.market.activity.order;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bribemex.yusheng.net.user.bean.AddressBean;
import com.bribemex.yusheng.net.user.bean.CartItemBean;

import java.util.ArrayList;

public class ProductConfirmOrderActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        ProductConfirmOrderActivity substitute = (ProductConfirmOrderActivity)target;
        // Each object extra comes back null when the caller did not put it, so cartList and
        // currentAddressBean may stay null.
        substitute.cartList = (ArrayList<CartItemBean>)substitute.getIntent().getSerializableExtra("cartList");
        substitute.currentAddressBean = (AddressBean) substitute.getIntent().getSerializableExtra("address");
        // A missing "price" extra leaves totalPrice at its current field value, which is 0 unless
        // the field was changed.
        substitute.totalPrice = substitute.getIntent().getDoubleExtra("price", substitute.totalPrice);
        substitute.addressId = substitute.getIntent().getStringExtra("addressId");
    }
}
