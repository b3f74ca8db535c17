package vi;

/** The list header (refresh) was clicked. */
public final class HeaderClickEvent {
}
