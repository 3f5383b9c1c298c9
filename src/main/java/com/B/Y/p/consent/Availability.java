/*
 * Something the sign-in panel waits on: enabled once it has finished.
 */
package com.B.Y.p.consent;

interface Availability {
  boolean isEnabled(long keyHigh, byte keyLow);
}
