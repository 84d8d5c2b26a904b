/*
 * Chains LoadDefaultBrands after a LoadingDefaultBrands effect, unless that action produced it.
 * This stops loadDefaultBrands' own initial effect from triggering it again.
 */
package app.brands.search

internal class EffectToActionMapper : Function3<BrandSearchAction?, Effect?, BrandsState, BrandSearchAction?> {
    override fun invoke(action: BrandSearchAction?, effect: Effect?, state: BrandsState): BrandSearchAction? {
        if(effect is Effect.LoadingDefaultBrands
                && action !is BrandSearchAction.LoadDefaultBrands){
            return BrandSearchAction.LoadDefaultBrands
        }else{
            return null
        }
    }
}
