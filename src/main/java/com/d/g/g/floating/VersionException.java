/*
 * A licence that does not cover this version of the product.
 */
package com.d.g.g.floating;

public class VersionException extends Exception {
  public VersionException(String message) {
    super(message);
  }
}
