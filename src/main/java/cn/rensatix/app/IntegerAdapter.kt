package cn.rensatix.app

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/** Reads a Int field of a response, taking an empty or non-numeric string as 0. */
class IntegerAdapter : JsonDeserializer<Int> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Int =
        json.asString.trim().toIntOrNull() ?: 0
}
