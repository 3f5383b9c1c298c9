/*
 * A sign-in provider; its members are read through the member table.
 */
package com.jetbrains.B.B;

public class B1 {
}
