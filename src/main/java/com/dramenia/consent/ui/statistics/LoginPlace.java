/*
 * The places of the sign-in dialog that the usage collector counts.
 */
package com.dramenia.consent.ui.statistics;

public enum LoginPlace {
  LoginDialog
}
