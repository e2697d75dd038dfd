/*
 * Holds the receiver, phone, detail and allAddressInfo of an address, each a nullable string.
 */
package cn.cymenia.domin.bean.order

data class SelfEbussinessAddressBean(
    val receiver: String?,
    val phone: String?,
    val detail: String?,
    val allAddressInfo: String?
)
