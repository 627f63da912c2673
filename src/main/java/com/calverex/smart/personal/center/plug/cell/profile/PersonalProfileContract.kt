package com.calverex.smart.personal.center.plug.cell.profile

import com.calverex.smart.uibizcomponents.profilePicture.bean.MedalInfoBean

/** The profile header's medal: the view shows it, the presenter and model fetch it. */
interface PersonalProfileContract {
    interface IView {
        fun updateMedalInfo(medalInfoBean: MedalInfoBean)
    }

    interface IPresenter {
        fun checkMedalInfo()

        fun onDestroy()
    }

    interface IModel {
        fun checkMedalInfo()

        fun onDestroy()
    }
}
