package com.torviria.widget.navigation;

import android.graphics.drawable.Drawable;

import com.airbnb.lottie.LottieDrawable;

/**
 * Icon state for a menu item by position and size. The shown constructors set only the animations;
 * every Drawable field is always null, and the three-argument form leaves inactiveAnimation null.
 */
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

	 public MenuIconState(int position, int size, LottieDrawable activeAnimation) {
		this(position, size, activeAnimation, null);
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
	}
}
