package com.calverex.smart.scene.home.widget

import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.home.databinding.SceneGuideItemBinding
import com.calverex.smart.scene.model.ext.GuideBanner
import com.facebook.drawee.backends.pipeline.Fresco

/**
 * One page of the scene guide: its picture, played when animated, and its text.
 */
internal class GuideViewHolder(private val binding: SceneGuideItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun binding(item: GuideBanner) {
        binding.tvGuideContent.text = item.context
        val url = item.iconUrl
        if (url.isNullOrEmpty()) {
            binding.sdvGuideIcon.setImageURI(null as Uri?)
            return
        }
        binding.sdvGuideIcon.controller = Fresco.newDraweeControllerBuilder()
            .setUri(Uri.parse(url))
            .setOldController(binding.sdvGuideIcon.controller)
            .setControllerListener(GuideViewHolderControllerListener())
            .build()
    }
}
