/*
 * The places that ask for a sign-in with consent.
 */
package com.d.g.g.floating;

public enum ConsentChannel implements Channel {
  EAP, OTHER
}
