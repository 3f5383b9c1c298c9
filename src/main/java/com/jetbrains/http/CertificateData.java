/*
 * Encoded data a certificate check works on: the certificate and the revocation list that go with
 * a validator, or, as a Registry entry, the signature algorithm's name and the digest it uses.
 */
package com.jetbrains.http;

public class CertificateData {
  public final Object certificate;
  public final Object revocationList;

  public CertificateData(Object certificate, Object revocationList) {
    this.certificate = certificate;
    this.revocationList = revocationList;
  }
}
