/*
 * Header view for a pull-to-refresh list that inflates its own layout and switches among three
 * displays: a pull prompt with an arrow, a release prompt with the arrow flipped, and refreshing
 * text with a spinner. The owner calls showPullLabel, showReleaseLabel, showPulledState and
 * showRefreshing as the pull progresses. The label setters only take effect on the next of these
 * calls.
 */
package wrestling.top.fight.news007;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class PullToRefreshHeader
  extends FrameLayout
{
  private final ImageView arrowImage;
  private final ProgressBar progressBar;
  private String pullLabel;
  private String refreshingLabel;
  private String releaseLabel;
  private final Animation rotateDownAnimation;
  private final Animation rotateUpAnimation;
  private final TextView textView;
  
  public PullToRefreshHeader(Context context, int mode, String releaseLabel, String pullLabel, String refreshingLabel)
  {
    super(context);
    // Inflating with this header as the root attaches the layout's views directly to the header.
    ViewGroup group = (ViewGroup)LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, this);
    this.textView = ((TextView)group.findViewById(R.id.pull_to_refresh_text));
    this.arrowImage = ((ImageView)group.findViewById(R.id.pull_to_refresh_image));
    this.progressBar = ((ProgressBar)group.findViewById(R.id.pull_to_refresh_progress));
    LinearInterpolator interpolator = new LinearInterpolator();
    // Pivots of 0.5 relative to the arrow itself rotate it about its own center.
    this.rotateUpAnimation = new RotateAnimation(0.0F, -180.0F,
        Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
    this.rotateUpAnimation.setInterpolator(interpolator);
    this.rotateUpAnimation.setDuration(150L);
    // Fill-after keeps the arrow at -180 degrees after the 150 ms turn, so it stays pointing the
    // other way until rotated back.
    this.rotateUpAnimation.setFillAfter(true);
    this.rotateDownAnimation = new RotateAnimation(-180.0F, 0.0F,
        Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
    this.rotateDownAnimation.setInterpolator(interpolator);
    this.rotateDownAnimation.setDuration(150L);
    this.rotateDownAnimation.setFillAfter(true);
    this.releaseLabel = releaseLabel;
    this.pullLabel = pullLabel;
    this.refreshingLabel = refreshingLabel;
    // Mode 2 shows an up arrow; any other mode falls back to the down arrow.
    switch (mode)
    {
    case 2:
      this.arrowImage.setImageResource(R.drawable.pulltorefresh_up_arrow);
      break;
    default: 
      this.arrowImage.setImageResource(R.drawable.pulltorefresh_down_arrow);
      break;
    }
  }
  
  public final void setPullLabel(String pullLabel)
  {
    this.pullLabel = pullLabel;
  }
  
  public final void setRefreshingLabel(String refreshingLabel)
  {
    this.refreshingLabel = refreshingLabel;
  }
  
  public final void setReleaseLabel(String releaseLabel)
  {
    this.releaseLabel = releaseLabel;
  }
  
  public final void setTextColor(int color)
  {
    this.textView.setTextColor(color);
  }
  
  public final void showPullLabel()
  {
    // Restores the arrow and hides the spinner after showRefreshing swapped them.
    this.textView.setText(this.pullLabel);
    this.arrowImage.setVisibility(View.VISIBLE);
    this.progressBar.setVisibility(View.GONE);
  }
  
  public final void showPulledState()
  {
    this.textView.setText(this.pullLabel);
    // Clearing first drops any running or filled rotation, so the new one starts from its own
    // start angle.
    this.arrowImage.clearAnimation();
    this.arrowImage.startAnimation(this.rotateDownAnimation);
  }
  
  public final void showRefreshing()
  {
    this.textView.setText(this.refreshingLabel);
    this.arrowImage.clearAnimation();
    // INVISIBLE keeps the arrow's slot in the layout while it is hidden, unlike the GONE used for
    // the spinner.
    this.arrowImage.setVisibility(View.INVISIBLE);
    this.progressBar.setVisibility(View.VISIBLE);
  }
  
  public final void showReleaseLabel()
  {
    this.textView.setText(this.releaseLabel);
    this.arrowImage.clearAnimation();
    this.arrowImage.startAnimation(this.rotateUpAnimation);
  }
}
