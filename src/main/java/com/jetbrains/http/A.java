/*
 * Provider type whose static lookups scan the ServiceLoader-discovered implementations in order
 * and return the first non-null answer; J() is null unless a subclass overrides it, so Y() skips
 * those providers.
 */
package com.jetbrains.http;

import java.util.Iterator;
import java.util.ServiceLoader;

public abstract class A {

  public abstract String B();

  public String J() {
    return null;
  }

  // Returns the first non-null value of B() among the registered service providers.
  public static String p() {
    // Each call creates a new loader, so providers are found and instantiated again each time.
    final Iterator<A> iterator = ServiceLoader.load(A.class).iterator();
      A proxyProvider;
    String name = null;
    do {
      // If there are no providers, or all of them return null, the result is null.
      if (!iterator.hasNext()) {
        return null;
      }
      proxyProvider = iterator.next();
      name = proxyProvider.B();
    } while(name == null);

    return name;
  }


    // Returns the first non-null value of J() among the registered service providers.
    public static String Y() {
      final Iterator<A> iterator = ServiceLoader.load(A.class).iterator();
      A proxyProvider;
      String description = null;
      do {
        if (!iterator.hasNext()) {
          return null;
        }
        proxyProvider = iterator.next();
        description = proxyProvider.J();
      } while(description == null);

      return description;
    }

}
