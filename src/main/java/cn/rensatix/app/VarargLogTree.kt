/*
 * LogTree subclass whose d and i only forward the message and arguments to the parent.
 */
package cn.rensatix.app

class VarargLogTree : LogTree() {
  override fun d(message: String?, vararg args: Any) =
      super.d(message, *args)
  override fun i(message: String?, vararg args: Any) =
      super.i(message, *args)
}
