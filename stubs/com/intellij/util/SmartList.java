/*
 * Stands in for the IDE platform's SmartList: plain Java SE behaviour, only the members this
 * project calls.
 */
package com.intellij.util;

import java.util.ArrayList;

public class SmartList<E> extends ArrayList<E> {
}
