/*
 * Declares the read side of a buffered byte source: searching for bytes or byte strings, matching
 * okio Options, decoding text, and reading fixed-width numbers, byte arrays and ByteStrings. It
 * extends BufferSource and java.nio ReadableByteChannel, so an implementation must also serve NIO
 * callers through read(ByteBuffer). Every function except buffer(), inputStream() and peek()
 * carries @Throws(IOException::class), because Kotlin has no checked exceptions and Java callers
 * only see IOException when it is declared this way.
 */
package cn.rensatix.app
import okio.Buffer
import okio.ByteString
import okio.Options

import java.io.IOException
import java.io.InputStream
import java.nio.channels.ReadableByteChannel
import java.nio.charset.Charset

/**
 * Being an interface, it fixes only signatures; how each read consumes or keeps bytes is up to the
 * implementing class.
 */
interface BufferedSource : BufferSource, ReadableByteChannel {
    @Throws(IOException::class)
    fun select(options: Options): Int

    @Throws(IOException::class)
    fun indexOf(b: Byte): Long

    @Throws(IOException::class)
    fun indexOfFrom(b: Byte, fromIndex: Long): Long

    /**
     * Takes three Long arguments and returns a Long, so any position it reports is a Long offset
     * rather than an Int index.
     */
    @Throws(IOException::class)
    fun indexOfRange(b: Byte, fromIndex: Long, toIndex: Long): Long

    @Throws(IOException::class)
    fun indexOfBytes(bytes: ByteString): Long

    @Throws(IOException::class)
    fun indexOfBytesFrom(bytes: ByteString, fromIndex: Long): Long

    @Throws(IOException::class)
    fun rangeEquals(offset: Long, bytes: ByteString): Boolean

    /**
     * The bytesOffset and byteCount Ints select a slice of the given ByteString, while offset is a
     * Long position in this source.
     */
    @Throws(IOException::class)
    fun rangeEqualsOffset(offset: Long, bytes: ByteString, bytesOffset: Int, byteCount: Int): Boolean

    /* 文本&字符串读取相关操作 */
    @Throws(IOException::class)
    fun readString(byteCount: Long, charset: Charset): String

    @Throws(IOException::class)
    fun readUtf8Rest(): String

    @Throws(IOException::class)
    fun readStringAll(charset: Charset): String

    @Throws(IOException::class)
    fun readUtf8(): String

    @Throws(IOException::class)
    fun readUtf8Len(byteCount: Long): String

    /**
     * Callers of buffer() still compile at WARNING level, and ReplaceWith lets the IDE rewrite
     * them to the buffer property below.
     */
    @Deprecated("moved to val: use getBuffer() instead", ReplaceWith("buffer"), DeprecationLevel.WARNING)
    fun buffer(): Buffer

    val buffer: Buffer

    /**
     * Takes no sink, yet returns a Long just like readAll(sink).
     */
    @Throws(IOException::class)
    fun readAllBytes(): Long

    @Throws(IOException::class)
    fun readAll(sink: RawSink): Long

    @Throws(IOException::class)
    fun readByteArrayLen(byteCount: Long): ByteArray

    @Throws(IOException::class)
    fun require(byteCount: Long)

    /**
     * The only text reader with a nullable result, so callers must handle null here.
     */
    @Throws(IOException::class)
    fun readUtf8Line(): String?

    @Throws(IOException::class)
    fun readUtf8Bytes(byteCount: Long): String

    @Throws(IOException::class)
    fun readByteString(byteCount: Long): ByteString

    @Throws(IOException::class)
    fun readShortLe(): Short

    @Throws(IOException::class)
    fun readLongLe(): Long

    @Throws(IOException::class)
    fun exhausted(): Boolean

    @Throws(IOException::class)
    fun readIntLe(): Int

    @Throws(IOException::class)
    fun readByteArray(): ByteArray

    @Throws(IOException::class)
    fun readIntValue(): Int

    /**
     * Both read overloads return an Int count, while readFully returns nothing.
     */
    @Throws(IOException::class)
    fun read(sink: ByteArray): Int

    @Throws(IOException::class)
    fun readFully(sink: ByteArray)

    @Throws(IOException::class)
    fun read(sink: ByteArray, offset: Int, byteCount: Int): Int

    @Throws(IOException::class)
    fun readInto(sink: Buffer, byteCount: Long)

    @Throws(IOException::class)
    fun readByte(): Byte

    @Throws(IOException::class)
    fun readShort(): Short

    @Throws(IOException::class)
    fun readInt(): Int

    @Throws(IOException::class)
    fun readLong(): Long

    @Throws(IOException::class)
    fun skip(byteCount: Long)

    @Throws(IOException::class)
    fun size(): Long

    /**
     * Neither inputStream() nor peek() declares IOException, so Java callers are not forced to
     * catch it for these two.
     */
    fun inputStream(): InputStream
    fun peek(): BufferedSource

    @Throws(IOException::class)
    fun peek2(): ByteString

    @Throws(IOException::class)
    fun exists(byteCount: Long): Boolean

    @Throws(IOException::class)
    fun indexOfAny(targetBytes: ByteString): Long

    @Throws(IOException::class)
    fun indexOfAnyFrom(targetBytes: ByteString, fromIndex: Long): Long
}
