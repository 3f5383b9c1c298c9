/*
 * Derives the 64-bit keys that the string tables are opened with: a seed is made from two parts
 * and each caller's salt is folded into it.
 */
package com.telnelor.core.runtime.seed;

public final class SeedFactory {
  private final long seed;

  private SeedFactory(long seed) {
    this.seed = seed;
  }

  public static SeedFactory create(long high, long low, Object context) {
    return new SeedFactory(Long.rotateLeft(high, 17) ^ low);
  }

  public long derive(long salt) {
    long mixed = (seed ^ salt) * 0x9E3779B97F4A7C15L;
    return mixed ^ (mixed >>> 29);
  }
}
