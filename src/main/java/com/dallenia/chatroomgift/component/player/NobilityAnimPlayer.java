/*
 * Plays a one-shot nobility opening effect, one task at a time. tryPlay claims the slot through
 * currentAnim, sets the info text, prepares a 400 ms fade-in, then decodes the task's SVGA file
 * asynchronously. When parsing succeeds, the background and border are filled with solid start and
 * end colours, the SVGA plays once, onStart is reported and the fade starts. When that single loop
 * finishes, hide() frees the slot and reports onCompleted. setColors must have stored parseable
 * colour strings before a parse completes.
 */
package com.dallenia.chatroomgift.component.player;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroomgift.R;
import com.dallenia.chatroomgift.component.GiftAnimType;
import com.dallenia.chatroomsignal.model.nobility.OpenNobilityInfo;
import com.dallenia.chatroomsignal.widgets.rank.ReplaceTextHelper;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import app.user.info.UserManager;
import app.util.Logger;
import app.gift.anim.AnimPlayListener;
import app.gift.anim.AnimPlayer;
import app.gift.anim.AnimResource;
import app.gift.anim.AnimTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class NobilityAnimPlayer extends RelativeLayout implements AnimPlayer {

  public SimpleDraweeView bgView;
  public SimpleDraweeView borderView;
  public SVGAImageView svgaImage;
  public SVGAParser svgaParser;
  public AnimPlayListener playListener;
  public AnimTask currentAnim;
  public TextView infoText;
  public AnimatorSet animatorSet;
  public String startColor;
  public String endColor;

  public NobilityAnimPlayer(Context context, AttributeSet attributeSet) {
    this(context, attributeSet, 0);
  }

  public NobilityAnimPlayer(Context context, AttributeSet attributeSet, int defStyleAttr) {
    super(context, attributeSet, defStyleAttr);
  }

  @Override
  public void onFinishInflate() {
    super.onFinishInflate();
    bgView = (SimpleDraweeView) getRootView().findViewById(R.id.v_bg);
    borderView = (SimpleDraweeView) getRootView().findViewById(R.id.v_border);
    svgaImage = (SVGAImageView) getRootView().findViewById(R.id.svgaCommon);
    infoText = (TextView) getRootView().findViewById(R.id.tvNobilityInfo);
  }

  @Override
  public boolean canHandle(AnimTask task) {
    return task.getAnimType() == GiftAnimType.SVGA;
  }

  @Override
  public void setPlayListener(AnimPlayListener playListener) {
    this.playListener = playListener;
  }

  /**
   * Stores the colours only; they are read when the next SVGA parse completes.
   */
  public void setColors(String startColor, String endColor) {
    this.startColor = startColor;
    this.endColor = endColor;
  }

  @Override
  public boolean tryPlay(AnimTask task) {
    // Only one nobility effect is shown at a time
    if (currentAnim != null) {
      return false;
    }
    currentAnim = task;
    bindInfo(task.getNobilityInfo());
    return loadSvga(task);
  }

  /**
   * Drops the parser along with the SVGA, so the next load builds a new parser and reinstalls the
   * single-loop callback whose onFinished calls hide().
   */
  @Override
  public void stop() {
    if (svgaImage != null) {
      svgaImage.stopAnimation(true);
      svgaImage.setCallback(null);
      svgaImage.setImageDrawable(null);
      svgaParser = null;
    }

    if (animatorSet != null) {
      animatorSet.cancel();
      animatorSet = null;
    }
  }

  /**
   * For the viewer's own purchase, the prefix is the renew or open text depending on isRenew; for
   * anyone else it is the open-other text. The text is set at once, but the fade-in is only built
   * here and is started by the parse callback.
   */
  public final void bindInfo(OpenNobilityInfo nobilityInfo) {
    if (animatorSet != null) {
      animatorSet.cancel();
    }

    boolean isMe = UserManager.getInstance().getUserId() == nobilityInfo.getUserId();
    String prefix = isMe ?
                    (nobilityInfo.isRenew() ? getContext().getString(
                        R.string.nobility_renew_me) : getContext().getString(
                        R.string.nobility_open_me)) : getContext().getString(
        R.string.nobility_open_other);

    CharSequence showText = ReplaceTextHelper.createNewOpenNobilityEffect(prefix, nobilityInfo.getNobilityName(),
                                                                          nobilityInfo.getUserName());
    infoText.setText(showText);

    // A fresh set replaces the old one; any set still running was cancelled at the top of this
    // method.
    animatorSet = new AnimatorSet();
    ObjectAnimator infoAlpha = ObjectAnimator.ofFloat(infoText, "alpha", 0, 1);
    animatorSet.setDuration(400);
    animatorSet.play(infoAlpha);
  }

  public final void ensureParser() {
    if (svgaParser == null) {
      svgaParser = new SVGAParser(getContext());
      // One loop, so onFinished fires after a single play and ends the task through hide().
      svgaImage.setLoops(1);
      svgaImage.setCallback(new SVGACallback() {
        @Override
        public void onFinished() {
          hide();
        }

        @Override
        public void onRepeat() {

        }

        @Override
        public void onStep(int i, double v) {

        }
      });
    }
  }

  /**
   * Returns false only when the task has no resource. A missing file still returns true, and the
   * failure is reported later through the posted onError.
   */
  public final boolean loadSvga(AnimTask task) {
    AnimResource resource = task.getResource();
    if (resource == null) {
      return false;
    }
    ensureParser();
    try {
      File file = resource.getFile();
      svgaParser.decodeFromInputStream(new FileInputStream(file), file.getName(),
      new SvgaParserCallback(this, file), true, null, null);
    } catch (FileNotFoundException e) {
      e.printStackTrace();
      // Posted, so the queue has taken the task before it hears of the error.
      post(() -> {
        currentAnim = null;
        if (playListener != null) {
          playListener.onError(task);
        }
      });
    }
    return true;
  }

  /**
   * currentAnim is copied to a local and cleared before onCompleted, so the listener may start the
   * next task from inside the callback.
   */
  public final void hide() {
    setVisibility(GONE);
    svgaImage.setImageDrawable(null);
    AnimTask anim = currentAnim;
    currentAnim = null;
    if (anim != null && playListener != null) {
      playListener.onCompleted(anim, null);
    }
  }

  class SvgaParserCallback implements SVGAParser.ParseCompletion {

    private File tmpFile;
    private NobilityAnimPlayer nobilityAnimPlayer;

    public SvgaParserCallback(NobilityAnimPlayer nobilityAnimPlayer, File file) {
      tmpFile = file;
      this.nobilityAnimPlayer = nobilityAnimPlayer;
    }

    @Override
    public void onComplete(SVGAVideoEntity svgaVideoEntity) {

      // Fills 50×50 bitmaps with a single colour each; a null or malformed colour string makes
      // parseColor throw here.
      Bitmap bitmap = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
      bitmap.eraseColor(Color.parseColor(startColor));

      Bitmap endBitmap = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
      endBitmap.eraseColor(Color.parseColor(endColor));

      bgView.setImageBitmap(bitmap);
      borderView.setImageBitmap(endBitmap);

      nobilityAnimPlayer.setVisibility(View.VISIBLE);
      SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
      svgaImage.setImageDrawable(drawable);
      svgaImage.startAnimation();
      if (currentAnim != null && playListener != null) {
        Logger.logDefault("parser load success");
        playListener.onStart(currentAnim, null);
      }
      // The fade built by bindInfo starts only here, after onStart, so the text appears together
      // with the effect.
      if (animatorSet != null) {
        animatorSet.start();
      }
    }

    @Override
    public void onError() {
      // Reports the failed task, frees the slot and deletes the file; any exception from the
      // delete is ignored.
      if (currentAnim != null && playListener != null) {
        playListener.onError(currentAnim);
      }
      currentAnim = null;
      try {
        if (tmpFile.exists()) {
          tmpFile.delete();
        }
      } catch (Exception e) {
        // no-op
      }
    }
  }

}
