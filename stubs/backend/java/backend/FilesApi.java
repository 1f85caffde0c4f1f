// Backend stand-in (stands in for the app's server): the photo store (Huawei OBS) and the image hosts.
package backend;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.imageio.ImageIO;

/**
 * The OBS client (endpoint on this server's address) uploads with a path-style PUT /BUCKET/KEY; the
 * object is kept under KEY. The app then shows https://IMAGE-HOST/KEY (any of its image hosts, mapped
 * here), so GET /KEY serves it, as does GET /BUCKET/KEY; the query (?x-image-process=...) is ignored.
 * GET /qrcode/auto/AUTO_ID.png draws the QR code of a vehicle's scan address (autos.scan_url).
 */
final class FilesApi {

    private static final String BUCKET = "iapi";
    private static final String QR_CODE = "/qrcode/auto/";

    void handle(HttpExchange exchange, Store store, String path) throws IOException {
        String key = path.startsWith("/") ? path.substring(1) : path;
        String method = exchange.getRequestMethod();
        // No request signature or credential is checked here, whereas OBS rejects a PUT that is
        // unsigned or wrongly signed.
        if ("PUT".equals(method)) {
            int slash = key.indexOf('/');
            if (slash <= 0 || slash == key.length() - 1) {
                BackendServer.send(exchange, 400, "text/plain", new byte[0]);
                return;
            }
            byte[] bytes = Store.readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            // The bucket name before the first slash is dropped, so uploads to any bucket share
            // one key space and none is refused. Real OBS keeps objects per bucket and answers
            // NoSuchBucket for a bucket that does not exist.
            store.putObject(key.substring(slash + 1), bytes, type == null ? Store.contentType(key) : type);
            exchange.getResponseHeaders().set("ETag", "\"" + md5(bytes) + "\"");
            BackendServer.send(exchange, 200, "application/xml", new byte[0]);
        } else if ("GET".equals(method) || "HEAD".equals(method)) {
            byte[] bytes;
            String type = "image/png";
            if (path.startsWith(QR_CODE) && path.endsWith(".png")) {
                JsonObject auto = store.find("autos", path.substring(QR_CODE.length(), path.length() - 4));
                bytes = auto == null ? null : qrCode(Store.text(auto, "scan_url"));
            } else {
                Store.StoredObject object = store.object(key);
                if (object == null && key.startsWith(BUCKET + "/")) {
                    object = store.object(key.substring(BUCKET.length() + 1));
                }
                bytes = object == null ? null : object.bytes;
                type = object == null ? null : object.contentType;
            }
            if (bytes == null) {
                BackendServer.send(exchange, 404, "text/plain", new byte[0]);
            } else {
                BackendServer.send(exchange, 200, type, "HEAD".equals(method) ? new byte[0] : bytes);
            }
        } else {
            BackendServer.send(exchange, 405, "text/plain", new byte[0]);
        }
    }

    private static byte[] qrCode(String text) throws IOException {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (WriterException e) {
            throw new IOException(e);
        }
    }

    private static String md5(byte[] bytes) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
