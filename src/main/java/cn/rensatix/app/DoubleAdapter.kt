package cn.rensatix.app

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/** Reads a Double field of a response, taking an empty or non-numeric string as 0.0. */
class DoubleAdapter : JsonDeserializer<Double> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Double =
        json.asString.trim().toDoubleOrNull() ?: 0.0
}
