/*
 * Stands in for the IDE platform's MessageBus: plain Java SE behaviour, only the members this
 * project calls.
 */
package com.intellij.util.messages;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** Delivers what is published on a topic to the listeners subscribed to it. */
public final class MessageBus {
  private final Map<Topic<?>, List<Object>> listeners = new ConcurrentHashMap<>();

  public MessageBusConnection connect() {
    return new MessageBusConnection(this);
  }

  <L> void subscribe(Topic<L> topic, L listener) {
    listeners.computeIfAbsent(topic, t -> new CopyOnWriteArrayList<>()).add(listener);
  }

  public <L> List<L> listeners(Topic<L> topic) {
    List<L> result = new ArrayList<>();
    for (Object listener : listeners.getOrDefault(topic, List.of())) {
      result.add(topic.getListenerClass().cast(listener));
    }
    return result;
  }
}
