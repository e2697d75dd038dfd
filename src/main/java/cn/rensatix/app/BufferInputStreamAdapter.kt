package cn.rensatix.app
import okio.Buffer

import java.io.InputStream

/**
 * 一个将Buffer数据源作为输入流进行包装的适配器类。它继承了InputStream，
 * 允许将Buffer中的数据读取为字节流。
 *
 * 此适配器类提供了对Buffer数据的字节级别的访问，使其可以像常规输入流
 * 一样被操作，例如读取字节、查询可用字节数。
 *
 * @param source Buffer对象，作为输入流的数据源。
 */
class BufferInputStreamAdapter(private val source: Buffer) : InputStream() {

    /**
     * 读取一个字节的数据。如果已经到达数据流的末尾，则返回-1。
     *
     * @return 下一个字节的数据，如果到达数据流末尾则为-1。
     */
    override fun read(): Int {
        return if (source.size > 0) {
            // Masking with 0xff turns a signed byte like -1 into 255, so -1 is returned only at
            // end of stream.
            source.readByte().toInt() and 0xff
        } else -1
    }

    /**
     * 返回输入流中可用的字节数。
     *
     * @return Buffer中剩余的字节数，最多为Int.MAX_VALUE。
     */
    override fun available(): Int {
        // Clamps sizes beyond Int range, e.g. 3,000,000,000 bytes, to Int.MAX_VALUE.
        return minOf(source.size, Int.MAX_VALUE.toLong()).toInt()
    }

    /**
     * 关闭输入流。由于这里只是对现有Buffer的一个视图，因此不执行任何操作。
     */
    override fun close() {
        // 不需要实际的关闭操作，因为这里只是对现有Buffer的一个视图。
    }

    /**
     * 读取数据到数组中。此方法会读取多个字节，并将它们存储在提供的字节数组中。
     *
     * @param sink 一个字节数组，用于存储读取到的数据。
     * @param offset 开始存储数据到字节数组的位置。
     * @param byteCount 尝试读取的字节数。
     * @return 实际读取到的字节数，如果到达数据流末尾则可能小于byteCount。
     */
    override fun read(sink: ByteArray, offset: Int, byteCount: Int): Int {
        return source.read(sink, offset, byteCount)
    }

    /**
     * 返回输入流的字符串表示形式。
     *
     * @return Buffer的字符串表示形式，增加了转换成输入流的说明。
     */
    override fun toString(): String {
        // Only source is interpolated; ".inputStream()" is appended as literal text.
        return "$source.inputStream()"
    }
}
