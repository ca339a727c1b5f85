/*
 * Empty class with no fields, so an instance carries no data.
 */
package com.bribemex.yusheng.net.bean;

public class YubiTixianBean {

}
