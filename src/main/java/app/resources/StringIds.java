package app.resources;

/**
 * A compile-time constant that is copied into callers when they compile.
 */
public final class StringIds {
    public static final int resourceId = 2131820557;
}
