/*
 * Bottom sheet for choosing a quantity and going on to payment. The caller sets axbPrice before
 * the view is bound, because bindView copies it into the price label once and the buy handler
 * reads it again for the total. bindView finds the views, starts the counter at 1 with a step of
 * 1, then wires the listeners. The buy handler rejects a zero quantity and otherwise opens
 * SelectPayTypeActivity with a flag, the count and the computed total.
 */
package com.bribemex.yusheng.view.safeprotection.widget

import android.content.Intent
import android.view.View
import android.widget.TextView
import java.math.BigDecimal
import com.bribemex.yusheng.R
import com.bribemex.yusheng.hzf.util.toast
import com.bribemex.yusheng.view.common.pay.SelectPayTypeActivity
import com.bribemex.yusheng.view.widget.customview.NumberSelectView
import me.shaohui.bottomdialog.BaseBottomDialog

class AxbBuyBottomDialog : BaseBottomDialog() {

    private lateinit var nb_num: NumberSelectView

    private lateinit var closeView: View
    private lateinit var buy: View
    private lateinit var price: TextView

    /**
     * Unit price as text, shown as-is in the label and parsed later for the total.
     */
    var axbPrice = ""
    override fun getLayoutRes(): Int {
        return R.layout.dialog_axb_buy
    }

    override fun bindView(v: View) {
        nb_num = v.findViewById(R.id.select_product_bottom_nb_num)
        closeView = v.findViewById(R.id.close)
        buy = v.findViewById(R.id.buy)
        price = v.findViewById(R.id.price)

        price.text = axbPrice
        // Starting at 1 means an untouched dialog passes the zero check in the buy handler.
        nb_num.currNum = 1.0
        nb_num.interval = 1.0
        setEvent()
    }

    private fun setEvent() {
        closeView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }

        })
        nb_num.setOnClickListener(object : NumberSelectView.NumberSelectClickListener {
            override fun onAddClick(view: View) {
            }

            override fun onLessClick(view: View) {

            }
        })


        buy.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // currNum is cut down to an Int, so a value such as 0.5 counts as zero and is
                // rejected here.
                if (nb_num.currNum.toInt() == 0) {
                    toast.show("请输入大于0的数量")
                    return
                }
                var intent = Intent(activity, SelectPayTypeActivity::class.java)
                intent.putExtra("isFromAxb", true)
                intent.putExtra("count", nb_num.currNum.toInt())
                // The total is count times unit price, so 3 at "12.5" gives "37.5". axbPrice must
                // parse as a decimal number, or toBigDecimal throws.
                intent.putExtra("price", axbPrice.toBigDecimal().multiply(BigDecimal(nb_num.currNum.toInt())).toDouble().toString())
                startActivity(intent)
            }

        })


    }
}
