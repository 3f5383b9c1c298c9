/*
 * Where a sign-in is asked for.
 */
package com.d.g.g.floating;

public interface Channel {
  String name();
}
