/*
 * The parts of a key's type code: a type letter, then the end date as yyyyMMdd.
 */
package com.d.g.g.floating;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class CodeParser {
  private CodeParser() {
  }

  static String normalize(String code) {
    return code.toUpperCase(Locale.ROOT).replaceAll("[^A-Z0-9]", "");
  }

  /** The check letter of a normalized code. */
  static int checkChar(String code) {
    int sum = 0;
    for (int i = 0; i < code.length(); i++) {
      sum = sum * 31 + code.charAt(i);
    }
    return 'A' + Math.floorMod(sum, 26);
  }

  static Date parseDate(String code) {
    if (code == null || code.length() < 9) {
      return null;
    }
    SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
    format.setLenient(false);
    try {
      return format.parse(code.substring(1, 9));
    } catch (ParseException e) {
      return null;
    }
  }
}
