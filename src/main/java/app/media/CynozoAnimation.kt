package app.media

data class CynozoAnimation(
    val id: String,
    val name: String,
    val animationPath: String,
    val previewPath: String,
    val isNew: Boolean
) {

    /**
     * Spells out the data-class form by hand, so logs show this label.
     */
    override fun toString(): String =
        "CynozoAnimation(id=$id, name=$name, animationPath=$animationPath, previewPath=$previewPath, isNew=$isNew)"

}
