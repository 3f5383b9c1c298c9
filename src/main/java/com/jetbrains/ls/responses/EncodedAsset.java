/*
 * The signed asset that goes with a binary licence record.
 */
package com.jetbrains.ls.responses;

public final class EncodedAsset {
  private final String hash;

  public EncodedAsset(String hash) {
    this.hash = hash;
  }

  @Override
  public String toString() {
    return hash;
  }
}
