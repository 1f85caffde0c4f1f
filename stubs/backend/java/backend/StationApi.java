// Backend stand-in (stands in for the app's server): the service station's endpoints.
package backend;

/**
 * The station's and technician's endpoints, /api/service/* for roles 2 and 3: orders,
 * technicians, parts, the VPPS tree, brands; and the banners, /api/banner, for any role.
 * They come with the issues of their jobs: each one is registered here, e.g.
 * routes.add("/api/...", this::handler, roles).
 */
final class StationApi implements Area {

    @Override
    public void register(Routes routes) {
    }
}
