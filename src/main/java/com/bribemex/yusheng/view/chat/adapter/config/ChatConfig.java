/*
 * Declares an empty chat configuration type with no fields or methods.
 */
package com.bribemex.yusheng.view.chat.adapter.config;

public class ChatConfig {
}
