/*
 * Stands in for the IDE's application: tasks run on the Swing thread, and exit or restart
 * requests are recorded rather than carried out.
 */
package host;

import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ModalityState;
import com.intellij.util.messages.MessageBus;

import javax.swing.SwingUtilities;

public final class HostApplication implements Application {
  private final MessageBus bus = new MessageBus();
  private volatile String requested;

  @Override
  public void invokeLater(Runnable runnable, ModalityState state) {
    SwingUtilities.invokeLater(runnable);
  }

  @Override
  public void exit(boolean force, boolean exitConfirmed, boolean restart) {
    requested = restart ? "restart" : "exit";
  }

  @Override
  public void restart() {
    requested = "restart";
  }

  @Override
  public boolean isDisposed() {
    return requested != null;
  }

  @Override
  public MessageBus getMessageBus() {
    return bus;
  }
}
