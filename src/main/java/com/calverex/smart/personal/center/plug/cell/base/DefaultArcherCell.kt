/*
 * Minimal archer cell with no holder handling: onBindView returns null and most lifecycle
 * callbacks do nothing. It asks the container to refresh once in onCreate. Subclasses that set
 * justUpdateCellOnCreate to false refresh again on every onResume.
 */
package com.calverex.smart.personal.center.plug.cell.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.calverex.smart.archer.api.AbsBaseArcherCell
import com.calverex.smart.archer.api.bean.IThingBaseData

open class DefaultArcherCell : AbsBaseArcherCell() {
    /**
     * When true, onCreate is the only point where this class triggers a refresh.
     */
    open val justUpdateCellOnCreate: Boolean = true

    override fun onBindView(view: View): IThingBaseData? {
        return null
    }

    override fun onResume() {
        if (!justUpdateCellOnCreate){
            containerControl.updateCell(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
    }

    override fun onSaveInstanceState(outState: Bundle) {}

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {}

    override fun onCreate(context: Context?) {
        containerControl.updateCell(this)
    }

    override fun onPause() {

    }

    override fun onStop() {

    }

    override fun onDestroy() {

    }
}
