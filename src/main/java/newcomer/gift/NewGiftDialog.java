/*
 * Shows the newcomer gift picture as a borderless dialog only after Glide has loaded it, and sends
 * taps on it to the gift link or to a login request. The caller sets the bean with
 * setNewComerBean, then calls showGiftDialog. The Glide listener either shows the dialog and
 * reports onGiftShown, or reports onGiftLoadFailed so the caller can fall back. The view binding
 * is inflated in the constructor, so the click handlers exist before onCreate attaches the root as
 * content.
 */
package newcomer.gift;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.vivo.website.core.utils.DeeplinkUtils;
import com.vivo.website.core.utils.GlideUtils;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.StringUtils;
import com.vivo.website.core.utils.userlevel.UserModelImp;
import com.vivo.website.module.main.databinding.MainFragmentHomeGiftDialogBinding;
import com.vivo.website.unit.home.newcomer.NewComerBean;

import account.AccountManager;
import app.userlevel.UserModelManager;

/**
 * The newcomer gift pop-up of the Home tab: the gift picture with a close button. The picture is
 * loaded before the dialog shows; a failed load leaves the float window to the listener.
 */
public class NewGiftDialog extends Dialog {

    private static final String TAG = "NewGiftDialog";

    private final Activity activity;
    private final GiftDialogListener listener;
    private final MainFragmentHomeGiftDialogBinding binding;
    /**
     * Kept across calls; setNewComerBean ignores null, so passing null never clears a bean set
     * earlier.
     */
    private NewComerBean newComerBean;

    public interface GiftDialogListener {
        void onGiftLoadFailed();

        void onGiftShown();
    }

    public NewGiftDialog(@NonNull Activity activity, GiftDialogListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
        binding = MainFragmentHomeGiftDialogBinding.inflate(activity.getLayoutInflater());
        binding.giftImage.setOnClickListener(v -> onGiftClick());
        binding.giftClose.setOnClickListener(v -> dismiss());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires requestWindowFeature to run before setContentView; called afterwards,
        // it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(binding.getRoot());
        Window window = getWindow();
        if (window != null) {
            // A transparent window background leaves only the picture and the close button
            // visible, with no dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void setNewComerBean(NewComerBean bean) {
        if (bean != null) {
            newComerBean = bean;
        }
    }

    /**
     * Loads the gift picture and shows the dialog once it is ready.
     */
    public void showGiftDialog() {
        // A missing bean or an empty picture URL takes the same failure callback as a failed load,
        // without starting Glide.
        if (newComerBean == null || StringUtils.isEmptyText(newComerBean.mGitBagImgUrl)) {
            LogUtils.info(TAG, "showGiftDialog, no gift picture");
            if (listener != null) {
                listener.onGiftLoadFailed();
            }
            return;
        }
        GlideUtils.with(activity).load(newComerBean.mGitBagImgUrl)
            .listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model,
                    Target<Drawable> target, boolean isFirstResource) {
                    LogUtils.info(TAG, "onLoadFailed");
                    if (listener != null) {
                        listener.onGiftLoadFailed();
                    }
                    // Returning false lets Glide go on with its own handling of the target after
                    // this listener.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model,
                    Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    LogUtils.info(TAG, "onResourceReady");
                    // When the activity is already finishing, neither show() nor the listener is
                    // called, so the caller hears nothing for that load.
                    if (activity.isFinishing()) {
                        return false;
                    }
                    show();
                    if (listener != null) {
                        listener.onGiftShown();
                    }
                    return false;
                }
            })
            .into(binding.giftImage);
        // The description is set as soon as the request starts, before the picture arrives, so it
        // is in place when the dialog shows.
        binding.giftImage.setContentDescription(newComerBean.getmDialogPicDescription());
    }

    /**
     * Opens the gift link for a logged-in full-mode user or a visitor, else asks for login, as the
     * float window does.
     */
    private void onGiftClick() {
        // The link opens only for a logged-in full-mode user or for any visitor-mode user, and
        // only when the link is non-empty. Every other case, including a missing bean or an empty
        // link, starts the login flow instead.
        if (((UserModelManager.INSTANCE.getStrategy() == UserModelImp.ModelStrategy.FULL
            && AccountManager.getInstance().isLoggedIn())
            || (UserModelManager.INSTANCE.getStrategy() == UserModelImp.ModelStrategy.VISITOR))
            && newComerBean != null && !StringUtils.isEmptyText(newComerBean.getGitBagLinkUrl())) {
            DeeplinkUtils.jumpToDeepLink(activity, newComerBean.getGitBagLinkUrl());
        } else {
            AccountManager.getInstance().login(activity.getPackageName(), "website_support_login", "1", activity);
        }
        // The dialog closes after either branch.
        dismiss();
    }
}
