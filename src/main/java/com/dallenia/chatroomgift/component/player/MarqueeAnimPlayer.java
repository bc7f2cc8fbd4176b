/*
 * Shows one marquee banner at a time. tryPlay claims the slot through currentAnim, binds the
 * message's text, icon and click handlers, then decodes the task's SVGA file. When parsing
 * succeeds, the SVGA starts and show() slides the wrapper in over 800 ms; 1300 ms after that slide
 * ends, the marquee starts flipping. Each cycle the marquee reports calls scheduleHide, which
 * waits a delay and slides the wrapper out, and hide() then clears the SVGA, frees currentAnim and
 * reports onCompleted. Slide directions are mirrored for Arabic locales, and parse or file errors
 * clear currentAnim and report onError.
 */
package com.dallenia.chatroomgift.component.player;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalrivo.model.pb.PushMsg;
import com.common.data.AppViewModel;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroomgift.R;
import com.dallenia.chatroomgift.component.GiftAnimType;
import com.dallenia.chatroomgift.view.GiftPopWindow;
import com.dallenia.chatroomsignal.model.marquee.MarqueeMessage;
import com.dallenia.chatroomsignal.model.marquee.NobilityMarqueeMessage;
import com.dallenia.chatroomsignal.model.marquee.PlanetExplorationMarqueeMessage;
import com.dallenia.chatroomsignal.model.marquee.SimpleCommonLinkMarqueeMessage;
import com.dallenia.chatroomsignal.router.EnterRoomSource;
import com.dallenia.chatroomsignal.widgets.MarqueeView;
import com.dallenia.chatroomsignal.widgets.rank.ReplaceTextHelper;
import com.dallenia.stat.StatEntity;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import app.router.AppRouter;
import app.user.info.UserManager;
import app.util.DisplayUtils;
import app.util.Logger;
import app.gift.anim.AnimPlayListener;
import app.gift.anim.AnimPlayer;
import app.gift.anim.AnimResource;
import app.gift.anim.AnimTask;
import app.gift.GiftIdFormatter;
import app.locale.LocaleManager;
import app.util.Logger;
import app.stat2.StatManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class MarqueeAnimPlayer extends RelativeLayout implements AnimPlayer {

  /**
   * Delay in milliseconds, used twice: as the wait between the end of the slide-in and the start
   * of flipping, and as the hide start delay when a message gives no positive show time.
   */
  public static final Long DEFAULT_DELAY = 1300L;
  public MarqueeView marqueeView;
  public SVGAImageView svgaImage;
  public SVGAParser svgaParser;
  public AnimPlayListener playListener;
  public RelativeLayout wrapper;
  public SimpleDraweeView iconView;
  public AnimatorSet showAnimator;
  public AnimatorSet hideAnimator;
  /**
   * Set while a task owns this player, so tryPlay refuses new tasks until hide(), a parse error or
   * a missing file clears it.
   */
  public AnimTask currentAnim;
  /**
   * Message bound last; scheduleHide reads it to choose the hide delay.
   */
  public MarqueeMessage currentMessage;
  public ImageView goButton;

  public MarqueeAnimPlayer(Context context, AttributeSet attributeSet) {
    this(context, attributeSet, 0);
  }

  public MarqueeAnimPlayer(Context context, AttributeSet attributeSet, int defStyleAttr) {
    super(context, attributeSet, defStyleAttr);
  }

  @Override
  public void onFinishInflate() {
    super.onFinishInflate();
    // Views are looked up from the root view, not from this layout, so these ids must exist
    // somewhere in the window's view hierarchy.
    svgaImage = (SVGAImageView) getRootView().findViewById(R.id.svgaMarquee);
    marqueeView = (MarqueeView) getRootView().findViewById(R.id.tvMarquee);
    wrapper = (RelativeLayout) getRootView().findViewById(R.id.rlWrapper);
    iconView = (SimpleDraweeView) getRootView().findViewById(R.id.sdIcon);
    goButton = (ImageView) getRootView().findViewById(R.id.iv_go);
  }

  @Override
  public boolean canHandle(AnimTask task) {
    // Only SVGA tasks are accepted because the banner background is always decoded with
    // SVGAParser.
    return task.getAnimType() == GiftAnimType.SVGA;
  }

  @Override
  public void setPlayListener(AnimPlayListener playListener) {
    this.playListener = playListener;
  }

  @Override
  public boolean tryPlay(AnimTask task) {
    // Only one marquee is shown at a time
    if (currentAnim != null) {
      return false;
    }
    // Set before binding and the asynchronous parse, so a second tryPlay made while parsing is
    // refused.
    currentAnim = task;
    bindMessage(task.getMarqueeMessage());
    return loadSvga(task);
  }

  @Override
  public void stop() {
    if (svgaImage != null) {
      svgaImage.stopAnimation(true);
      svgaImage.setCallback(null);
      svgaImage.setImageDrawable(null);
    }
    if (hideAnimator != null) {
      hideAnimator.removeAllListeners();
      hideAnimator.cancel();
    }
    if (showAnimator != null) {
      showAnimator.removeAllListeners();
      showAnimator.cancel();
    }
  }

  /**
   * Text comes from the second element of createMarqueeText, and the icon is shown only when an
   * icon URL is present. Click handlers depend on whether the message carries room info. A show
   * stat is always attempted: the common-link event for SimpleCommonLinkMarqueeMessage, and
   * reportStat for any other message.
   */
  public final void bindMessage(MarqueeMessage message) {
    currentMessage = message;
    String showText = (String) ReplaceTextHelper.createMarqueeText(message).getSecond();
    marqueeView.setText(showText);
    if (!TextUtils.isEmpty(message.getIconUrl())) {
      iconView.setImageURI(message.getIconUrl());
      iconView.setVisibility(VISIBLE);
    } else {
      iconView.setVisibility(GONE);
    }

    // Moves the wrapper one screen width to the right, so it is not seen in place before show()
    // slides it in.
    wrapper.setTranslationX(DisplayUtils.getScreenWidth());
    if (message.getRoomInfo() != null) {
      wrapper.setOnClickListener(v -> {
        onHorseClick(message, v);
      });

      marqueeView.setOnClickListener((MarqueeView.OnClickListener) v -> {
        onPlanetClick(message, v);
      });
    } else {
      wrapper.setOnClickListener(null);
      marqueeView.setOnClickListener((MarqueeView.OnClickListener) v -> {
      });
    }

    // The go button always gets onLinkClick, but its visibility is set here only for common-link
    // messages, where an empty schema hides it.
    goButton.setOnClickListener(v -> {
      onLinkClick(message, v);
    });
    if (message instanceof SimpleCommonLinkMarqueeMessage) {
      SimpleCommonLinkMarqueeMessage commonMessage = (SimpleCommonLinkMarqueeMessage) message;
      Logger.logFormat("schema", commonMessage.getSchema());
      goButton.setVisibility(
          TextUtils.isEmpty(commonMessage.getSchema()) ? GONE : VISIBLE);

      StatManager.instance.trackEvent("voiceroom_common_popup_roomhorse_show",
                                      new StatEntity("", message.getRoomId() + "", "",
                                                     commonMessage.getActionEn()));
    } else {
      reportStat(message, "voiceroom_popup_roomhorse_show");
    }
  }

  /**
   * Only planet exploration messages are tracked; any other type returns at once. The entity holds
   * room id, formatted gift id, prize price and user uid, each turned into a string.
   */
  public final void reportStat(MarqueeMessage message, String actionName) {
    if (!(message instanceof PlanetExplorationMarqueeMessage)) {
      return;
    }

    PlanetExplorationMarqueeMessage planetMessage = (PlanetExplorationMarqueeMessage) message;
    PushMsg.PrizeInfo prizeInfo = planetMessage.getPrizeInfo();
    StatEntity entity = new StatEntity("", planetMessage.getRoomInfo().getRoomId() + "",
                                       GiftIdFormatter.INSTANCE.formatLongId(prizeInfo.getGiftId()) + "",
                                       prizeInfo.getPrice() + "",
                                       planetMessage.getUser().getUid() + "");
    StatManager.instance.trackEvent(actionName, entity);
  }

  /**
   * Builds and starts the slide-out. After the delay, the wrapper moves from 0 to one screen width
   * left (right for Arabic) over 800 ms; the marquee text is then cleared and hide() ends the
   * task.
   */
  public void scheduleHide() {
    long delay = DEFAULT_DELAY;
    // Common link messages carry their own display time in seconds
    if (currentMessage != null && currentMessage instanceof SimpleCommonLinkMarqueeMessage) {
      // For example, a showTime of 5 gives 5000 ms, and a showTime of 0 or less falls back to
      // DEFAULT_DELAY at the check below.
      delay = ((SimpleCommonLinkMarqueeMessage) currentMessage).getShowTime() * 1000L;
      if (delay <= 0) {
        delay = DEFAULT_DELAY;
      }
    }

    ObjectAnimator hideTranslationX = ObjectAnimator.ofFloat(wrapper, "translationX",
                                                             0, LocaleManager.isArabic(getContext())
                                                                ? DisplayUtils.getScreenWidth()
                                                                : -DisplayUtils.getScreenWidth());
    hideTranslationX.setDuration(800);
    // Each call creates a new set and overwrites the field, so stop() and hide() reach only the
    // latest one.
    hideAnimator = new AnimatorSet();
    hideAnimator.playTogether(hideTranslationX);
    hideAnimator.setStartDelay(delay);
    hideAnimator.setDuration(800);
    hideAnimator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Removed before hide(), which cancels this same set, so that cancel cannot fire this
        // callback a second time.
        hideAnimator.removeListener(this);
        marqueeView.setText("");
        MarqueeAnimPlayer.this.hide();
      }
    });
    hideAnimator.start();
  }

  /**
   * Listener that show() gives the marquee; every reported cycle starts a hide, and the count is
   * not used.
   */
  private void onMarqueeCycle(long count) {
    scheduleHide();
  }

  /**
   * Hides the view, cancels both slides and detaches the SVGA callback and drawable. currentAnim
   * is copied to a local and cleared before onCompleted, so a listener that calls tryPlay with the
   * next task from inside the callback is accepted.
   */
  public final void hide() {
    setVisibility(View.GONE);
    hideAnimator.cancel();
    showAnimator.cancel();
    svgaImage.setCallback(null);
    svgaImage.clearAnimation();
    svgaImage.setImageDrawable(null);

    AnimTask anim = currentAnim;
    currentAnim = null;
    if (anim != null && playListener != null) {
      playListener.onCompleted(anim, null);
    }
  }

  /**
   * Called from the parse callback once the SVGA has started. Slides the wrapper from one screen
   * width right (left for Arabic) to 0 over 800 ms, reports onStart for the current task, and
   * always returns true.
   */
  public final boolean show() {
    setVisibility(View.VISIBLE);
    ObjectAnimator showTranslationX = ObjectAnimator.ofFloat(wrapper, "translationX",
                                                             LocaleManager.isArabic(getContext())
                                                                ? -DisplayUtils.getScreenWidth()
                                                                : DisplayUtils.getScreenWidth(), 0);
    showAnimator = new AnimatorSet();
    showAnimator.playTogether(showTranslationX);
    showAnimator.setDuration(800);
    showAnimator.addListener(new AnimatorListenerAdapter() {

      private void flipMarquee() {
        marqueeView.startFlipping();
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        // Timing example: with an 800 ms slide and DEFAULT_DELAY, flipping starts about 2100 ms
        // after show() begins.
        marqueeView.postDelayed(() -> {
          flipMarquee();
        }, DEFAULT_DELAY);

        showAnimator.removeListener(this);
        super.onAnimationEnd(animation);

      }
    });
    // Set before the slide starts, so the first cycle the marquee reports leads to scheduleHide.
    marqueeView.setListener(this::onMarqueeCycle);
    showAnimator.start();

    AnimTask anim = currentAnim;
    if (anim != null && playListener != null) {
      playListener.onStart(anim, null);
    }

    return true;
  }

  /**
   * Creates the parser only once. The SVGA callback installed with it does nothing, because the
   * banner's end is driven by marquee cycles rather than by the SVGA.
   */
  public final void ensureParser() {
    if (svgaParser == null) {
      svgaParser = new SVGAParser(getContext());
      svgaImage.setCallback(new SVGACallback() {
        @Override
        public void onFinished() {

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
   * Returns false only when the task has no resource. A missing file still returns true, then
   * clears currentAnim and reports onError.
   */
  public final boolean loadSvga(AnimTask task) {
    AnimResource resource = task.getResource();
    if (resource == null) {
      return false;
    }
    ensureParser();
    try {
      File file = resource.getFile();
      // Decoding is asynchronous. SvgaParserCallback receives the result and keeps the file so its
      // onError can delete it.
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
   * Handles the parse result for one file. On success it shows the player, starts the decoded SVGA
   * and calls show(), which reports onStart. On failure it reports onError for the current task,
   * clears currentAnim and deletes the file.
   */
  class SvgaParserCallback implements SVGAParser.ParseCompletion {

    private File tmpFile;
    private MarqueeAnimPlayer MarqueeAnimPlayer;

    public SvgaParserCallback(MarqueeAnimPlayer MarqueeAnimPlayer, File file) {

      tmpFile = file;
      this.MarqueeAnimPlayer = MarqueeAnimPlayer;
    }

    @Override
    public void onComplete(SVGAVideoEntity svgaVideoEntity) {
      MarqueeAnimPlayer.setVisibility(View.VISIBLE);
      SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
      svgaImage.setImageDrawable(drawable);
      svgaImage.startAnimation();
      MarqueeAnimPlayer.show();
      if (currentAnim != null && playListener != null) {
        Logger.logDefault("parser load success");
      }
    }

    @Override
    public void onError() {
      if (currentAnim != null && playListener != null) {
        playListener.onError(currentAnim);
      }
      currentAnim = null;
      try {
        // Any exception from the file check or delete is swallowed, so the error path still
        // completes.
        if (tmpFile.exists()) {
          tmpFile.delete();
        }
      } catch (Exception e) {
        // no-op
      }

    }
  }

  /**
   * Wrapper click handler, installed only when room info is present. It reports the click stat,
   * which only planet messages produce, and enters the message's room with source PUSH.
   */
  private void onHorseClick(MarqueeMessage item, View v) {
    reportStat(item, "voiceroom_popup_roomhorse_click");
    AppRouter.enterRoomBySource(item.getRoomInfo().getRoomId() + "", EnterRoomSource.PUSH);
  }

  /**
   * Marquee text click. For planet exploration messages it tracks luckygift_horse_click and picks
   * the entry source from subType: 1 is GOGOGIFTS, 2 is LUCKYDRAW, 3 is LUCKYGIFT, 4 is EXPGIFTS,
   * and any other value is MARQUEE. Every other message enters with source PUSH. In both cases the
   * room click stat is reported afterwards.
   */
  private void onPlanetClick(MarqueeMessage item, MarqueeView v) {
    if (item instanceof PlanetExplorationMarqueeMessage) {
      int type = ((PlanetExplorationMarqueeMessage) item).getSubType();
      StatEntity entity = new StatEntity();
      entity.setAction(String.valueOf(item.getUser().getUid()));
      entity.setLabel(String.valueOf(item.getRoomId()));
      // subType indexes giftTypeNames directly, so it must lie within that array's bounds.
      entity.setRefer(GiftPopWindow.giftTypeNames[type]);
      PlanetExplorationMarqueeMessage giftItem = (PlanetExplorationMarqueeMessage) item;
      entity.setExtra(String.valueOf(giftItem.getGiftCount()));
      entity.setExtra1(GiftIdFormatter.INSTANCE.formatLongId(giftItem.getPrizeInfo().getGiftId()));
      entity.setExtra2(String.valueOf(giftItem.getPrice()));
      entity.setExtra4(AppViewModel.getAnchorLabel());
      StatManager.instance.trackEvent("luckygift_horse_click", entity);
      EnterRoomSource source = EnterRoomSource.MARQUEE;
      if (type == 1) {
        source = EnterRoomSource.GOGOGIFTS;
      } else if (type == 2) {
        source = EnterRoomSource.LUCKYDRAW;
      } else if (type == 3) {
        source = EnterRoomSource.LUCKYGIFT;
      } else if (type == 4) {
        source = EnterRoomSource.EXPGIFTS;
      }

      AppRouter.enterRoomBySource(item.getRoomInfo().getRoomId() + "", source);

    } else {
      AppRouter.enterRoomBySource(item.getRoomInfo().getRoomId() + "", EnterRoomSource.PUSH);
    }

    reportStat(item, "voiceroom_popup_roomhorse_click");
  }

  /**
   * An empty schema does nothing. A schema starting with "dallenia" is routed in-app as a link.
   * Any other schema enters a room, using the task timestamp as the room id when the message room
   * id is 0.
   */
  private void onLinkClick(MarqueeMessage item, View v) {
    // Nobility messages open the sender's profile page and track the go click with nobility id and
    // uid. Message types other than the two handled here do nothing.
    if (item instanceof NobilityMarqueeMessage) {
      NobilityMarqueeMessage nobilityMarqueeMessage = (NobilityMarqueeMessage) item;
      AppRouter.openUserPage("/app/userProfile", nobilityMarqueeMessage.getUser().getUid(),
                             getContext());

      StatManager.instance.trackEvent("voiceroom_effecton_horse_go_click",
                                      new StatEntity(
                                          String.valueOf(nobilityMarqueeMessage.getNobilityInfo().getNobilityId()),
                                          nobilityMarqueeMessage.getUser().getUid() + ""));

    } else if (item instanceof SimpleCommonLinkMarqueeMessage) {
      SimpleCommonLinkMarqueeMessage commonMessage = (SimpleCommonLinkMarqueeMessage) item;
      String schema = commonMessage.getSchema();
      if (!TextUtils.isEmpty(schema)) {
        if (schema.startsWith("dallenia")) {
          AppRouter.handleLink(getContext(), schema);
          String actionEn = commonMessage.getActionEn();
          StatManager.instance.trackEvent("voiceroom_common_popup_roomhorse_click",
                                          new StatEntity(
                                              "", item.getRoomId() + "",
                                              UserManager.getInstance().getUserId() + "",
                                              actionEn));
        } else {
          AppRouter.enterRoomWithAudioPermission(item.getRoomId() == 0 ? currentAnim.getTimestamp() + "" : item.getRoomId() + "",
                                                 EnterRoomSource.PUSH, null, schema);
        }
      }
    }
  }
}
