package downloader;

/**
 * Stand-in for the maker's downloader SDK: the job that moves one file's bytes.
 */
public interface Worker extends Runnable {
}
