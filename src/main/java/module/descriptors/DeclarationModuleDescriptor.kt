/*
 * Declares a wo.l_2 subtype that also exposes packageFragmentsProvider.
 */
package module.descriptors

interface DeclarationModuleDescriptor : wo.l_2 {

    val packageFragmentsProvider: wo.d_2

}
