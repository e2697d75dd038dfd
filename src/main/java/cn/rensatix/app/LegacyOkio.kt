/*
 * Keeps the old object-style entry points for creating Okio sources and sinks, each forwarding its
 * arguments unchanged to the matching extension or top-level function. Every member is deprecated
 * at ERROR level, so Kotlin calls to them fail to compile and the IDE offers the ReplaceWith
 * rewrite. The object holds no state, and its methods need no call order.
 */
package cn.rensatix.app
import okio.BufferedSink
import okio.Sink
import okio.Source

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.Socket
import java.nio.file.OpenOption
import java.nio.file.Path
import kotlin.DeprecationLevel.ERROR

@Deprecated("changed in Okio 2.x")
object LegacyOkio {
  @Deprecated(
    message = "moved to extension function",
    replaceWith = ReplaceWith("file.appendingSink()", "okio.appendingSink"),
    level = ERROR
  )
  @Throws(FileNotFoundException::class)
  fun appendingSink(file: File): Sink {
    return file.appendingSink()
  }

  @Deprecated(
    message = "moved to extension function",
    replaceWith = ReplaceWith("file.sink()", "okio.sink"),
    level = ERROR
  )
  @Throws(FileNotFoundException::class)
  fun fileSink(file: File): Sink {
    return file.sink()
  }

  @Deprecated(
    message = "moved to extension function",
    replaceWith = ReplaceWith("file.source()", "okio.source"),
    level = ERROR
  )
  @Throws(FileNotFoundException::class)
  fun fileSource(file: File): Source {
    return file.source()
  }

  @Deprecated(
    message = "moved to extension function",
    replaceWith = ReplaceWith("sink.buffer()", "okio.buffer"),
    level = ERROR
  )
  /**
   * Wraps the given sink rather than opening anything, so unlike the file, path and socket
   * variants it declares no checked exception.
   */
  fun bufferSink(sink: Sink): BufferedSink {
    return sink.buffer()
  }

  @Deprecated(
    message = "moved to extension function",
    replaceWith = ReplaceWith("path.source(*options)", "okio.source"),
    level = ERROR
  )
  /**
   * The options are spread with * so each OpenOption reaches the extension as a separate vararg
   * element; calling with none forwards an empty array.
   */
  @Throws(IOException::class)
  fun pathSource(
    path: Path,
    vararg options: OpenOption
  ): Source {
    return path.source(*options)
  }

  @Deprecated(
    message = "moved to extension function",
    replaceWith = ReplaceWith("source.buffer()", "okio.buffer"),
    level = ERROR
  )
  /**
   * Mirror of bufferSink for the reading side: the source is passed straight to buffer() and the
   * wrapper is returned.
   */
  fun bufferSource(source: Source): BufferedSource {
    return source.buffer()
  }

  @Deprecated(
    message = "moved to extension function",
    replaceWith = ReplaceWith("socket.source()", "okio.source"),
    level = ERROR
  )
  /**
   * Declares IOException because the socket-based variants, like the path ones, may fail while
   * obtaining the socket's stream.
   */
  @Throws(IOException::class)
  fun socketSource(socket: Socket): Source {
    return socket.source()
  }

  @Deprecated(
    message = "moved to extension function",
    replaceWith = ReplaceWith("outputStream.sink()", "okio.sink"),
    level = ERROR
  )
  fun outputStreamSink(outputStream: OutputStream): Sink {
    return outputStream.sink()
  }

  @Deprecated(
    message = "moved to extension function",
    replaceWith = ReplaceWith("path.sink(*options)", "okio.sink"),
    level = ERROR
  )
  @Throws(IOException::class)
  fun pathSink(
    path: Path,
    vararg options: OpenOption
  ): Sink {
    return path.sink(*options)
  }

  @Deprecated(
    message = "moved to extension function",
    replaceWith = ReplaceWith("socket.sink()", "okio.sink"),
    level = ERROR
  )
  @Throws(IOException::class)
  fun socketSink(socket: Socket): Sink {
    return socket.sink()
  }

  @Deprecated(
    message = "moved to extension function",
    replaceWith = ReplaceWith("inputStream.source()", "okio.source"),
    level = ERROR
  )
  fun inputStreamSource(inputStream: InputStream): Source {
    return inputStream.source()
  }

  @Deprecated(
    message = "moved to extension function",
    replaceWith = ReplaceWith("blackholeSink()", "okio.blackholeSink"),
    level = ERROR
  )
  /**
   * Takes no argument, so its replacement is a plain function call rather than an extension on a
   * receiver.
   */
  fun blackholeSink(): Sink {
    // Qualified so the top-level function is called, not this member
    return cn.cymenia.app.blackholeSink()
  }
}
