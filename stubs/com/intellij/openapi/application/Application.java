/*
 * Stands in for the IDE platform's Application: plain Java SE behaviour, only the members this
 * project calls.
 */
package com.intellij.openapi.application;

import com.intellij.util.messages.MessageBus;

public interface Application {
  void invokeLater(Runnable runnable, ModalityState state);

  void exit(boolean force, boolean exitConfirmed, boolean restart);

  void restart();

  boolean isDisposed();

  MessageBus getMessageBus();
}
