package blur;

/** Stand-in for the maker UI kit's listener of whether a view's background is blurred. */
public interface BlurStateListener {
    void onBlurStateChanged(boolean isBlur);
}
