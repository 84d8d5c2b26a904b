package app.copylink.di;

// View ids used by the copy-link button.
public final class ButtonResourceIds {
  public static final int copyLinkButtonId;

  public static final int copyLinkLabelId;

  public static final int copyLinkContainerId;

  static {
    copyLinkButtonId = 2131296596;
    copyLinkLabelId = 2131296597;
    copyLinkContainerId = 2131296825;
  }
}
