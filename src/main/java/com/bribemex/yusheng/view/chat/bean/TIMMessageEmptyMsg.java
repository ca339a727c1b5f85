/*
 * Declares an empty class with no fields or methods, so instances carry no data.
 */
package com.bribemex.yusheng.view.chat.bean;

public class TIMMessageEmptyMsg {
}
