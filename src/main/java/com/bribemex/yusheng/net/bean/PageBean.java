package com.bribemex.yusheng.net.bean;

import lombok.Data;

/**
 * One page of a paged list: records is the page itself (a List of the item bean) and total the
 * number of items on the server, which the lists compare with what they hold to stop paging.
 */
@Data
public class PageBean<T> {
    private T records;
    private int total;
}
