package cn.cymenia.domin.bean.address

/**
 * desc 地区信息
 */
class ProvinceBean {
    var name: String = "" // 省份名称

    /**
     * Starts as an empty list, so callers can iterate without a null check.
     */
    var city: MutableList<CityBean> = mutableListOf()   // 省份下城市列表

    class CityBean {
        var name: String = ""       // 城市名
        var area: MutableList<String> = mutableListOf()     // 城市下城区列表
    }
}
