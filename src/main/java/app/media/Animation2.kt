package app.media

data class Animation2(
    val id: String,
    val name: String,
    val animationPath: String,
    val previewPath: String,
    val isNew: Boolean
) {

    /**
     * Overrides the data-class default so logs show this label, not "Animation2".
     */
    override fun toString(): String =
        "CynozoAnimation(id=$id, name=$name, animationPath=$animationPath, previewPath=$previewPath, isNew=$isNew)"

}
