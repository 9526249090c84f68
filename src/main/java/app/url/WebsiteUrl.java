package app.url;

public class WebsiteUrl{

    /**
     * Get website url.
     * @return  url
     */
    public String buildUrl() {
        return  "https://" + getSubdomain()+ "." + getDomain() + "." + getTld();
    }

    /**
     * Get subdomain string.
     * @return  String
     */
    public String getSubdomain() {
        return "support";
    }

    /**
     * Get domain string.
     * @return  String
     */
    public String getDomain() {
        return "sample";
    }

    /**
     * Get tld.
     * @return  String
     */
    public String getTld() {
        return "example";
    }
}
