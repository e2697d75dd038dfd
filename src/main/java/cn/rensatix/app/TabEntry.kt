/*
 * Holds a tab's id, name and list of attribute strings.
 */
package cn.rensatix.app

class TabEntry(var id: Long, var tabName: String, var attributesItem: List<String>)
