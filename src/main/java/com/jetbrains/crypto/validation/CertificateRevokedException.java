/*
 * A certificate of the chain stands in the revocation list.
 */
package com.jetbrains.crypto.validation;

public class CertificateRevokedException extends CertificateValidationException {
  public CertificateRevokedException(CertificateChainValidator validator, String message) {
    super(validator, message);
  }
}
