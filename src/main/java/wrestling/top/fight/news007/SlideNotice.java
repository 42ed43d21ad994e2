/*
 * Base class for a notice view; subclasses supply its layout id, its show condition and its
 * binding. show inflates the view and adds it to the container. When animations are enabled, it
 * also schedules a 500 ms slide up or down by the view's own height, with a HideOnAnimationEnd
 * listener attached. The attach, detach and destroy hooks are empty defaults.
 */
package wrestling.top.fight.news007;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * 利用系统动画的通知。显示一段时间后向上或向下滑出。
 *
 */
public abstract class SlideNotice
{
	FallbackHandler host ;
	
	private boolean animating = false;
	
	boolean shown = false;
	
	protected void onAttach(Activity activity) { }
	protected void onDetach(Activity activity) { }
	protected void onDestroy(Activity activity) { }
	
	protected abstract boolean bindView(Activity activity, View viewToBind) ;
	
	protected abstract int getLayoutId() ;
	
	protected abstract boolean shouldShow() ;
	
	/**
	 * 显示内容存在时显示通知。没有内容时不显示。
	 * @return 通知的 view 已加入 container 时为 true
	 */
	public boolean show(Activity parent, ViewGroup container, SlideDirection direction)
	{
		boolean result = false;
		if ( parent == null || container == null )
		{
			return false;
		}
		
		View notice = null;

		LayoutInflater inflater = parent.getLayoutInflater() ;
		int resourceId = getLayoutId();
		// Nothing is inflated when shouldShow is false, so show returns false and the container
		// stays unchanged.
		if ( shouldShow() && inflater != null )
		{
			// Inflating without a parent drops the root's XML layout params; addView then gives
			// the view the container's default params.
			notice = inflater.inflate(resourceId, null);
			if ( notice != null )
			{
				bindView(parent, notice);
			}
		}
		
		if ( notice != null )
		{
			container.addView(notice);
			
			switch ( direction )
			{
				case DOWN:
				{
					if ( AnimationSupport.isEnabled(parent) )
					{
						// 20秒钟后滑下的动画
						Handler handler = new Handler();
						// 0f->0f表示水平不动，0f->1f表示垂直下移view的高度。
						TranslateAnimation down =
							new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f,
												   TranslateAnimation.RELATIVE_TO_SELF, 0f,
												   TranslateAnimation.RELATIVE_TO_SELF, 0f,
												   TranslateAnimation.RELATIVE_TO_SELF, 1f);
						down.setDuration(500);
						// A factor of 1 gives the standard quadratic ease-in, so the slide speeds
						// up as it leaves.
						down.setInterpolator(new AccelerateInterpolator(1f));
						down.setAnimationListener(new HideOnAnimationEnd(notice));
						
						Runnable slideRunnable = new AnimationStarter(notice, down) ;
						// The delay is 20 * 1000 ms. The Handler posts to the thread that called
						// show, so that thread must have a looper.
						handler.postDelayed(slideRunnable, 20 * 1000);
					}
					break;
				}

				case UP: {
					if ( AnimationSupport.isEnabled(parent) )
					{
						// 20秒钟后滑上的动画
						Handler handler = new Handler();
						// Y moves from 0 to -1 of the view's own height, so the view slides upward
						// by its full height, mirroring DOWN.
						TranslateAnimation up =
							new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f,
												   TranslateAnimation.RELATIVE_TO_SELF, 0f,
												   TranslateAnimation.RELATIVE_TO_SELF, 0f,
												   TranslateAnimation.RELATIVE_TO_SELF, -1f);
						up.setDuration(500);
						up.setInterpolator(new AccelerateInterpolator(1f));
						up.setAnimationListener(new HideOnAnimationEnd(notice));
						
						Runnable slideRunnable = new AnimationStarter(notice, up) ;
						handler.postDelayed(slideRunnable, 20 * 1000);
					}
					break;
				}
			}
			
			// True once the view is in the container, whether or not a slide was scheduled.
			result = true;
		}
		
		return result;
	}
	
}
