/*
 * Picks the next connection spec in an ordered list that is compatible with an SSL socket and
 * applies it. configureSecureSocket scans from nextModeIndex, moves that index past the spec it
 * picks, and sets fallbackPossible by checking whether any later spec also fits. The chosen spec's
 * cipher suites and TLS versions are narrowed against what the socket has enabled,
 * TLS_FALLBACK_SCSV is appended when the fallback field is true and the socket supports it, and
 * the result is set on the socket. Repeated calls therefore try successive specs until none is
 * left, which throws UnknownServiceException.
 */
package net.ralmero;

import ordering.Comparator;

import app.files.FileUriResolver;

import thread.ArrayUtils;

import app.ui.compat.ConnectionSpecBuilder;

import connection.CipherSuites;
import connection.ConnectionSpec;

import java.net.UnknownServiceException;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLSocket;

public final class ConnectionSpecSelector {

    /**
     * Ordered candidates; earlier entries are tried first.
     */
    public final List connectionSpecs;

    /**
     * Index of the next spec to try; it starts at 0 and is only ever moved to one past a chosen
     * spec, so it never decreases.
     */
    public int nextModeIndex = 0;

    /**
     * Set on each successful configureSecureSocket call: true when some spec after the chosen one
     * is also compatible with that socket.
     */
    public boolean fallbackPossible;

    /**
     * Read when configuring; when true and the socket supports TLS_FALLBACK_SCSV, that suite is
     * added to the enabled ones.
     */
    public boolean fallback;

    public ConnectionSpecSelector(List connectionSpecs) {
        this.connectionSpecs = connectionSpecs;
    }

    /**
     * Example: specs [A, B, C] with only A and C compatible; the first call returns A, sets
     * nextModeIndex to 1 and fallbackPossible to true; a second call skips B, returns C, sets the
     * index to 3 and fallbackPossible to false; a third call throws.
     */
    public final ConnectionSpec configureSecureSocket(SSLSocket socket) throws UnknownServiceException {
        ConnectionSpec connectionSpec;
        boolean possible;
        int index = this.nextModeIndex;
        int size = this.connectionSpecs.size();
        while (true) {
            // Running off the end leaves connectionSpec null, which leads to the exception below.
            if (index >= size) {
                connectionSpec = null;
                break;
            }
            connectionSpec = (ConnectionSpec) this.connectionSpecs.get(index);
            if (connectionSpec.isCompatible(socket)) {
                this.nextModeIndex = index + 1;
                break;
            }
            index++;
        }
        if (connectionSpec != null) {
            // A fallback is possible if any later spec also fits this socket
            int nextIndex = this.nextModeIndex;
            int count = this.connectionSpecs.size();
            while (true) {
                if (nextIndex >= count) {
                    possible = false;
                    break;
                }
                if (((ConnectionSpec) this.connectionSpecs.get(nextIndex)).isCompatible(socket)) {
                    possible = true;
                    break;
                }
                nextIndex++;
            }
            this.fallbackPossible = possible;
            FileUriResolver.cachedInstance.getClass();
            boolean isFallback = this.fallback;
            String[] specCipherSuites = connectionSpec.cipherSuites;
            // If the spec lists no suites, the socket's enabled suites are used unchanged;
            // otherwise ArrayUtils.intersect combines them with the spec's list under
            // CipherSuites.nameOrder.
            String[] enabledCipherSuites = specCipherSuites != null ? ArrayUtils.intersect(CipherSuites.nameOrder, socket.getEnabledCipherSuites(), specCipherSuites) : socket.getEnabledCipherSuites();
            String[] supportedCipherSuites = socket.getSupportedCipherSuites();
            Comparator comparator = CipherSuites.nameOrder;
            int length = supportedCipherSuites.length;
            int fallbackIndex = 0;
            // Linear search of the supported suites for TLS_FALLBACK_SCSV using nameOrder; -1
            // means the socket does not support it.
            while (true) {
                if (fallbackIndex >= length) {
                    fallbackIndex = -1;
                    break;
                }
                if (comparator.compare(supportedCipherSuites[fallbackIndex], "TLS_FALLBACK_SCSV") == 0) {
                    break;
                } else {
                    fallbackIndex++;
                }
            }
            // Signal a fallback connection by appending TLS_FALLBACK_SCSV
            if (isFallback && fallbackIndex != -1) {
                String fallbackSuite = supportedCipherSuites[fallbackIndex];
                // The new array is one longer so the signalling suite goes last; with 5 enabled
                // suites it has 6 entries and index 5 holds TLS_FALLBACK_SCSV.
                String[] extendedCipherSuites = new String[enabledCipherSuites.length + 1];
                System.arraycopy(enabledCipherSuites, 0, extendedCipherSuites, 0, enabledCipherSuites.length);
                extendedCipherSuites[extendedCipherSuites.length - 1] = fallbackSuite;
                enabledCipherSuites = extendedCipherSuites;
            }
            // The listed spec is not modified; a builder copy carries the narrowed suites and
            // versions, and only that copy is applied to the socket.
            ConnectionSpecBuilder connectionSpecBuilder = new ConnectionSpecBuilder(connectionSpec);
            connectionSpecBuilder.setCipherSuites(enabledCipherSuites);
            String[] specTlsVersions = connectionSpec.tlsVersions;
            // TLS versions follow the same rule as the suites, but are ordered by
            // ArrayUtils.naturalOrder.
            String[] enabledProtocols = specTlsVersions != null ? ArrayUtils.intersect(ArrayUtils.naturalOrder, socket.getEnabledProtocols(), specTlsVersions) : socket.getEnabledProtocols();
            connectionSpecBuilder.setTlsVersionNames(enabledProtocols);
            ConnectionSpec appliedSpec = new ConnectionSpec(connectionSpecBuilder);
            String[] protocols = appliedSpec.tlsVersions;
            // A null list leaves the socket's current setting in place.
            if (protocols != null) {
                socket.setEnabledProtocols(protocols);
            }
            String[] cipherSuites = appliedSpec.cipherSuites;
            if (cipherSuites != null) {
                socket.setEnabledCipherSuites(cipherSuites);
            }
            // The spec as listed is returned, not the narrowed copy applied to the socket.
            return connectionSpec;
        }
        // No compatible spec remains from nextModeIndex on; the message records the fallback flag,
        // every spec and the socket's enabled protocols.
        StringBuilder message = new StringBuilder("Unable to find acceptable protocols. isFallback=");
        message.append(this.fallback);
        message.append(", modes=");
        message.append(this.connectionSpecs);
        message.append(", supported protocols=");
        message.append(Arrays.toString(socket.getEnabledProtocols()));
        throw new UnknownServiceException(message.toString());
    }
}
