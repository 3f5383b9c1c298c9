/*
 * The floating client's name for the member table: every lookup is ClassRefTable's.
 */
package com.d.g.g.floating;

import com.B.Y.p.auth.ClassRefTable;

public final class ReflectionHelper extends ClassRefTable {
}
