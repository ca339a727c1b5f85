/*
 * Stand-in for the Tencent IM SDK 4.x (com.tencent.imsdk): the kinds of message element the app
 * sends and shows.
 */
package com.tencent.imsdk;

public enum TIMElemType {
    Text,
    Image,
    Video
}
