/*
 * Decrypts fourteen UUID strings with DES in CBC mode when the class loads and publishes them as
 * public static UUID fields. The static initializer derives a 64-bit key from a seed object and
 * splits it into eight key bytes. Two identical loops then decrypt length-prefixed chunks into one
 * shared array, decoding each result with the modified-UTF-8 decoder. Any failure is rethrown
 * unchanged through the generic rethrow helper.
 */
package com.jetbrains.V;

import com.telnelor.core.runtime.seed.SeedFactory;

import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class UuidTable {
  public static UUID firstUuid;
  public static UUID secondUuid;
  public static UUID eighthUuid;
  public static UUID fourthUuid;
  public static UUID seventhUuid;
  public static UUID tenthUuid;
  public static UUID twelfthUuid;
  public static UUID sixthUuid;
  public static UUID ninthUuid;
  public static UUID fourteenthUuid;
  public static UUID fifthUuid;
  public static UUID thirdUuid;
  public static UUID thirteenthUuid;
  public static UUID eleventhUuid;

  private static String tag;

  /**
   * The output never has more chars than the input has bytes, so the array is sized to the byte
   * count and trimmed to index on return. Lead bytes of 0xE0 and above without two following bytes
   * are dropped.
   */
  private static String decodeModifiedUtf8(byte[] bytes) {
    int ch;
    int index = 0;
    int length = bytes.length;

    char[] chars = new char[length];

    for (int pos = 0; pos < length; pos++) {
      if ((ch = bytes[pos] & 0xFF) < 0xC0) {
        // 1 byte
        chars[index++] = (char) ch;
      }
      else if (ch < 0xE0) {
        // 2 bytes
        chars[index++] = (char) (((ch & 0x1F) << 6) | (bytes[++pos] & 0x3F));
      }
      else if (pos < length - 2) {
        // 3 bytes
        chars[index++] = (char) (((ch & 0x0F) << 12) | ((bytes[++pos] & 0x3F) << 6) | (bytes[++pos] & 0x3F));
      }
    }

    return new String(chars, 0, index);
  }

  static {
    try {
      // The key is the seed's derived value XORed with a constant.
      long key = SeedFactory.create(-395202631708797054L, 8980791306494026311L, null).derive(249668335338155L) ^ 0x5d9d2eaedd10L;
      if (getTag() != null) {
        setTag("");
      }
      Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
      SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
      byte[] keyBytes = new byte[8];
      // Bytes are taken big-endian: key 0x0102030405060708 yields 01, 02, …, 08.
      keyBytes[0] = (byte) (key >>> 56);
      for (int i = 1; i < 8; ++i) {
        final long shift = i * 8;
        keyBytes[i] = (byte) ((key << shift) >>> 56);
      }
      // Mode 2 is Cipher.DECRYPT_MODE.
      cipher.init(2, keyFactory.generateSecret(new DESKeySpec(keyBytes)), new IvParameterSpec(new byte[8]));

      // Each chunk is decrypted separately; the char after a chunk gives the next chunk's length
      String[] uuidStrs = new String[14];
      int count = 0;
      String encoded = "";
      int length = encoded.length();
      int chunk = 40;
      // Starting at -1 makes the first ++pos land on 0; later, ++pos steps over the length char.
      int pos = -1;
      while (true) {
        ++pos;
        // ISO-8859-1 turns each char from 0 to 255 into exactly one byte, so the ciphertext bytes
        // survive the String round trip.
        uuidStrs[count++] = decodeModifiedUtf8(cipher.doFinal(encoded.substring(pos, pos + chunk).getBytes("ISO-8859-1"))).intern();
        if ((pos += chunk) >= length) {
          break;
        }
        chunk = encoded.charAt(pos);
      }
      // Continues filling uuidStrs from the current count.
      encoded = "";
      length = encoded.length();
      chunk = 40;
      pos = -1;
      while (true) {
        ++pos;
        uuidStrs[count++] = decodeModifiedUtf8(cipher.doFinal(encoded.substring(pos, pos + chunk).getBytes("ISO-8859-1"))).intern();
        if ((pos += chunk) >= length) {
          break;
        }
        chunk = encoded.charAt(pos);
      }

      firstUuid = UUID.fromString(uuidStrs[0]);
      secondUuid = UUID.fromString(uuidStrs[1]);
      eighthUuid = UUID.fromString(uuidStrs[7]);
      fourthUuid = UUID.fromString(uuidStrs[3]);
      seventhUuid = UUID.fromString(uuidStrs[6]);
      tenthUuid = UUID.fromString(uuidStrs[9]);
      twelfthUuid = UUID.fromString(uuidStrs[11]);
      sixthUuid = UUID.fromString(uuidStrs[5]);
      ninthUuid = UUID.fromString(uuidStrs[8]);
      fourteenthUuid = UUID.fromString(uuidStrs[13]);
      fifthUuid = UUID.fromString(uuidStrs[4]);
      thirdUuid = UUID.fromString(uuidStrs[2]);
      thirteenthUuid = UUID.fromString(uuidStrs[12]);
      eleventhUuid = UUID.fromString(uuidStrs[10]);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public static void setTag(String tag) {
      UuidTable.tag = tag;
  }

  public static String getTag() {
      return tag;
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
