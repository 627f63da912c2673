/*
 * Decides whether the help center and message center cells are shown in the personal center. Each
 * check builds a router URI from a key and returns the isShow flag from PersonalCore's dynamic
 * link config for that entry. The help cell must first pass a support check.
 */
package com.calverex.smart.personal

import com.calverex.smart.personal.center.plug.RouterConstants
import com.calverex.smart.personal.core.PersonalCore
import com.calverex.smart.personal.core.config.PersonalLinkConfig

/**
 * @desc : 个人中心某些cell的展示配置，如果该值为false，则不展示
 */
class CellConfig {
    companion object {

        fun showHelpCell(): Boolean {

            // When unsupported, the link config is never consulted.
            if (!PersonalCore.isSupportHelpCenter()) {
                return false
            }

            //对于帮助中心另外做了一层配置。
            val uri = RouterConstants.getUri("helpCenter")

            return PersonalCore.dynamicLinkConfig(
                PersonalLinkConfig.HELP_CENTER,
                uri
            ).isShow

        }

        fun showMessageCell(): Boolean {

            val uri = RouterConstants.getUri("messageCenter")

            return PersonalCore.dynamicLinkConfig(
                PersonalLinkConfig.MESSAGE_CENTER,
                uri
            ).isShow

        }

    }
}
