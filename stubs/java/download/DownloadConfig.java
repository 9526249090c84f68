package download;

/**
 * Stand-in for the maker's downloader SDK: the options shared by every task of DownloadManager.
 */
public class DownloadConfig extends DownloadOptions {
}
