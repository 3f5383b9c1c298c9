/*
 * A licence file that could not be written.
 */
package com.d.g.g.floating;

public class StorageException extends Fault {
  public StorageException(LicenseDelegate storage, Throwable cause) {
    super(storage + ": " + cause.getMessage(), cause);
  }
}
