// Backend stand-in (stands in for the app's server): one area of endpoints.
package backend;

/**
 * An area registers its endpoints; BackendServer lists the areas. Handlers reach the data through
 * {@link ApiRequest#store()}.
 */
public interface Area {

    void register(Routes routes);
}
