/*
 * A licence that cannot be put to use as it is set up.
 */
package com.d.g.g.floating;

public class ConfigurationException extends Exception {
  public ConfigurationException(String message) {
    super(message);
  }
}
