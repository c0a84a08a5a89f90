/*
 * Turns touch events on a view into four directional swipe callbacks. onTouch passes each event to
 * a GestureDetector, and the inner listener classifies completed flings. Subclasses override the
 * empty onSwipe methods to react to them.
 */
package com.norlaro.numbername;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class OnSwipeTouchListener implements View.OnTouchListener
{

	private final GestureDetector gestureDetector;

	public OnSwipeTouchListener(Context ctx)
	{
		gestureDetector = new GestureDetector(ctx, new GestureListener());
	}


	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		return gestureDetector.onTouchEvent(event);
	}

	public void onSwipeLeft()
	{
	}

	public void onSwipeRight()
	{
	}

	public void onSwipeTop()
	{
	}

	public void onSwipeBottom()
	{
	}

	private final class GestureListener extends GestureDetector.SimpleOnGestureListener
	{

		private static final int SWIPE_THRESHOLD = 100;
		private static final int SWIPE_VELOCITY_THRESHOLD = 100;


		/**
		 * Picks the axis with the larger displacement, then requires both distance and velocity on
		 * that axis to exceed 100. For example, diffX=-150, diffY=40 and velocityX=-500 give
		 * onSwipeLeft and return true. A swipe that is too short or too slow returns false.
		 */
		@Override
		public boolean onFling(MotionEvent down, MotionEvent move, float velocityX, float velocityY)
		{
			boolean result = false;
			try
			{
				float diffY = move.getY() - down.getY();
				float diffX = move.getX() - down.getX();
				if (Math.abs(diffX) > Math.abs(diffY))
				{
					if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD)
					{
						if (diffX > 0)
						{
							onSwipeRight();
						} else
						{
							onSwipeLeft();
						}
					} else
					{
						return result;
					}
				} else if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD)
				{
					if (diffY > 0)
					{
						onSwipeBottom();
					} else
					{
						onSwipeTop();
					}
				} else
				{
					return result;
				}
				result = true;

			} catch (Exception exception)
			{
				exception.printStackTrace();
			}
			return result;
		}

		/**
		 * Returning true here lets the detector keep receiving the gesture, which it needs in
		 * order to report the fling.
		 */
		@Override
		public boolean onDown(MotionEvent e)
		{
			return true;
		}
	}
}
