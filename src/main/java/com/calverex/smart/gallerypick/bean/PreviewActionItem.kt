package com.calverex.smart.gallerypick.bean

import com.calverex.smart.gallerypick.preview.listener.IPreviewItemClickListener

/** An action offered under the previewed photos: its icon, title and what a tap does. */
class PreviewActionItem(
    var actionResId: Int? = null,
    var actionTitle: String? = null,
    var clickListener: IPreviewItemClickListener? = null
)
