/*
 * Declares a factory that builds p0_2 from a module, a name and a storage manager. The default
 * object b_2 builds a PackageViewImpl, and the companion holds one shared wo.f0_2 that its a()
 * returns.
 */
package module.descriptors

import wo.p0_2

interface PackageViewDescriptorFactory {
    /**
     * Each call builds a new PackageViewImpl from its three arguments.
     */
    object b_2 : PackageViewDescriptorFactory {
        override fun a(
            module: DescriptorModule,
            fqName: vp.c_2,
            storageManager: lq.n_2
        ): p0_2 =
            PackageViewImpl(module, fqName, storageManager)
    }

    fun a(
        module: DescriptorModule,
        fqName: vp.c_2,
        storageManager: lq.n_2
    ): p0_2

    companion object {

        /**
         * This is created once with the companion, so every a() call returns the same instance.
         */
        private val b: wo.f0_2<PackageViewDescriptorFactory> = wo.f0_2("PackageViewDescriptorFactory")

        fun a(): wo.f0_2<PackageViewDescriptorFactory> = b

    }

}
