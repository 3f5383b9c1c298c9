/*
 * The feedback task's name for the notification pair: the same pair.
 */
package com.jetbrains.g.g;

public class dZ<G, D> extends com.jetbrains.ls.transport.dZ<G, D> {
  public dZ(G g, D d) {
    super(g, d);
  }
}
