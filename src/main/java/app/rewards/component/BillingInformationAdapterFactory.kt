/*
 * Makes Moshi write BillingInformationApiEntity with its nulls kept, and leaves every other type
 * to the other factories.
 */
package app.rewards.component

import com.b21.feature.rewards.data.entities.BillingInformationApiEntity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

internal class BillingInformationAdapterFactory : JsonAdapter.Factory {

    // Billing information is written with its null fields instead of skipping them.
    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (type == BillingInformationApiEntity::class.java) {
            // nextAdapter skips this factory, so it returns the adapter Moshi would otherwise pick
            // without recursing back here.
            return moshi.nextAdapter<BillingInformationApiEntity>(this, type, annotations)
                    .serializeNulls()
        }
        return null
    }
}
