package com.calverex.smart.uicomponents.thirdparty.api

/**
 * The title row of the third-party services section: the section's name, and the "more" title with
 * its right arrow, each shown or hidden.
 */
interface IThirdPartyView {
    var itemName: String?

    var moreServiceTitle: String?

    var showMoreServiceTitle: Boolean

    var showArrowRightIcon: Boolean
}
