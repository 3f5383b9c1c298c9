package com.jetbrains.crypto.validation;

import com.B.Y.p.auth.ClassRefTable;
import com.jetbrains.http.CertificateData;
import com.jetbrains.http.Registry;
import com.jetbrains.http.ValidationResult;
import com.jetbrains.crypto.http.external.engine.params.rsa.RsaKeyParameters;
import com.jetbrains.crypto.http.external.engine.support.Context;

import java.io.ByteArrayInputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.CRL;
import java.security.cert.CertPath;
import java.security.cert.CertPathValidatorResult;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.CollectionCertStoreParameters;
import java.security.cert.PKIXBuilderParameters;
import java.security.cert.TrustAnchor;
import java.security.cert.X509CertSelector;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;

public class CertificateChainValidator {
  private final static int statusNone;
  private final static int statusWarning;
  private final static int statusFailed;
  private final CertificateData source;
  private static boolean enabled;
  private static final String[] strings;
  private static final String[] stringCache;

  // per-first-character offsets used by decode(int, int, int)
  private static final int[] KEY_TABLE = {
    123, 137, 107, 53, 42, 204, 121, 131, 251, 221, 81, 86, 215, 159, 77, 74,
    26, 171, 151, 156, 176, 28, 109, 21, 125, 216, 46, 233, 182, 71, 146, 85,
    211, 226, 51, 52, 196, 191, 1, 201, 227, 161, 210, 104, 54, 9, 129, 186,
    141, 180, 150, 64, 192, 98, 59, 0, 199, 179, 99, 115, 138, 47, 36, 113,
    177, 58, 66, 157, 239, 223, 142, 43, 207, 189, 250, 184, 224, 154, 143, 169,
    213, 170, 252, 93, 163, 48, 108, 101, 200, 25, 234, 117, 198, 10, 202, 193,
    208, 124, 114, 65, 67, 205, 45, 209, 87, 183, 165, 152, 116, 61, 90, 112,
    242, 4, 100, 23, 140, 49, 106, 167, 70, 144, 222, 63, 34, 16, 249, 103,
    248, 111, 94, 166, 14, 96, 110, 5, 105, 188, 18, 158, 126, 145, 241, 41,
    80, 7, 31, 20, 162, 15, 17, 178, 79, 235, 122, 218, 203, 231, 95, 38,
    127, 220, 76, 197, 11, 73, 2, 29, 40, 232, 212, 60, 160, 206, 246, 44,
    92, 97, 255, 82, 120, 118, 244, 153, 57, 33, 27, 24, 133, 88, 174, 72,
    240, 68, 253, 225, 236, 102, 55, 243, 254, 83, 12, 39, 62, 181, 237, 229,
    149, 8, 173, 91, 228, 155, 164, 194, 75, 190, 56, 172, 32, 245, 139, 187,
    217, 84, 238, 247, 69, 185, 30, 50, 136, 219, 214, 135, 148, 35, 89, 13,
    132, 3, 6, 230, 22, 130, 78, 37, 119, 147, 128, 175, 19, 195, 168, 134
  };

  // Unpacks the masked string table: each chunk is prefixed by its length and
  // every character is masked with the chunk seed and a rotating salt.
  static {
    String[] decoded = new String[8];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    char chunkLength = '\u0005';
    int offset = -1;
    setEnabled(true);
    outer:
    while (true) {
      int seed = 86;
      offset++;
      String chunk = packed.substring(offset, offset + chunkLength);
      int phase = -1;
      while (true) {
        char[] chars = chunk.toCharArray();
        int index = 0;
        do {
          int salt;
          switch (index % 7) {
            case 0:
              salt = 45;
              break;
            case 1:
              salt = 96;
              break;
            case 2:
              salt = 71;
              break;
            case 3:
              salt = 43;
              break;
            case 4:
              salt = 53;
              break;
            case 5:
              salt = 3;
              break;
            default:
              salt = 66;
              break;
          }
          chars[index] = (char) (chars[index] ^ (seed ^ salt));
          index++;
        } while (index < chars.length);
        decoded[count++] = new String(chars).intern();
        offset += chunkLength;
        if (offset < packedLength) {
          chunkLength = packed.charAt(offset);
          if (phase != 0) {
            continue outer;
          }
        } else if (phase == 0) {
          break outer;
        } else {
          packed = "";
          packedLength = "".length();
          chunkLength = 'P';
          offset = -1;
        }
        seed = 58;
        offset++;
        chunk = packed.substring(offset, offset + chunkLength);
        phase = 0;
      }
    }
    strings = decoded;
    stringCache = new String[8];
    statusNone = 0;
    statusWarning = 1;
    statusFailed = 2;
  }

  public CertificateChainValidator(CertificateData source) {
    this.source = source;
  }

  @NotNull
  protected Object loadCertificate(long mid) throws Exception {
    try {
      Object[] factoryArgs = ClassRefTable.args(decode(-488104680 + -(char) -31782, 488104680 + 28594, (int) mid));
      Method factoryMethod = ClassRefTable.method(1923211210793309720L, mid);
      Object factory;
      try {
        factory = factoryMethod.invoke(null, factoryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] certificateArgs = ClassRefTable.args(new ByteArrayInputStream((byte[]) source.certificate));
      Method certificateMethod = ClassRefTable.method(1923404066559115137L, mid);
      try {
        return (Certificate) certificateMethod.invoke(factory, certificateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NotNull
  public final Object validate(final byte[] chain,
                               final long mid,
                               final Collection caTrustedIntermediateCertificates,
                               final boolean foil
  ) throws Exception {
    try {
      final long querstrich = mid ^ 0x4fffac92cd77L;
      final long lookupMask = mid ^ 0x21d779dd2b9aL;
      final long schraegstrich = lookupMask >>> 8;
      final int rightshift = (int) (lookupMask << 56 >>> 56);
      final long shift = mid ^ 0x1d8853f6453fL;
      final long verifyMask = mid ^ 0x3a640807caa0L;
      final long leftshift = verifyMask >>> 8;
      final int bits1 = (int) (verifyMask << 56 >>> 56);
      boolean enabled = isEnabled();

      Object[] factoryArgs = ClassRefTable.args(decode(1316336010 - 23874, -1316336010 - -(char) -25346, (int) mid));
      Method factoryMethod = ClassRefTable.method(-2898117385566250129L, mid);
      CertificateFactory ks;
      try {
        ks = (CertificateFactory) factoryMethod.invoke(null, factoryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] crlArgs = ClassRefTable.args(new ByteArrayInputStream((byte[]) source.revocationList));
      Method crlMethod = ClassRefTable.method(-2898506513865201792L, mid);
      Collection crl;
      try {
        crl = (Collection) crlMethod.invoke(ks, crlArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] chainArgs = ClassRefTable.args(new ByteArrayInputStream(chain));
      Method chainMethod = ClassRefTable.method(-2898626898569530634L, mid);
      Object chainCertificate;
      try {
        chainCertificate = chainMethod.invoke(ks, chainArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      X509Certificate x509Certificate = (X509Certificate) chainCertificate;

      Set interCertSet = new HashSet<>();
      interCertSet.add(x509Certificate);

      boolean verified = false;
      int status = statusNone;

      try {
        X509Certificate trustAnchor = (X509Certificate) loadCertificate(querstrich);
        X509CertSelector target = new X509CertSelector();

        Object[] selectorArgs = ClassRefTable.args(x509Certificate);
        Method selectorMethod = ClassRefTable.method(-2898479791219568346L, mid);
        try {
          selectorMethod.invoke(target, selectorArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        PKIXBuilderParameters params = new PKIXBuilderParameters(Collections.singleton(new TrustAnchor(trustAnchor, null)), target);

        if (enabled) {
          Object[] flagArgs = ClassRefTable.args(false);
          Method flagMethod = ClassRefTable.method(-2898405438920330562L, mid);
          try {
            flagMethod.invoke(params, flagArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        if (!enabled || !foil) {
          Object[] readArgs = ClassRefTable.noArgs();
          Method readMethod = ClassRefTable.method(-2898887084746759932L, mid);
          Object value;
          try {
            value = readMethod.invoke(x509Certificate, readArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] applyArgs = ClassRefTable.args(value);
          Method applyMethod = ClassRefTable.method(-2898839130539689784L, mid);
          try {
            applyMethod.invoke(params, applyArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }

        Iterator intermediates = caTrustedIntermediateCertificates.iterator();
        collect:
        {
          while (intermediates.hasNext()) {
            byte[] encoded = (byte[]) intermediates.next();
            Object[] certificateArgs = ClassRefTable.args(new ByteArrayInputStream(encoded));
            Method certificateMethod = ClassRefTable.method(-2898626898569530634L, mid);
            Certificate certificate;
            try {
              certificate = (Certificate) certificateMethod.invoke(ks, certificateArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            interCertSet.add(certificate);
            if (!enabled) {
              break collect;
            }
          }

          Object[] storeArgs = ClassRefTable.args(decode(1316336010 - 23871, -1316336010 - -21065, (int) mid),
                  new CollectionCertStoreParameters(interCertSet));
          Method storeMethod = ClassRefTable.method(-2898715414286350789L, mid);
          Object cs;
          try {
            cs = storeMethod.invoke(null, storeArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] addStoreArgs = ClassRefTable.args(cs);
          Method addStoreMethod = ClassRefTable.method(-2898674288239261122L, mid);
          try {
            addStoreMethod.invoke(params, addStoreArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }

        check:
        {
          Object[] builderArgs = ClassRefTable.args(decode(1316336010 - 23872, 1316336010 - 29125, (int) mid));
          Method builderMethod = ClassRefTable.method(-2899130805735486574L, mid);
          Object pathBuilder;
          try {
            pathBuilder = builderMethod.invoke(null, builderArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] buildArgs = ClassRefTable.args(params);
          Method buildMethod = ClassRefTable.method(-2899076649977546705L, mid);
          Object builderResult;
          try {
            builderResult = buildMethod.invoke(pathBuilder, buildArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] pathArgs = ClassRefTable.noArgs();
          Method pathMethod = ClassRefTable.method(-2899034905486776134L, mid);
          CertPath certPath;
          try {
            certPath = (CertPath) pathMethod.invoke(builderResult, pathArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (certPath == null) {
            break check;
          }

          Object[] validatorArgs = ClassRefTable.args(decode(1316336010 - 23869, -1316336010 - -23631, (int) mid));
          Method validatorMethod = ClassRefTable.method(-2898953076894351752L, mid);
          Object validator;
          try {
            validator = validatorMethod.invoke(null, validatorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] validateArgs = ClassRefTable.args(certPath, params);
          Method validateMethod = ClassRefTable.method(-2892652792498325054L, mid);
          try {
            verified = (CertPathValidatorResult) validateMethod.invoke(validator, validateArgs) != null;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          Object[] listArgs = ClassRefTable.noArgs();
          Method listMethod = ClassRefTable.method(-2892640299552831126L, mid);
          List cps;
          try {
            cps = (List) listMethod.invoke(certPath, listArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (enabled && cps == null) {
            break check;
          }
          if (!cps.isEmpty()) {
            List chainCertificates = new ArrayList<>(cps);
            chainCertificates.add(trustAnchor);

            // each certificate is checked against the key of the one that follows it
            X509Certificate previous = null;
            Iterator certFiles = chainCertificates.iterator();
            do {
              if (!certFiles.hasNext()) {
                break;
              }
              Certificate certFile = (Certificate) certFiles.next();
              X509Certificate theCertificate = (X509Certificate)
                      X509Certificate.class.cast(certFile);

              if (!enabled) {
                break;
              }
              if (previous == null) {
                previous = theCertificate;
                continue;
              }
              PublicKey publicKey = theCertificate.getPublicKey();
              X509Certificate cpcrt = previous;

              Object[] algArgs = ClassRefTable.noArgs();
              Method algMethod = ClassRefTable.method(-2892545987314214775L, mid);
              String alg;
              try {
                alg = (String) algMethod.invoke(cpcrt, algArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }

              CertificateData registryCrtSignature =
                      Registry.lookup(schraegstrich,
                              (byte) rightshift,
                              alg
                      );

              signatureCheck:
              {
                if (registryCrtSignature != null) {
                  boolean rsaKey = publicKey instanceof RSAPublicKey;
                  if (enabled) {
                    if (rsaKey) {
                      byte keyTag = (byte) bits1;
                      RsaKeyParameters keyParameters = new RsaKeyParameters(shift,
                              false,
                              RSAPublicKey.class.cast(publicKey).getModulus(),
                              RSAPublicKey.class.cast(publicKey).getPublicExponent()
                      );
                      Object[] tbsArgs = ClassRefTable.noArgs();
                      Method tbsMethod = ClassRefTable.method(-2892481264638221991L, mid);
                      byte[] tbs;
                      try {
                        tbs = (byte[]) tbsMethod.invoke(previous, tbsArgs);
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                      Object[] signatureArgs = ClassRefTable.noArgs();
                      Method signatureMethod = ClassRefTable.method(-2892996989949658811L, mid);
                      byte[] signatureBytes;
                      try {
                        signatureBytes = (byte[]) signatureMethod.invoke(previous, signatureArgs);
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                      verified = Registry.verify(leftshift,
                              keyTag,
                              registryCrtSignature,
                              keyParameters,
                              tbs,
                              signatureBytes
                      );
                      break signatureCheck;
                    }
                  } else {
                    verified = rsaKey;
                  }
                }

                Signature signature = Signature.getInstance(alg);
                Object[] initArgs = ClassRefTable.args(publicKey);
                Method initMethod = ClassRefTable.method(-2892900626297568250L, mid);
                try {
                  initMethod.invoke(signature, initArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] tbsArgs = ClassRefTable.noArgs();
                Method tbsMethod = ClassRefTable.method(-2892481264638221991L, mid);
                byte[] tbs;
                try {
                  tbs = (byte[]) tbsMethod.invoke(previous, tbsArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                signature.update(tbs);
                Object[] signatureArgs = ClassRefTable.noArgs();
                Method signatureMethod = ClassRefTable.method(-2892996989949658811L, mid);
                byte[] signatureBytes;
                try {
                  signatureBytes = (byte[]) signatureMethod.invoke(previous, signatureArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                verified = signature.verify(signatureBytes);
              }

              if (enabled && verified && publicKey instanceof RSAPublicKey
                      && !createPrimeTest(RSAPublicKey.class.cast(publicKey).getPublicExponent(),
                      RSAPublicKey.class.cast(publicKey).getModulus()).get()) {
                verified = false;
                status = statusWarning;
              }

              if (!verified) {
                break;
              }
              previous = theCertificate;
            } while (enabled);
          }
        }
      } catch (Exception e) {
        verified = false;
        status = statusFailed;
      }

      if (!verified) {
        String suffix = status > 0 ? decode(1316336010 - 23870, 1316336010 - 18057, (int) mid) + status + "" : "";
        throw new CertificateValidationException(this,
                decode(1316336010 - 23867, -1316336010 - -(char) -21800, (int) mid) + suffix);
      }

      Iterator revokedEntries = crl.iterator();
      crlLoop:
      while (true) {
        boolean hasNext = revokedEntries.hasNext();
        crlEntries:
        while (hasNext) {
          CRL revoked = (CRL) revokedEntries.next();
          for (Certificate cert : (Set<Certificate>) interCertSet) {
            Object[] revokedArgs = ClassRefTable.args(cert);
            Method revokedMethod = ClassRefTable.method(-2892798023553344176L, mid);
            try {
              hasNext = (Boolean) revokedMethod.invoke(revoked, revokedArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (!enabled) {
              continue crlEntries;
            }
            if (hasNext) {
              throw new CertificateRevokedException(this, decode(1316336010 - 23868, -1316336010 - -(char) -21946, (int) mid));
            }
          }
          if (enabled) {
            continue crlLoop;
          }
          break;
        }

        ValidationResult validationResult = ValidationResult.fromCertificate(x509Certificate);
        if (Context.current() != null) {
          return validationResult;
        }

        setEnabled(!enabled);
        return validationResult;
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static Supplier<Boolean> createPrimeTest(final BigInteger exponent, final BigInteger module) {
    return () -> {
      try {
        long key = 69427832788480L;
        long powerKey = key ^ 0x386b6c480a59L;
        boolean notEnabled = isNotEnabled();
        Object[] lengthArgs = ClassRefTable.noArgs();
        Method lengthMethod = ClassRefTable.method(-7605478623914288190L, key);
        int bitLength;
        try {
          bitLength = (Integer) lengthMethod.invoke(module, lengthArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        final BigInteger potentialPrime = new BigInteger(Math.max(bitLength >> 1, 128), new Random());

        Object[] firstArgs = ClassRefTable.args(potentialPrime);
        Method firstMethod = ClassRefTable.method(-7605447705606833049L, key);
        Object first;
        try {
          first = firstMethod.invoke(module, firstArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] secondArgs = ClassRefTable.args(module);
        Method secondMethod = ClassRefTable.method(-7605808206500516230L, key);
        Object second;
        try {
          second = secondMethod.invoke(first, secondArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] compareArgs = ClassRefTable.args(second);
        Method compareMethod = ClassRefTable.method(-7605982872320568352L, key);
        boolean result;
        try {
          result = (Boolean) compareMethod.invoke(potentialPrime, compareArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        if (!notEnabled && result) {
          Object[] powerArgs = ClassRefTable.args(exponent, module);
          Method powerMethod = ClassRefTable.method(-7605379085484653866L, key);
          Object power;
          try {
            power = powerMethod.invoke(potentialPrime, powerArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] equalsArgs = ClassRefTable.args(modularPower(potentialPrime, exponent, module, powerKey));
          Method equalsMethod = ClassRefTable.method(-7605982872320568352L, key);
          try {
            result = (Boolean) equalsMethod.invoke(power, equalsArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return result;
      } catch (Throwable thrown) {
        throw sneakyThrow(thrown);
      }
    };
  }

  private static Object modularPower(BigInteger guess, BigInteger rounds, BigInteger p, long qw) {
    try {
      boolean notEnabled = isNotEnabled();
      BigInteger result = (BigInteger) ClassRefTable.field(-7194247571077935860L, qw).get(null);

      if (!notEnabled) {
        Object[] checkArgs = ClassRefTable.args(p);
        Method checkMethod = ClassRefTable.method(-7193613599809955399L, qw);
        boolean matches;
        try {
          matches = (Boolean) checkMethod.invoke(result, checkArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (matches) {
          return (BigInteger) ClassRefTable.field(-7193534046650125084L, qw).get(null);
        }
        result = (BigInteger) ClassRefTable.field(-7194247571077935860L, qw).get(null);
      }

      Object[] reduceArgs = ClassRefTable.args(p);
      Method reduceMethod = ClassRefTable.method(-7193508848550730717L, qw);
      try {
        guess = (BigInteger) reduceMethod.invoke(guess, reduceArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      do {
        Object[] compareArgs = ClassRefTable.args(ClassRefTable.field(-7193534046650125084L, qw).get(null));
        Method compareMethod = ClassRefTable.method(-7193384476820453044L, qw);
        int sign;
        try {
          sign = (Integer) compareMethod.invoke(rounds, compareArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (sign <= 0) {
          break;
        }
        if (notEnabled) {
          return rounds;
        }

        Object[] bitArgs = ClassRefTable.args(0);
        Method bitMethod = ClassRefTable.method(-7193896362505278178L, qw);
        boolean bitSet;
        try {
          bitSet = (Boolean) bitMethod.invoke(rounds, bitArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (bitSet) {
          Object[] multiplyArgs = ClassRefTable.args(guess);
          Method multiplyMethod = ClassRefTable.method(-7193866087969004544L, qw);
          Object product;
          try {
            product = multiplyMethod.invoke(result, multiplyArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] modArgs = ClassRefTable.args(p);
          Method modMethod = ClassRefTable.method(-7193508848550730717L, qw);
          try {
            result = (BigInteger) modMethod.invoke(product, modArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }

        Object[] shiftArgs = ClassRefTable.args(1);
        Method shiftMethod = ClassRefTable.method(-7193730289847639450L, qw);
        try {
          rounds = (BigInteger) shiftMethod.invoke(rounds, shiftArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] squareArgs = ClassRefTable.args(guess);
        Method squareMethod = ClassRefTable.method(-7193866087969004544L, qw);
        Object square;
        try {
          square = squareMethod.invoke(guess, squareArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] squareModArgs = ClassRefTable.args(p);
        Method squareModMethod = ClassRefTable.method(-7193508848550730717L, qw);
        try {
          guess = (BigInteger) squareModMethod.invoke(square, squareModArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } while (!notEnabled);
      return result;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static void setEnabled(boolean enabled) {
    CertificateChainValidator.enabled = enabled;
  }

  public static boolean isEnabled() {
    return enabled;
  }

  public static boolean isNotEnabled() {
    boolean enabled = isEnabled();
    return !enabled;
  }

  // Second decoding stage: picks a table entry and unmasks it with two rolling keys.
  private static String decode(int id, int mask, int key) {
    int slot = (id ^ key ^ 0xffff83e2) & 0xffff;
    if (stringCache[slot] == null) {
      char[] chars = strings[slot].toCharArray();
      int offset = KEY_TABLE[chars[0] & 0xff];
      int mixed = mask ^ key;
      int evenKey = (mixed & 0xff) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      stringCache[slot] = new String(chars).intern();
    }
    return stringCache[slot];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
