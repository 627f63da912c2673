/*
 * Wraps another cell and forwards each lifecycle, permission, result and view callback to it, so
 * that cell can stand in wherever this cell is placed. When the wrapped cell is an
 * AbsBaseArcherCell, onCreate first gives it a container control that reports its updates as
 * updates of this wrapper and passes loading calls to the wrapper's own container control.
 * Otherwise the wrapper asks its container for one update of itself right after the wrapped cell
 * is created.
 */
package com.calverex.smart.personal.archer.adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.calverex.smart.archer.api.AbsBaseArcherCell
import com.calverex.smart.archer.api.IArcherContainerControl
import com.calverex.smart.archer.api.bean.IThingBaseData
import com.calverex.smart.archer.api.cell.IArcherCell

/**
 * @description 可能那么一些业务，有 Cell，但是需要给其他分类的Cell充当View 的作用，这时候就可以当用了
 */
class DelegateCell(val cell: IArcherCell) : AbsBaseArcherCell() {
    override fun onCreate(context: Context?) {
        // The control is set before cell.onCreate, so updates the wrapped cell fires while it is
        // being created already go through the wrapper.
        if (cell is AbsBaseArcherCell) {
            cell.setContainerControl(object : IArcherContainerControl {
                override fun updateCell(cell: IArcherCell) {
                    // The passed cell is ignored; the container is told that this wrapper changed,
                    // because the container holds the wrapper, not the inner cell.
                    containerControl.updateCell(this@DelegateCell)
                }

                override fun showLoading() {
                    containerControl.showLoading()
                }

                override fun hideLoading() {
                    containerControl.hideLoading()
                }

            })
        }
        cell.onCreate(context)
        // A cell outside AbsBaseArcherCell cannot take the redirecting control, so the wrapper
        // triggers a single update for it after creation.
        if (cell !is AbsBaseArcherCell) {
            containerControl.updateCell(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        cell.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The inner result, including null, is returned unchanged.
     */
    override suspend fun show(): Boolean? {
        return cell.show()
    }

    override fun onBindView(view: View): IThingBaseData? {
        return cell.onBindView(view)
    }

    override fun onCreateView(parent: ViewGroup): View? {
        return cell.onCreateView(parent)
    }

    override fun onDestroy() {
        cell.onDestroy()
    }

    override fun onPause() {
        cell.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        cell.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        cell.onRestoreInstanceState(savedInstanceState)
    }

    override fun onResume() {
        cell.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        cell.onSaveInstanceState(outState)
    }

    override fun onStop() {
        cell.onStop()
    }
}
