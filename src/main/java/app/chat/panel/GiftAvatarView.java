/*
 * Shows a user's avatar over a one-shot SVGA effect, then flies the avatar off to the left and
 * hides the whole view. bindUser makes the view visible, loads the same avatar URL into two
 * circular image views and starts decoding an asset, and when decoding completes the effect plays
 * once. The SVGA finish callback starts startExitAnimation, and when that ends the view hides
 * unless a new effect is already playing. The single animatorSet field is shared, so a new exit
 * animation or a call to stopAnimation cancels the one before it.
 */
package app.chat.panel;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.common.data.game.data.GameUserInfo;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import app.context.AppContext;
import app.context.DensityUtils;
import app.context.ScreenUtils;
import com.opensource.svgaplayer.SVGACallback;

import xiaofei.library.hermes.R;

public final class GiftAvatarView extends RelativeLayout implements View.OnClickListener {
    public SVGAImageView mSvg;
    public SimpleDraweeView mAvatar;
    public SimpleDraweeView mTopAvatar;
    /**
     * Circular rounding with a 1dp white border, built once in initViews and applied to both
     * avatars by bindUser.
     */
    public RoundingParams circleParamOther;

    public SVGAParser mSvgaParse;
    public AnimatorSet animatorSet;
    public GiftAvatarView(Context context) {
        super(context, null);

        initViews();
    }

    public final void initViews() {
        // Inflates the layout into this view, so the child lookups below must come after it.
        View rootView = View.inflate(getContext(), 2131493268, this);
        mSvg = rootView.findViewById(R.id.iv_svg);

        float borderWidth = DensityUtils.dipToPx(1);
        circleParamOther = new RoundingParams().setRoundAsCircle(true).setBorderWidth(borderWidth)
                .setBorderColor(getResources().getColor(R.color.white, null));

        mAvatar = rootView.findViewById(R.id.iv_avatar);
        mTopAvatar = rootView.findViewById(R.id.iv_avatar_top);

        // The chain runs from the effect finishing, to the exit animation, to the view hiding. The
        // isAnimating check skips hiding when bindUser has started a new effect during the exit
        // flight, so a fresh playback is not made invisible.
        mSvg.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                startExitAnimation(new FinishCallback() {
                    @Override
                    public void onFinish() {
                        if (!mSvg.isAnimating()) {
                            GiftAvatarView.this.setVisibility(GONE);
                        }
                    }
                });
            }

            @Override
            public void onRepeat() {
            }

            @Override
            public void onStep(int frame, double percentage) {
            }
        });
        // One parser is kept and reused for every bindUser call.
        mSvgaParse = new SVGAParser(getContext());
    }

    /**
     * Stops both the effect and any exit animation. Android's cancel on an AnimatorSet also
     * dispatches onAnimationEnd, so the finish callback can still run and hide this view if the
     * effect is no longer animating.
     */
    public final void stopAnimation() {
        mSvg.stopAnimation();
        if (null != animatorSet) {
            animatorSet.cancel();
        }
    }

    public interface FinishCallback {
        void onFinish();
    }

    /**
     * Acts only on SimpleDraweeView targets and leaves any other view untouched. A fresh hierarchy
     * is built on each call, so the given rounding replaces whatever the view had before the URL
     * is loaded and the view shown.
     */
    public final void loadAvatar(View imageView, String url, RoundingParams roundingParams) {
        if (imageView instanceof SimpleDraweeView) {
            GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(
                    imageView.getContext().getResources());
            GenericDraweeHierarchy actualHierarchy = builder.setRoundingParams(roundingParams)
                    .build();
            SimpleDraweeView target = (SimpleDraweeView) imageView;
            target.setHierarchy(actualHierarchy);
            target.setImageURI(url);
            target.setVisibility(VISIBLE);
        }
    }

    public final void startExitAnimation(@NonNull FinishCallback avatarListener) {
        // The horizontal distance is half the screen width plus 33dp. For example, a 1080px screen
        // at density 3 gives 540 + 99 = 639px, which carries the avatar past the left edge.
        float targetX = ScreenUtils.getScreenWidth() / 2 +
                DensityUtils.dipToPx(33);

        ObjectAnimator translationXAnim = ObjectAnimator.ofFloat(mAvatar, "translationX" , 0, -targetX);
        translationXAnim.setDuration(1200);
        translationXAnim.setInterpolator(new LinearInterpolator());

        // The vertical path rises 50dp, then 100dp, then drops back to 50dp above the start over
        // the same 1200ms, so the avatar moves in an arc.
        ObjectAnimator translationYAnim = ObjectAnimator.ofFloat(mAvatar, "translationY", 0,
                -DensityUtils.dipToPx(50), -DensityUtils.dipToPx(100), -DensityUtils.dipToPx(50));
        translationYAnim.setDuration(1200);
        translationYAnim.setInterpolator(new LinearInterpolator());

        ObjectAnimator rotateObject = ObjectAnimator.ofFloat(mAvatar, "rotation", 0, 360);
        rotateObject.setDuration(200);
        // Six repeats give seven 200ms spins, 1400ms in total, so the set ends after the rotation
        // rather than at the 1200ms of the translations.
        rotateObject.setRepeatCount(6);

        // Cancelling the previous set before replacing the field keeps two sets from driving
        // mAvatar at once.
        if (null != animatorSet) {
            animatorSet.cancel();
        }
        animatorSet = new AnimatorSet();
        animatorSet.play(translationXAnim).with(rotateObject).with(translationYAnim);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The top avatar is hidden so that only the flying copy is seen.
                mTopAvatar.setVisibility(GONE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                avatarListener.onFinish();
            }

            @Override
            public void onAnimationCancel(Animator animation) {}

            @Override
            public void onAnimationRepeat(Animator animation) {}
        });
        animatorSet.start();
    }

    public final void bindUser(Context context, @NonNull GameUserInfo gameUserInfo) {
        setVisibility(VISIBLE);

        loadAvatar(mAvatar, gameUserInfo.getAvatar(),
                circleParamOther);
        loadAvatar(mTopAvatar, gameUserInfo.getAvatar(),
                circleParamOther);

        mSvgaParse.decodeFromAssets("ludotiren.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                // The callback can arrive after the context is gone, so the context is rechecked
                // and playback is skipped if it is no longer valid.
                if (AppContext.isContextInvalid(context)) {
                    return;
                }
                mSvg.setVideoItem(videoItem);
                // With one loop, onFinished fires after a single play and starts the exit
                // animation. On a decode error nothing plays, so no exit starts and the view stays
                // visible.
                mSvg.setLoops(1);
                mSvg.startAnimation();
            }

            @Override
            public void onError() {
            }
        }, null);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View v) {
    }
}
