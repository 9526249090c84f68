package blur;

/** Stand-in for the maker UI kit's background blur parameters: what the blur lies over. */
public class BlurParams {
    private int contentType;

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }
}
