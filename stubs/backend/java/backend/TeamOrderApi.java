// Backend stand-in (stands in for the app's server): the fleet manager's work orders and order tracking (T4-T8).
package backend;

/**
 * Work orders, drivers' applications, dispatch, order lists, detail and actions.
 */
final class TeamOrderApi implements Area {

    @Override
    public void register(Routes routes) {
    }
}
