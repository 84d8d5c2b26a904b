package app.resources;

/**
 * Inlined at compile time. Readers keep the old value until they are recompiled.
 */
public final class LayoutIds {
    public static final int resourceId = 2131493167;
}
