/*
 * Returns a message for codes 1 and 4 to 11, each held under two layers of DES and decrypted on
 * first use. At load, a seed derived through SeedFactory keys one DES/CBC pass over two
 * length-prefixed packed strings, filling a ten-slot table. getMessage folds a byte and a long
 * into the seed and picks a per-code number and constant. lookupString turns these into a slot and
 * a second DES key, then decodes and caches the result. Cipher objects are reused per thread
 * through a map keyed by thread ID.
 */
package com.telnelor.strings;

import com.telnelor.core.runtime.seed.SeedFactory;

import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class ErrorMessages {

    private static final long seed;
    private static final String[] encoded;
    private static final String[] cache;
    /**
     * Maps a thread ID to that thread's Cipher, SecretKeyFactory and zero IV, created on the
     * thread's first cache miss in lookupString.
     */
    private static final Map contextCache = new HashMap(13);

    static {
        long magic = SeedFactory.create(-6489646504017321338L, 4266167193917733541L, null).derive(195120385646448L);
        seed = magic;
    }

    static {
        try {
            long seed = ErrorMessages.seed ^ 0x61dec876e84bL;
            Cipher desCipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");

            // Spread the 64-bit seed into an 8-byte DES key, high byte first
            byte[] key = new byte[8];
            key[0] = (byte) (seed >>> 56);
            for (int i = 1; i < 8; i++) {
                key[i] = (byte) (seed << i * 8 >>> 56);
            }

            DESKeySpec desKeySpec = new DESKeySpec(key);
            SecretKey secretKey = keyFactory.generateSecret(desKeySpec);

            desCipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(new byte[8]));

            int base = 0;
            String str = "";
            String[] strList = new String[10];

            // Every segment after the first is preceded by a char holding its length
            int length = str.length();
            char segment = 16;
            // j starts at -1, so j++ lands on 0 for the unprefixed first segment and later steps
            // over each length char: with a first segment of 16 and a length char of 8 at position
            // 16, the second segment spans 17 to 24 and j then moves to 25.
            int j = -1;
            while (true) {
                j++;
                // ISO-8859-1 maps each char from 0 to 0xFF to one byte of the same value, so the
                // packed text turns back into raw ciphertext.
                byte[] data = desCipher.doFinal(str.substring(j, j + segment).getBytes("ISO-8859-1"));
                String result = decodeBytes(data).intern();
                // base is not reset between the two loops, so entries from the second string
                // follow those of the first in the table.
                strList[base++] = result;
                if ((j += segment) >= length) {
                    break;
                }
                segment = str.charAt(j);
            }

            String str2 = "";
            int length2 = str2.length();
            char segment2 = 16;
            int k = -1;
            while (true) {
                k++;
                byte[] data = desCipher.doFinal(str2.substring(k, k + segment2).getBytes("ISO-8859-1"));
                String result = decodeBytes(data).intern();
                strList[base++] = result;
                if ((k += segment2) >= length2) {
                    break;
                }
                segment2 = str2.charAt(k);
            }

            encoded = strList;
            cache = new String[10];
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private static IllegalArgumentException unwrapException(IllegalArgumentException e) {
        return e;
    }

    public static String getMessage(int code, byte zName, long zDate) {
        // zName fills the top byte and the low 56 bits of zDate fill the rest; a negative zName's
        // sign extension does no harm, as shifting by 56 keeps only its low eight bits. For zName
        // 0x12 and zDate 0xFF00000000000001 this gives 0x1200000000000001 before the XOR.
        long seed = (((long) zName << 56) | (zDate << 8 >>> 8)) ^ ErrorMessages.seed;

        try {
            switch (code) {
                case 1:
                    return lookupString(24695, 0x7bac0481e804b58eL ^ seed);
                case 4:
                    return lookupString(23625, 0x5f6593a6706a09b5L ^ seed);
                case 5:
                    return lookupString(7573, 0x3bc9c204d25f486dL ^ seed);
                case 6:
                    return lookupString(27825, 0x33f12afa261e394fL ^ seed);
                case 7:
                    return lookupString(6417, 0x11cf85f2a8dfcceeL ^ seed);
                case 8:
                    return lookupString(23231, 0xb3da4f94db90f44L ^ seed);
                case 9:
                    return lookupString(25170, 0xec2fec7a94b37afL ^ seed);
                case 10:
                    return lookupString(1321, 0x298a3f51033e50dbL ^ seed);
                case 11:
                    return lookupString(32667, 0x4ea867aac192aa68L ^ seed);
                default:
                    // Codes without a case, such as 2 and 3, end here; the prefix is looked up
                    // like any other entry and the code appended.
                    throw new IllegalArgumentException(lookupString(27726, 0x74ff28ab8ce0b9b4L ^ seed) + code);
            }
        }
        catch (IllegalArgumentException iae) {
            throw unwrapException(iae);
        }
    }

    // Decodes one-, two- and three-byte sequences into chars
    private static String decodeBytes(byte[] b) {
        int n = 0;
        int length = b.length;
        char[] out = new char[length];
        for (int index = 0; index < length; index++) {
            // Bytes below 0xC0 pass through as chars; 0xC3 0xA9 combine as (0x03 << 6) | 0x29 =
            // 0xE9, and 0xE2 0x82 0xAC as 0x2000 | 0x80 | 0x2C = 0x20AC.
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

    private static String lookupString(int index, long seed) {
        try {
            // Only the low 15 bits of seed help choose the slot, while all 64 bits form the DES
            // key below; the slot must land in 0 to 9.
            index = index ^ (int) (seed & 0x00007fff) ^ 0x489c;

            if (cache[index] == null) {
                Object[] objs;
                try {
                    // Cipher objects are kept per thread
                    Long key = Thread.currentThread().getId();
                    objs = (Object[]) contextCache.get(key);
                    if (objs == null) {
                        objs = new Object[]{Cipher.getInstance("DES/CBC/PKCS5Padding"), SecretKeyFactory.getInstance("DES"), new IvParameterSpec(new byte[8])};
                        contextCache.put(key, objs);
                    }
                } catch (Exception e) {
                    throw new RuntimeException("", e);
                }

                byte[] key = new byte[8];
                key[0] = (byte) (seed >>> 56);
                for (int i = 1; i < 8; i++) {
                    key[i] = (byte) (seed << i * 8 >>> 56);
                }

                DESKeySpec desKeySpec = new DESKeySpec(key);
                SecretKey secretKey = ((SecretKeyFactory) objs[1]).generateSecret(desKeySpec);

                ((Cipher) objs[0]).init(Cipher.DECRYPT_MODE, secretKey, (IvParameterSpec) objs[2]);
                // The shared per-thread Cipher is re-initialised with this entry's key on every
                // miss, so no state from an earlier lookup carries over.
                byte[] data = encoded[index].getBytes("ISO-8859-1");
                cache[index] = decodeBytes(((Cipher) objs[0]).doFinal(data));
            }

            return cache[index];
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
