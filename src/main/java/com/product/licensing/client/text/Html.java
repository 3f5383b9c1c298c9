/*
 * Small pieces of HTML for messages.
 */
package com.product.licensing.client.text;

public final class Html {
  private Html() {
  }

  public static String link(long keyHigh, String url, String text, int keyLow) {
    return "<a href=\"" + url.replace("\"", "%22") + "\">" + text + "</a>";
  }
}
