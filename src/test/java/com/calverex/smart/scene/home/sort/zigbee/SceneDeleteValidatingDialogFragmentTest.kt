package com.calverex.smart.scene.home.sort.zigbee

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.calverex.smart.scene.model.constant.createSceneType.ValidateSceneActionEnum
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The dialog the scene manager shows while a gateway scene is deleted: the scene's name and what
 * the gateway is doing, and the user cannot close it.
 */
@RunWith(RobolectricTestRunner::class)
class SceneDeleteValidatingDialogFragmentTest {

    private fun texts(view: View?): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun deletingAGatewaySceneShowsItsNameAndCannotBeClosed() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = SceneDeleteValidatingDialogFragment.newInstance(
            ValidateSceneActionEnum.ACTION_DELETE_SCENE.ordinal, "Good night"
        )
        dialog.show(activity.supportFragmentManager, "delete")
        activity.supportFragmentManager.executePendingTransactions()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("Good night", "Deleting from the gateway…"), texts(dialog.view))
        assertFalse(dialog.isCancelable)
        assertTrue(dialog.isAdded)
    }

    @Test
    fun checkingAGatewaySceneSaysSo() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = SceneDeleteValidatingDialogFragment.newInstance(
            ValidateSceneActionEnum.ACTION_EDIT_SCENE.ordinal, "Sunset"
        )
        dialog.show(activity.supportFragmentManager, "check")
        activity.supportFragmentManager.executePendingTransactions()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("Sunset", "Checking with the gateway…"), texts(dialog.view))
    }
}
