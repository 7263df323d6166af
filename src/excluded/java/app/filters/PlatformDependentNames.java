/*
 * Holds one shared qualified-name constant for the kotlin.internal.PlatformDependent identifier.
 */
package app.filters;

import app.naming.QualifiedName;

public abstract class PlatformDependentNames {
    public static final QualifiedName platformDependentId = new QualifiedName("kotlin.internal.PlatformDependent");

}
