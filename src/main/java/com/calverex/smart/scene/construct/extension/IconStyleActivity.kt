/*
 * Runs a scene style picker: it asks IconStyleViewModel to load style options, turns them into a
 * color page and an icon page, and shows those pages in a dialog through IconStyleUtil. The
 * launching intent's extras preselect the color and icon, and a random entry is used when an extra
 * is missing. A confirmed choice is sent as JSON to both RN router services under
 * "key_manual_style_router" before the screen finishes. Backing out, or a failed or empty load,
 * reports failure to the same services instead.
 */
package com.calverex.smart.scene.construct.extension

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.calverex.smart.scene.business.util.MicroServiceUtil
import com.calverex.smart.scene.business.util.UIUtil
import com.calverex.smart.scene.construct.R
import com.calverex.smart.scene.construct.databinding.SceneIconStyleActivityBinding
import com.calverex.smart.scene.construct.extension.iconstyledialog.IconStyleUtil
import com.calverex.smart.scene.construct.extension.iconstyledialog.SceneSceneDialogChooseReturnListener
import com.calverex.smart.scene.construct.extension.iconstyledialog.bean.SceneContentTypeChooseImageBeanScene
import com.calverex.smart.scene.construct.extension.iconstyledialog.bean.SceneContentTypePaletteBean
import com.calverex.smart.scene.construct.extension.iconstyledialog.bean.SceneContentViewPagerBean
import com.calverex.smart.scene.construct.extension.iconstyledialog.bean.SceneDialogContentTypeEnum
import dagger.hilt.android.AndroidEntryPoint
import java.security.SecureRandom
import java.util.Random

@AndroidEntryPoint
class IconStyleActivity : Hilt_IconStyleActivity() {


    companion object {
        private const val EXTRA_COLOR = "extra_color"

        private const val EXTRA_ICON = "extra_icon"

        private const val EXTRA_IS_FROM_RN = "extra_is_from_rn"

        /**
         * A null or empty color or icon makes the dialog preselect a random entry from the loaded
         * list for that page.
         */
        fun launchIconStyleActivity(
            context: Context, color: String?, icon: String?, isFromRn: Boolean = false
        ) {
            val intent = Intent()
            intent.putExtra(EXTRA_COLOR, color)
            intent.putExtra(EXTRA_ICON, icon)
            intent.putExtra(EXTRA_IS_FROM_RN, isFromRn)
            intent.setClass(context, IconStyleActivity::class.java)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: SceneIconStyleActivityBinding

    private val viewModel by viewModels<IconStyleViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SceneIconStyleActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showIconStyleDialog()
    }

    private fun showIconStyleDialog() {
        lifecycleScope.launchWhenStarted {
            // Each emission shows a toast and goes through the onBackPressed override, so the RN
            // services also receive the failure callback.
            viewModel.loadFailed.collect() {
                UIUtil.showToast(this@IconStyleActivity, "background is empty")
                onBackPressed()
            }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.sceneStyle.collect {
                // A null style is skipped, and the collector waits for the next emission.
                it ?: return@collect
                val list = arrayListOf<SceneContentViewPagerBean>()
                val colorBean = SceneContentViewPagerBean().apply {
                    contentType = SceneDialogContentTypeEnum.TYPE_PALETTE
                    title = this@IconStyleActivity.getString(R.string.scene_color)
                }
                val sceneContentPaletteBean = SceneContentTypePaletteBean()
                // A null or empty color list leaves the color page out of the dialog entirely.
                // Each loaded color gets a '#' prefix, so "FF0000" becomes "#FF0000".
                it.coverColors?.takeIf { c -> c.isNotEmpty() }?.let { colors ->
                    val colorValues = colors.map { color -> "#$color" }.toTypedArray()
                    sceneContentPaletteBean.colors = colorValues
                    colorBean.contentTypeViewBean = sceneContentPaletteBean

                    // The extra is used exactly as passed, with no '#' added, unlike the loaded
                    // colors.
                    if (!intent.getStringExtra(EXTRA_COLOR).isNullOrEmpty()) {
                        sceneContentPaletteBean.currentObject =
                            intent.getStringExtra(EXTRA_COLOR)
                    } else {
                        val random: Random = SecureRandom()
                        // nextInt(size) returns an index in [0, size), so a list of 5 colors
                        // yields an index from 0 to 4.
                        val colorValue = "#${colors[random.nextInt(colors.size)]}"
                        sceneContentPaletteBean.currentObject = colorValue
                    }

                    list.add(colorBean)
                }

                val iconBean = SceneContentViewPagerBean().apply {
                    contentType = SceneDialogContentTypeEnum.TYPE_CHOOSE_ICON
                    title = this@IconStyleActivity.getString(R.string.scene_icon)
                }
                val sceneContentTypePaletteBean = SceneContentTypeChooseImageBeanScene()
                // The icon page follows the same rules as the color page: it is skipped when the
                // list is empty, and a random icon is preselected when the extra is missing.
                it.coverIconList?.takeIf { icons -> icons.isNotEmpty() }?.let { icons ->
                    sceneContentTypePaletteBean.imageUris = icons.toTypedArray()
                    iconBean.contentTypeViewBean = sceneContentTypePaletteBean
                    if (!intent.getStringExtra(EXTRA_ICON).isNullOrEmpty()) {
                        sceneContentTypePaletteBean.currentObject =
                            intent.getStringExtra(EXTRA_ICON)
                    } else {
                        sceneContentTypePaletteBean.currentObject =
                            icons[SecureRandom().nextInt(icons.size)]
                    }

                    list.add(iconBean)
                }
                // The dialog opens only if at least one page was built.
                if (list.isNotEmpty()) {
                    IconStyleUtil.showDialog(
                        this@IconStyleActivity,
                        list,
                        object : SceneSceneDialogChooseReturnListener {
                            override fun onChange(map: Map<Int, String>) {
                                var color: String? = ""
                                var icon: String? = ""
                                // The map is keyed by page position. When both pages exist, 0 is
                                // color and 1 is icon, matching the list order. With only one page
                                // the map has one entry, so both values stay empty strings.
                                if (map.size == 2) {
                                    color = map[0]
                                    icon = map[1]
                                }
                                // LinkedHashMap keeps insertion order, so the JSON always lists
                                // color before icon, e.g. {"color":"#FF0000","icon":"..."}.
                                val resultStr = LinkedHashMap<String, String?>()
                                resultStr["color"] = color
                                resultStr["icon"] = icon

                                // for RN
                                MicroServiceUtil.rnRouterService?.callbackSuccess(
                                    "key_manual_style_router", JSON.toJSONString(resultStr)
                                )
                                // Either service may be null. Each non-null one receives the same
                                // key and payload.
                                MicroServiceUtil.sceneRnRouterService?.callbackSuccess(
                                    "key_manual_style_router", JSON.toJSONString(resultStr)
                                )
                                // finish() is called instead of onBackPressed, so a successful
                                // choice does not also trigger the failure callbacks.
                                finish()
                            }
                        })
                } else {
                    // Neither list had entries, so the screen treats this like a failed load.
                    UIUtil.showToast(this@IconStyleActivity, "background is empty")
                    onBackPressed()
                }
            }
        }

        // This is launched after both collectors, so the load call comes after they are set up.
        lifecycleScope.launchWhenStarted() {
            viewModel.loadIconStyle()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // super runs first, and then each non-null RN service gets a failure callback on the
        // shared key.
        super.onBackPressed()

        MicroServiceUtil.rnRouterService?.callbackFailure("key_manual_style_router")
        MicroServiceUtil.sceneRnRouterService?.callbackFailure("key_manual_style_router")
    }
}
