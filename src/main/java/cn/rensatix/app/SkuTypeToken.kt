/*
 * Subclassing Gson's TypeToken captures XtSkuBean as a reusable type for conversion.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.sku.XtSkuBean

import com.google.gson.reflect.TypeToken

class SkuTypeToken : TypeToken<XtSkuBean>()
