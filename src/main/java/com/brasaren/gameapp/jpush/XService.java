package com.brasaren.gameapp.jpush;

import cn.jpush.android.service.JCommonService;

/**
 * 极光自定义service
 */
public class XService extends JCommonService {
}
