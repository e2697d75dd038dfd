/*
 * Item with optional text, passing DEFAULT_TYPE (5) to SizedBase.
 */
package cn.rensatix.app

class TextItem : SizedBase(
    size = DEFAULT_TYPE
) {

    var text: String? = null

    companion object {
        const val DEFAULT_TYPE = 5
    }
}
