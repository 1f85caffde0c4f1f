// Backend stand-in (stands in for the app's server): decrypts what the app encrypts with utils/RSAUtil.
package backend;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

/**
 * RSA/ECB/PKCS1Padding with the private half of the app's 1024-bit key: the Base64 text holds
 * 128-byte cipher blocks, each one a piece of at most 117 bytes of the UTF-8 JSON.
 */
final class Crypto {

    private static final String PRIVATE_KEY = "MIICdwIBADANBgkqhkiG9w0BAQEFAASCAmEwggJdAgEAAoGBAM2md8EJk+Ehx6dzk/KUEzKdD6pXwDW7I+P0S5xkVD1EMAc32n8T"
            + "/IOAGxulpakEL0kHbwKyhz6Tsbs+3SlDUXja70c0G3iemRWeAnXL1I10k88ztF297cuc91+axJLMU7XLLJuRjgZl2nKMTkFL49H9fwx9ldo/r/PW/zo07nFpAgMB"
            + "AAECgYEAsYZojk00SP4eGeFd7+P/houqwEOr+zYnT1rOAp1hUtoQE8sVZOnd666kuAMQtIyWPRabr9ppgY2BucAUrtAb/QmiqZ8fXtuL2gp7E642VD+0XWO084Aj"
            + "j2V//2kwKsHyIeIC9GU8k7T7+/80HHgMpMegiX9VvfCyGEUgzVyg7vkCQQDubAoAUfX3+c2peK2xYjJuCby8tvz/YAzca/+KUqWVqkTI/rxolgXiODqXXCnLzy6y"
            + "+eYIDbbEKlvOljbyv7WrAkEA3M/lj+mhFQoHX0wPLUn40qSxSyrr67oaC2/LpXmOW+YkJTn19yTCbrq2dnO3v+WXesBL6wO2PKHxhhDfJGW5OwJASEldZudyqfKF"
            + "FmLOVr+tBovRO25Hmq3meFYOLkQMjCoJnN8PBK6nrgTaTtXUnkR8pir6QWrXBPbKywHkOwlA7QJAJVoNjRCKLRLrOFWXY6PVsVwmmX6DNfbfHPwmSLGNQUJm7t0l"
            + "HE9djHmND/B3LsDZpOwOa4zPMOZ8Ap+r/24trQJBAJ+4r6AIgsXcNkktJncDn8lrImU3SydrJSycZwc30gDRQoc2FbzRkYtUQaijs5Akbu0bkwVqKe77/sCo04pK"
            + "Xe4=";
    private static final int BLOCK = 128;

    private static PrivateKey privateKey;

    private Crypto() {
    }

    /**
     * Returns the plain text of a value made by RSAUtil.getJmResult.
     */
    static String decrypt(String text) throws Exception {
        byte[] data = Base64.getDecoder().decode(text.trim());
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += BLOCK) {
            out.write(cipher.doFinal(data, offset, Math.min(BLOCK, data.length - offset)));
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static synchronized PrivateKey key() throws Exception {
        if (privateKey == null) {
            byte[] bytes = Base64.getDecoder().decode(PRIVATE_KEY);
            privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(bytes));
        }
        return privateKey;
    }
}
