/*
 * Declares queries that gather functions, members, properties or package classes for a class
 * description. Each query returns an untyped collection, and the member query also takes a simple
 * name.
 */
package app.filters;

import java.util.Collection;

import app.descriptors.ClassDescription;
import app.naming.SimpleName;

public interface SymbolCollector {

    Collection getFunctionsFromClass(ClassDescription name);

    Collection getMembersFromClass(SimpleName returnTypeFqName, ClassDescription name);

    Collection getPropertiesFromClass(ClassDescription name);

    Collection getClassesFromPackage(ClassDescription name);
}
