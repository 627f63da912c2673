package com.calverex.smart.iap.google.api.bean

enum class ProductType {

    /**
     * 应用内商品
     */
    IN_APP,

    /**
     * 订阅类型
     */
    SUBS,

    /**
     * convert never returns SUBS_UPGRADE, so it must be chosen explicitly.
     */
    SUBS_UPGRADE,
    ;

    companion object {

        /**
         * 1 maps to SUBS, anything else (including null) to IN_APP
         */
        @JvmStatic
        fun convert(type: Int?): ProductType {
            type ?: return IN_APP
            return if (1 == type) SUBS else IN_APP
        }
    }
}
