/*
 * The licence server refused the request.
 */
package com.d.g.g.floating;

import com.product.core.licensing.LicenseException;

public class LicenseServerException extends LicenseException {
  public LicenseServerException(String message) {
    super(message);
  }
}
