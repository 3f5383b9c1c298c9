/*
 * Stands in for the IDE platform's NotificationType: plain Java SE behaviour, only the members this
 * project calls.
 */
package com.intellij.notification;

public enum NotificationType {
  INFORMATION, WARNING, ERROR
}
