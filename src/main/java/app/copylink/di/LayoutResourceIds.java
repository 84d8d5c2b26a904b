package app.copylink.di;

// Layout ids used by the copy-link button.
public final class LayoutResourceIds {
  public static final int copyLinkLayoutId;

  public static final int copyLinkIconLayoutId;

  public static final int copyLinkPopupLayoutId;

  static {
    copyLinkLayoutId = 2131492957;
    copyLinkIconLayoutId = 2131492958;
    copyLinkPopupLayoutId = 2131492959;
  }
}
