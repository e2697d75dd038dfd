/*
 * Bean holding a nullable mutable list of names; it passes 0, the same value as TYPE_NONE, to
 * SizedBase.
 */
package cn.rensatix.app

class StringListBean : SizedBase(0) {
    companion object{
        const val TYPE_NONE = 0
    }
    var names: MutableList<String>? = null
}
