/*
 * Static setters that write a presenter and a NumberFormat directly into a PostCellView's
 * controller and numberFormat fields.
 */
package app.text.format;

import java.text.NumberFormat;

public final class TextFieldInjector {

    public static void setValueCallback(PostCellView target, PostActionsPresenter value) {
        target.controller = value;
    }

    public static void setNumberFormat(PostCellView target, NumberFormat value) {
        target.numberFormat = value;
    }
}
