/*
 * Hosts the round-album grid by giving AlbumActivity a RoundAlbumAdapter whose listener acts on
 * the activity's status. In show mode, a tap opens RoundAlbumContentActivity at that item. In
 * selection modes, taps switch the Select All menu title as the selection fills or breaks. A long
 * press moves the adapter from show to select mode and reveals the delete bar.
 */
package com.calverex.smart.album.activity

import android.content.Intent
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.calverex.smart.album.R
import com.calverex.smart.album.adapter.AlbumAdapter
import com.calverex.smart.album.adapter.RoundAlbumAdapter
import com.calverex.smart.album.bean.MediaBean
import com.calverex.smart.album.extend.visible
import com.calverex.smart.thingmodule_annotation.ThingPageRoute
import com.calverex.stencil.utils.ActivityUtils

@ThingPageRoute(path = "rtsp_local_round_album")
class RoundAlbumActivity : AlbumActivity(){

    override fun getAdapter(): AlbumAdapter {
        return RoundAlbumAdapter(this@RoundAlbumActivity, object : AlbumAdapter.OnItemClickListener {
            @SensorsDataInstrumented
            override fun onClick(v: View) {
                if (status == AlbumAdapter.STATUS_SHOW) {
                    val mediaBean = v.tag as MediaBean
                    // The list holds only MediaBean items, with date headers removed, so the
                    // position extra is the index among media and not the adapter position. The
                    // list itself is handed over through a static field, not the intent.
                    val mediaList = mAlbumAdapter?.getAllMediaBean()
                    AlbumContentActivity.mMediaList = mediaList
                    val intent = Intent(this@RoundAlbumActivity, RoundAlbumContentActivity::class.java)
                    intent.putExtra("position", mediaList?.indexOf(mediaBean))
                    intent.putExtra("extra_support_download", mExtraSupportDownload)
                    intent.putExtra("extra_camera_uuid",
                        this@RoundAlbumActivity.intent.getStringExtra("extra_camera_uuid"))
                    ActivityUtils.startActivityForResult(this@RoundAlbumActivity, intent, 100,0, false)
                } else if (mAlbumAdapter?.checkSelectAll() == true) {
                    mAlbumAdapter?.status = AlbumAdapter.STATUS_SELECT_ALL
                    status = AlbumAdapter.STATUS_SELECT_ALL
                    itemSelect.title = getString(R.string.thing_ez_deselect)
                } else if (status == AlbumAdapter.STATUS_SELECT_ALL) {
                    mAlbumAdapter?.status = AlbumAdapter.STATUS_SELECT
                    status = AlbumAdapter.STATUS_SELECT
                    itemSelect.title = getString(R.string.thing_ez_select_all)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            override fun onLongClick(v: View?): Boolean {
                if (status == AlbumAdapter.STATUS_SHOW) {
                    mAlbumAdapter?.let {
                            // From show mode, transformStatus returns STATUS_SELECT and selects
                            // nothing.
                            setViewStatus(it.transformStatus())
                        }
                    deleteFilesRl.visible()
                }
                // Returning false leaves the long press unconsumed, so Android may still deliver a
                // click when the finger lifts.
                return false
            }
        })
    }

    companion object{
        const val ROUTER_ROUND_LOCAL_ALBUM = "rtsp_local_round_album"
    }
}
