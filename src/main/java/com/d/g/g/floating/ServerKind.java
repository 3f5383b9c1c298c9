/*
 * The kinds of licence server.
 */
package com.d.g.g.floating;

public enum ServerKind {
  FLS
}
