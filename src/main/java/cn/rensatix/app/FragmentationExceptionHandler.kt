/*
 * Prints the exception's stack trace and logs it; INSTANCE is one shared handler.
 */
package cn.rensatix.app

/**
 * 框架异常处理
 */
class FragmentationExceptionHandler : ExceptionHandler {

    override fun handleException(it: Exception) {
        it.printStackTrace()
        Logger.d("Fragmentation handleException: $it")
    }

    companion object {
        val INSTANCE = FragmentationExceptionHandler()
    }
}
