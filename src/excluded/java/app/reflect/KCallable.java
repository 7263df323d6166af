/*
 * Declares what a callable exposes: its name, parameters, return type, visibility, type parameters
 * and modifier flags. It can be invoked either with positional arguments through call or with a
 * map of arguments through callBy, which declares checked failures.
 */
package app.reflect;

import errors.CallException;

import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Map;

public abstract interface KCallable extends KAnnotated {

    public abstract String getName();

    public abstract List getParameters();

    public abstract KTypeInfo getReturnType();

    public abstract KVisibility getVisibility();

    public abstract List getTypeParameters();

    public abstract boolean isAbstract();

    public abstract Object call(Object... args);

    public abstract Object callBy(Map args) throws CallException, CloneNotSupportedException, InstantiationException, InvocationTargetException;

    public abstract boolean isFinal();

    public abstract boolean isOpen();

    public abstract boolean isSuspend();
}
