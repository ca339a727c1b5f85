/*
 * Lets the user edit a shop's basic details and returns them to the calling screen as Intent
 * extras with RESULT_OK. The area picker starts with no data: the first tap on tv_area asks
 * sysPresenter for the full region list. The success callback splits that flat list into aligned
 * province, city and county lists, then opens a three-level OptionsPickerView. Choosing an option
 * fills 地区Id and 地区名称. A cropped image picked through MediaUtil sets 头像链接, and 能提交吗 checks every
 * field before the title-bar button finishes the screen.
 */
package com.bribemex.yusheng.view.trademark.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bumptech.glide.Glide
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.bribemex.yusheng.R
import com.bribemex.yusheng.hzf.util.MediaUtil
import com.bribemex.yusheng.hzf.util.toast
import com.bribemex.yusheng.net.bean.CityInfoBean
import com.bribemex.yusheng.net.sys.SysPresenter
import com.bribemex.yusheng.net.sys.SysPresenterImpl
import com.bribemex.yusheng.view.base.TitleActivity
import com.bribemex.yusheng.view.base.base.BaseActivity

import kotlinx.android.synthetic.main.activity_edit_shop.*

class u7f16u8f91u95e8u5e97u57fau672cu4fe1u606fActivity : TitleActivity() {

    private lateinit var sysPresenter: SysPresenter

    // Built lazily by buildDialog on the first showPickCity call and reused after that.
    internal var pvOptions: OptionsPickerView<CityInfoBean>? = null

    // These three lists are kept index-aligned: cityList[i] holds the children of provinceList[i],
    // and countyList[i][j] holds the children of cityList[i][j]. The picker reads them by these
    // indices.
    internal var provinceList = ArrayList<CityInfoBean>()
    internal var cityList: ArrayList<ArrayList<CityInfoBean>> = ArrayList()
    internal var countyList: ArrayList<ArrayList<ArrayList<CityInfoBean>>>? = ArrayList()

    override fun setContentLayout() {
        setContentView(R.layout.activity_edit_shop)
    }

    override fun setTitleRightText(): String = "保存"

    override fun obtainData() {

        sysPresenter = SysPresenter(object:SysPresenterImpl(this@u7f16u8f91u95e8u5e97u57fau672cu4fe1u606fActivity){
            override fun onAllCityInfoSuccess(data: List<CityInfoBean>) {

                // This is a cast, not a copy, so list and data are the same object, and the
                // removeAll below shrinks data.indices as well.
                val list = data as ArrayList<CityInfoBean>

                for (i in data.indices) {
                    if (list[i].pid == 0) {//父级ID=0，从数据中分离出顶层数据
                        provinceList.add(list[i])
                    }
                }
                //市级列表数据
                for (i in provinceList.indices) {
                    val cityListItem = ArrayList<CityInfoBean>()
                    for (j in data.indices) {
                        if (list[j].pid == provinceList[i].id)
                            cityListItem.add(list[j])
                    }
                    cityList.add(cityListItem)
                }

                // Dropping the pid-0 entries leaves fewer entries for the county scan below to
                // check. It does not change which entries match, because each match is made by
                // parent id.
                list.removeAll(provinceList)//省级数据从原数据中去除

                //区县列表数据
                for (i in provinceList.indices) {
                    val listItem = ArrayList<ArrayList<CityInfoBean>>()
                    for (j in cityList[i].indices) {
                        val listListItem = ArrayList<CityInfoBean>()
                        for (k in data.indices) {
                            if (list[k].pid == cityList[i][j].id)
                                listListItem.add(list[k])
                        }
                        listItem.add(listListItem)
                    }
                    countyList!!.add(listItem)
                }

                // Data arrives only after a tap on tv_area, so the picker is shown straight away
                // to finish that tap.
                showPickCity()
            }
        })
    }

    internal fun showPickCity() {
        if (pvOptions == null) {
            buildDialog()
        }
        // An open picker is dismissed before show is called again.
        if (pvOptions?.isShowing == true) {
            pvOptions?.dismiss()
        }
        pvOptions!!.show()
    }

    private fun buildDialog() {
        pvOptions = OptionsPickerBuilder(this@u7f16u8f91u95e8u5e97u57fau672cu4fe1u606fActivity, OnOptionsSelectListener { options1, option2, options3, v ->
            val county = countyList!![options1][option2].getOrNull(options3)
            地区Id = (county ?: cityList[options1][option2]).id.toLong()
            地区名称 = "${provinceList[options1].cityName}  ${cityList[options1][option2].cityName}" + (if (county != null) "  ${county.cityName}" else "")
            tv_area.text = 地区名称
        }).setOptionsSelectChangeListener({ _, _, _ ->
            //返回当前选中的下标，此处不做处理
        })
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("选择地址")
                .setSubCalSize(18)
                .setTitleSize(20)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(Color.BLACK)
                .setCancelColor(Color.BLACK)
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setContentTextSize(18)
                .isCenterLabel(false)
                .setCyclic(false, false, false)
                .setSelectOptions(0, 1, 1)
                .setOutSideCancelable(false)
                .isDialog(false)
                .isRestoreItem(true)
                .build()

        // Must be called only after the lists are filled, because the picker reads them by index.
        pvOptions!!.setPicker(provinceList,cityList,countyList)
    }


    override fun isNoTitleBack(): Boolean = false

    override fun isNoTitleName(): Boolean = false

    override fun setTitleName(): String = "修改门店信息"

    override fun initEvent() {
        iv_logo2.setOnClickListener {
            MediaUtil.selectPhoto(this@u7f16u8f91u95e8u5e97u57fau672cu4fe1u606fActivity, 1,1,null)
                    .cropWH(500, 500)
                    .enableCrop(true)
                    .forResult(1)
        }
        tv_area.setOnClickListener {
            // An empty provinceList means the data has not loaded yet. The loading tip is shown,
            // and the picker opens from onAllCityInfoSuccess. Later taps reuse the lists already
            // built.
            if (provinceList.size == 0){
                showTipDialog(BaseActivity.TIP_LOADING,"正在初始化...")
                sysPresenter.getAllCityInfo()
            }else{
                showPickCity()
            }
        }
    }

    private var 头像链接: String? = null
    // Stays null until a picker selection, and 能提交吗 rejects a null value.
    private var 地区Id: Long? = null
    private var 地区名称: String = ""
    override fun setTitleRightTextOnClick(view: View) {
        if (能提交吗()) {
            val intent = Intent()
            // The extra keys are the exact names the caller must read. Note that 地区Id is put as a
            // nullable Long.
            intent.putExtra("店铺名字", et_storeName.text.toString())
            intent.putExtra("店铺Logo", 头像链接)
            intent.putExtra("手机号", et_phone.text.toString())
            intent.putExtra("地区ID", 地区Id)
            intent.putExtra("地区名称", 地区名称)
            intent.putExtra("详细地址", et_address.text.toString())
            intent.putExtra("主营产品", et_manager.text.toString())
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    // Checks run in form order, and the first failure shows its toast and stops. The phone field
    // must be exactly 11 characters long; its content is not checked.
    private fun 能提交吗(): Boolean {
        if (et_storeName.length() == 0) {
            toast.show("请填写店铺名")
            return false
        }
        if (头像链接 == null) {
            toast.show("请上传店铺Logo")
            return false
        }
        if (et_phone.length() != 11) {
            toast.show("请填写合法手机号")
            return false
        }
        if (地区Id == null) {
            toast.show("请选择地区")
            return false
        }
        if (et_address.length() == 0) {
            toast.show("请填写详细地址")
            return false
        }
        if (et_manager.length() == 0) {
            toast.show("请填写主营产品")
            return false
        }

        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 matches forResult(1) in initEvent. Only the first selected item is used,
        // since the selector was opened for a single image.
        if (resultCode == RESULT_OK && requestCode == 1) {
            val media: LocalMedia = PictureSelector.obtainMultipleResult(data)[0]
            // The cropped file path is stored, not an uploaded URL, and Glide previews it in
            // iv_logo2.
            头像链接 = media.cutPath
            Glide.with(this@u7f16u8f91u95e8u5e97u57fau672cu4fe1u606fActivity)
                    .load(头像链接)
                    .into(iv_logo2)
        }
    }
}
