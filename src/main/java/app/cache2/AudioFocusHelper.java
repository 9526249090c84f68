/*
 * Requests and abandons long-term music audio focus through the application's AudioManager,
 * forwarding focus changes to an optional listener that can be set later.
 */
package app.cache2;

import android.content.Context;
import android.media.AudioManager;

import com.vivo.website.core.ui.base.BaseApplication;

public class AudioFocusHelper {

    private AudioManager.OnAudioFocusChangeListener listener;

    /**
     * One fixed listener is registered with the system, so abandonFocus matches the earlier
     * request while the outer listener can be swapped or cleared at any time.
     */
    private final AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            if (AudioFocusHelper.this.listener != null) {
                AudioFocusHelper.this.listener.onAudioFocusChange(focusChange);
            }
        }
    };

    public void abandonFocus() {
        ((AudioManager) BaseApplication.getInstance().getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(this.focusListener);
    }

    public void requestFocus() {
        ((AudioManager) BaseApplication.getInstance().getSystemService(Context.AUDIO_SERVICE)).requestAudioFocus(this.focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    public void setListener(AudioManager.OnAudioFocusChangeListener listener) {
        this.listener = listener;
    }
}
