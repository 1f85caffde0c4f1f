// Backend stand-in (stands in for the app's server): the driver's maintenance applications and orders (D17-D18).
package backend;

/**
 * Applications for upkeep and repair, and the driver's view of orders.
 */
final class DriverOrderApi implements Area {

    @Override
    public void register(Routes routes) {
    }
}
