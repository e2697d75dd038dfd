/*
 * Wraps a single nullable payParam string in a data class with value equality.
 */
package cn.cymenia.domin.bean.order

data class PaymentsSignatureBean(val payParam: String?)
