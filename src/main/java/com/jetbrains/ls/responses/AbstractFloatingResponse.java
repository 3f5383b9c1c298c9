/*
 * An answer of the floating licence server; its members are read through the member table.
 */
package com.jetbrains.ls.responses;

public abstract class AbstractFloatingResponse {
}
