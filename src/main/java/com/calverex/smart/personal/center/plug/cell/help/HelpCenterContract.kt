package com.calverex.smart.personal.center.plug.cell.help

/** The help centre row's red dot: the view rereads it, the presenter and model ask the cloud. */
interface HelpCenterContract {
    interface IView {
        fun updateRedDot()
    }

    interface IPresenter {
        fun checkRedDot()

        fun onDestroy()
    }

    interface IModel {
        fun checkRedDot()

        fun onDestroy()
    }
}
