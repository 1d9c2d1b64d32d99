package certificates

import java.security.cert.X509Certificate

/**
 * Represents the cleaning process for server certificates, encapsulating certificate policy and hostname for cleaning.
 */
class CleanedCertificatesLoader(
    private val policy: CertificatePolicy,
    private val certificates: Certificates,
    private val hostname: String,
) : () -> List<X509Certificate> {
    /**
     * Cleans the server certificates based on the provided [policy] and [certificates] for specific [hostname].
     * Without a chain cleaner, the certificates are used as given.
     */
    override fun invoke(): List<X509Certificate> {
        // A missing cleaner, or a null result from it, keeps the given chain unchanged.
        val cleanedCertificates: Certificates = policy.chainCleaner?.clean(
            chain = certificates,
            hostname = hostname,
        ) ?: certificates
        // Each entry is cast to X509Certificate, so any other certificate type throws
        // ClassCastException.
        return cleanedCertificates.map { it as X509Certificate }
    }
}
