package cn.rensatix.app

import okio.BufferedSink
import okio.Sink
import okio.Source

/**
 * Returns this source wrapped in a [RealBufferedSource].
 */
fun Source.buffer(): BufferedSource = RealBufferedSource(this)

/**
 * Returns this sink wrapped in a [RealBufferedSink].
 */
fun Sink.buffer(): BufferedSink = RealBufferedSink(this)

/**
 * Returns a new [BlackholeSink].
 */
@JvmName("blackhole")
fun blackhole(): Sink = BlackholeSink()
