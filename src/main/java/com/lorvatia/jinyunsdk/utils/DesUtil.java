/*
 * Encrypts and decrypts text with Triple DES in ECB mode with PKCS5 padding, carrying ciphertext
 * as lowercase hex. encrypt3DesEcb turns the cipher output into hex with bytesToHex, and
 * decrypt3DesEcb reverses this by parsing hex with hexToBytes before decrypting. Both use the key
 * string's bytes directly, so the key must give a length DESede accepts.
 */
package com.lorvatia.jinyunsdk.utils;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import com.lorvatia.jinyunsdk.log.Logger;

/**
 * des加密解密helper
 */
public class DesUtil {
    public static String TAG = "DESUtil";
    public static String defaultKey = "0123456789abcd0123456789";

    /**
     * Maps one uppercase hex digit to its value 0 to 15 by its position in the digit string;
     * hexToBytes upper-cases its input first so lowercase digits match.
     */
    private static byte hexCharValue(char hex) {
        String HEX = "0123456789ABCDEF";
        return (byte) HEX.indexOf(hex);
    }

    public static String encrypt3DesEcb(String key, String text) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        // Key and text use the platform default charset, so both ends must share it for a round
        // trip.
        byte[] keyBytes = key.getBytes();
        byte[] textBytes = text.getBytes();
        String result;

        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "DESede");
        Cipher c = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, keySpec);
        byte[] encryptData = c.doFinal(textBytes);

        result = bytesToHex(encryptData);
        Logger.debug(TAG, "encrypt_3des_ecb: " + result);
        return result;
    }

    public static String bytesToHex(byte[] bytes) {
        String hex = null;
        StringBuilder ds = new StringBuilder("");
        // Null or empty input returns null rather than an empty string.
        if (bytes != null && bytes.length > 0) {
            for (int i = 0; i < bytes.length; i++) {
                // Masking with 0xFF avoids sign extension; byte 0x0A gives "a", padded below to
                // "0a", so each byte yields exactly two characters.
                String hexSingal = Integer.toHexString(bytes[i] & 0xFF);
                if (hexSingal.length() < 2) {
                    ds.append(0);
                }
                ds.append(hexSingal);
            }
            hex = ds.toString();
        }

        return hex;
    }

    public static byte[] hexToBytes(String text) {
        byte[] result = null;
        if (text != null && !text.equals("")) {
            text = text.toUpperCase();
            // Two characters per byte: "0aff" gives bytes 0x0A and 0xFF; an odd trailing character
            // is ignored.
            int blen = text.length() / 2;
            char[] chars = text.toCharArray();
            result = new byte[blen];
            for (int n = 0; n < blen; n++) {
                int p = n * 2;
                int num = hexCharValue(chars[p]);
                num = num << 4 | hexCharValue(chars[p + 1]);
                result[n] = (byte) (num);
            }
        }
        return result;
    }


    public static String decrypt3DesEcb(String key, String text) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        byte[] keyBytes = key.getBytes();
        String result;

        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "DESede");
        Cipher c = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, keySpec);
        byte[] encryptData = c.doFinal(hexToBytes(text));

        result = new String(encryptData);
        Logger.debug(TAG, "decrypt_3des_ecb: " + result);
        return result;
    }

}
