/*
 * Backs the Function proxy that unwraps a key given in braces, {key}; any other text gives null.
 */
package com.d.g.g.floating;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

final class ProxyHandler implements InvocationHandler {
  static final ProxyHandler INSTANCE = new ProxyHandler();

  @Override
  public Object invoke(Object proxy, Method method, Object[] args) {
    if (!"apply".equals(method.getName())) {
      return "toString".equals(method.getName()) ? "ProxyHandler" : null;
    }
    String text = String.valueOf(args[0]);
    return text.length() > 2 && text.startsWith("{") && text.endsWith("}") ? text.substring(1, text.length() - 1) : null;
  }
}
