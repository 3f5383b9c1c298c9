package com.jetbrains.http;

import static org.junit.jupiter.api.Assertions.*;

import com.jetbrains.crypto.http.external.engine.params.rsa.RsaKeyParameters;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.interfaces.RSAPublicKey;
import org.junit.jupiter.api.Test;

class RegistryTest {

  @Test
  void verifiesRsaSignaturesAndRefusesOtherAlgorithmsAndTamperedData() throws Exception {
    assertNull(Registry.lookup(0L, (byte) 0, "SHA256withECDSA"));
    KeyPair pair = KeyPairGenerator.getInstance("RSA").generateKeyPair();
    Signature signer = Signature.getInstance("SHA256withRSA");
    signer.initSign(pair.getPrivate());
    byte[] data = {1, 2, 3};
    signer.update(data);
    byte[] signature = signer.sign();
    RSAPublicKey key = (RSAPublicKey) pair.getPublic();
    RsaKeyParameters parameters = new RsaKeyParameters(0L, false, key.getModulus(), key.getPublicExponent());
    CertificateData entry = Registry.lookup(0L, (byte) 0, "sha256WithRSA");
    assertTrue(Registry.verify(0L, (byte) 0, entry, parameters, data, signature));
    assertFalse(Registry.verify(0L, (byte) 0, entry, parameters, new byte[] {1, 2, 4}, signature));
  }
}
