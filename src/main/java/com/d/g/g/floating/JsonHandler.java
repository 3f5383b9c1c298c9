/*
 * Receives the events of a JSON document from JsonDispatcher; a false answer stops the parse.
 */
package com.d.g.g.floating;

abstract class JsonHandler {

  boolean beginObject(String fieldName) {
    return true;
  }

  boolean endObject(String fieldName) {
    return true;
  }

  boolean beginArray(String fieldName) {
    return true;
  }

  boolean endArray(String fieldName) {
    return true;
  }

  abstract boolean scalar(String fieldName, String value);
}
