/*
 * Builds an OkHttp CertificatePinner that ties two wildcard host patterns to fixed SHA-256
 * public-key pins, returning a new pinner on each call to instance().
 */
package com.ralrarex.reactnative;

import okhttp3.CertificatePinner;

/**
 * Certificate pinner for react-native
 */
public class GeneratedCertificatePinner {
    /**
     * Construct a new CertificatePinner with all our custom certificates
     *
     * @return The CertificatePinner instance
     */
    public static CertificatePinner instance() {
        String hostname;
        String pin;

        CertificatePinner.Builder builder = new CertificatePinner.Builder();

        // A host may carry several pins. A TLS connection to a matching host is accepted when any
        // certificate in its chain matches any one of them. A single leading wildcard covers
        // exactly one subdomain label, not the bare domain.
        hostname = "*.service-a.example";
        pin = "sha256/Cu+qgNSK2o7bNriZIXS5gIHcR9SC/EmCCNFZ5y4+f6Q=";
        builder.add(hostname, pin);

        hostname = "*.service-a.example";
        pin = "sha256/JSMzqOOrtyOT1kmau6zKhgT676hGgczD5VMdRMyJZFA=";
        builder.add(hostname, pin);

        hostname = "*.service-a.example";
        pin = "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=";
        builder.add(hostname, pin);

        hostname = "*.service-b.example";
        pin = "sha256/jJi0PboWhRsstymac4g1o/vxkrhwd2yM3S+PLTPVIHE=";
        builder.add(hostname, pin);

        hostname = "*.service-b.example";
        pin = "sha256/JSMzqOOrtyOT1kmau6zKhgT676hGgczD5VMdRMyJZFA=";
        builder.add(hostname, pin);

        // Hosts that match no added pattern are left unpinned.
        return builder.build();
    }
}
