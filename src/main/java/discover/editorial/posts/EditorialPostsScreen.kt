package discover.editorial.posts

/**
 * The posts screen as the discover component hands it to [EditorialPostsView]'s presenter.
 */
interface EditorialPostsScreen : EditorialPostsView
