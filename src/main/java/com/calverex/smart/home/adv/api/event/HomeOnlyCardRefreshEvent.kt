package com.calverex.smart.home.adv.api.event

/**
 * 首页卡片刷新事件
 * 该类包含一个延迟时间属性，用于指定刷新卡片的延迟时间
 *
 * @property delaytime 延迟时间，默认为1200
 */
class HomeOnlyCardRefreshEvent(val delaytime: Long = 1200)
