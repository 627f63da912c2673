package com.calverex.smart.control.adapter

/** A switch of the multi-control page: its picture (a drawable resource) and its name. */
data class ImageDataBean(val id: Int, val name: String)
