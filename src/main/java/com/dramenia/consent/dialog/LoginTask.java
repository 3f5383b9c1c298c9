/*
 * A sign-in step that may still be running and can be stopped.
 */
package com.dramenia.consent.dialog;

public interface LoginTask {

  boolean isDone(long key);

  void cancel(long key);
}
