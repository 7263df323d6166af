/*
 * The shared parent of the getter accessor types; it adds no members to the function descriptor.
 */
package app.reflect;

public abstract interface KPropertyAccessorBase extends KFunctionDescriptor {
}
