/*
 * Adds no members; it only gives KDescriptorBase a distinct subtype.
 */
package app.reflect;

public abstract interface KTypeParameterHolder extends KDescriptorBase {
}
