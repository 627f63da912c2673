package com.calverex.smart.activator.home.entrance.autoscan.items

import com.calverex.smart.uispec.list.plug.text.TextBean

/** The searching body row; it carries nothing the row shows. */
class AutoScanLoadingUIBean : TextBean()
