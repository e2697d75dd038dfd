/*
 * Indexes CA certificates by subject name so that the issuer of a given certificate can be found.
 * The constructor groups certificates into insertion-ordered sets keyed by subject. findIssuer
 * takes the set whose subject equals the certificate's issuer name and returns the first entry
 * whose public key verifies the signature, or null.
 */
package cn.rensatix.app

import java.security.cert.X509Certificate
import javax.security.auth.x500.X500Principal

class CaCertificateIndex constructor(vararg caCerts: X509Certificate) : CaIssuerLookup {
    private val certsByIssuer: Map<X500Principal, Set<X509Certificate>>

    init {
        val builder = mutableMapOf<X500Principal, MutableSet<X509Certificate>>()
        caCerts.forEach {
            val subjectX500Principal = it.subjectX500Principal
            if (!builder.containsKey(subjectX500Principal)) {
                builder[subjectX500Principal] = linkedSetOf()
            }
            builder[subjectX500Principal]!!.add(it)
        }
        this.certsByIssuer = builder

    }

    override fun findIssuer(cert: X509Certificate): X509Certificate? {
        val issuerX500Principal = cert.issuerX500Principal
        return certsByIssuer[issuerX500Principal]
            ?.firstOrNull {
                // Any verification exception counts as no match, so the search moves on to the
                // next candidate.
                try {
                    cert.verify(it.publicKey)
                    true
                } catch (_: Exception) {
                    false
                }
            }
    }

    /**
     * Two indexes are equal when their subject-to-certificate maps are equal.
     */
    override fun equals(other: Any?): Boolean {
        return other === this
                || (other is CaCertificateIndex && other.certsByIssuer == certsByIssuer)
    }

    override fun hashCode(): Int {
        return certsByIssuer.hashCode()
    }
}
