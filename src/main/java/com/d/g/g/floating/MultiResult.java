/*
 * Takes the values of the fields its bindings name, the first binding's value first; the parse
 * stops once each has one.
 */
package com.d.g.g.floating;

final class MultiResult extends JsonHandler {
  private final ValueBinding[] bindings;
  private final Object[] values;
  private int found;

  MultiResult(ValueBinding[] more, ValueBinding first) {
    bindings = new ValueBinding[more.length + 1];
    bindings[0] = first;
    System.arraycopy(more, 0, bindings, 1, more.length);
    values = new Object[bindings.length];
  }

  @Override
  boolean scalar(String fieldName, String text) {
    for (int i = 0; i < bindings.length; i++) {
      if (values[i] == null && bindings[i].fieldName.equals(fieldName)) {
        values[i] = text;
        found++;
      }
    }
    return found < bindings.length;
  }

  Object[] getResult() {
    return values;
  }
}
