/*
 * What a validated chain yields: the subject of its end certificate and the period it is valid in.
 */
package com.jetbrains.http;

import java.security.cert.X509Certificate;
import java.util.Date;

public final class ValidationResult {
  private final String subject;
  private final Date notBefore;
  private final Date notAfter;

  private ValidationResult(String subject, Date notBefore, Date notAfter) {
    this.subject = subject;
    this.notBefore = notBefore;
    this.notAfter = notAfter;
  }

  public static ValidationResult fromCertificate(X509Certificate certificate) {
    return new ValidationResult(certificate.getSubjectX500Principal().getName(),
        certificate.getNotBefore(), certificate.getNotAfter());
  }

  @Override
  public String toString() {
    return subject + " valid " + notBefore + " - " + notAfter;
  }
}
