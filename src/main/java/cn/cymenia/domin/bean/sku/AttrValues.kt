/*
 * Holds one attribute value's numeric id and display name, both nullable.
 */
package cn.cymenia.domin.bean.sku

class AttrValues(var attrvalueId:Int?, var attrvalueName:String?)
