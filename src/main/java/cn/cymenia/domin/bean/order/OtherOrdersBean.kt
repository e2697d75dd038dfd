/*
 * Holds an entry's icon, name and linkUr, each a nullable string, with data-class value equality.
 */
package cn.cymenia.domin.bean.order

data class OtherOrdersBean(val icon: String?,
                           val name: String?,
                           val linkUr: String?)
