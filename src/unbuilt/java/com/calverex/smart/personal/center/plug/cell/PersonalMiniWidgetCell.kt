/*
 * A personal-center cell that hosts mini-app widget views. onCreate reads
 * profile_miniapp_widget_config.json from assets and parses it into widgetObject with fastjson.
 * onCreateView then inflates a vertical container and fills it from the config's entry codes or,
 * when there are none, from the widget URLs. Each view is created through the mini widget service
 * looked up when the cell is constructed. widgetObject starts null, so the views depend on
 * onCreate having run with a context.
 */
package com.calverex.smart.personal.center.plug.cell

import android.content.Context
import android.content.res.AssetManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.alibaba.fastjson.JSON
import com.zenlanex.smart.gzlminiapp.open.api.AbsMiniWidgetService
import com.zenlanex.smart.gzlminiapp.widget.open.WidgetCreatorBuilder
import com.zenlanex.smart.gzlminiapp.widget.open.WidgetDeployCreatorBuilder
import com.calverex.smart.api.MicroContext
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.anno.CellType
import com.calverex.smart.archer.api.bean.IThingBaseData
import com.calverex.smart.personal.center.plug.R
import com.calverex.smart.personal.center.plug.cell.base.DefaultArcherCell
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

@ArcherCell(name = "personal_center_mini_widget", type = CellType.DEFAULT)
class PersonalMiniWidgetCell : DefaultArcherCell() {

    /**
     * This is resolved once at construction. When no service is registered it stays null and every
     * widget creation yields null.
     */
    private var service: AbsMiniWidgetService? = MicroContext.findServiceByInterface(
        AbsMiniWidgetService::class.java.name
    ) as AbsMiniWidgetService?
    private var widgetObject: WidgetObject? = null

    /**
     * Returns null for a missing context or URL; otherwise it builds creator params with a single
     * URL-based deploy builder.
     */
    private fun createWidgetView(context: Context?, url: String?): View? {
        if (context == null || url == null) {
            return null
        }
        val creatorParams = WidgetCreatorBuilder.newInstance()
            .addDeployCreatorBuilder(
                WidgetDeployCreatorBuilder
                    .newInstance()
                    .build(url)
            )
            .build(context)
        return service?.createMiniWidgetView(creatorParams)?.widgetView
    }

    override fun onCreate(context: Context?) {
        super.onCreate(context)
        context?.let {
            // Parsing happens only with a non-null context; otherwise widgetObject keeps its
            // previous value.
            val jsonStr = getJson(context)
            //解析
            widgetObject = JSON.parseObject(jsonStr, WidgetObject::class.java)
        }
    }

    private fun getJson(context: Context): String {
        //将json数据变成字符串
        val stringBuilder = StringBuilder()
        // An IOException is printed and swallowed, so the caller gets whatever was read before the
        // failure, possibly an empty string.
        try {
            //获取assets资源管理器
            val assetManager: AssetManager = context.assets
            //通过管理器打开文件并读取
            BufferedReader(
                InputStreamReader(
                    assetManager.open("profile_miniapp_widget_config.json")
                )
            ).use { bf ->
                var line: String?
                while (bf.readLine().also { line = it } != null) {
                    // readLine strips line breaks, so the lines are joined without separators.
                    // JSON tolerates this as long as the newlines fall outside string values.
                    stringBuilder.append(line)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return stringBuilder.toString()
    }

    override val justUpdateCellOnCreate: Boolean
        get() = false

    override fun onCreateView(parent: ViewGroup): View? {
        val entryCodes = widgetObject?.config?.entryCodes
        // No view is returned only when there are no entry codes and the config reports isEmpty. A
        // null widgetObject fails the isEmpty == true test, so an empty container is still
        // inflated.
        if ((entryCodes == null || entryCodes.isEmpty()) && widgetObject?.isEmpty == true) {
            return null
        }
        val rowParent = LayoutInflater.from(parent.context)
            .inflate(R.layout.personal_center_mini_widgets, parent, false) as LinearLayout
        rowParent.orientation = LinearLayout.VERTICAL
        val maxCount = widgetObject?.maxCount?.toInt()
        // Entry codes take priority. URL widgets are used only when the code list is null or
        // empty, and any URL widget that fails to build is simply skipped.
        if (entryCodes == null || entryCodes.isEmpty()) {
            widgetObject?.widgets?.forEach {
                val widgetView = createWidgetView(
                    parent.context,
                    it.url
                )
                widgetView?.let { v -> rowParent.addView(v) }
            }
        } else {
            // A null code or a null parent context skips that entry through return@forEach.
            entryCodes.forEach { e ->
                val creatorParams = WidgetCreatorBuilder.newInstance()
                    .addDeployCreatorBuilder(
                        WidgetDeployCreatorBuilder
                            .newInstance()
                            .buildWithEntryCode(e ?: return@forEach)
                    )
                    .build(parent.context ?: return@forEach)
                val iGZLMiniWidget = service?.createMiniWidgetView(creatorParams)
                var widgetView: View? = null
                // A null widget also passes this test, since null is not equal to 0, but
                // widgetView then stays null.
                if (iGZLMiniWidget?.widgetSize != 0) {
                    widgetView = iGZLMiniWidget?.widgetView
                }
                if (widgetView != null) {
                    rowParent.addView(widgetView)
                } else {
                    // Any entry that yields no view hides the whole container, even if earlier
                    // entries were already added to it.
                    rowParent.visibility = View.GONE
                }
            }
        }
        return rowParent
    }

    override fun onBindView(view: View): IThingBaseData? {
        return super.onBindView(view)
    }
}
