/*
 * Names the field whose scalar value a parse is after.
 */
package com.d.g.g.floating;

final class ValueBinding {
  final String fieldName;

  ValueBinding(String fieldName) {
    this.fieldName = fieldName;
  }
}
