/*
 * A sign-in flow whose outcome is handed to a listener.
 */
package com.B.Y.p.consent;

public interface ItemStore extends LoginFlow {

  void setState(long key, boolean cancellable, String product);

  void setListener(FutureListener listener, long key);
}
