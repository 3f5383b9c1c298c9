/*
 * Stands in for the IDE platform's ModalityState: plain Java SE behaviour, only the members this
 * project calls.
 */
package com.intellij.openapi.application;

public final class ModalityState {
  public static final ModalityState NON_MODAL = new ModalityState();
  private static final ModalityState ANY = new ModalityState();

  private ModalityState() {
  }

  public static ModalityState any() {
    return ANY;
  }
}
