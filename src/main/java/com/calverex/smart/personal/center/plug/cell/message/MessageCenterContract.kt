package com.calverex.smart.personal.center.plug.cell.message

/** The message centre row's red dot: the view rereads it, the presenter and model ask the cloud. */
interface MessageCenterContract {
    interface IView {
        fun updateRedDot()
    }

    interface IPresenter {
        fun updateRedDot()

        fun onDestroy()
    }

    interface IModel {
        fun updateRedDot()

        fun onDestroy()
    }
}
