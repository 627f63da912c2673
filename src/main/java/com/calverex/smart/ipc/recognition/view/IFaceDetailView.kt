package com.calverex.smart.ipc.recognition.view

import com.calverex.smart.ipc.recognition.bean.FaceDetailCatalogBean

/** The page of one recognised person: its records by day, and its name. */
interface IFaceDetailView {
    /** The first page of records. */
    fun initList(list: MutableList<FaceDetailCatalogBean>)

    /** A further page of records, appended. */
    fun updateList(list: MutableList<FaceDetailCatalogBean>)

    fun updateName(name: String)
}
