/*
 * Gives access to a connection's socket, its read and write streams, and its TLS handshake, which
 * may be null.
 */
package cn.rensatix.app

import java.net.Socket

interface ConnectionStreams {

    fun socket(): Socket;

    fun sink(): StreamSink;

    fun handshake(): TlsHandshake?;

    fun source(): StreamSource;
}
