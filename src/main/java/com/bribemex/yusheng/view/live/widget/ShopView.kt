package com.bribemex.yusheng.view.live.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.support.v7.widget.AppCompatCheckedTextView
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bribemex.yusheng.R
import com.bribemex.yusheng.hzf.net.RetrofitManager
import com.bribemex.yusheng.hzf.util.toast
import com.bribemex.yusheng.net.base.HttpObserver
import com.bribemex.yusheng.net.user.UserPresenter
import com.bribemex.yusheng.view.live.bean.LiveShopBean
import com.bribemex.yusheng.view.widget.customview.NumberSelectView

/**
 * 低端 商品item
 */
class ShopView : LinearLayout, View.OnClickListener, SpceListener {

    private lateinit var rootView_: View
    /**
     * Dismissed only after a successful add-to-cart; stays null until withDialog is called, in
     * which case nothing is dismissed.
     */
    private var dialog: ShopDialog? = null


    //head
    lateinit var headIv: ImageView
    lateinit var fansIv: ImageView
    lateinit var text1Tv: TextView
    lateinit var titleTv: TextView


    lateinit var priceTv: TextView
    lateinit var fansPriceTv: TextView

    lateinit var rv: RecyclerView
    private val adapter = RentSpceAdapter()

    lateinit var anxinTv: AppCompatCheckedTextView
    lateinit var anxinLl: View


    lateinit var numSelect: NumberSelectView

    lateinit var addCartVt:Button
    lateinit var buyBt:Button
    private var userPresenter: UserPresenter? = null
    /**
     * Set from the bound product in setData and passed as the productId when the buy button opens
     * the product details screen.
     */
    private var goodId:Long = 0
    /**
     * Holds the id of the spec last reported by the spec adapter and is sent with the add-to-cart
     * request; it stays empty until a spec is tapped.
     */
    private var specId:String = ""


    fun withDialog(d: ShopDialog) {
        dialog = d
    }

    /**
     * Both constructors run init, so every lateinit view is bound before setData or a click can
     * reach it.
     */
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    fun init() {
        // Inflating with attachToRoot true makes the layout a child of this LinearLayout, which is
        // why the lookups below search inside it.
        rootView_ =
            LayoutInflater.from(context)
                .inflate(R.layout.dialog_shop_item, this, true)
        headIv = rootView_.findViewById(R.id.shop_item_iv_head)
        fansIv = rootView_.findViewById(R.id.shop_item_iv_cash_price)
        text1Tv = rootView_.findViewById(R.id.shop_item_tv_1)
        titleTv = rootView_.findViewById(R.id.shop_item_tv_title)
        priceTv = rootView_.findViewById(R.id.shop_item_tv_price)
        fansPriceTv = rootView_.findViewById(R.id.shop_item_tv_fans_price)
        rv = rootView_.findViewById(R.id.shop_item_rv_spec)
        numSelect = rootView_.findViewById(R.id.shop_item_include_num)
        anxinTv = rootView_.findViewById(R.id.shop_item_tv_anxinbao)
        anxinLl = rootView_.findViewById(R.id.shop_item_ll_anxin)

        addCartVt = rootView_.findViewById(R.id.shop_item_iv_cart)
        buyBt= rootView_.findViewById(R.id.shop_item_iv_buy)

        addCartVt.setOnClickListener(this)
        buyBt.setOnClickListener(this)
        // The quantity selector starts at 1 and moves in steps of 1.
        numSelect.setCurrNum(1.0)
        numSelect.setInterval(1.0)
        numSelect.etmid.setTextColor(Color.WHITE)
        numSelect.iv_add.setImageDrawable(resources.getDrawable(R.mipmap.jiahao))
        numSelect.setLessListener()
        numSelect.setAddListener()

    }

    /**
     * Binds one product to the item; the adapter gets its listener before its data, so spec taps
     * reach onClick(bean) from the first bind.
     */
    fun setData(it: LiveShopBean) {


        val builder: RequestBuilder<Drawable> = Glide.with(context).load(it.goodsCover)
        builder.into(headIv)

        priceTv.text = "￥ ${it.goodsPrice}"

        // A null or empty fans price hides both the fans price icon and its text.
        if (it.fansPrice.isNullOrEmpty()) {
            fansIv.visibility = View.GONE
            fansPriceTv.visibility = View.GONE
        } else {
            fansPriceTv.text = "￥ ${it.fansPrice}"
        }

        // A haveAxb of 0 hides the whole protection row; otherwise tapping its text toggles its
        // checked state through onClick.
        if (it.haveAxb == 0) {
            anxinLl.visibility = View.GONE
        } else {
            anxinTv.text = "全面保障 ${it.axbPrice}"
            anxinTv.setOnClickListener(this)
        }

        goodId = it.goodsId
        titleTv.text = it.goodsTitle

        // Specs are laid out in a two-column grid.
        rv.layoutManager = GridLayoutManager(context, 2)
        rv.adapter = adapter
        adapter.setSpceListener(this)
        adapter.setData_(it.specificationEntitys)


    }

    override fun onClick(v: View) {
        if(v==addCartVt){
            // Adding to the cart needs a spec chosen in the adapter; without one the request is
            // never sent.
            if( adapter.getSelectShopSpce()==null){
                toast.show("请选择一个规格")

                return
            }

            if(ShopDialog.isAnchor){
                toast.show("不能买自己的东西哦~")
                return
            }

            // is_axb is 1 only when the protection row is visible and checked; for a product with
            // haveAxb 0 the row is gone, so it stays 0.
            var is_axb = 0
            if(anxinLl.visibility==View.VISIBLE){
                if(anxinTv.isChecked){
                    is_axb = 1
                }
            }

            var hh = object : HttpObserver<String>() {
                override fun onError(errType: Int, errMessage: String) {
                    toast.show(errMessage)
                }

                override fun onNext(title: String, t: String) {
                    toast.show("添加成功")
                    if (dialog != null) {
                        dialog!!.dismiss()
                    }
                }
            }

           // The selector's Double quantity is truncated to an Int, so 3.0 is sent as 3.
           RetrofitManager.getInstance().addCart(specId.toString(),numSelect!!.currNum.toInt(), is_axb,hh)

        }else if (v==anxinTv){
            anxinTv.toggle()
        }else if (v==buyBt){
            if(ShopDialog.isAnchor){
                toast.show("不能买自己的东西哦~")
                return
            }
            // Buying does not add to the cart; it routes to the product details screen with goodId
            // as a string.
            ARouter.getInstance().build("/activity/market/product_details").withString("productId", goodId.toString()).navigation()
        }
    }

    //规格 adapter 选中回调
    override fun onClick(bean: Any?) {
        // Called by the spec adapter on selection; the chosen spec's id and price replace specId
        // and the shown price, so the price text changes from goodsPrice to commodityPrice.
        if (bean is LiveShopBean.SpecificationEntitys) {
            val bean_ = bean

            specId = bean_.id
            priceTv.text = "￥ ${bean_.commodityPrice}"

        }
    }

}
