// Backend stand-in (stands in for the app's server): the system admin's endpoints.
package backend;

/**
 * The system admin's endpoints, /api/system/* for role 4: companies, areas, service network.
 * They come with the issues of their jobs: each one is registered here, e.g.
 * routes.add("/api/...", this::handler, roles).
 */
final class SystemApi implements Area {

    @Override
    public void register(Routes routes) {
    }
}
