// Backend stand-in (stands in for the app's server): the driver's profile and documents (D1-D5).
package backend;

/**
 * The driver's home, profile, ID card, licence and certificate endpoints, /api/driver/driver/* and the banner the home shows.
 */
final class DriverDocsApi implements Area {

    @Override
    public void register(Routes routes) {
    }
}
