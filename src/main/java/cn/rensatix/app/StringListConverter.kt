/*
 * Room type converters that store a list of strings as one JSON column through Gson and read it
 * back.
 */
package cn.rensatix.app

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class StringListConverter {
	@TypeConverter
	fun toJson2(list: List<String>): String? {
		return Gson().toJson(list)
	}

	@TypeConverter
	fun fromJson2(value: String): List<String>? {
		// The TypeToken keeps the ArrayList element type at runtime, which Gson needs to build the
		// list.
		val type = object : TypeToken<ArrayList<String?>?>() {}.type
		return Gson().fromJson(value, type)
	}
}
