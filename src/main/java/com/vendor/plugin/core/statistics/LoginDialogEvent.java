/*
 * The places of the sign-in dialog that the statistics count.
 */
package com.vendor.plugin.core.statistics;

public enum LoginDialogEvent {
  LoginDialog
}
