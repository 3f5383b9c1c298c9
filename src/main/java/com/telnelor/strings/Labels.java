/*
 * Returns a label for positions 0 to 7, each held under two layers of DES and decrypted on first
 * use. At load, a seed derived through SeedFactory keys one DES/CBC pass over two length-prefixed
 * packed strings, filling a nine-slot table. getLabel XORs its long argument into the seed and
 * picks a per-position number and constant. lookupString turns these into a slot and a DES key,
 * then decodes and caches the text. Cipher objects are reused per thread through a map keyed by
 * thread ID.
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

public class Labels {

    private static final long seed;
    private static final String[] encoded;
    private static final String[] cache;
    /**
     * Per-thread Cipher, key factory and zero IV, keyed by thread ID and filled lazily by
     * lookupString.
     */
    private static final Map contextCache = new HashMap(13);

    static {
        long magic = SeedFactory.create(3025452910990751460L, 480298092376930120L, null).derive(81743850118181L);
        seed = magic;
    }

    static {
        try {
            long seed = Labels.seed ^ 0x31d8f7035aL;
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
            String[] strList = new String[9];

            // Every segment after the first is preceded by a char holding its length
            int length = str.length();
            char segment = 24;
            int j = -1;
            while (true) {
                j++;
                byte[] data = desCipher.doFinal(str.substring(j, j + segment).getBytes("ISO-8859-1"));
                String result = decodeBytes(data).intern();
                strList[base++] = result;
                if ((j += segment) >= length) {
                    break;
                }
                // For the first segment j goes from -1 to 0 and covers chars 0 to 23; the char at
                // 24 then gives the next length, and the following j++ starts that segment at 25.
                segment = str.charAt(j);
            }

            String str2 = "";
            int length2 = str2.length();
            // The second packed string has its own fixed first length of 32 rather than 24.
            char segment2 = 32;
            int k = -1;
            while (true) {
                k++;
                byte[] data = desCipher.doFinal(str2.substring(k, k + segment2).getBytes("ISO-8859-1"));
                String result = decodeBytes(data).intern();
                // base carries on from the first loop, so these entries fill the slots after the
                // first string's.
                strList[base++] = result;
                if ((k += segment2) >= length2) {
                    break;
                }
                segment2 = str2.charAt(k);
            }

            // Entries stay ciphertext here; each is decrypted again in lookupString with a key
            // built from the caller's argument.
            encoded = strList;
            cache = new String[9];
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private static IllegalArgumentException unwrapException(IllegalArgumentException e) {
        return e;
    }

    public static String getLabel(long zDate, int index) {
        // Unlike getMessage, all 64 bits of zDate are XORed into the class seed, with no byte
        // replaced.
        long seed = Labels.seed ^ zDate;

        try {
            switch (index) {
                case 0:
                    return lookupString(31025, 0x163fc4eebb433e9dL ^ seed);
                case 1:
                    return lookupString(17230, 0x568ee2e6117384edL ^ seed);
                case 2:
                    return lookupString(16940, 0x0a457b1a17b48589L ^ seed);
                case 3:
                    return lookupString(23934, 0x3656823adb5f1adaL ^ seed);
                case 4:
                    return lookupString(21533, 0x0d4671ac2b4f13bfL ^ seed);
                case 5:
                    return lookupString(30541, 0x16191c76b45db0ebL ^ seed);
                case 6:
                    return lookupString(13902, 0x02b349b75daaf1efL ^ seed);
                case 7:
                    return lookupString(8737, 0x6d92e76902f46581L ^ seed);
                default:
                    // Any position outside 0 to 7 ends here, and the looked-up prefix is followed
                    // by the position.
                    throw new IllegalArgumentException(lookupString(6545, 0x64ca0e56a2035e36L ^ seed) + index);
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
            // The 0xff mask reads each byte as 0 to 255; a two-byte pair keeps 5 bits of the lead
            // and 6 of the next, so 0xC2 0xA0 gives (0x02 << 6) | 0x20 = 0xA0.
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
            // The low 15 bits of seed, the given number and a class constant choose the slot,
            // which must fall in 0 to 8 for the nine-entry table.
            index = index ^ (int) (seed & 0x00007fff) ^ 0x6e48;

            // A filled slot is returned without touching the cipher again.
            if (cache[index] == null) {
                Object[] objs;
                try {
                    // Cipher objects are kept per thread
                    Long key = Thread.currentThread().getId();
                    objs = (Object[]) contextCache.get(key);
                    if (objs == null) {
                        // Array order is Cipher, key factory, IV; the casts below depend on it.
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
                // ISO-8859-1 turns the entry back into raw bytes before this second decryption
                // with the caller-derived key.
                byte[] data = encoded[index].getBytes("ISO-8859-1");
                cache[index] = decodeBytes(((Cipher) objs[0]).doFinal(data));
            }

            return cache[index];
        } catch (Throwable t) {
            // A slot outside 0 to 8 or a key that fails on the entry reaches the caller as the
            // original exception.
            throw rethrow(t);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
