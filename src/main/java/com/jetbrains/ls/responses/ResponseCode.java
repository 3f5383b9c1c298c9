/*
 * The answer codes of the licence server; they are read through the member table.
 */
package com.jetbrains.ls.responses;

public enum ResponseCode {
}
