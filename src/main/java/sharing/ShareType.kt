package sharing

/** What the share sheet shares; stored by ordinal in the sheet's arguments. */
enum class ShareType {
    POST,
    PRODUCT,
    PROFILE,
    APP
}
