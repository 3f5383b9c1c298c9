/*
 * Stands in for the IDE platform's Topic: plain Java SE behaviour, only the members this
 * project calls.
 */
package com.intellij.util.messages;

public final class Topic<L> {
  private final Class<L> listenerClass;

  public Topic(Class<L> listenerClass) {
    this.listenerClass = listenerClass;
  }

  public Class<L> getListenerClass() {
    return listenerClass;
  }
}
