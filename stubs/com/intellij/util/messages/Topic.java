/*
 * Stands in for the IDE platform's Topic: plain Java SE behaviour, only the members this
 * project calls.
 */
package com.intellij.util.messages;

public final class Topic<L> {
  public Topic(Class<L> listenerClass) {
  }
}
