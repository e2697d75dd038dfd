package cn.rensatix.app

/** Makes one value from the latest values of four combined flows (ProductStreamCollector hands them over). */
fun interface ProductSource {
    suspend fun transform(first: Any?, second: Any?, third: Any?, fourth: Any?): Any?
}
