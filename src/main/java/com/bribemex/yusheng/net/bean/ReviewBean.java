package com.bribemex.yusheng.net.bean;

import lombok.Data;

/**
 * The item type of the store's paged review reply (IStoreView.onProductReviewSuccess). No screen
 * reads its fields; the product page only logs the page, so the bean keeps none.
 */
@Data
public class ReviewBean {
}
