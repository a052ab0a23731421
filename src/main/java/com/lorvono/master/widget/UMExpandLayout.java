/*
 * Animates its own height between zero and the height it first measured, so callers can collapse
 * or expand the layout. During construction a posted task records that height once. collapse and
 * expand set the expanded flag and start a ValueAnimator. Each animation frame writes the current
 * value into the layout params and requests a new layout.
 */
package com.lorvono.master.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class UMExpandLayout extends RelativeLayout {

	private View targetView;
	private boolean expanded;
	private int expandedHeight;
	private long animationDuration;
	
	public UMExpandLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public UMExpandLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initialize();
	}

	public static void setViewHeight(View view, int height) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.height = height;
		view.requestLayout();
	}

	private void initialize() {
		targetView = this;
		expanded = true;
		animationDuration = 500;

		// The read is deferred through post so it happens after the constructor, when the height
		// is no longer zero.
		captureMeasuredHeight();
	}

	private void captureMeasuredHeight() {
		targetView.post(new Runnable() {
			@Override
			public void run() {
				// Keeps only the first positive height, so heights written during a collapse never
				// replace it.
				if (expandedHeight <= 0)
					expandedHeight = targetView.getMeasuredHeight();
			}
		});
	}
	
	public void collapse() {
		expanded = false;
		startAnimation(animationDuration);
	}
	
	public void expand() {
		expanded = true;
		startAnimation(animationDuration);
	}
	
	public boolean isExpanded() {
		return expanded;
	}
	
	public void setAnimationDuration(long duration) {
		animationDuration = duration;
	}

	private void startAnimation(long timing) {
		ValueAnimator animator;
		if (expanded) {
			animator = ValueAnimator.ofFloat(0.0F, expandedHeight);
		} else {
			animator = ValueAnimator.ofFloat(expandedHeight, 0.0F);
		}
		// Half the timing is spent waiting and half animating: 500 ms gives a 250 ms delay, then a
		// 250 ms change.
		timing = timing / 2;
		animator.setDuration(timing);
		animator.setStartDelay(timing);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float h = (Float) animation.getAnimatedValue();
				UMExpandLayout.setViewHeight(targetView, (int) h);
			}
		});
		animator.start();
	}
}
