/*
 * Combines a list of providers behind one interface and answers each query by consulting every
 * provider in list order. Lookups gather results from all of them, name queries merge them without
 * duplicates, and the boolean check needs every provider to agree. debugName serves only as the
 * string form.
 */
package module.descriptors

class CompositePackageFragmentProvider(
    private val providers: List<wo.l0_2>,
    private val debugName: String
) : wo.o0_2 {

    init {
        // Sizes of the list and of its distinct elements; the results are not used.
        providers.size
        providers.toSet().size
    }

    /**
     * A fresh list is filled by wo.n0_2.a for each provider in turn, then returned as a read-only
     * copy.
     */
    override fun c(fqName: vp.c_2): List<wo.k0_2> =
        mutableListOf<wo.k0_2>().apply {
            providers.forEach { provider ->
                wo.n0_2.a(provider, fqName, this)
            }
        }.toList()

    override fun s(
        fqName: vp.c_2, nameFilter: (vp.f_2) -> Boolean
    ): Collection<vp.c_2> =
        hashSetOf<vp.c_2>().apply {
            providers.forEach { provider ->
                addAll(
                    provider.s(
                        fqName,
                        nameFilter
                    )
                )
            }
        }

    override fun a(fqName: vp.c_2): Boolean =
        providers.all { provider ->
            wo.n0_2.b(provider, fqName)
        }

    /**
     * Unlike c, this fills the caller's collection in place, so its existing contents stay.
     */
    override fun b(fqName: vp.c_2, packageFragments: MutableCollection<wo.k0_2>) {
        providers.forEach { provider ->
            wo.n0_2.a(provider, fqName, packageFragments)
        }
    }

    override fun toString(): String = debugName

}
