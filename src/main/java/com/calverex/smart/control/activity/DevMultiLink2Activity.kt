package com.calverex.smart.control.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager2.widget.ViewPager2
import com.calverex.smart.control.adapter.ImageViewPagerAdapter
import com.calverex.smart.control.databinding.ActivityDevMultiLink2Binding
import com.calverex.smart.control.presenter.DevMultiLink2Presenter
import com.calverex.smart.control.view.IMultiDevLink2View
import com.calverex.stencil.base.activity.BaseActivity

/**
 * A device's multi-control page (the "devId" extra): one page per switch that can join a
 * multi-control group, each showing that switch's group; the switch pictures above choose the page.
 */
class DevMultiLink2Activity : BaseActivity(), IMultiDevLink2View {

    private lateinit var binding: ActivityDevMultiLink2Binding
    private lateinit var presenter: DevMultiLink2Presenter
    private lateinit var imageAdapter: ImageViewPagerAdapter
    private lateinit var pagerAdapter: FragmentStatePagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDevMultiLink2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        initToolbar()
        setDisplayHomeAsUpEnabled()
        pagerAdapter = object : FragmentStatePagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): Fragment = presenter.multiFragments[position]

            override fun getCount(): Int = if (::presenter.isInitialized) presenter.multiFragments.size else 0

            override fun getItemPosition(item: Any): Int = POSITION_NONE
        }
        binding.panelCurrentSwitchItem.adapter = pagerAdapter
        imageAdapter = ImageViewPagerAdapter { position -> currentPosition(position) }
        binding.vpPanelChooseSwitch.adapter = imageAdapter
        binding.vpPanelChooseSwitch.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (position != binding.panelCurrentSwitchItem.currentItem) currentPosition(position)
            }
        })
        presenter = DevMultiLink2Presenter(this, this, intent.getStringExtra("devId") ?: "")
        setTitle(presenter.deviceName())
    }

    override fun notifyFragmentAdapter() {
        pagerAdapter.notifyDataSetChanged()
        imageAdapter.update(presenter.switchDataList)
    }

    override fun getCurrentPosition(): Int = binding.panelCurrentSwitchItem.currentItem

    override fun currentPosition(position: Int) {
        binding.panelCurrentSwitchItem.currentItem = position
        binding.vpPanelChooseSwitch.currentItem = position
        binding.tvPanelMultiSwitchTv.text = presenter.getMainDeviceDpName(position)
        binding.tvInfo.text = if (presenter.noSwitch) "" else presenter.getText(position)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }
}
