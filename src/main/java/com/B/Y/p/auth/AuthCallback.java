/*
 * Where a sign-in was asked for.
 */
package com.B.Y.p.auth;

public enum AuthCallback {
  EAP
}
