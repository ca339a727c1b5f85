/*
 * Shows search results in three tabbed fragments that share one container, keeps the edit box's
 * keyword current, and records searches in a history database. onCreate reads the keyword and flag
 * from the intent, fills the edit box, then wires the listeners in initView. Changing tabs hides
 * the old tab's fragment and shows the new one; both are found by a tag equal to the fragment's
 * class name. Fragments are created on first show, and each receives the flag in its arguments. A
 * search, from the keyboard's done key or the search button, closes the keyboard, stores the
 * keyword, then calls refresh on the selected tab's fragment.
 */
package com.bribemex.yusheng.view.search.activity

import android.content.Context
import android.database.sqlite.SQLiteConstraintException
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import com.bribemex.yusheng.R
import com.bribemex.yusheng.db.SearchHistoryDao
import com.bribemex.yusheng.db.SearchHistoryDatabase
import com.bribemex.yusheng.db.domain.SearchHistoryTable
import com.bribemex.yusheng.view.search.fragment.SearchCommonResultFragment
import com.bribemex.yusheng.view.search.fragment.SearchGoodsResultFragment
import com.bribemex.yusheng.view.search.fragment.SearchStoreResultFragment
import kotlinx.android.synthetic.main.activity_search_result_market.*

class SearchResultMarketActivity : AppCompatActivity(),TextView.OnEditorActionListener{

    // Starts as the intent value, then follows every edit, so it always holds the box's current
    // text and not only the last searched text.
    var keyword : String = ""
    // Read before initView runs, so even the first fragment created there gets the right value in
    // its arguments.
    var isMarket = false

    // Set in onCreate; insertSearchHistory dereferences it with !!, so searches must not run
    // before onCreate.
    var searchHistoryDao: SearchHistoryDao?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_result_market)
        val database = SearchHistoryDatabase.getInstance(this)
        searchHistoryDao = database.searchHistoryDao
        keyword = intent.getStringExtra("keyword")
        isMarket = intent.getBooleanExtra("isMarket",false)
        // The watcher is added only later in initView, so this write does not pass through it;
        // keyword was already set one line above.
        et_keyword.setText(keyword)
        initView()
    }

    private fun initView() {
        et_keyword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                keyword = s.toString()
            }

        })
        et_keyword.setOnEditorActionListener(this)
        tablayout.addOnTabSelectedListener(object : TabLayout.BaseOnTabSelectedListener<TabLayout.Tab>{
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // Tabs are matched by their visible text, so the layout's tab labels must equal
                // these strings exactly, or no fragment is hidden or shown.
                when(tab?.text){
                    "综合" -> hideFragment(SearchCommonResultFragment::class.java)
                    "商品" -> hideFragment(SearchGoodsResultFragment::class.java)
                    "店铺" -> hideFragment(SearchStoreResultFragment::class.java)
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                when(tab?.text){
                    "综合" -> showFragment(SearchCommonResultFragment::class.java)
                    "商品" -> showFragment(SearchGoodsResultFragment::class.java)
                    "店铺" -> showFragment(SearchStoreResultFragment::class.java)
                }
            }

        })
        tv_search1.setOnClickListener {
            gotoSearch()
        }
        iv_back1.setOnClickListener {
            finish()
        }
        // Shows the first tab's fragment directly, because the tab listener reacts only to later
        // selection changes.
        showFragment(SearchCommonResultFragment::class.java)
    }


    fun closeKeyboard() {
        val im = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        im.hideSoftInputFromWindow(window.decorView.windowToken,0);
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only the done action starts a search; returning false for any other action leaves it to
        // default handling.
        when(actionId){
            EditorInfo.IME_ACTION_DONE -> {
                gotoSearch()
                return true
            }
        }
        return false
    }

    fun gotoSearch(){
        closeKeyboard()
        // The keyword is stored before the refresh; a failed insert does not stop the search.
        insertSearchHistory(keyword,true)
        // The cast assumes the selected tab's fragment was already added, which holds because
        // selecting a tab shows, and so adds, its fragment.
        val text = (tablayout.getTabAt(tablayout.selectedTabPosition) as TabLayout.Tab).text
        when(text){
            "综合" -> {
                val searchCommonResultFragment = supportFragmentManager.findFragmentByTag(SearchCommonResultFragment::class.java.name) as SearchCommonResultFragment
                searchCommonResultFragment.refresh()
            }
            "商品" -> {
                val searchGoodsResultFragment = supportFragmentManager.findFragmentByTag(SearchGoodsResultFragment::class.java.name) as SearchGoodsResultFragment
                searchGoodsResultFragment.refresh()
            }
            "店铺" -> {
                val searchStoreResultFragment = supportFragmentManager.findFragmentByTag(SearchStoreResultFragment::class.java.name) as SearchStoreResultFragment
                searchStoreResultFragment.refresh()
            }
        }
    }

    // The row type is 4 when the flag is true and 1 otherwise; a null or empty keyword writes
    // nothing.
    private fun insertSearchHistory(keyWord: String?,isMarket : Boolean){
        keyWord?.let {
            if (it.isNotEmpty()) {
                try {
                    val searchHistoryTabale = SearchHistoryTable()
                    searchHistoryTabale.type = if(isMarket) 4 else 1
                    searchHistoryTabale.content = it
                    // A constraint failure on insert is caught and ignored, so the search goes on.
                    searchHistoryDao!!.insertData(searchHistoryTabale)
                } catch (e: SQLiteConstraintException) {

                }
            }
        }
    }



    // An out-of-range position gives null and is ignored; a valid one fires the tab listener,
    // which swaps the fragments.
    fun selectTab(position : Int){
        tablayout.getTabAt(position)?.select()
    }

    fun <T : Fragment> showFragment(clazz: Class<T>) {
        val transaction = supportFragmentManager.beginTransaction()
        var fr = supportFragmentManager.findFragmentByTag(clazz.name)
        if (fr == null) {
            // Needs a public no-argument constructor, since the fragment is built by reflection.
            fr = clazz.newInstance()
            val bundle = Bundle()
            bundle.putBoolean("isMarket",isMarket)
            fr.arguments = bundle
            transaction.add(R.id.fl_container, fr, clazz.name)
        } else {
            transaction.show(fr)
        }
        transaction.commit()
    }

    fun <T : Fragment> hideFragment(clazz: Class<T>) {
        val transaction = supportFragmentManager.beginTransaction()
        val fr = supportFragmentManager.findFragmentByTag(clazz.name)
        fr?.let {
            transaction.hide(fr)
        }
        // If the fragment was never added, an empty transaction is still committed.
        transaction.commit()
    }

    fun getKeyWord(): String {
        return keyword
    }
}
