/*
 * Resolves the members that the licensing classes call by id. Each id, unmasked with its caller's
 * key, indexes the member table; an entry reads "owner#name" for a field or
 * "owner#name#parameterType,..." for a method. The table's data is emptied in these sources, so an
 * id that has no entry fails with IllegalStateException.
 */
package com.B.Y.p.auth;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ClassRefTable {
  private static final String[] MEMBERS = {};

  private static String[] entry(long id, long key) {
    long index = (id ^ key) & 0xffffL;
    if (index >= MEMBERS.length) {
      throw new IllegalStateException("no member entry for id " + id);
    }
    return MEMBERS[(int) index].split("#", -1);
  }

  private static Class<?> type(String name) throws ClassNotFoundException {
    switch (name) {
      case "boolean": return boolean.class;
      case "int": return int.class;
      case "long": return long.class;
      default: return Class.forName(name);
    }
  }

  public static Method method(long id, long key) {
    String[] ref = entry(id, key);
    try {
      String[] names = ref.length > 2 && !ref[2].isEmpty() ? ref[2].split(",") : new String[0];
      Class<?>[] parameters = new Class<?>[names.length];
      for (int i = 0; i < names.length; i++) {
        parameters[i] = type(names[i]);
      }
      Method method = type(ref[0]).getDeclaredMethod(ref[1], parameters);
      method.setAccessible(true);
      return method;
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  public static Field field(long id, long key) {
    String[] ref = entry(id, key);
    try {
      Field field = type(ref[0]).getDeclaredField(ref[1]);
      field.setAccessible(true);
      return field;
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  public static Method findMethod(long id, long key) {
    return method(id, key);
  }

  public static Method getMethod(long id, long key) {
    return method(id, key);
  }

  public static Method resolve(long id, long key) {
    return method(id, key);
  }

  public static Object[] args(Object... args) {
    return args;
  }

  public static Object[] argsObj(Object... args) {
    return args;
  }

  public static Object[] argsLong(long value) {
    return new Object[] {value};
  }

  public static Object[] arguments(Object... args) {
    return args;
  }

  public static Object[] noArgs() {
    return new Object[0];
  }

  public static Object[] emptyArgs() {
    return noArgs();
  }

  public static Object[] emptyArguments() {
    return noArgs();
  }

  public static Object[] noArguments() {
    return noArgs();
  }
}
