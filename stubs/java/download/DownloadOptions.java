package download;

/**
 * Stand-in for the maker's downloader SDK: per-task options. The app sets none.
 */
public class DownloadOptions {
}
