/*
 * Combines naming, annotation and descriptor contracts, and adds an instance test, JVM and
 * internal name getters, and a re-declared hashCode.
 */
package app.reflect;

public interface NamedElement extends KNamedBase, KAnnotated, KDescriptorBase {
    boolean isInstanceOf(Object obj);

    @Override
    int hashCode();

    String getJvmName();

    String getInternalName();
}
