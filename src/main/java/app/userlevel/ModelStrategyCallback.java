package app.userlevel;

import androidx.annotation.NonNull;

import com.vivo.website.core.utils.userlevel.UserModelImp;

/**
 * Told by UserModelManager after the user model mode changed.
 */
public interface ModelStrategyCallback {
    void onModelStrategy(@NonNull UserModelImp.ModelStrategy modelStrategy);
}
