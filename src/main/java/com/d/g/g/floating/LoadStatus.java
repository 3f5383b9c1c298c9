/*
 * How the licence of an entry stands after a check.
 */
package com.d.g.g.floating;

public enum LoadStatus {
  OK, UPDATED, CACHED, EXPIRED, FAILED;

  public boolean isOk() {
    return this != FAILED && this != EXPIRED;
  }

  public boolean isActive() {
    return isOk();
  }
}
