package cn.rensatix.app

import com.google.gson.reflect.TypeToken
import java.util.ArrayList

/**
 * Subclassing keeps the generic ArrayList<String> type available to Gson at runtime.
 */
class StringListTypeToken : TypeToken<ArrayList<String>>()
