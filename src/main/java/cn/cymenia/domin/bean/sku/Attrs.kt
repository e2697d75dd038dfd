/*
 * Groups an attribute key's id and name with its list of values.
 */
package cn.cymenia.domin.bean.sku

class Attrs(
        var attrkeyId:Int?,
        var attrkeyName:String?,
        var attrvalues: ArrayList<AttrValues>?)
