/*
 * Zero-argument function object that always returns the same certificate list reference given to
 * its constructor.
 */
package cn.rensatix.app

import java.security.cert.Certificate
import kotlin.jvm.internal.Lambda

class CertificateListProvider2(private val certificates: List<Certificate>) : () -> List<Certificate>,Lambda<List<Certificate>>(0) {
    override fun invoke(): List<Certificate> {
        return this.certificates
    }
}
