/*
 * Subclasses the JPush JCommonService and adds no behavior of its own.
 */
package com.melsaza.service;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {

}
