package ocs;

/** The service behind an overlay: stopped when the overlay closes. */
public interface NavigationContainer {
    void stop();
}
