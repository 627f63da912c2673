package com.calverex.smart.personal

import com.calverex.smart.archer.api.bean.ArcherConfigGroupData

/**
 * A group of the custom user-centre config that only keeps its place in the order (the voice
 * service group): the merge never puts it in place of a base group.
 */
class IgnoreArcherGroup : ArcherConfigGroupData()
