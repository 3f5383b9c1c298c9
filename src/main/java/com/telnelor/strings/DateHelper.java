/*
 * Builds Date values for a year, month and day in a time zone whose ID is decrypted when the class
 * loads. A seed derived through SeedFactory is XORed with a constant and becomes the key for one
 * DES/CBC pass with a zero IV. The decoded bytes become the interned zone ID. createDate pairs
 * that zone with a US-locale Calendar and passes it to buildDate.
 */
package com.telnelor.strings;

import com.telnelor.core.runtime.seed.SeedFactory;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DateHelper {

    private final static long seed;
    private final static String timeZoneId;

    static {
        // Static blocks run in textual order, so seed is set here before the next block reads it.
        long magic = SeedFactory.create(6841315620145163686L, -35135645330146974L, null).derive(13732861194243L);
        seed = magic;
    }

    static {
        try {
            long seed = DateHelper.seed ^ 0x4ada2f9b3dcaL;
            Cipher desCipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");

            // Spread the 64-bit seed into an 8-byte DES key, high byte first
            byte[] key = new byte[8];
            key[0] = (byte) (seed >>> 56);
            for (int i = 1; i < 8; i++) {
                // Shifting left by i bytes and then unsigned right by 56 isolates byte i counted
                // from the top: for 0x0102030405060708 and i = 1 this gives 0x02.
                key[i] = (byte) (seed << i * 8 >>> 56);
            }

            DESKeySpec desKeySpec = new DESKeySpec(key);
            SecretKey secretKey = keyFactory.generateSecret(desKeySpec);

            desCipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(new byte[8]));
            byte[] data = desCipher.doFinal("".getBytes("ISO-8859-1"));
            timeZoneId = decodeBytes(data).intern();
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static Date createDate(int year, int month, long seed, int day) {
        long mixed = DateHelper.seed ^ seed;

        return buildDate(year, month, day, Calendar.getInstance(TimeZone.getTimeZone(timeZoneId), Locale.US));
    }

    public static Date buildDate(int year, int month, int day, Calendar calendar) {
        // Clearing first drops leftover fields, so the result is midnight of the given day; month
        // is zero-based as in Calendar.
        calendar.clear();
        calendar.set(year, month, day);
        return calendar.getTime();
    }

    // Decodes one-, two- and three-byte sequences into chars
    private static String decodeBytes(byte[] b) {
        int n = 0;
        int length = b.length;
        char[] out = new char[length];
        for (int index = 0; index < length; index++) {
            int i = 0xff & b[index];
            if (i < 0xc0) {
                out[n++] = (char) i;
            } else if (i < 0xe0) {
                char high = (char) ((char) (i & 0x1f) << 6);
                index++;
                out[n++] = (char) (high | (char) (b[index] & 0x3f));
            } else if (index < length - 2) {
                char high = (char) ((char) (i & 0xf) << 12);
                index++;
                char mid = (char) (high | (char) (b[index] & 0x3f) << 6);
                index++;
                out[n++] = (char) (mid | (char) (b[index] & 0x3f));
            }
        }
        return new String(out, 0, n);
    }

    /**
     * Casting to the inferred type parameter lets checked exceptions leave without a throws
     * clause, and the RuntimeException return type lets callers write throw rethrow(t) so the
     * compiler sees the block end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
