/*
 * Stands in for the IDE platform's Alarm: plain Java SE behaviour, only the members this
 * project calls.
 */
package com.intellij.util;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;

import javax.swing.Timer;

/** Runs requests on the Swing thread after a delay, until its parent is disposed. */
public class Alarm implements Disposable {
  private volatile boolean disposed;

  public Alarm(Disposable parent) {
    Disposer.register(parent, this);
  }

  public void addRequest(Runnable request, int delayMillis) {
    Timer timer = new Timer(delayMillis, e -> {
      if (!disposed) {
        request.run();
      }
    });
    timer.setRepeats(false);
    timer.start();
  }

  @Override
  public void dispose() {
    disposed = true;
  }
}
