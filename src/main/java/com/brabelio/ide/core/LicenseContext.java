/*
 * The product a licence report or dialog is about.
 */
package com.brabelio.ide.core;

public interface LicenseContext {

  String getProductName();

  String getProductCode();
}
