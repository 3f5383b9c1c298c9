/*
 * The account a sign-in came to.
 */
package com.errorreport.ui;

public final class ConsentInfo {
  private final String account;

  public ConsentInfo(String account) {
    this.account = account;
  }

  public String getAccount() {
    return account;
  }
}
