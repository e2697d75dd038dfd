package cn.rensatix.app

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/** Reads a Long field of a response, taking an empty or non-numeric string as 0L. */
class LongAdapter : JsonDeserializer<Long> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Long =
        json.asString.trim().toLongOrNull() ?: 0L
}
