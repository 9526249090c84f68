package model;

/** Stand-in for the web-turbo SDK: one file of a static resource pack. */
public class StaticIndexItem {
    public String url = "";
    public String fileKey = "";
    public String mimeType = "";
}
