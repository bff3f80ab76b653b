/*
 * Plays a like effect made of a big icon, a CircleView and a DotsView inflated from one layout.
 * playLikeAnimation resets all three children, then runs five animators together: outer and inner
 * circle radius, icon X and Y scale, and dot progress. The finished flag blocks a new run until
 * the set's end callback re-enables the icon, marks the view checked and notifies the optional
 * listener. setChecked and setUnChecked only swap the icon image without animating.
 */
package com.calsalia.baseproject.view.like;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calsalia.baseproject.R;

/**
 * 自定义比较复杂的点赞动画，由一个大的点赞图标，一圈外圈圆和内圈圆，以及一圈圆点组成
 */

public class LikeAnimationView extends FrameLayout {

    /**
     * The interpolators are static and shared by every instance. OvershootInterpolator with
     * tension 4 makes the icon scale pass 1 before settling back.
     */
    private static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
    private static final AccelerateDecelerateInterpolator accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();
    private static final OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4);

    private ImageView likeIcon;
    private CircleView circleView;
    private DotsView dotsView;

    private AnimatorSet animatorSet;//动画集合

    /**
     * Set true when an animation ends or by setChecked, and false by setUnChecked.
     */
    private boolean checked = false;
    /**
     * True while idle; playLikeAnimation clears it and only the animation end callback sets it
     * again.
     */
    private boolean finished = true;

    private AnimationListener animationListener;

    public LikeAnimationView(@NonNull Context context) {
        super(context);
        initView();
    }

    public LikeAnimationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LikeAnimationView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with this as parent attaches the children, so the findViewById calls below
        // find them; the layout must contain all three ids.
        LayoutInflater.from(getContext()).inflate(R.layout.view_like_button, this);
        likeIcon = findViewById(R.id.ivLike);
        circleView = findViewById(R.id.vCircle);
        dotsView = findViewById(R.id.vDotsView);
    }


    public void playLikeAnimation() {

        // Calls made while a run is still playing are ignored, so a rapid second tap does not
        // restart the effect.
        if (!finished) {
            return;
        }

        finished = false;

        likeIcon.setImageResource(R.mipmap.base_give_like_select_big);
        likeIcon.setEnabled(false);
        // Stops any running view-property animation on the icon so it cannot overwrite the scale
        // reset below.
        likeIcon.animate().cancel();
        // Scale 0 hides the icon until its animators start; they begin at 0.2, so the icon appears
        // at a fifth of its size.
        likeIcon.setScaleX(0);
        likeIcon.setScaleY(0);
        circleView.setInnerCircleRadiusProgress(0);
        circleView.setOuterCircleRadiusProgress(0);
        dotsView.setCurrentProgress(0);


        animatorSet = new AnimatorSet();

        //动画会从0-1这个范围进行一个Float范围的值的变化，可以做缩放，透明度，旋转，平移
        ObjectAnimator outerCircleAnimator = ObjectAnimator.ofFloat(circleView, "outerCircleRadiusProgress", 0f, 1f);
        outerCircleAnimator.setDuration(550);
        outerCircleAnimator.setStartDelay(0);
        outerCircleAnimator.setInterpolator(decelerateInterpolator);

        ObjectAnimator innerCircleAnimator = ObjectAnimator.ofFloat(circleView, "innerCircleRadiusProgress", 0f, 1f);
        innerCircleAnimator.setDuration(650);
        innerCircleAnimator.setStartDelay(0);
        innerCircleAnimator.setInterpolator(decelerateInterpolator);

        ObjectAnimator starScaleYAnimator = ObjectAnimator.ofFloat(likeIcon, ImageView.SCALE_Y, 0.2f, 1f);
        starScaleYAnimator.setDuration(600);
        starScaleYAnimator.setStartDelay(0);
        starScaleYAnimator.setInterpolator(overshootInterpolator);

        ObjectAnimator starScaleXAnimator = ObjectAnimator.ofFloat(likeIcon, ImageView.SCALE_X, 0.2f, 1f);
        starScaleXAnimator.setDuration(600);
        starScaleXAnimator.setStartDelay(0);
        starScaleXAnimator.setInterpolator(overshootInterpolator);

        // Dots start 100 ms late and run 850 ms, making the set last 950 ms, longer than any other
        // member.
        ObjectAnimator dotsViewAnimator = ObjectAnimator.ofFloat(dotsView, "currentProgress", 0, 1f);
        dotsViewAnimator.setDuration(850);
        dotsViewAnimator.setStartDelay(100);
        dotsViewAnimator.setInterpolator(accelerateDecelerateInterpolator);

        //所有动画加入到集合
        animatorSet.playTogether(outerCircleAnimator, innerCircleAnimator, starScaleYAnimator, starScaleXAnimator, dotsViewAnimator);

        // The AnimatorSet fires onAnimationEnd once, after all five child animators are done.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                likeIcon.setEnabled(true);
                finished = true;
                checked = true;
                if (animationListener != null) {
                    animationListener.onFinish();
                }
            }
        });
        animatorSet.start();
    }


    /**
     * True when no run is in progress, including before the first play.
     */
    public boolean getIsFinishAnimation() {
        return finished;
    }

    public void setAnimationListener(AnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    public interface AnimationListener {
        void onFinish();
    }

    public void setChecked() {
        checked = true;
        likeIcon.setImageResource(R.mipmap.base_give_like_select_big);
    }

    public void setUnChecked() {
        checked = false;
        likeIcon.setImageResource(R.mipmap.base_give_like_unselect);
    }

}
