/*
 * A licence that is refused, with the details of why where there are any.
 */
package com.product.core.licensing;

public class LicenseException extends RuntimeException {
  private final String details;

  public LicenseException(String message) {
    this(message, null);
  }

  public LicenseException(String message, String details) {
    super(message);
    this.details = details;
  }

  public String getDetails() {
    return details;
  }
}
