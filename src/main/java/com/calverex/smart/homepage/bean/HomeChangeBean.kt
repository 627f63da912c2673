package com.calverex.smart.homepage.bean

import com.calverex.smart.home.sdk.bean.HomeBean

/**
 * 切换的对象
 */
data class HomeChangeBean constructor(var families: List<HomeBean>?, var home: HomeBean?)
