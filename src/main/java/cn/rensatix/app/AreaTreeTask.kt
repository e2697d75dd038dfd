/*
 * Builds the area picker's three parallel lists from area.json on whatever thread runs it, then
 * posts them. postValue delivers the result to observers on the main thread.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.domin.bean.address.AddressBean
import org.json.JSONArray

/** Reads the area picker's provinces, cities and districts from assets/area.json and posts them. */
class AreaTreeTask(private val liveData: MutableLiveData<Resource<AddressBean>>) : Runnable {
    override fun run() {
        // A missing file or malformed JSON throws here, and nothing is posted.
        val text = XTWJApplication.context.assets.open("area.json").bufferedReader().use { it.readText() }
        val provinces = JSONArray(text)
        val provinceList = mutableListOf<String>()
        val cityList = mutableListOf<List<String>>()
        val countyList = mutableListOf<List<List<String>>>()
        // Index i in provinceList lines up with index i in cityList and countyList. For example,
        // province 2's city 0 has its districts at countyList[2][0].
        for (i in 0 until provinces.length()) {
            val province = provinces.getJSONObject(i)
            provinceList.add(province.getString("name"))
            val cities = province.getJSONArray("city")
            val names = mutableListOf<String>()
            val counties = mutableListOf<List<String>>()
            for (j in 0 until cities.length()) {
                val city = cities.getJSONObject(j)
                names.add(city.getString("name"))
                val areas = city.getJSONArray("area")
                counties.add((0 until areas.length()).map { areas.getString(it) })
            }
            cityList.add(names)
            countyList.add(counties)
        }
        liveData.postValue(Resource.success(AddressBean(provinceList, cityList, countyList)))
    }
}
