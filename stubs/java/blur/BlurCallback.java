package blur;

/** Stand-in for the maker UI kit's blur result callback. */
public interface BlurCallback {
    void onBlurResult(boolean isBlurSuccess);
}
