/*
 * A JSON document whose tokens are not in the order the dispatcher reads.
 */
package com.d.g.g.floating;

import java.io.IOException;

final class UnexpectedTokenException extends IOException {
  UnexpectedTokenException(String message) {
    super(message);
  }
}
