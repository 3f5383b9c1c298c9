/*
 * The product's sign-in identity; its members are read through the member table.
 */
package com.jetbrains.g.g;

public class di {
}
