package cn.rensatix.app

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.util.Date

/** Reads a date field of a response given in milliseconds; an empty string reads as null. */
class DateAdapter : JsonDeserializer<Date?> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Date? =
        json.asString.trim().toLongOrNull()?.let { Date(it) }
}
