package cn.rensatix.app

/** Holds the find-goods service that the demo view model reads through. */
class Repository private constructor(val api: FindGoodsApi) {
    companion object {
        @JvmStatic
        fun create(api: FindGoodsApi): Repository = Repository(api)
    }
}
