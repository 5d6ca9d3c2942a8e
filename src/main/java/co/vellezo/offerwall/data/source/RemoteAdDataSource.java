/*
 * Adds an expiry query to the ad data source contract.
 */
package co.vellezo.offerwall.data.source;

public interface RemoteAdDataSource extends AdDataSource {
    boolean isExpired();
}
