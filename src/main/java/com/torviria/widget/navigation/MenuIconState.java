/*
 * Holds the icon and Lottie animation state of one navigation menu item. Both constructors assign
 * every final field, but only the two ints and the two animations come from the caller. Every
 * other final Drawable is set to null, and the non-final Drawable fields start null and can be
 * assigned later.
 */
package com.torviria.widget.navigation;

import android.graphics.drawable.Drawable;

import com.airbnb.lottie.LottieDrawable;

class MenuIconState {

	protected final int position;
	protected final int size;
	protected final Drawable activeIcon;
	protected final Drawable inactiveIcon;

	protected final Drawable selectedIcon;
	protected final LottieDrawable activeAnimation;
	protected final LottieDrawable inactiveAnimation;
	protected final Drawable unselectedIcon;
	protected final Drawable disabledIcon;

	// As the bottom navigation view reads them: the icon resources and animations of the normal
	// and selected states (the first two arguments are the two icon resources).
	protected final int normalIconRes;
	protected final int selectedIconRes;
	protected final LottieDrawable normalLottie;
	protected final LottieDrawable selectedLottie;
	protected Drawable normalIconDrawable;
	protected Drawable selectedIconDrawable;
	protected Drawable normalAnimDrawable;
	protected Drawable selectedAnimDrawable;
	protected Drawable selectedFallbackDrawable;

	 public MenuIconState(int position, int size, LottieDrawable activeAnimation) {
		// With a single animation, the inactive animation is null, and so is selectedLottie.
		this(position, size, null, activeAnimation);
	}

	public MenuIconState(int position, int size, LottieDrawable activeAnimation,
						 LottieDrawable inactiveAnimation) {
		this.position = position;
		this.size = size;
		this.activeIcon = null;
		this.inactiveIcon = null;
		this.selectedIcon = null;
		this.activeAnimation = activeAnimation;
		this.inactiveAnimation = inactiveAnimation;
		this.unselectedIcon = null;
		this.disabledIcon = null;
		// The resource-id pair copies the position and size arguments, and the Lottie pair copies
		// the active and inactive animations, so both field sets hold the same values.
		this.normalIconRes = position;
		this.selectedIconRes = size;
		this.normalLottie = activeAnimation;
		this.selectedLottie = inactiveAnimation;
	}
}
