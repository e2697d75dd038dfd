package cn.cymenia.domin.bean.address

/**
 * desc 地址实体类
 * provinceList 存储省份
 * cityList 存储城市
 * countyList 存储城区
 */
data class AddressBean(
    val provinceList: List<String>,
    val cityList: List<List<String>>,
    val countyList: List<List<List<String>>>
)
