/*
 * Gives direct access to the internal buffer, whose length can exceed size().
 */
package cn.rensatix.app

import java.io.ByteArrayOutputStream

internal class ExposedByteArrayStream(size: Int): ByteArrayOutputStream(size) {
    val buffer: ByteArray
        get() = buf
}
