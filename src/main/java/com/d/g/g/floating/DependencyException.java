/*
 * A licence that needs another product's licence, which is missing.
 */
package com.d.g.g.floating;

public class DependencyException extends Exception {
  public DependencyException(String message) {
    super(message);
  }
}
