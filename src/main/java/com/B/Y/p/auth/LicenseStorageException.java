/*
 * A licence that could not be read or kept.
 */
package com.B.Y.p.auth;

import com.product.core.licensing.LicenseException;

public class LicenseStorageException extends LicenseException {
  public LicenseStorageException(String message) {
    super(message);
  }
}
