package m3;

/**
 * Stand-in for the maker UI kit's blur background settings (called by this name): its corner
 * configuration and background type.
 */
public class TrackerUtils {
    private RadiusConfig radiusConfig;
    private int backgroundType;

    public void setRadiusConfig(RadiusConfig radiusConfig) {
        this.radiusConfig = radiusConfig;
    }

    public void setBackgroundType(int backgroundType) {
        this.backgroundType = backgroundType;
    }
}
