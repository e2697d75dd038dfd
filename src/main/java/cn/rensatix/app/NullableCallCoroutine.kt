/*
 * Suspending callback that calls onNull for a null value and otherwise passes the value to
 * onNotNull.
 */
package cn.rensatix.app

class NullableCallCoroutine(
    val onNull: () -> Unit,
    val onNotNull: suspend (Any) -> Unit
) : suspend (Any?) -> Unit {

    override suspend fun invoke(value: Any?) {
        if (value == null) {
            onNull()
        } else {
            onNotNull(value)
        }
    }
}
