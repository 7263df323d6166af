/*
 * Describes a type by its classifier, its list of type arguments and whether it is marked
 * nullable.
 */
package app.reflect;

import java.util.List;

public abstract interface KTypeInfo extends KAnnotated {

    public abstract KDescriptorBase getClassifier();

    public abstract List getArguments();

    public abstract boolean isMarkedNullable();
}
