/*
 * The dialogs' name for the question of a key's end date.
 */
package com.B.Y.p.auth;

import com.d.g.g.floating.LicenseKeyHolder;

public class ContextKey extends LicenseKeyHolder {
  public ContextKey(String id) {
    super(id);
  }
}
