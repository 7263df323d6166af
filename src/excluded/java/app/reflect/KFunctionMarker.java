/*
 * Adds no members; it only gives function descriptors a separate tagging type.
 */
package app.reflect;

public interface KFunctionMarker extends KFunctionDescriptor {

}
