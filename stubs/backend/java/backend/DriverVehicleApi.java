// Backend stand-in (stands in for the app's server): the driver's vehicle, handovers, trailers and tyres (D6-D13).
package backend;

/**
 * Vehicle binding by QR (/api/driver/auto/scan/<auto_id>), handovers, trailers, tyres and maintenance record photos.
 */
final class DriverVehicleApi implements Area {

    @Override
    public void register(Routes routes) {
    }
}
