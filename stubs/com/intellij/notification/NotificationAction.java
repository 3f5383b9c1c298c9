/*
 * Stands in for the IDE platform's NotificationAction: plain Java SE behaviour, only the members this
 * project calls.
 */
package com.intellij.notification;

import java.util.function.Supplier;

public abstract class NotificationAction {
  private final Supplier<String> text;

  protected NotificationAction(Supplier<String> text) {
    this.text = text;
  }

  public String getText() {
    return text.get();
  }

  public abstract void actionPerformed();

  public static NotificationAction createSimple(Supplier<String> text, Runnable action) {
    return new NotificationAction(text) {
      @Override
      public void actionPerformed() {
        action.run();
      }
    };
  }
}
