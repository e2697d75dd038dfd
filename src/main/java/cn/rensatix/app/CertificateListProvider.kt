/*
 * Wraps a certificate list in a lambda that returns that same list.
 */
package cn.rensatix.app

import java.security.cert.Certificate

val List<Certificate>.listProvider get() = { this }
