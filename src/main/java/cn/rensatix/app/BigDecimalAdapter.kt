package cn.rensatix.app

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.math.BigDecimal

/** Reads a money field of a response, taking an empty or non-numeric string as zero. */
class BigDecimalAdapter : JsonDeserializer<BigDecimal> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): BigDecimal =
        json.asString.trim().toBigDecimalOrNull() ?: BigDecimal.ZERO
}
