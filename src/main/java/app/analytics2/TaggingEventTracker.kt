/*
 * Reports post creation and editing events: image selection, framing and rotation, tagging flow
 * steps, tag adds and deletes, hashtag picks, and post completion. The nested enums carry the
 * exact string each option sends, so call sites pass a typed value instead of a raw string. Each
 * method sends one named event through EventLogger. Some send only a name, some an empty map, and
 * others a map whose optional values are added only when non-null. Completing a post also sends
 * publish_post to AppsFlyer, and nothing is stored between calls.
 */
package app.analytics2

import app.profiles.Gender
import formatting.toFlag

class TaggingEventTracker(
    private val factory: EventLogger,
    private val appsFlyerWrapper: AppsFlyerWrapper
) {
    /**
     * sourceVal is the string that is sent. All reports camera_roll, not its own name.
     */
    enum class ImageSource(val sourceVal: String) {
        All("camera_roll"),
        Albums("albums"),
        Camera("camera")
    }

    enum class TagAddSource(val sourceVal: String) {
        Publish("post"),
        Edit("edit")
    }

    /**
     * Used by logTaggingItemViewed as item_source and by logTagAdded as selected_from.
     */
    enum class TaggingSelectedFrom(val sourceVal: String) {
        MyItems("myitems"),
        Catalogue("catalogue"),
        DIY("diy")
    }

    fun logTaggingCategoryStarted(categoryId: Int, gender: Gender) {
        // The gender picks the parameter key, not the value: a female user in category 12 sends
        // female_categories with value 12. With no else branch, this compiles only while Gender
        // has just these two constants.
        val key = when (gender) {
            Gender.MALE -> "male_categories"
            Gender.FEMALE -> "female_categories"
        }

        factory.eventWithNameIntentService(
            "tagging_category_started",
            mapOf(
                key to categoryId.toString()
            )
        )
    }

    fun logPostEditStart(postId: String) {
        factory.eventWithNameIntentService(
            "post_edit_start",
            mapOf(
                "post_id" to postId
            )
        )
    }

    fun logPostAbandoned() {
        factory.eventWithNameIntentService("post_abandoned")
    }

    /**
     * Numbers are sent as strings, and a null position or occurrences drops that key. occurrences
     * is reported under hashtag_popularity.
     */
    fun logHashtagSelected(hashtag: String, position: Int?, occurrences: Int?, postId: String?) {
        val map = mutableMapOf("hashtag_text" to hashtag)
        position?.let { map.put("position", it.toString()) }
        occurrences?.let { map.put("hashtag_popularity", it.toString()) }
        postId?.let { map.put("post_id", it) }
        factory.eventWithNameIntentService(
            "hashtag_selected", map
        )
    }

    fun logPostImageCancelled() {
        factory.eventWithNameIntentService(
            "post_image_cancelled", mapOf()
        )
    }

    fun logPostImageFramed() {
        factory.eventWithNameIntentService("post_image_framed")
    }

    fun logPostImageRotated() {
        factory.eventWithNameIntentService("post_image_rotated")
    }

    fun logPostImageSelected(source: ImageSource) {
        factory.eventWithNameIntentService(
            "post_image_selected",
            mapOf("source" to source.sourceVal)
        )
    }

    fun logTaggingItemSearchOpened() {
        factory.eventWithNameIntentService("tagging_item_search_opened")
    }

    fun logPostEditComplete(postId: String) {
        factory.eventWithNameIntentService(
            "post_edit_complete",
            mapOf("post_id" to postId)
        )
    }

    /**
     * Sends the named event first, then the publish_post AppsFlyer event.
     */
    fun logPostCompleted(postId: String) {
        factory.eventWithNameIntentService(
            "post_completed",
            mapOf("post_id" to postId)
        )

        appsFlyerWrapper.trackEvent("publish_post")
    }

    fun logTaggingItemViewed(source: TaggingSelectedFrom) {
        factory.eventWithNameIntentService(
            "tagging_item_viewed",
            mapOf("item_source" to source.sourceVal)
        )
    }

    fun logHashtagAutocomplete(hashtagText: String, postId: String?) {
        val map = mutableMapOf("hashtag_text" to hashtagText)
        postId?.let { map.put("post_id", it) }
        factory.eventWithNameIntentService("hashtag_autocomplete_list", map)
    }

    fun logTaggingMyItemsSeeAll() {
        factory.eventWithNameIntentService("tagging_myitems_see_all", mapOf())
    }

    fun logTaggingCategorySkipped() {
        factory.eventWithNameIntentService("tagging_category_skipped")
    }

    fun logQuickHashtagSelected(group: String?, hashtag: String, postId: String?) {
        // removePrefix strips one leading # only: #summer becomes summer, ##summer becomes
        // #summer, and summer is unchanged.
        val map = mutableMapOf(
            "hashtag" to hashtag.removePrefix("#")
        )

        postId?.let {
            map.put("post_id", it)
        }
        group?.let {
            map.put("group", it)
        }

        factory.eventWithNameIntentService(
            "quick_hashtag_selected", map
        )
    }

    fun logTagAdded(
        source: TagAddSource,
        selectedFrom: TaggingSelectedFrom,
        postId: String? = null,
        productId: String,
        isFromProductDetail: Boolean
    ) {
        // These four keys are always present. post_id is added below only when it is non-null.
        val map = mutableMapOf(
            "source" to source.sourceVal,
            "selected_from" to selectedFrom.sourceVal,
            "product_id" to productId,
            "from_product_detail" to isFromProductDetail.toFlag()
        )

        if (postId != null) {
            map["post_id"] = postId
        }

        factory.eventWithNameIntentService(
            "tag_added",
            map
        )
    }

    /**
     * Only source is required. post_id and tag_id default to null, and each is left out of the map
     * when null.
     */
    fun logTagDeleted(
        source: TagAddSource,
        postId: String? = null,
        tagId: String? = null
    ) {
        val map = mutableMapOf(
            "source" to source.sourceVal
        )

        if (postId != null) {
            map["post_id"] = postId
        }

        if (tagId != null) {
            map["tag_id"] = tagId
        }

        factory.eventWithNameIntentService(
            "tag_deleted",
            map
        )
    }

    fun logTagStarted() {
        factory.eventWithNameIntentService(
            "tag_started"
        )
    }
}
