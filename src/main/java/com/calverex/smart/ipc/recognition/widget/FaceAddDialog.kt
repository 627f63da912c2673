package com.calverex.smart.ipc.recognition.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import com.calverex.smart.ipc.camera.ui.R

/** Tells that faceNum new faces are waiting; its add button goes on to add them, later closes it. */
class FaceAddDialog(
    context: Context,
    themeResId: Int,
    private val width: Int,
    private var faceNum: Int,
    private val onAdd: () -> Unit,
) : Dialog(context, themeResId) {

    private lateinit var tvNum: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.camera_dialog_face_add)
        window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        tvNum = findViewById(R.id.tv_face_add_num)
        showNum()
        findViewById<TextView>(R.id.tv_face_add).setOnClickListener {
            dismiss()
            onAdd()
        }
        findViewById<TextView>(R.id.tv_face_add_later).setOnClickListener { dismiss() }
    }

    fun setFaceNum(faceNum: Int) {
        this.faceNum = faceNum
        if (::tvNum.isInitialized) showNum()
    }

    private fun showNum() {
        tvNum.text = context.getString(R.string.ipc_ai_fr_new_faces, faceNum)
    }
}
