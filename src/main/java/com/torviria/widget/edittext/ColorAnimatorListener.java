/*
 * Animator listener whose lifecycle callbacks come from AnimatorListenerAdapter and whose
 * per-frame update callback is empty.
 */
package com.torviria.widget.edittext;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

public class ColorAnimatorListener extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {

	@Override
	public void onAnimationUpdate(@NonNull ValueAnimator valueAnimator) {

	}
}
