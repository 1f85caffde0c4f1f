// Backend stand-in (stands in for the app's server): the fleet manager's endpoints.
package backend;

/**
 * The fleet manager's endpoints, /api/team/* for role 1: home, drivers, vehicles, routes, trailers
 * (T1-T3; work orders and applications are in TeamOrderApi).
 * They come with the issues of their jobs: each one is registered here, e.g.
 * routes.add("/api/...", this::handler, roles).
 */
final class TeamApi implements Area {

    @Override
    public void register(Routes routes) {
    }
}
