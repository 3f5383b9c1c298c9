/*
 * Takes the value of the first field that its binding names, then stops the parse.
 */
package com.d.g.g.floating;

final class SingleResult extends JsonHandler {
  private final ValueBinding binding;
  Object value;

  SingleResult(ValueBinding binding) {
    this.binding = binding;
  }

  @Override
  boolean scalar(String fieldName, String text) {
    if (binding.fieldName.equals(fieldName)) {
      value = text;
      return false;
    }
    return true;
  }
}
