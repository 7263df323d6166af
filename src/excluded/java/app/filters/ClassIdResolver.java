/*
 * Declares lookups keyed by qualified names: checking whether a package holds a simple name,
 * listing a package's classes, and resolving an identifier to a class description.
 */
package app.filters;

import java.util.Collection;

import app.descriptors.ClassDescription;
import app.naming.ClassIdentifier;
import app.naming.QualifiedName;
import app.naming.SimpleName;

public interface ClassIdResolver {

    boolean checkPackage(QualifiedName fqn, SimpleName name);

    Collection findClasses(QualifiedName fqn);

    ClassDescription resolveClass(ClassIdentifier id);
}
