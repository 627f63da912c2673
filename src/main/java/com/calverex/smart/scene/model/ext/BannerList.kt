package com.calverex.smart.scene.model.ext

/**
 * The guide pages the cloud offers for the scene home (shown once, as a swipeable dialog).
 */
data class BannerList(
    var bannerLeadList: List<GuideBanner>? = null,
)

/** One guide page: its picture and its text. */
data class GuideBanner(
    var iconUrl: String? = null,
    var context: String? = null,
)
