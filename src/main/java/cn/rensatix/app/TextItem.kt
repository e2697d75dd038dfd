package cn.rensatix.app

class TextItem : SizedBase(
    type = DEFAULT_TYPE
) {

    var text: String? = null

    companion object {
        /**
         * Type code passed to SizedBase for every TextItem; text starts null.
         */
        const val DEFAULT_TYPE = 5
    }
}
