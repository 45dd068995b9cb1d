package cn.teldevio.payforlibrary.alipay;

/**
 * Standard Base64 (RFC 4648 alphabet, with padding) for keys and signatures. encode writes one
 * line; decode skips line breaks and other whitespace.
 */
public final class Base64 {

    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return android.util.Base64.decode(text, android.util.Base64.DEFAULT);
    }
}
