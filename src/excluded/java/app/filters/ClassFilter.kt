/*
 * Provides four shared filters that differ only in mode, and every lookup returns an empty
 * collection. Only matches reads mode: mode 1 accepts everything. Any other mode accepts only when
 * w.getAnnotations().b(PlatformDependentNames.platformDependentId) is false.
 */
package app.filters

import K6.w_2
import v6.f

class ClassFilter(@JvmField val mode: Int) : SymbolCollector, MemberFilter {

    companion object {
        @JvmField
        val SKIP_ALL: ClassFilter = ClassFilter(0)
        @JvmField
        val ACCEPT_ALL: ClassFilter = ClassFilter(1)
        @JvmField
        val ALTERNATE: ClassFilter = ClassFilter(2)
        @JvmField
        val ANNOTATION_FILTER: ClassFilter = ClassFilter(3)
    }

    override fun findClasses(classDescriptor: X5.e): Collection<Nothing> {
        return emptyList()
    }

    override fun findFunctions(classDescriptor: X5.e): Collection<Nothing> {
        return emptyList()
    }

    override fun findMembers(name: f, classDescriptor: X5.e): Collection<Nothing> {
        return emptyList()
    }

    override fun findNested(classDescriptor: X5.e): Collection<Nothing> {
        return emptyList()
    }

    override fun matches(classDescriptor: X5.e, w: w_2): Boolean {
        return when (mode) {
            1 -> true
            else -> !w.getAnnotations().b(PlatformDependentNames.platformDependentId)
        }
    }
}
