/*
 * Fills a JSON animation template for one post. It reads the template text, derives the post
 * height from the image aspect ratio, then swaps placeholder tokens for numbers and text. Common,
 * flower, flame, frame and pearl placeholders depend only on the height. Each product tag then
 * fills its own numbered slots with coordinates, color channels and trimmed price, brand and
 * description text. Tags are capped and reordered so that consecutive slots get tags far apart.
 * The height and username position are set inside parse and must be in place before any
 * replacement runs.
 */
package com.zenrizo.clean.data.post.parser

import android.graphics.Color
import userline.data.ProductTag
import userline.data.CynozoPost
import java.io.InputStream
import kotlin.math.roundToInt

open class JsonAnimationParser(
        private val inputStream: InputStream,
        private val cynozoPost: CynozoPost
) {

    companion object {
        /**
         * At most this many tags fill slots, numbered 1 to 5 in the placeholders.
         */
        const val MAX_TAGS = 5
    }

    /**
     * Set in parse from the computed height; reading it before then throws, because it is
     * lateinit.
     */
    private lateinit var usernamePosition: Point
    /**
     * The height of the post s dynamic, depending on the image it is loaded
     */
    private var postHeight = POST_HEIGHT

    /**
     * Measured in the tags' raw position units, not scaled by the post width or height.
     */
    private fun distanceFromTagToReferencePoint(tag: ProductTag, referencePoint: Point): Float {
        return Point(tag.positionX, tag.positionY).distanceTo(referencePoint)
    }

    /**
     * Escapes backslashes, double quotes and line breaks so inserted text stays inside its JSON
     * string literal.
     */
    private fun escapeText(originalText: String) = originalText.replace("\\", "\\\\")
            .replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r")

    /**
     * Return the closest safe point between the starting point and a vertical or horizontal
     * boundary out of bounds
     */
    private fun getEndPoint(initialPoint: Point): Point {
        // A negative difference means the button circle of radius 120 crosses that edge; for
        // example, x 50 gives diffLeft -70, which moves x to 120.
        val diffLeft = initialPoint.x - BUTTON_RADIUS
        val diffRight = POST_WIDTH - (initialPoint.x + BUTTON_RADIUS)
        val diffTop = initialPoint.y - BUTTON_RADIUS
        val diffBottom = postHeight - (initialPoint.y + BUTTON_RADIUS)

        val (offsetX, offsetY) = initialPoint

        var newX = offsetX
        var newY = offsetY

        // Only the first matching side on each axis is corrected: left before right, and top
        // before bottom.
        when {
            diffLeft < 0 -> newX -= diffLeft
            diffRight < 0 -> newX += diffRight
        }

        when {
            diffTop < 0 -> newY -= diffTop
            diffBottom < 0 -> newY += diffBottom
        }

        return Point(newX, newY)
    }

    /**
     * Sorts by descending distance and takes the first tag. sortedWith is stable, so among equal
     * distances the earlier tag wins; an empty list throws.
     */
    private fun getMostDistantTag(tags: List<ProductTag>, referencePoint: Point): ProductTag {
        return tags.sortedWith(Comparator { t1, t2 ->
            compareValues(
                    distanceFromTagToReferencePoint(t2, referencePoint),
                    distanceFromTagToReferencePoint(t1, referencePoint))
        }).first()
    }


    private fun getPriceText(tag: ProductTag): String {
        // A tag without a price fills its price slot with an empty string.
        val price = tag.product.price ?: return ""
        return price.formatToString()
    }

    private fun getTagColor(originalColor: Int): Int {
        val r = (originalColor shr 16) and 0xFF
        val g = (originalColor shr 8) and 0xFF
        val b = (originalColor) and 0xFF

        // Pure black, ignoring alpha (such as 0xFF000000), is shown as gray; any other color
        // passes through unchanged.
        if (r == 0 && g == 0 && b == 0) return Color.GRAY
        return originalColor
    }

    /**
     * Replace the post dimension attributes, user information and common button stuff. This
     * doesn't affect clips offsets or anything like that, only canvas and button sizes
     */
    private fun String.replaceCommonAttributes(): String {
        // The placeholders include their quotes, so a JSON string such as "post_image_width"
        // becomes the bare number 480.
        return replace("\"post_image_width\"", POST_WIDTH.toString())
                .replace("\"post_image_height\"", postHeight.toString())
                .replace("\"big_button_diameter\"", BUTTON_DIAMETER.toString())

                .replace("\"username_origin_x\"", usernamePosition.x.toString())
                .replace("\"username_origin_y\"", usernamePosition.y.toString())
                .replace("\"username_font_size\"", USERNAME_FONT_SIZE.toString())

                .replace("@username", "@${cynozoPost.ownerUsername}")
    }

    private fun String.replaceFlameAttributes(): String {
        // Subtracting from postHeight keeps these layers a fixed distance above the bottom edge.
        return replace("\"flame_central_y\"", (postHeight - CENTRAL_FLAME_MARGIN).toString())
                .replace("\"flame_y\"", (postHeight - OTHER_FLAME_MARGIN).toString())
    }

    private fun String.replaceFlowerAttributes(): String {
        return replace("\"flower_y\"", (postHeight - FLOWER_MARGIN).toString())
    }

    /**
     * Replaces all the values related to offsets of the frames depending of the height of the post
     * The x offsets doesn't change
     */
    private fun String.replaceFrameAttributes(): String {
        // At postHeight 480 these give 240, -221, 217, 213 and 387. -postHeight / 2 negates before
        // dividing, and odd heights truncate toward zero.
        return replace("\"half_post_height\"", (postHeight / 2).toString())
                .replace("\"frame_offset_negative\"",
                        (-postHeight / 2 + FRAME_OFFSET_NEGATIVE).toString())
                .replace("\"frame_offset_positive\"",
                        (postHeight / 2 - FRAME_OFFSET_POSITIVE).toString())
                .replace("\"frame_text_offset_big\"",
                        (postHeight - FRAME_TEXT_OFFSET_BIG).toString())
                .replace("\"frame_text_offset_small\"",
                        (postHeight - FRAME_TEXT_OFFSET_SMALL).toString())
    }

    private fun String.replacePearlyAttributes(): String {
        // Negative margins place a value below the bottom edge; for example, pearly_1_margin_2
        // becomes 508 at height 480.
        return replace("\"pearly_1_margin_1\"", (postHeight - PEARLY_1_MARGIN_1).toString())
                .replace("\"pearly_1_margin_2\"", (postHeight - PEARLY_1_MARGIN_2).toString())

                .replace("\"pearly_2_margin_1\"", (postHeight - PEARLY_2_MARGIN_1).toString())
                .replace("\"pearly_2_margin_2\"", (postHeight - PEARLY_2_MARGIN_2).toString())

                .replace("\"pearly_3_margin_1\"", (postHeight - PEARLY_3_MARGIN_1).toString())
                .replace("\"pearly_3_margin_2\"", (postHeight - PEARLY_3_MARGIN_2).toString())

                .replace("\"pearly_4_margin_1\"", (postHeight - PEARLY_4_MARGIN_1).toString())
                .replace("\"pearly_4_margin_2\"", (postHeight - PEARLY_4_MARGIN_2).toString())

                .replace("\"pearly_5_margin_1\"", (postHeight - PEARLY_5_MARGIN_1).toString())
                .replace("\"pearly_5_margin_2\"", (postHeight - PEARLY_5_MARGIN_2).toString())

                .replace("\"pearly_6_margin_1\"", (postHeight - PEARLY_6_MARGIN_1).toString())
                .replace("\"pearly_6_margin_2\"", (postHeight - PEARLY_6_MARGIN_2).toString())
    }

    private fun String.replaceTagAttributes(tag: ProductTag, tagIndex: Int): String {
        val tagColor = getTagColor(tag.color.argb)
        // Scales the tag position by the post size, so positionX 0.25 gives x 120; getEndPoint
        // then moves the point so the whole button stays inside.
        val initialPoint = Point(
                POST_WIDTH * tag.positionX,
                postHeight * tag.positionY)

        val endPoint = getEndPoint(initialPoint)

        // Placeholders are numbered per tag, such as "button2_color_r"; slots beyond the number of
        // tags keep their placeholder text.
        return replace("\"button${tagIndex}_initial_coordinate_x\"", initialPoint.x.toString())
                .replace("\"button${tagIndex}_initial_coordinate_y\"", initialPoint.y.toString())

                .replace("\"button${tagIndex}_intermediate_coordinate_x\"", endPoint.x.toString())
                .replace("\"button${tagIndex}_intermediate_coordinate_y\"", endPoint.y.toString())

                .replace("\"button${tagIndex}_color_r\"", (tagColor shr 16 and 0xFF).toString())
                .replace("\"button${tagIndex}_color_g\"", (tagColor shr 8 and 0xFF).toString())
                .replace("\"button${tagIndex}_color_b\"", (tagColor and 0xFF).toString())

                .setAnimatedTextReplace(Price, tagIndex, getPriceText(tag))
                .setAnimatedTextReplace(Brand, tagIndex, tag.product.brand.name)
                .setAnimatedTextReplace(Details, tagIndex, tag.product.description)
    }

    /**
     * Matches the unquoted name plus index, such as price3, anywhere in the text and inserts the
     * trimmed, escaped value.
     */
    private fun String.setAnimatedTextReplace(
            animatedText: AnimatedText,
            tagIndex: Int,
            tagText: String
    ) = replace("${animatedText.name}$tagIndex", escapeText(animatedText.getText(tagText)))

    open fun parse(): String {
        // use closes the stream, so each parser instance can parse only once.
        var animationJson = inputStream.bufferedReader().use { it.readText() }

        // Keeps the width at 480 and divides it by the image aspect ratio; for example, 0.75 gives
        // a height of 640.
        postHeight = (POST_WIDTH / cynozoPost.image.findClosest(1080)
                .aspectRatio).roundToInt()

        // Must run before replaceCommonAttributes, which reads this lateinit field; at height 480
        // the y value is 220.
        usernamePosition = Point(-220f, postHeight / 2 - USERNAME_MARGIN)

        animationJson = animationJson
                .replaceCommonAttributes()
                .replaceFlowerAttributes()
                .replaceFlameAttributes()
                .replaceFrameAttributes()
                .replacePearlyAttributes()

        val tagList = sortTagsByMostDistantToOneAnother(cynozoPost.tags)
        // Slots are numbered from 1, so the first ordered tag fills button1, price1, brand1 and
        // details1.
        tagList.forEachIndexed { index, tag ->
            animationJson = animationJson.replaceTagAttributes(tag, index + 1)
        }

        return animationJson
    }

    /**
     * Keeps at most [MAX_TAGS] tags (lowest tag ids first) and orders them starting from a
     * reference point, each time taking the tag most distant from the previously taken one.
     */
    internal open fun sortTagsByMostDistantToOneAnother(postTags: List<ProductTag>): List<ProductTag> {
        val sortedTagList = mutableListOf<ProductTag>()

        var mutableTagList = postTags.toMutableList()

        // An empty tag list returns an empty list and fills no slots.
        if (mutableTagList.size > 0) {
            if (mutableTagList.size > MAX_TAGS) {
                // With more than five tags, the five with the lowest tagId are kept before
                // ordering.
                mutableTagList = mutableTagList
                        .sortedBy { it.tagId }
                        .take(MAX_TAGS)
                        .toMutableList()
            }

            var currentPoint = STARTING_REFERENCE_POINT

            // Example starting from (0.5, 1) with A(0.5, 0.9), B(0.5, 0) and C(0, 0.5): B is
            // farthest, then A is farthest from B, then C remains.
            repeat(mutableTagList.size) {
                val tag = getMostDistantTag(mutableTagList, currentPoint)
                // remove drops one equal element, so each repeat shrinks the list by one and every
                // kept tag is taken exactly once.
                mutableTagList.remove(tag)
                sortedTagList.add(tag)
                currentPoint =
                        Point(tag.positionX, tag.positionY)
            }
        }

        return sortedTagList
    }
}
