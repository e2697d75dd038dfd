/*
 * Inline assertion helpers that throw AssertionError only while BuildFlags.ENABLED is true; the
 * lazy variant builds its message only on failure.
 */
package cn.rensatix.app

inline fun assertTrue(value: Boolean) {
    if (BuildFlags.ENABLED) {
        if (!value) {
            throw AssertionError("Assertion failed")
        }
    }
}

inline fun assertTrueLazy(value: Boolean, message: () -> Any) {
    if (BuildFlags.ENABLED) {
        if (!value) {
            val messageValue = message()
            throw AssertionError(messageValue)
        }
    }
}
