/*
 * Describes one button of a scan screen's action bar: a normal title and image, a selected title
 * and image, a selected flag that chooses between the two pairs, and a click handler that receives
 * the item itself. Builder gathers the values, and build() copies them once into the item's own
 * mutable properties, so later builder changes never reach a built item. The companion factories
 * fill a builder from the application's resources, which they get through ThingBaseSdk. They set
 * the internal type only after build().
 */
package com.calverex.smart.multimedia.qrcode.api.bean

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.calverex.smart.multimedia.qrcode.R
import com.calverex.smart.multimedia.qrcode.api.ItemType
import com.calverex.smart.sdk.ThingBaseSdk

/**
 * The builder is read only while the properties below are initialised and is not kept.
 */
class ScanActionItem(builder: Builder) {

    class Builder {
        internal var title: String? = null
        internal var selectedTitle: String? = null
        internal var image: Bitmap? = null
        internal var selectedImage: Bitmap? = null
        internal var selected = false
        /**
         * The handler receives the item as well as a Context so that it can change the item's
         * state, as the torch handler does with selected.
         */
        internal var actionHandler: ((Context, ScanActionItem) -> Unit)? = null

        fun setTitle(title: String) = apply { this.title = title }

        fun setSelectedTitle(selectedTitle: String) = apply { this.selectedTitle = selectedTitle }

        fun setImage(image: Bitmap) = apply { this.image = image }

        fun setSelectedImage(selectedImage: Bitmap) = apply { this.selectedImage = selectedImage }

        fun setSelected(selected: Boolean) = apply { this.selected = selected }

        fun setActionHandler(actionHandler: ((Context, ScanActionItem) -> Unit)?) =
            apply {
                this.actionHandler = actionHandler
            }

        /**
         * Each call creates a new item whose type stays Normal unless a factory sets it
         * afterwards.
         */
        fun build() = ScanActionItem(this)

        companion object {
            @JvmStatic
            fun albumItem(): ScanActionItem {
                val builder = Builder()
                // Requires ThingBaseSdk to already hold the application, because the titles and
                // bitmaps are loaded from its resources.
                val resources = ThingBaseSdk.getApplication().resources

                builder.title = resources.getString(R.string.thingbz_mk_album)
                // The same text and image are used for both states, so selecting this item does
                // not change how it is labelled.
                builder.selectedTitle = builder.title
                builder.image = BitmapFactory.decodeResource(resources, R.drawable.ic_scan_code_photo)
                builder.selectedImage = builder.image
                // A no-op handler, so a click on this item only redraws it.
                builder.actionHandler = { _, _ -> }

                return builder.build().apply {
                    type = ItemType.Album
                }
            }

            @JvmStatic
            fun keyboardItem(function: ((Context, ScanActionItem) -> Unit)?): ScanActionItem {
                val builder = Builder()
                val resources = ThingBaseSdk.getApplication().resources
                builder.title = resources.getString(R.string.thingbz_mk_keyboard)
                builder.selectedTitle = builder.title
                builder.image = BitmapFactory.decodeResource(resources, R.drawable.ic_scan_code_keyboard)
                builder.selectedImage = builder.image
                builder.actionHandler = function
                return builder.build().apply {
                    type = ItemType.Keyboard
                }
            }

            @JvmStatic
            fun torchItem(): ScanActionItem {
                val builder = Builder()
                val resources = ThingBaseSdk.getApplication().resources
                builder.title = resources.getString(R.string.thingbz_mk_touch_illuminate)
                builder.selectedTitle = resources.getString(R.string.thingbz_mk_touch_close)
                builder.image = BitmapFactory.decodeResource(resources, R.drawable.ic_scan_code_torch_close)
                builder.selectedImage = BitmapFactory.decodeResource(resources, R.drawable.ic_scan_code_torch_open)
                // Flips selected, so after the view redraws, the title and icon swap between the
                // illuminate and close pairs.
                builder.actionHandler = { _, item -> item.selected = !item.selected }
                return builder.build().apply {
                    type = ItemType.Torch
                }
            }
        }
    }

    /**
     * Internal so that only this module can set it; ActionItemView checks it to give torch items
     * special handling.
     */
    internal var type = ItemType.Normal

    var title: String? = builder.title

    var selectedTitle: String? = builder.selectedTitle

    var image: Bitmap? = builder.image

    var selectedImage: Bitmap? = builder.selectedImage

    var selected = builder.selected

    var actionHandler: ((Context, ScanActionItem) -> Unit)? = builder.actionHandler
}
