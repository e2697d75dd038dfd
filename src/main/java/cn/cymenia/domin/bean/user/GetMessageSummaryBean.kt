/*
 * Holds one message type's code, name, unread count and description.
 */
package cn.cymenia.domin.bean.user

data class GetMessageSummaryBean(val msgType: Int?,
                                 val typeName: String?,
                                 val unreadCount: Int?,
                                 val description: String?)
