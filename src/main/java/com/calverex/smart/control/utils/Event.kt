/*
 * Wraps a value so getContentIfNotHandled yields it once and then null, while peekContent always
 * returns it.
 */
package com.calverex.smart.control.utils

class Event<T>(private val content: T){

   var hasBeenHandled = false
      private set

   fun getContentIfNotHandled(): T? {
      return if(hasBeenHandled){
         null
      }else{
         hasBeenHandled = true
         content
      }
   }

   fun peekContent() = content

}
