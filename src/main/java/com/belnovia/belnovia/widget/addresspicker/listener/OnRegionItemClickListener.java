package com.belnovia.belnovia.widget.addresspicker.listener;

import com.belnovia.belnovia.widget.addresspicker.bean.BaseAddressParam;

/**
 * Describe: 地区选择器的监听
 */
public abstract class OnRegionItemClickListener {
    /**
     * 选中地址方法
     *
     * @param addressParam    当前的地址参数
     */
    public void onRegionSelected(BaseAddressParam addressParam) {

    }
}
