// Backend stand-in (stands in for the app's server): the driver's violations, salary and trip costs (D14-D16).
package backend;

/**
 * Violations, salary slips, cost types and waybill costs.
 */
final class DriverCostApi implements Area {

    @Override
    public void register(Routes routes) {
    }
}
