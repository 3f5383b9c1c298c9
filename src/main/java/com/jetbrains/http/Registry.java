/*
 * The RSA signature algorithms a certificate chain may be signed with, and the check of one
 * signature against an RSA key given by its parameters.
 */
package com.jetbrains.http;

import com.jetbrains.crypto.http.external.engine.params.rsa.RsaKeyParameters;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.RSAPublicKeySpec;
import java.util.Locale;

public final class Registry {
  private static final String[] DIGESTS = {"SHA1", "SHA224", "SHA256", "SHA384", "SHA512"};

  private Registry() {
  }

  /** The entry for a signature algorithm such as SHA256withRSA, or null where it is not RSA. */
  public static CertificateData lookup(long key, byte tag, String algorithm) {
    String name = algorithm.toUpperCase(Locale.ROOT);
    for (String digest : DIGESTS) {
      if (name.equals(digest + "WITHRSA")) {
        return new CertificateData(digest + "withRSA", digest);
      }
    }
    return null;
  }

  public static boolean verify(long key, byte tag, CertificateData entry, RsaKeyParameters keyParameters,
                               byte[] signed, byte[] signature) throws GeneralSecurityException {
    Signature verifier = Signature.getInstance((String) entry.certificate);
    verifier.initVerify(KeyFactory.getInstance("RSA").generatePublic(
        new RSAPublicKeySpec(keyParameters.getModulus(), keyParameters.getExponent())));
    verifier.update(signed);
    return verifier.verify(signature);
  }
}
