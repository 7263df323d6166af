/*
 * Adds function-only modifier flags to the callable contract and re-declares isSuspend as an
 * override.
 */
package app.reflect;

import core.KDeclarationBase;

public interface KFunctionDescriptor extends KCallable, KDeclarationBase {

    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    @Override
    boolean isSuspend();
}
