/*
 * An account the user can sign in with; its members are read through the member table.
 */
package com.jetbrains.g.g;

public class r {
}
