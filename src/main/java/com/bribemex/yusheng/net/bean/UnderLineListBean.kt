/*
 * The bean holds a total over all pages and the Record rows of this page. Each Record is one shop,
 * tied to its brand by brandId.
 */
package com.bribemex.yusheng.net.bean

/**
 * One page of a brand's offline shops. Every field is nullable because a key missing from the
 * JSON leaves it null.
 */
class UnderLineListBean {
    var total: Int? = null
    var records: List<Record>? = null

    class Record {
        var id: String? = null
        var brandId: String? = null
        var name: String? = null
        var addr: String? = null
        var image: String? = null
    }
}
