/*
 * Shows a SwitchTextBean as a titled row with a SwitchButton and keeps bean and switch in step
 * both ways. update pushes isOpen into the switch. The listener installed by updateSwitchListener
 * writes user toggles back into the bean held in itemView.tag before forwarding them.
 */
package com.calverex.smart.family.main.view.adapter.role.cell.switch_

import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import com.calverex.smart.family.main.view.R
import com.calverex.smart.family.main.view.adapter.role.cell.AbsBaseViewHolder
import com.calverex.smart.family.main.view.adapter.role.cell.SwitchTextBean
import com.calverex.smart.uispecs.component.SwitchButton

class SwitchTextViewHolder(itemView: View) : AbsBaseViewHolder<SwitchTextBean>(itemView) {
    private var tvTitle: TextView = itemView.findViewById(R.id.tv_title)
    private var tvSubTitle: TextView = itemView.findViewById(R.id.tv_subtitle)
    private var sbtn: SwitchButton = itemView.findViewById(R.id.sbtn)

    override fun update(dataBean: SwitchTextBean) {
        super.update(dataBean)
        tvTitle.text = dataBean.text
        tvSubTitle.text = dataBean.subtitle

       // The switch is changed only when its state differs from isOpen. For example, isOpen true
       // with the switch already checked makes no call, while an unchecked switch is set to true.
       if(dataBean.isOpen){
           if(!sbtn.isChecked){
               sbtn.setCheckedImmediatelyNoEvent(dataBean.isOpen)
           }
       }else{
           if(sbtn.isChecked){
               sbtn.setCheckedImmediatelyNoEvent(dataBean.isOpen)
           }
       }
    }

    fun updateSwitchListener(listener: CompoundButton.OnCheckedChangeListener) {
        // Replaces any earlier listener. If itemView.tag is not a SwitchTextBean, the write-back
        // is skipped but the outer listener is still called.
        sbtn.setOnCheckedChangeListener {
                btn: CompoundButton?, isChecked:Boolean ->
            (itemView.tag as? SwitchTextBean)?.isOpen = isChecked
            listener.onCheckedChanged(btn, isChecked)
        }
    }
}
