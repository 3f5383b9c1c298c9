/*
 * The host's notifier: nothing in the plug-in's sources subclasses AbstractPluginNotifier, so the
 * host uses this plain one.
 */
package host;

import com.d.g.g.floating.AbstractPluginNotifier;
import com.d.g.g.floating.PluginScheduler;
import com.d.g.g.floating.SessionStore;

public final class PluginNotifier extends AbstractPluginNotifier {

  public PluginNotifier(PluginScheduler scheduler, SessionStore settings) {
    super(scheduler, settings);
  }
}
