/*
 * A certificate chain that did not validate.
 */
package com.jetbrains.crypto.validation;

public class CertificateValidationException extends Exception {
  public CertificateValidationException(CertificateChainValidator validator, String message) {
    super(message);
  }
}
