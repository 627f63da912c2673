/*
 * Shows room groups as an outer list in which each row holds its own inner RecyclerView of rooms,
 * driven by a cached DragRoomTextAdapter per group id. The group whose id is zero or below is kept
 * as the last row, the footer. update() rebuilds all the row state but is ignored once any reorder
 * or delete has happened, so it cannot overwrite the user's changes. Moving a group to the top,
 * finishing a drag through the ItemDragHelper and deleting a room all end in notifySortChanged(),
 * which gathers the current order and hands it to the listener. setDragHelper() should run before
 * rows bind, because each inner adapter captures dragHelper when it is created.
 */
package com.calverex.smart.family.roomwithtag.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.calverex.smart.family.bean.RoomBean
import com.calverex.smart.family.bean.RoomGroupBean
import com.calverex.smart.family.main.view.databinding.RoomSortWithNoTagItemBinding
import com.calverex.smart.family.main.view.databinding.RoomSortWithTagItemBinding
import com.calverex.smart.family.roomwithtag.iview.drag.ItemDragHelper
import com.calverex.smart.family.roomwithtag.iview.drag.OnItemDragListener

 class RoomsDragSortAdapter(
     val context: Context,
     val mMenuRecyclerView: RecyclerView,
     val listener: RoomWithTagSortListener
 ) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Set by every reorder path and never reset in this class, so after the first change update()
     * returns early.
     */
    private var isMoved = false
    /**
     * getItemViewType() returns these values and onCreateViewHolder() switches on them; any value
     * other than 0 builds a footer holder.
     */
    enum class RoomSortUIItemType(val itemType : Int){
        TYPE_ROOM_IN_TAGS_ITEM_TYPE(0),
        TEXT_NO_TAGS_ITEM_TYPE(1)
    }
    /**
     * Rows in display order; update() always appends the footer item last.
     */
    private var dataItemList: ArrayList<RoomTagUIItem> = ArrayList()
    /**
     * Rooms from the last update(), keyed by the group id as a string. Read as a fallback when a
     * group's inner adapter has not been created yet.
     */
    private var roomItemMap : MutableMap<String,List<RoomBean>?> = LinkedHashMap()
    /**
     * Inner adapters are created lazily on bind and reused afterwards, so drag changes in their
     * lists survive rebinding. update() clears them.
     */
    private var adapterData: MutableMap<String, DragRoomTextAdapter?>? = LinkedHashMap()

     private var dragHelper : ItemDragHelper? = null

     private var isShowNoTagItem = false
    /**
     * The row model; cItemType is fixed by the constructor argument and decides which holder the
     * row gets.
     */
    class RoomTagUIItem(itemType: RoomSortUIItemType) {
        var roomTagId : Long =0
        var roomTagName : String=""
        var roomNum : Int =0
        var cItemType: RoomSortUIItemType =RoomSortUIItemType.TYPE_ROOM_IN_TAGS_ITEM_TYPE
        init {
            cItemType = itemType
        }
    }

    /**
     * removeAt and add shift the rows. For example, [A,B,C] moved from 2 to 0 becomes [C,A,B]. The
     * sort is not reported here, so callers follow with notifySortChanged().
     */
    fun moveDataItem(fromPosition: Int, toPosition: Int) {
        isMoved=true
        dataItemList.add(toPosition, dataItemList.removeAt(fromPosition))
        notifyDataSetChanged()
    }

    /**
     * Walks the rows in display order. Each group's room ids come from its inner adapter's
     * dataList when one exists, so drags are reflected; otherwise they come from roomItemMap.
     */
    private fun notifySortChanged() {
        isMoved = true
        val roomGroupIdList = mutableListOf<String>()
        val defaultId= 0
        val resultRoomInfo: MutableMap<String, MutableList<String>> = mutableMapOf()
        for (roomsGroup in dataItemList){
            val roomGroupId=roomsGroup.roomTagId.toString()
            // Only positive ids enter the group order. For ids 5, 3 and 0, roomGroupIdList is
            // ["5","3"], while resultRoomInfo still has keys "5", "3" and "0".
            if (roomsGroup.roomTagId > defaultId) {
                roomGroupIdList.add(roomGroupId)
            }
            val roomGroupName=roomsGroup.roomTagName
            var roomList : MutableList<String> = mutableListOf()
            if (adapterData?.get(roomGroupId) != null){
                adapterData?.get(roomGroupId)?.dataList?.forEach {
                    if (it is DragRoomItem) {
                       roomList.add(it.roomId.toString())
                        val roomName =it.roomName
                     }
                }
            }else{
                roomItemMap[roomGroupId]?.forEach {
                    if (it is RoomBean) {
                       roomList.add(it.roomId.toString())
                      }
                }
            }
            resultRoomInfo[roomGroupId] = roomList
        }
        listener.onSortChanged(roomGroupIdList, resultRoomInfo)
    }

    /**
     * For every row, removes the matching room from the inner adapter list and from roomItemMap,
     * then reports the order. Reporting sets isMoved, so later update() calls are ignored.
     */
    fun deleteRoomUpdate(roomId: Long){
        dataItemList.forEach {
            val roomTagId=it.roomTagId.toString()
            val roomName=it.roomTagName

            // Remove the room from the shown list as well as from the source data
            if (adapterData!=null && adapterData?.get(roomTagId)!=null){
                val dataList: MutableList<Any?>? = adapterData?.get(roomTagId)?.dataList

                dataList?.run {
                    // find casts each element, so the inner lists are expected to hold only
                    // DragRoomItem entries.
                    val removeIndex = find { (it as DragRoomItem).roomId==roomId }
                    removeIndex?.run {
                        val tag=this as DragRoomItem
                        val name=this.roomName
                        remove(this)
                        adapterData?.get(roomTagId)?.notifyDataSetChanged()
                    }

                }
            }
            // update() stores each value via toMutableList() or ArrayList(), so the
            // mutable-collection cast matches what is stored.
            roomItemMap[roomTagId]?.run {
                val removeIndex = find { (it as RoomBean).roomId==roomId }
                (this as MutableCollection<RoomBean?>).remove(removeIndex)
            }
            notifyDataSetChanged()
        }
        notifySortChanged()
    }


    /**
     * The row at position 0 hides its move-to-top control; any other row moves its group to index
     * 0 and reports the new order.
     */
    private fun onRoomWithTagItemViewHolder(holder: RoomWithTagItemViewHolder, roomsGroup: RoomTagUIItem, position: Int) {
        val misTop=position==0
        holder.tvRoomTag.text=roomsGroup.roomTagName
        if (misTop){
            holder.rlTouvh.visibility = View.INVISIBLE
        }else{
            holder.rlTouvh.visibility =View.VISIBLE
            // position is captured at bind time. moveDataItem() calls notifyDataSetChanged(),
            // which rebinds every row with fresh positions.
            holder.rlTouvh.setOnClickListener { moveDataItem(position, 0)
                notifySortChanged()
            }
        }
        holder.mRcvList.layoutManager = LinearLayoutManager(context)
        if(!adapterData?.containsKey(roomsGroup.roomTagId.toString())!!){
            // With no roomItemMap entry for this id, no adapter is cached and the inner list gets
            // a null adapter.
            holder.mRcvList.adapter = roomItemMap[roomsGroup.roomTagId.toString()]?.let {
                adapterData?.put(roomsGroup.roomTagId.toString(), DragRoomTextAdapter(context, dragHelper, roomsGroup.roomTagId,
                    it,listener))
                adapterData?.get(roomsGroup.roomTagId.toString())
            }
        }else{
            holder.mRcvList.adapter = adapterData?.get(roomsGroup.roomTagId.toString())
        }

    }
    /**
     * The "no tag" label is shown only when update() received more than one group. Unlike tagged
     * rows, a missing room list falls back to an empty list.
     */
    private fun onRoomNoTagFooterViewHolder(holder: RoomNoTagFooterViewHolder, roomsGroup: RoomTagUIItem) {
        holder.tvNoTag.visibility =if (isShowNoTagItem) View.VISIBLE else View.GONE
        holder.mRcvList.layoutManager = LinearLayoutManager(context)
        if(!adapterData?.containsKey(roomsGroup.roomTagId.toString())!!){
            val roomBeanList = roomItemMap[roomsGroup.roomTagId.toString()]
            adapterData?.put(
                roomsGroup.roomTagId.toString(),
                DragRoomTextAdapter(
                    context,
                    dragHelper,
                    roomsGroup.roomTagId,
                    roomBeanList ?: ArrayList(),
                    listener
                )
            )
            holder.mRcvList.adapter=adapterData?.get(roomsGroup.roomTagId.toString())
        }else{
            holder.mRcvList.adapter = adapterData?.get(roomsGroup.roomTagId.toString())
         }
    }
    /**
     * The row's stored type picks the bind routine, matching the holder built in
     * onCreateViewHolder().
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when(getItemViewType(position)) {
            RoomSortUIItemType.TYPE_ROOM_IN_TAGS_ITEM_TYPE.itemType -> {
                onRoomWithTagItemViewHolder(holder as RoomWithTagItemViewHolder, dataItemList[position] , position)
            }
            RoomSortUIItemType.TEXT_NO_TAGS_ITEM_TYPE.itemType  -> {
                onRoomNoTagFooterViewHolder(holder as RoomNoTagFooterViewHolder, dataItemList[position])
            }
        }
    }
    class RoomWithTagItemViewHolder(itemView: RoomSortWithTagItemBinding) : ViewHolder(itemView.root) {
        val tvRoomTag: TextView = itemView.tvRoomTag
        val mRcvList: RecyclerView = itemView.mRcvList
        val rlTouvh: RelativeLayout = itemView.rlTouch
    }
    class RoomNoTagFooterViewHolder(itemView: RoomSortWithNoTagItemBinding) : ViewHolder(itemView.root) {
        val tvNoTag: TextView = itemView.tvNoTag
        val mRcvList: RecyclerView = itemView.mRcvList
    }
     /**
      * Every view type other than 0 is inflated as the footer layout.
      */
     override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        when(viewType) {
            RoomSortUIItemType.TYPE_ROOM_IN_TAGS_ITEM_TYPE.itemType -> {
                val binding = RoomSortWithTagItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return RoomWithTagItemViewHolder(binding)
            }
            else -> {
                val binding = RoomSortWithNoTagItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return RoomNoTagFooterViewHolder(binding)
            }
        }
    }

     /**
      * The listener reports the new order after every drag finishes, including drags between inner
      * lists.
      */
     fun  setDragHelper( drag : ItemDragHelper){
         this.dragHelper=drag
         dragHelper?.setOnItemDragListener(object :OnItemDragListener(){
            override fun onDragFinish(
                recyclerView: RecyclerView?,
                endRecyclerPosition: Int,
                endItemPosition: Int
            ) {
                super.onDragFinish(recyclerView, endRecyclerPosition, endItemPosition)

                String.format("拖动起始第%s个列表的第%s项 结束第%s个列表的第%s项 \n\n拖动数据:%s",
                    originalRecyclerPosition,
                    originalItemPosition,
                    endRecyclerPosition,
                    endItemPosition,
                    dragItemData
                )
                notifySortChanged()
            }
        })
    }
     /**
      * Does nothing after any move, so fresh data cannot overwrite a pending user order.
      */
     fun update(curDataList: List<RoomGroupBean>){
        if (isMoved){
            return
        }
        dataItemList. clear()
        roomItemMap.clear()
        adapterData?.clear ()
        // Appended even when no group has an id of zero or below, in which case it keeps its
        // default id of 0. If several groups qualify, the last one's fields win, but each group's
        // rooms are still stored under its own id.
        val curNoTag = RoomTagUIItem(RoomSortUIItemType.TEXT_NO_TAGS_ITEM_TYPE)
        // One group hides the "no tag" label; two or more show it.
        isShowNoTagItem = curDataList.size > 1
        curDataList.forEach {
            // A group with a non-positive id holds the rooms without a tag and is shown as the footer
            if (it.roomGroupId>0){
                dataItemList.add(RoomTagUIItem(RoomSortUIItemType.TYPE_ROOM_IN_TAGS_ITEM_TYPE).also { item ->
                    item.roomTagName=it.roomGroupName
                    item.roomTagId=it.roomGroupId
                    item.roomNum=it.rooms?.size?:0
                })
            }else{
                curNoTag.let { item ->
                    item.roomTagName=it.roomGroupName
                    item.roomTagId=it.roomGroupId
                    item.roomNum=it.rooms?.size?:0
                }
            }
            roomItemMap[it.roomGroupId.toString()]=it.rooms?.toMutableList()?:ArrayList()
        }
        dataItemList.add(curNoTag)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return dataItemList.size
    }

    /**
     * The type comes from the row model, so the footer stays a footer wherever it is moved.
     */
    override fun getItemViewType(position: Int): Int {
        return dataItemList[position].cItemType.itemType
    }
}
