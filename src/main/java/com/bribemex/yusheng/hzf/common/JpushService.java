/*
 * Subclasses JPush's JCommonService unchanged and adds no behaviour of its own.
 */
package com.bribemex.yusheng.hzf.common;

import cn.jpush.android.service.JCommonService;

public class JpushService extends JCommonService {
}
