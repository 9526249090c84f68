package m3;

/** Stand-in for the maker UI kit's blur corner configuration: the corner radius in pixels. */
public class RadiusConfig {
    private final float radius;

    public RadiusConfig(float radius) {
        this.radius = radius;
    }
}
