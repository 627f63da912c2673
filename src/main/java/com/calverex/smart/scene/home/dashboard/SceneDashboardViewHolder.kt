package com.calverex.smart.scene.home.dashboard

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds the dashboard's scene view, which the dashboard controller built and binds.
 */
class SceneDashboardViewHolder(view: View) : RecyclerView.ViewHolder(view)
