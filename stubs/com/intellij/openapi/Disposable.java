/*
 * Stands in for the IDE platform's Disposable: plain Java SE behaviour, only the members this
 * project calls.
 */
package com.intellij.openapi;

public interface Disposable {
  void dispose();
}
