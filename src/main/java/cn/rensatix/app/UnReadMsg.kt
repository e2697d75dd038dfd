/*
 * Holds an unread count, stored as a String, in a mutable data class.
 */
package cn.rensatix.app

data class UnReadMsg(

    var unreadCount : String,

    )
