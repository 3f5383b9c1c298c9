/*
 * Stands in for the IDE platform's MessageBusConnection: plain Java SE behaviour, only the members this
 * project calls.
 */
package com.intellij.util.messages;

public final class MessageBusConnection {
  private final MessageBus bus;

  MessageBusConnection(MessageBus bus) {
    this.bus = bus;
  }

  public <L> void subscribe(Topic<L> topic, L listener) {
    bus.subscribe(topic, listener);
  }
}
