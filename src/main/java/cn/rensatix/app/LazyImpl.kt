/*
 * Lazy value computed on the first read of value, with no locking. It reports initialization by
 * comparing against the UninitializedValue sentinel.
 */
package cn.rensatix.app

import java.io.Serializable

class LazyImpl<T>(initializer: NoArgFunction<out T>) : LazyValue<T>, Serializable {
  @JvmField
  var initializer: NoArgFunction<out T>? = initializer
  @JvmField
  var _value: Any? = UninitializedValue

  override val value: T
    get() {
      if (_value === UninitializedValue) {
        val init = initializer!!
        _value = init.invoke()
        // Clearing the initializer after its single run releases whatever it captured.
        initializer = null
      }
      @Suppress("UNCHECKED_CAST")
      return _value as T
    }

  override fun isInitialized(): Boolean = _value !== UninitializedValue

  override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."

  /**
   * Serialization writes an InitializedLazy with the computed value, which forces initialization
   * if it has not yet run.
   */
  private fun writeReplace(): Any = InitializedLazy(value)
}
