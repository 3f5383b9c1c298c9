/*
 * A notification's title (g) and content (d).
 */
package com.jetbrains.ls.transport;

public class dZ<G, D> {
  public final G g;
  public final D d;

  public dZ(G g, D d) {
    this.g = g;
    this.d = d;
  }
}
