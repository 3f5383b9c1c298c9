/*
 * Stands in for the IDE platform's Project: plain Java SE behaviour, only the members this
 * project calls.
 */
package com.intellij.openapi.project;

public interface Project {
  boolean isDisposed();
}
