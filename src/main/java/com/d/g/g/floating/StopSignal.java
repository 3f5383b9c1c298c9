/*
 * Thrown when a handler refuses a value: the parse stops there.
 */
package com.d.g.g.floating;

final class StopSignal extends RuntimeException {
  StopSignal() {
    super(null, null, false, false);
  }
}
