/*
 * Stands in for the IDE platform's PluginManagerCore: plain Java SE behaviour, only the members this
 * project calls.
 */
package com.intellij.ide.plugins;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;

/** The plug-ins the host has loaded, in a small in-memory registry that the host fills. */
public final class PluginManagerCore {
  private static final List<IdeaPluginDescriptor> LOADED = new CopyOnWriteArrayList<>();

  private PluginManagerCore() {
  }

  public static void register(IdeaPluginDescriptor descriptor) {
    LOADED.add(descriptor);
  }

  public static List<IdeaPluginDescriptor> getLoadedPlugins() {
    return List.copyOf(LOADED);
  }

  public static CompletableFuture<List<IdeaPluginDescriptor>> getEnabledPluginRawList() {
    return CompletableFuture.completedFuture(LOADED.stream().filter(IdeaPluginDescriptor::isEnabled).toList());
  }
}
