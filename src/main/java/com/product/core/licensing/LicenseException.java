/*
 * A licence that is refused.
 */
package com.product.core.licensing;

public class LicenseException extends Exception {
  public LicenseException(String message) {
    super(message);
  }
}
