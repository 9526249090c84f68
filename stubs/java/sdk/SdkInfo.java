package sdk;

/** Stand-in for the web-turbo SDK: its version, sent with its config requests. */
public class SdkInfo {
    public static final int version = 1;
}
