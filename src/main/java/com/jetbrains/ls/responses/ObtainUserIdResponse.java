/*
 * The answer to a sign-in.
 */
package com.jetbrains.ls.responses;

public class ObtainUserIdResponse extends AbstractFloatingResponse {
}
