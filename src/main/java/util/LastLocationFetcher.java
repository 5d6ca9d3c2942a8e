/*
 * Background thread that fills a caller-supplied array slot with the last known location, trying
 * GPS, then network, then passive, and registers for updates when none of them has one.
 */
package util;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

public class LastLocationFetcher extends Thread {
    /**
     * The caller shares this array and reads index 0, which requires at least one element.
     */
    public final Location[] locations;
    public final LocationManager locationManager;

    public LastLocationFetcher(Location[] locations, LocationManager locationManager) {
        super();
        this.locations = locations;
        this.locationManager = locationManager;
    }

    @Override
    public void run() {
        try {
            locations[0] = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (locations[0] == null) {
                locations[0] = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (locations[0] == null) {
                locations[0] = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
            }
            if (locations[0] == null) {
                // The listener writes each later fix into the same slot, so the value may change
                // after run returns.
                LocationListener locationListener = new LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        locations[0] = location;
                    }
                };

                if (locationManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER)) {
                    // Requests updates every 1000 ms with a 0-metre minimum distance, from each
                    // provider that is enabled.
                    locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 1000, 0.0f, locationListener);
                }

                if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0.0f, locationListener);
                }

                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0.0f, locationListener);
                }
            }
        } catch (Exception e) {
            // Any failure, such as a SecurityException without location permission, is printed and
            // swallowed, leaving locations[0] as it was.
            e.printStackTrace();
        }
    }
}
