/*
 * Search results screen that holds one fragment per category tab inside fl_container, each tagged
 * with its class name. The keyword arrives as the "keyword" extra and is mirrored into the edit
 * box, and a text watcher then keeps the keyword field equal to the box. A search, from the IME
 * done key or the search button, hides the keyboard, records the keyword in the history database
 * and refreshes the fragment of the selected tab. Changing tabs hides the old tab's fragment and
 * shows the new one, creating it on first use.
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
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.bribemex.yusheng.R
import com.bribemex.yusheng.db.SearchHistoryDao
import com.bribemex.yusheng.db.SearchHistoryDatabase
import com.bribemex.yusheng.db.domain.SearchHistoryTable
import com.bribemex.yusheng.hzf.util.widget.WaitDialog
import com.bribemex.yusheng.view.search.fragment.SearchBlogResultFragment
import com.bribemex.yusheng.view.search.fragment.SearchCommonResultFragment
import com.bribemex.yusheng.view.search.fragment.SearchGoodsResultFragment
import com.bribemex.yusheng.view.search.fragment.SearchStoreResultFragment
import com.bribemex.yusheng.view.search.fragment.SearchUserResultFragment
import kotlinx.android.synthetic.main.activity_search_result2.*

class SearchResult2Activity : AppCompatActivity(), TextView.OnEditorActionListener {
    // Created in initView, so it can't be used before onCreate has run.
    lateinit var waitDialog: WaitDialog

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only the done action searches; returning true consumes it, and any other action returns
        // false so the editor handles it.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            //搜索功能
            gotoSearch()
            return true
        }
        return false
    }


    fun closeKeyboard() {
        val inputMethodManager: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The decor view's window token hides the keyboard whichever view holds focus.
        inputMethodManager.hideSoftInputFromWindow(
                window.decorView.windowToken,
                0
        )
    }


    fun gotoSearch() {
        closeKeyboard()
        // The keyword is stored as type 1 before the results refresh.
        insertSearchHistory(keyword, false)
        // The text of the selected tab; the !! throws if no tab exists at that position.
        var tab = findViewById<TabLayout>(R.id.tablayout).getTabAt(findViewById<TabLayout>(R.id.tablayout).selectedTabPosition)!!.text

        // Each branch casts the fragment found under its class-name tag without a null check, so
        // it expects showFragment to have added that tab's fragment already. A label not listed
        // here refreshes nothing.
        when (tab) {
            "综合" -> {
                val fragment = supportFragmentManager.findFragmentByTag(SearchCommonResultFragment::class.java.getName()) as SearchCommonResultFragment
                fragment.refresh()
            }
            "用户" -> {
                val fragment = supportFragmentManager.findFragmentByTag(SearchUserResultFragment::class.java.getName()) as SearchUserResultFragment
                fragment.refresh()
            }
            "商品" -> {
                val fragment = supportFragmentManager.findFragmentByTag(SearchGoodsResultFragment::class.java.getName()) as SearchGoodsResultFragment
                fragment.refresh()
            }
            "店铺" -> {
                val fragment = supportFragmentManager.findFragmentByTag(SearchStoreResultFragment::class.java.getName()) as SearchStoreResultFragment
                fragment.refresh()
            }
            "帖子" -> {
                val fragment = supportFragmentManager.findFragmentByTag(SearchBlogResultFragment::class.java.getName()) as SearchBlogResultFragment
                fragment.refresh()
            }
        }
    }

    fun showWaitingDialog() {
    }

    fun dismissWaitingDialog() {
    }

    var searchHistoryDao: SearchHistoryDao? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_result2)
        searchHistoryDao = SearchHistoryDatabase.getInstance(this).searchHistoryDao
        // keyword is set directly because the text watcher is only attached later, in initView.
        keyword = intent.getStringExtra("keyword")
        et_keyword.setText(keyword)
        initView()
    }

    private fun insertSearchHistory(key: String?, isMarket: Boolean) {
        // A null or empty key is not stored.
        if (key == null || key.isEmpty()) {
            return
        }
        try {
            val searchHistoryTable = SearchHistoryTable()
            // Type 4 marks a market search and type 1 any other.
            searchHistoryTable.type = if (isMarket) 4 else 1
            searchHistoryTable.content = key
            // The DAO is set in onCreate, so this must not run before it.
            searchHistoryDao!!.insertData(searchHistoryTable)
        } catch (ignored: SQLiteConstraintException) {
        }
    }


    private fun initView() {
        waitDialog = WaitDialog(this)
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
        tablayout.addOnTabSelectedListener(object : TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            // The fragment of the tab being left is hidden rather than removed, so its state
            // survives until the tab is chosen again.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                var tab = tab?.text
                when (tab) {
                    "综合" -> {
                        hideFragment(SearchCommonResultFragment::class.java)
                    }
                    "用户" -> {
                        hideFragment(SearchUserResultFragment::class.java)
                    }
                    "商品" -> {
                        hideFragment(SearchGoodsResultFragment::class.java)
                    }
                    "店铺" -> {
                        hideFragment(SearchStoreResultFragment::class.java)
                    }
                    "帖子" -> {
                        hideFragment(SearchBlogResultFragment::class.java)
                    }
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {

                var tab = tab?.text
                when (tab) {
                    "综合" -> {
                        showFragment(SearchCommonResultFragment::class.java)
                    }
                    "用户" -> {
                        showFragment(SearchUserResultFragment::class.java)
                    }
                    "商品" -> {
                        showFragment(SearchGoodsResultFragment::class.java)
                    }
                    "店铺" -> {
                        showFragment(SearchStoreResultFragment::class.java)
                    }
                    "帖子" -> {
                        showFragment(SearchBlogResultFragment::class.java)
                    }
                }
            }
        })
        tv_search.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                gotoSearch()
            }

        })
        iv_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }

        })
        // Registering the listener does not report the tab that is already selected, so the 综合
        // fragment is added here, where gotoSearch expects to find it.
        showFragment(SearchCommonResultFragment::class.java);
    }

    public fun selectTab(position: Int) {
        // A position with no tab does nothing; a real tab fires the listener, which swaps the
        // fragments.
        findViewById<TabLayout>(R.id.tablayout).getTabAt(position)?.select()
    }

    // The first call builds the fragment through its no-argument constructor and adds it under its
    // class-name tag; later calls only show it. commit is asynchronous, so the tag lookup may not
    // find a fragment added just before.
    public fun <T : Fragment> showFragment(clazz: Class<T>) {
        val transaction = supportFragmentManager.beginTransaction()
        var fragment = supportFragmentManager.findFragmentByTag(clazz.name)
        if (fragment == null) {
            fragment = clazz.newInstance() as Fragment
            transaction.add(R.id.fl_container, fragment, clazz.name)
        } else transaction.show(fragment)
        transaction.commit()
    }

    public fun <T : Fragment> hideFragment(clazz: Class<T>) {
        val transaction = supportFragmentManager.beginTransaction()
        val fragment = supportFragmentManager.findFragmentByTag(clazz.name)
        // A fragment never added is skipped, and an empty transaction is still committed.
        if (fragment != null) {
            transaction.hide(fragment)
        }
        transaction.commit()
    }

    // The latest search text, from the intent at first and from the text watcher after each edit.
    var keyword: String = ""


    fun getKeyWord(): String {
        return keyword
    }

}
