/*
 * A value that one thread sets and another reads.
 */
package com.jetbrains.ls.transport;

public final class Y<T> {
  private volatile T value;

  public Y(T value) {
    this.value = value;
  }

  public T get() {
    return value;
  }

  public void set(T value) {
    this.value = value;
  }
}
