/*
 * The sets of certificates a licence server answer may be verified against.
 */
package com.jetbrains.g.g;

public enum e {
  F_2
}
