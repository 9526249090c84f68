/*
 * Implements the platform MenuItem for a toolbar item that is drawn either by a VMenuItemView it
 * builds itself or by a caller-supplied action view, and it can hold both. Most setters store the
 * value in a field and, if the matching view exists, push it to that view at once. Getters usually
 * read from the menu view first and fall back to the action view or the stored field. Setting an
 * icon or a non-empty title can switch the display mode, and a mode switch clears whichever of
 * icon or title that mode excludes. Because of this, the order of calls between icon, title and
 * mode setters affects what ends up shown.
 */
package androidx.appcompat.widget.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.appcompat.widget.VToolbarInternal;

import com.torviria.core.utils.ValueUtils;
import com.torviria.core.utils.ViewUtils;
import com.torviria.core.utils.ViewUtils2;
import com.torviria.widget.toolbar.R;
import com.torviria.widget.toolbar.TrackerUtils;
import com.torviria.widget.toolbar.DrawableLoader;
import com.torviria.widget.toolbar.EditButtonUtils;

/**
 * MenuItem的实现类
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class VMenuItemImpl implements MenuItem {
    /**
     * Used to create the menu view, inflate action views, resolve title strings and load icon
     * drawables.
     */
    private final Context mContext;
    private CharSequence mContentDescription;
    private CharSequence mTitle;
    private View mActionView;
    private int mOrder;
    /**
     * Applied as the menu view's text color; cleared only by resetMenuItemTintDefault.
     */
    private ColorStateList mTextTintList = null;
    private ColorStateList mIconTintList = null;
    /**
     * Stays null until a tint is set; the one-argument tint-list setter fills in SRC_IN when it is
     * null.
     */
    private PorterDuff.Mode mIconTintMode;
    private boolean mChecked;
    private boolean mCheckable;
    private int mItemId;
    private Intent mIntent = null;
    @DrawableRes
    private int mIconResId = -1;
    /**
     * At most one icon source is recorded: each icon setter clears either this name or the
     * resource id.
     */
    private String mLottieDrawableFileName = null;
    /**
     * Last value passed to an icon setter; the one-argument setIcon overloads reuse it instead of
     * resetting it.
     */
    private boolean canUseLandStyle;

    /**
     * Null until initVMenuView runs; while null, view-facing setters only update fields, and mode
     * queries report -1.
     */
    private VMenuItemView mVMenuView;


    public VMenuItemImpl(Context context) {
        mContext = context;
    }

    public View getVMenuView() {
        return mVMenuView;
    }

    public boolean isCanUseLandStyle() {
        return canUseLandStyle;
    }

    /**
     * Same as the five-argument form with no toolbar.
     */
    public MenuItem initActionView(int resId, int order, View view, CharSequence title) {
        return initActionView(resId, order, view, title, null);
    }

    /**
     * Only the first call with a non-null view has effect; later calls return this unchanged, so
     * the item, order and title cannot be rebound here.
     */
    public MenuItem initActionView(int resId, int order, View view, CharSequence title, VToolbarInternal vToolBar) {
        if (this.mActionView != null) {
            return this;
        }
        this.mActionView = view;
        this.mOrder = order;
        this.mItemId = resId;
        setTitle(title);

        // The tag links the view back to this item, so code holding only the view can find its
        // MenuItem.
        ViewUtils.setTag(mActionView, R.id.torviria_vtoolbar_tagkey_vmenuItemview_itemdata_rom14_0, this);
        // An ID the view already has is kept, and only a positive item id is applied; an item id
        // of 0 leaves the view without an ID.
        if (mActionView != null && mActionView.getId() == View.NO_ID && mItemId > 0) {
            mActionView.setId(mItemId);
        }
        return this;
    }

    /**
     * Builds the item's own VMenuItemView on the first call only; the title is set after the view
     * exists so its text reaches the view.
     */
    public MenuItem initVMenuView(int resId, int order, CharSequence title, VToolbarInternal vToolBar) {
        if (this.mVMenuView != null) {
            return this;
        }
        this.mVMenuView = new VMenuItemView(mContext, vToolBar, this);
        mOrder = order;
        mItemId = resId;
        ViewUtils.setTag(mVMenuView, R.id.torviria_vtoolbar_tagkey_vmenuItemview_itemdata_rom14_0, this);
        setTitle(title);
        if (mVMenuView != null && mVMenuView.getId() == View.NO_ID && mItemId > 0) {
            mVMenuView.setId(mItemId);
        }
        return this;
    }

    public int getIconResId() {
        return mIconResId;
    }

    @Override
    public int getItemId() {
        return mItemId;
    }

    @Override
    public MenuItem setActionView(View view) {
        if (view != null && view.getId() == View.NO_ID && mItemId > 0) {
            view.setId(mItemId);
        }
        this.mActionView = view;
        return this;
    }

    @Override
    public void setShowAsAction(int actionEnum) {
    }

    @Override
    public MenuItem setShowAsActionFlags(int actionEnum) {
        return this;
    }

    @Override
    public View getActionView() {
        return mActionView;
    }

    @Override
    public MenuItem setActionProvider(ActionProvider actionProvider) {
        return this;
    }

    @Override
    public ActionProvider getActionProvider() {
        return null;
    }

    @Override
    public MenuItem setOnActionExpandListener(OnActionExpandListener onActionExpandListener) {
        return this;
    }

    @Override
    public boolean expandActionView() {
        return false;
    }

    @Override
    public boolean collapseActionView() {
        return false;
    }

    @Override
    public boolean isActionViewExpanded() {
        return false;
    }

    @Override
    public MenuItem setActionView(@LayoutRes int resId) {
        // The throwaway LinearLayout lets the layout's own parameters be read while attachToRoot
        // false keeps the view unattached; the result then goes through the View overload for the
        // ID rule.
        View view = LayoutInflater.from(mContext).inflate(resId,
                new LinearLayout(mContext), false);
        setActionView(view);
        return this;
    }


    /**
     * 当前menuViewUI模式：仅图标、仅文字、图标和文字
     *
     * @param uiMode 界面模式
     */
    public void setMenuViewUIMode(int uiMode) {
        // Text-only mode drops both icon sources and icon-only mode drops the title, clearing the
        // view text too; the mode itself lives only in the view, so without one only the fields
        // change.
        if(EditButtonUtils.isOnlyText(uiMode)){
            mIconResId = -1;
            mLottieDrawableFileName = null;
        }else if(EditButtonUtils.isOnlyIcon(uiMode)) {
            mTitle = null;
            if(mVMenuView!=null){
                mVMenuView.setText((CharSequence)mTitle);
            }
        }
        if(mVMenuView!=null){
            mVMenuView.setCurMenuViewUIMode(uiMode);
        }
    }

    /**
     * -1 stands for no menu view; both mode-refresh helpers pass this value to EditButtonUtils.
     */
    public int getMenuViewUIMode(){
        if(mVMenuView==null){
            return -1;
        }else {
            return mVMenuView.getCurMenuViewUIMode();
        }
    }

    /**
     * Any running icon animation is stopped before resizing; without a menu view nothing happens.
     */
    public void setMenuCustomIconSize(int size) {
        if(mVMenuView!=null){
            mVMenuView.stopMenuItemIconAnimation();
            mVMenuView.setMenuCustomIconSize(size);
        }
    }

    public String getLottieDrawableFileName() {
        return mLottieDrawableFileName;
    }

    /**
     * Clearing the resource id makes updateIconInfoLandstyle reload this animation rather than
     * reapply a drawable.
     */
    public MenuItem setIconLottieDrawable(String filePath, int iconSize, boolean canUseLandStyle) {
        this.canUseLandStyle = canUseLandStyle;
        // Runs before the fields are assigned, so any icon clearing done by the mode switch is
        // overwritten by the new file name below.
        refreshSetMenuUIModeIcon(filePath);
        mIconResId = -1;
        mLottieDrawableFileName = filePath;
        if(mVMenuView!=null) {
            mVMenuView.stopMenuItemIconAnimation();
            mVMenuView.setIconLottieDrawable(mLottieDrawableFileName, iconSize, canUseLandStyle);
        }
        return this;
    }



    @Override
    public MenuItem setIcon(int iconResId) {
        mIconResId = iconResId;
        this.setIcon(iconResId, canUseLandStyle);
        return this;
    }

    public MenuItem setIcon(int iconResId, boolean canUseLandStyle) {
        this.canUseLandStyle = canUseLandStyle;

        // Same order as the Lottie setter: the mode switch first, then the new id is stored, so
        // the switch cannot wipe it.
        refreshSetMenuUIModeIcon(iconResId);

        mIconResId = iconResId;
        mLottieDrawableFileName = null;
        if(mVMenuView!=null) {
            mVMenuView.stopMenuItemIconAnimation();
            // The drawable is loaded only when a menu view exists; without one, only the id is
            // recorded.
            Drawable icon = DrawableLoader.getInstance().getDrawable(mContext, iconResId, true);
            mVMenuView.setIcon(icon);
        }
        return this;
    }

    @Override
    public MenuItem setIcon(Drawable icon) {
        setIcon(icon, canUseLandStyle);
        return this;
    }

    /**
     * The resource id becomes -1, so updateIconInfoLandstyle later leaves a directly set drawable
     * alone.
     */
    public MenuItem setIcon(Drawable iconDrawable, boolean canUseLandStyle) {
        this.canUseLandStyle = canUseLandStyle;

        refreshSetMenuUIModeIcon(iconDrawable);

        mIconResId = -1;
        mLottieDrawableFileName = null;
        if(mVMenuView!=null) {
            mVMenuView.stopMenuItemIconAnimation();
            mVMenuView.setIcon(iconDrawable);
        }
        return this;
    }

    /**
     * The animation helpers do nothing without a menu view, and the running check then reports
     * false.
     */
    public MenuItem startMenuItemIconAnimation() {
        if(mVMenuView==null) return this;
        mVMenuView.startMenuItemIconAnimation();
        return this;
    }

    public MenuItem stopMenuItemIconAnimation() {
        if(mVMenuView==null) return this;
        mVMenuView.stopMenuItemIconAnimation();
        return this;
    }
    public boolean isRunningMenuItemIconAnimation(){
        if(mVMenuView == null) return false;
        return mVMenuView.isRunningMenuItemIconAnimation();
    }

    @Override
    public MenuItem setIconTintList(@Nullable ColorStateList tint) {
        setIconTintListCompat(tint);
        return this;
    }
    public ColorStateList getIconTintListCompat(){
        return mIconTintList;
    }
    public MenuItem setIconTintListCompat(@Nullable ColorStateList tint){
        // If no mode was set, SRC_IN is filled in so the list takes effect; for example a list set
        // first gets SRC_IN, while a later setIconTintModeCompat(null) stores null and passes it
        // on.
        mIconTintList = tint;

        if (mIconTintMode == null) {
            mIconTintMode = PorterDuff.Mode.SRC_IN;
        }
        setIconTintListCompat(mIconTintList, mIconTintMode);
        return this;
    }

    @Override
    public MenuItem setIconTintMode(PorterDuff.Mode tintMode) {
        setIconTintModeCompat(tintMode);
        return this;
    }
    public PorterDuff.Mode getIconTintModeCompat(){
        return mIconTintMode;
    }
    /**
     * Keeps the current tint list and stores the given mode as is, null included.
     */
    public MenuItem setIconTintModeCompat(@Nullable PorterDuff.Mode tintMode) {
        this.mIconTintMode = tintMode;
        setIconTintListCompat(mIconTintList, tintMode);
        return this;
    }

    /**
     * Both values are stored even without a menu view, so getIconTintList and getIconTintMode
     * report them.
     */
    public MenuItem setIconTintListCompat(@Nullable ColorStateList tintList, PorterDuff.Mode tintMode) {
        this.mIconTintList = tintList;
        this.mIconTintMode = tintMode;
        Drawable iconDrawable;
        if(mVMenuView!=null){
            iconDrawable = mVMenuView.getIcon();
        }
        if(mVMenuView!=null){
            mVMenuView.setIconTint(mIconTintList, mIconTintMode);
        }
        return this;
    }

    public ColorStateList getTextTintListCompat() {
        return mTextTintList;
    }
    /**
     * Applied straight to the menu view's text color; no mode is involved.
     */
    public MenuItem setTextTintListCompat(@Nullable ColorStateList tintList) {
        mTextTintList = tintList;
        if(mVMenuView!=null){
            mVMenuView.setTextColor(tintList);
        }
        return this;
    }

    /**
     * A resource icon is reapplied by setting the view's current drawable again, and a Lottie icon
     * is reloaded with the new flag; an icon set as a drawable has neither source recorded and is
     * skipped.
     */
    public MenuItem updateIconInfoLandstyle(boolean landStyle) {
        canUseLandStyle = landStyle;
        if(mVMenuView!=null) {
            if (ViewUtils2.isValidResId(getIconResId())) {
                mVMenuView.setIcon(mVMenuView.getIcon());
            }else if(!ValueUtils.isEmpty(mLottieDrawableFileName)){
                TrackerUtils.setLottieIcon(mVMenuView, getLottieDrawableFileName(), isCanUseLandStyle());
            }
        }
        return this;
    }

    @Override
    public MenuItem setAlphabeticShortcut(char c) {
        return this;
    }

    @Override
    public char getAlphabeticShortcut() {
        return 0;
    }

    @Override
    public MenuItem setNumericShortcut(char c) {
        return this;
    }

    @Override
    public char getNumericShortcut() {
        return 0;
    }

    @Override
    public MenuItem setShortcut(char c, char c1) {
        return this;
    }

    @Override
    public MenuItem setTitle(int resId) {
        // The string is resolved through ViewUtils2 and then goes through the CharSequence setter,
        // so the mode rule applies to it too.
        Context context = mContext;
        setTitle(ViewUtils2.getString(context, resId));
        return this;
    }

    @Override
    public MenuItem setTitle(CharSequence sequence) {
        // The mode switch runs before mTitle is stored, so any title clearing it does is
        // overwritten by the new title.
        refreshSetMenuUIModeText(sequence);

        mTitle = sequence;
        if(mVMenuView!=null){
            mVMenuView.setText((CharSequence)mTitle);
        }

        return this;
    }

    @Override
    public CharSequence getTitle() {
        // With a menu view, its current text is returned rather than mTitle, so the result is what
        // the view shows.
        CharSequence curTitle = mTitle;
        if (mVMenuView != null) {
            CharSequence viewText = mVMenuView.getText();
            curTitle = viewText;
        }
        return curTitle;
    }

    @Override
    public MenuItem setTitleCondensed(CharSequence sequence) {
        return this;
    }

    @Override
    public CharSequence getTitleCondensed() {
        return null;
    }

    @Override
    public MenuItem setIntent(Intent intent) {
        mIntent = intent;
        return this;
    }

    @Override
    public Intent getIntent() {
        return mIntent;
    }

    @Override
    public MenuItem setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        return this;
    }

    @Override
    public ContextMenu.ContextMenuInfo getMenuInfo() {
        return null;
    }

    @Override
    public MenuItem setContentDescription(CharSequence contentDescription) {
        return setContentDescriptionCompat(contentDescription);
    }
    public CharSequence getContentDescriptionCompat(){
        return mContentDescription;
    }
    public MenuItem setContentDescriptionCompat(CharSequence contentDescription) {
        // The description goes to both the menu view and the action view.
        mContentDescription = contentDescription;
        ViewUtils.setContentDescription(mVMenuView, mContentDescription);
        ViewUtils.setContentDescription(mActionView, mContentDescription);
        return this;
    }

    @Override
    public CharSequence getContentDescription() {
        return getContentDescriptionCompat();
    }

    @Override
    public MenuItem setTooltipText(CharSequence sequence) {
        return this;
    }

    @Override
    public CharSequence getTooltipText() {
        return null;
    }

    /**
     * The order given to initActionView or initVMenuView.
     */
    public int getOrder(){
        return mOrder;
    }
    @Override
    public int getGroupId(){
        // Every item reports group 1.
        return 1;
    }

    @Override
    public  Drawable getIcon(){
        if(mVMenuView==null) return null;
        return mVMenuView.getIcon();
    }

    @Override
    public  PorterDuff.Mode getIconTintMode(){
        return getIconTintModeCompat();
    }

    @Override
    public  ColorStateList getIconTintList(){
        return getIconTintListCompat();
    }

    @Override
    public MenuItem setEnabled(boolean enabled) {
        // Enabled state goes to both views.
        ViewUtils.setEnabled(mVMenuView, enabled);
        ViewUtils.setEnabled(mActionView, enabled);
        return this;
    }

    @Override
    public  boolean isEnabled(){
        // The menu view's state wins when it exists; the action view is read only otherwise.
        if(mVMenuView!=null) {
            return ViewUtils.isEnabled(mVMenuView);
        }else {
            return ViewUtils.isEnabled(mActionView);
        }
    }

    @Override
    public  boolean hasSubMenu(){
        return false;
    }

    @Override
    public  SubMenu getSubMenu(){
        return null;
    }

    @Override
    public MenuItem setCheckable(boolean checkable) {
        this.mCheckable = checkable;
        return this;
    }

    @Override
    public boolean isCheckable() {
        return mCheckable;
    }

    @Override
    public MenuItem setChecked(boolean checked) {
        this.mChecked = checked;
        return this;
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public MenuItem setVisible(boolean visible) {
        // false maps to GONE rather than INVISIBLE, so a hidden item gives up its space and the
        // parent is asked to lay out again.
        ViewUtils.setVisibility(mVMenuView, visible ? View.VISIBLE : View.GONE);
        ViewUtils.setVisibility(mActionView, visible ? View.VISIBLE : View.GONE);
        requestLayout();
        return this;
    }

    public MenuItem setVisible(int visible) {
        // Takes a raw View visibility constant, so INVISIBLE can be used to keep the item's space.
        ViewUtils.setVisibility(mVMenuView, visible);
        ViewUtils.setVisibility(mActionView, visible);
        requestLayout();
        return this;
    }

    @Override
    public boolean isVisible() {
        if(mVMenuView!=null) {
            return ViewUtils.isVisible(mVMenuView);
        }else {
            return ViewUtils.isVisible(mActionView);
        }
    }

    public MenuItem setGravity(int gravity){
        if(mVMenuView!=null) {
            mVMenuView.setGravity(gravity);
        }
        return this;
    }
    public MenuItem setAlpha(float alpha) {
        // Clamped to 0..1 before use; for example 1.5 becomes 1.0 and -0.2 becomes 0.0.
        float curAlpha = Math.min(Math.max(alpha, 0f), 1f);
        ViewUtils.setAlpha(mVMenuView, curAlpha);
        ViewUtils.setAlpha(mActionView, curAlpha);
        return this;
    }
    public float getAlpha(){
        if(mVMenuView!=null) {
            return ViewUtils.getAlpha(mVMenuView);
        }else {
            return ViewUtils.getAlpha(mActionView);
        }
    }
    public MenuItem setOnClickListener(View.OnClickListener listener){
        // The same listener goes on both views.
        ViewUtils.setOnClickListener(mVMenuView, listener);
        ViewUtils.setOnClickListener(mActionView, listener);
        return this;
    }

    public MenuItem setCustomMenuTintFolllowSystemColor(boolean followSystemColor){
        if(mVMenuView!=null){
            mVMenuView.setCustomMenuTintFolllowSystemColor(followSystemColor);
        }
        return this;
    }

    public MenuItem resetMenuItemTintDefault(){
        if(mVMenuView!=null){
            // Stored tints are cleared only when a menu view exists; without one they stay and the
            // view is not touched.
            mIconTintMode = null;
            mIconTintList = null;
            mTextTintList = null;
            mVMenuView.refreshDefaultTint();
        }
        return this;
    }
    public MenuItem refreshMenuItemDefaultTint(){
        if(mVMenuView!=null){
            // Unlike resetMenuItemTintDefault, the stored tint fields are kept.
            mVMenuView.refreshDefaultTint();
        }
        return this;
    }

    private void requestLayout() {
        // Only one parent is asked: the menu view's parent if it is attached, otherwise the action
        // view's.
        if (mVMenuView != null && mVMenuView.getParent() != null) {
            mVMenuView.getParent().requestLayout();
        } else if (mActionView != null && mActionView.getParent() != null) {
            mActionView.getParent().requestLayout();
        }
    }

    // 设置了图标时切换到仅图标模式(0)
    private void refreshSetMenuUIModeIcon(Object param) {
        // Returns early if the mode is already icon-only.
        if(EditButtonUtils.isOnlyIcon(getMenuViewUIMode())) return;
        if (param != null) {
            // A null, an empty String or an Integer that is not a valid resource id causes no
            // switch; a Drawable always switches, since only String and Integer are tested.
            if ((param instanceof String && ValueUtils.isEmpty((String)param)) || (param instanceof Integer && !ViewUtils2.isValidResId(ValueUtils.toInt(param, -1)))) {
            } else {
                setMenuViewUIMode(0);
            }
        }
    }

    // 设置了非空文字时切换到仅文字模式(4)
    private void refreshSetMenuUIModeText(CharSequence text) {
        // Returns early if the mode is already text-only; otherwise a non-empty title switches to
        // mode 4.
        if(EditButtonUtils.isOnlyText(getMenuViewUIMode())) return;
        // A null or empty title causes no switch.
        if(text != null && !ValueUtils.isEmpty(text.toString())) {
            setMenuViewUIMode(4);
        }
    }

}
