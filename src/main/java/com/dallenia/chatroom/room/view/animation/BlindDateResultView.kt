/*
 * Shows matched user pairs one at a time as a full-screen result card over an SVGA effect whose
 * asset is chosen by each pair's level. playAnimation fills a queue and playNextAnimation polls
 * it. playSingleAnimation first loads the level's asset when it differs from isLoadedLevel, then
 * calls itself again once decoding finishes; after that it fills both avatars, names, hats and the
 * date, and starts the fade and slide animators. A per-card countdown, or a tap on tvJump, moves
 * to the next pair, and an empty queue reports onClosed. The save label snapshots the card and
 * writes it to storage on an Rx stream, with results reported through OnResultAnimationLister.
 */
package com.dallenia.chatroom.room.view.animation

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.livedata.Permissions
import app.livedata.RequestListener
import app.network.BaseObserver
import app.network.RxUtils
import app.util.ImageSaver
import app.util.StorageUtils
import app.util.ViewSnapshotter
import app.util.DateUtils.formatDate
import app.util.setOnSingleClick
import app.util.ToastUtils.showShortToast
import com.zalrivo.model.pb.RoomSense.MatchedUser
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.dallenia.chatroom.R
import com.dallenia.chatroomsignal.widgets.AvatarView
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * Inflates its own child layout in init, so findViewById lookups on the children work from
 * construction onward.
 */
class BlindDateResultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Pairs waiting to be shown; each card polls one entry, so an entry is shown at most once, and
     * later playAnimation calls append behind whatever is still queued.
     */
    private val matchedUserQueue = LinkedBlockingQueue<MatchedUser>()
    private var onResultAnimationLister: OnResultAnimationLister? = null
    private var parser: SVGAParser
    /**
     * Level of the SVGA asset currently decoded into svgaPlay, or -1 when none is;
     * playSingleAnimation compares it with each pair's level to decide whether to reload, and
     * every timing branch reads it.
     */
    var isLoadedLevel = -1
    private var matchedUsers: List<MatchedUser>? = null
    /**
     * Held so clearAllAnimation can cancel the previous card's animators before the next card
     * starts.
     */
    private var avatarAnimator: AnimatorSet? = null
    private var timeAndSaveAlphaAnimation: AnimatorSet? = null
    private var bgAlphaAnimation: ObjectAnimator? = null
    /**
     * Countdown subscription for the current card; it is replaced on each new countdown and
     * disposed on load, hide and detach so a stale timer cannot advance the queue.
     */
    private var mCountDownDisposable: Disposable? = null
    /**
     * Recreated for each save, so only the latest save's subscription is tracked here.
     */
    private var mSavePictureDisposable: CompositeDisposable? = null

    /**
     * Puts every animated child back to its pre-animation state, invisible with the avatar block
     * pushed down by its own measured height, and stops the running effect and animators so each
     * card fades in from the same start.
     */
    private fun clearAllAnimation() {
        findViewById<RelativeLayout>(R.id.rlAvatar).apply {
            alpha = 0F
            translationY = measuredHeight.toFloat()
        }
        findViewById<TextView>(R.id.tvGirl).alpha = 0F
        findViewById<TextView>(R.id.tvBoy).alpha = 0F
        findViewById<LinearLayout>(R.id.llTime).alpha = 0F
        findViewById<TextView>(R.id.tvSave).alpha = 0F
        findViewById<ImageView>(R.id.ivBg).alpha = 0F
        if (findViewById<SVGAImageView>(R.id.svgaPlay).isAnimating) {
            findViewById<SVGAImageView>(R.id.svgaPlay).stopAnimation()
        }
        timeAndSaveAlphaAnimation?.cancel()
        bgAlphaAnimation?.cancel()
        avatarAnimator?.cancel()
    }

    /**
     * Counts down from countDown to 1, one value per second with the first at once, and moves to
     * the next pair on the value 1. Example: countDown 7 emits 7 to 1, the label shows 6 to 0, and
     * the next pair starts after 6 seconds.
     */
    private fun countDownGetCaptcha(countDown: Long) {
        // Only one countdown runs at a time, so starting a new card's timer drops the old one.
        mCountDownDisposable?.apply {
            if (!isDisposed) {
                dispose()
            }
        }
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(countDown)
            .map {
                // Maps the interval index 0 to countDown-1 onto countDown down to 1.
                countDown - it
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : io.reactivex.Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    // Captured before any onNext arrives, which is why the non-null assertion
                    // below holds.
                    mCountDownDisposable = d
                }

                override fun onNext(t: Long) {
                    if (!mCountDownDisposable!!.isDisposed) {
                        // Shows t - 1, the seconds left before the switch to the next pair.
                        findViewById<TextView>(R.id.tvJump).text = "跳过" + (t - 1)
                    }
                    if (t == 1L) {
                        playNextAnimation()
                    }
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * Decodes the level's asset without blocking, e.g. level 3 reads blind_date_result_3.svga. On
     * success it records the level and calls playSingleAnimation again, which now passes the level
     * check and plays. On failure it reports onPlayError, and the card and its countdown stay
     * stopped.
     */
    private fun loadResource(matchedUser: MatchedUser) {
        parser.decodeFromAssets(
            "blind_date_result_${matchedUser.level}.svga",
            object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    val drawable = SVGADrawable(videoItem)
                    findViewById<SVGAImageView>(R.id.svgaPlay).setImageDrawable(drawable)
                    isLoadedLevel = matchedUser.level
                    playSingleAnimation(matchedUser)
                }

                override fun onError() {
                    onResultAnimationLister?.onPlayError("load svga error")
                }
            }
        )
    }

    /**
     * Children must be inflated here, before onFinishInflate or any play call looks them up.
     */
    init {
        View.inflate(getContext(), R.layout.layout_bind_date_result, this)
        SVGAParser.shareParser().init(context)
        parser = SVGAParser(context)
    }

    /**
     * Fades in the avatar block while sliding it up by the girl avatar's measured height, together
     * with both name labels, over 600 ms. The condition reduces to levels other than 2 and 3,
     * which wait 1800 ms; levels 2 and 3 wait 5800 ms, matching their longer countdown.
     */
    private fun playAvatarAnimation() {
        val alphaAnimation = ObjectAnimator.ofFloat(
            findViewById<RelativeLayout>(R.id.rlAvatar),
            "alpha",
            0F,
            1F
        )
        val translateAnimation = ObjectAnimator.ofFloat(
            findViewById<RelativeLayout>(R.id.rlAvatar),
            "translationY",
            findViewById<AvatarView>(R.id.ivAvatarGirl).measuredHeight.toFloat(),
            0F
        )
        val boyTextAnimation = ObjectAnimator.ofFloat(findViewById<TextView>(R.id.tvBoy), "alpha", 0F, 1F)
        val girlTextAnimation = ObjectAnimator.ofFloat(findViewById<TextView>(R.id.tvGirl), "alpha", 0F, 1F)

        avatarAnimator = AnimatorSet().apply {
            interpolator = DecelerateInterpolator()
            playTogether(
                alphaAnimation,
                translateAnimation,
                boyTextAnimation,
                girlTextAnimation,
            )
            duration = 600
            startDelay =
                if (isLoadedLevel == 0 || isLoadedLevel == 1 || (isLoadedLevel != 2 && isLoadedLevel != 3)) {
                    1800
                } else {
                    5800
                }
            start()
        }
    }

    /**
     * Fades the background in over 900 ms, starting at once, before the delayed avatar and date
     * fades.
     */
    private fun playBgAnimation() {
        bgAlphaAnimation =
            ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.ivBg), "alpha", 0F, 1F).apply {
                interpolator = DecelerateInterpolator()
                duration = 900
                start()
            }
    }

    /**
     * An empty queue yields null, which playSingleAnimation turns into onClosed.
     */
    private fun playNextAnimation() {
        val nextUser = matchedUserQueue.poll()
        playSingleAnimation(nextUser)
    }

    /**
     * Shows one pair. A null pair ends the sequence and a level mismatch detours through
     * loadResource. Otherwise it fills the card and starts the countdown, the effect and the
     * fades.
     */
    @SuppressLint("CheckResult")
    private fun playSingleAnimation(matchedUser: MatchedUser?) {
        if (matchedUser == null) {
            onResultAnimationLister?.onClosed()
            return
        }
        clearAllAnimation()
        // The countdown is disposed so the previous card's timer cannot skip ahead while the asset
        // decodes.
        if (isLoadedLevel != matchedUser.level) {
            mCountDownDisposable?.dispose()
            loadResource(matchedUser)
            return
        }
        // levels 2 and 3 play a longer effect, so their countdown is longer too
        val countTime = if (isLoadedLevel == 0 || isLoadedLevel == 1 || (isLoadedLevel != 2 && isLoadedLevel != 3)) {
            7L
        } else {
            11L
        }
        // Example: level 2 gives 11, so the next pair starts after 10 seconds, well after the 5800
        // and 6200 ms fade delays.
        countDownGetCaptcha(countTime)
        onResultAnimationLister?.onAnimationStart(matchedUser)
        if (matchedUser.hasFromUser()) {
            // Gender 1 gets the color_3FB2F8 border and any other value gets color_EC58A2; toUser
            // below follows the same rule. fromUser always fills the ivAvatarGirl and tvGirl
            // slots.
            if (matchedUser.fromUser.gender == 1) {
                findViewById<AvatarView>(R.id.ivAvatarGirl).setBorder(
                    ContextCompat.getColor(
                        context,
                        R.color.color_3FB2F8
                    ),
                    10F
                )
            } else {
                findViewById<AvatarView>(R.id.ivAvatarGirl).setBorder(
                    ContextCompat.getColor(
                        context,
                        R.color.color_EC58A2
                    ),
                    10F
                )
            }
            findViewById<AvatarView>(R.id.ivAvatarGirl).setImageURI(matchedUser.fromUser.avatar)
            findViewById<TextView>(R.id.tvGirl).text = matchedUser.fromUser.nickname
            // With no hat, the view is hidden and its image cleared, so a previous pair's hat does
            // not carry over.
            if (matchedUser.hasFromHatStatus()) {
                findViewById<SimpleDraweeView>(R.id.ivGirlHat).visibility = View.VISIBLE
                findViewById<SimpleDraweeView>(R.id.ivGirlHat).setImageURI(
                    matchedUser.fromHatStatus.pictureUrl
                        ?: ""
                )
            } else {
                findViewById<SimpleDraweeView>(R.id.ivGirlHat).visibility = View.GONE
                findViewById<SimpleDraweeView>(R.id.ivGirlHat).setImageURI("")
            }
        }

        if (matchedUser.hasToUser()) {
            RoundingParams().setRoundAsCircle(true)
            if (matchedUser.toUser.gender == 1) {
                findViewById<AvatarView>(R.id.ivAvatarBoy).setBorder(
                    ContextCompat.getColor(
                        context,
                        R.color.color_3FB2F8
                    ),
                    10F
                )
            } else {
                findViewById<AvatarView>(R.id.ivAvatarBoy).setBorder(
                    ContextCompat.getColor(
                        context,
                        R.color.color_EC58A2
                    ),
                    10F
                )
            }
            findViewById<AvatarView>(R.id.ivAvatarBoy).setImageURI(matchedUser.toUser.avatar)
            findViewById<TextView>(R.id.tvBoy).text = matchedUser.toUser.nickname
            if (matchedUser.hasToHatStatus()) {
                findViewById<SimpleDraweeView>(R.id.ivBoyHat).visibility = View.VISIBLE
                findViewById<SimpleDraweeView>(R.id.ivBoyHat).setImageURI(
                    matchedUser.toHatStatus.pictureUrl
                        ?: ""
                )
            } else {
                findViewById<SimpleDraweeView>(R.id.ivBoyHat).visibility = View.GONE
                findViewById<SimpleDraweeView>(R.id.ivBoyHat).setImageURI("")
            }
        }
        // Without currentTime, tvTime keeps whatever text the previous card set.
        if (matchedUser.hasCurrentTime()) {
            findViewById<TextView>(R.id.tvTime).text =
                formatDate("yyyy.MM.dd", matchedUser.currentTime)
        }
        findViewById<SVGAImageView>(R.id.svgaPlay).apply {
            startAnimation()
            // The callback is replaced for each card, so onAnimationEnd reports the pair now on
            // screen.
            callback = object : SVGACallback {
                override fun onFinished() {
                    onResultAnimationLister?.onAnimationEnd(matchedUser)
                }

                override fun onPause() {
                }

                override fun onRepeat() {
                }

                override fun onStep(frame: Int, percentage: Double) {
                }
            }
        }
        val saveTextView = findViewById<TextView>(R.id.tvSave)
        saveTextView.setOnSingleClick {
            // Alpha reaches 1 only once playTimeAnimation's fade has finished, so taps during the
            // fade-in, or after clearAllAnimation reset it, do nothing.
            if (findViewById<TextView>(R.id.tvSave).alpha == 1F) {
                Permissions.helper.requestWithoutDialog(
                    context,
                    object : RequestListener {
                        override fun requestPermission(permissions: MutableList<String>) {
                            // An empty list shows a toast; any entry leads to the save.
                            if (permissions.isEmpty() || permissions.size < 1) {
                                showShortToast(R.string.cr_agree_wrb)
                            } else {
                                savePictureToLocal(matchedUser)
                            }
                        }
                    },
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
        }
        playBgAnimation()
        playAvatarAnimation()
        playTimeAnimation()
    }

    /**
     * Fades in the date row and save label together over 600 ms, 400 ms after the avatars start:
     * 2200 ms for levels other than 2 and 3, and 6200 ms for those two.
     */
    private fun playTimeAnimation() {
        val timeAnimation = ObjectAnimator.ofFloat(findViewById<LinearLayout>(R.id.llTime), "alpha", 0F, 1F)
        val saveAnimation = ObjectAnimator.ofFloat(findViewById<TextView>(R.id.tvSave), "alpha", 0F, 1F)
        timeAndSaveAlphaAnimation = AnimatorSet().apply {
            playTogether(
                timeAnimation,
                saveAnimation,
            )
            interpolator = DecelerateInterpolator()
            duration = 600
            startDelay = if (isLoadedLevel == 0 || isLoadedLevel == 1 || (isLoadedLevel != 2 && isLoadedLevel != 3)) {
                2200
            } else {
                6200
            }
            start()
        }
    }

    /**
     * Writes the card into the app cache path under a name made from the current milliseconds plus
     * _matched. It emits the saved path to onSaveSuccess, or the error to onSaveError, each with
     * the pair.
     */
    internal fun savePictureToLocal(matchedUser: MatchedUser) {
        val timeStamp = System.currentTimeMillis().toString()
        val picName = timeStamp + "_matched"
        // A save still in progress is cancelled before a new one starts.
        mSavePictureDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        // Taken on the calling thread before the stream starts, so the image shows the card as it
        // is at the tap.
        val bitmap = ViewSnapshotter(findViewById<RelativeLayout>(R.id.rlContent)).snapshot()

        val observable = Observable.create<String> {
            try {
                it.onNext(
                    ImageSaver.saveBitmapToGallery(
                        context,
                        bitmap,
                        File(StorageUtils.getAppCachePath()),
                        picName
                    )
                        .path.toString()
                )
                it.onComplete()
            } catch (e: Exception) {
                it.onError(e)
            }
        }

        mSavePictureDisposable = CompositeDisposable()
        RxUtils.subscribeMain(
            observable,
            object : BaseObserver<String?>(mSavePictureDisposable) {
                override fun onThrowable(e: Throwable?) {
                    onResultAnimationLister?.onSaveError(e, matchedUser)
                }

                override fun onnext(t: String?) {
                    onResultAnimationLister?.onSaveSuccess(t, matchedUser)
                }

                // The bitmap is recycled on completion, after the saved path has been emitted.
                override fun oncomplete() {
                    super.oncomplete()
                    if (bitmap != null && !bitmap.isRecycled) {
                        bitmap.recycle()
                    }
                }
            }
        )
    }

    /**
     * Stops the countdown and any save, fades the whole view out over 500 ms, then hides it and
     * drops the effect drawable. Alpha is set back to 1 at the end so the next show starts
     * visible; the dropped drawable is why playAnimation resets isLoadedLevel.
     */
    fun hide() {
        mCountDownDisposable?.apply {
            if (!isDisposed) {
                dispose()
            }
        }
        mSavePictureDisposable?.apply {
            if (!isDisposed) {
                dispose()
            }
        }
        ObjectAnimator.ofFloat(this, "alpha", 1F, 0F).apply {
            interpolator = DecelerateInterpolator()
            duration = 500
            start()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    this@BlindDateResultView.alpha = 1F
                    this@BlindDateResultView.visibility = View.GONE
                    findViewById<SVGAImageView>(R.id.svgaPlay).setImageDrawable(null)
                    super.onAnimationEnd(animation)
                }
            })
        }
    }

    /**
     * Disposes both streams so neither calls back into a detached view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mCountDownDisposable?.apply {
            if (!isDisposed) {
                dispose()
            }
        }
        mSavePictureDisposable?.apply {
            if (!isDisposed) {
                dispose()
            }
        }
    }

    /**
     * Tapping tvJump skips to the next pair at once; a next card then replaces or disposes the
     * running countdown.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<TextView>(R.id.tvJump).setOnSingleClick {
            playNextAnimation()
        }
    }

    /**
     * Appends the pairs to the queue and starts with its head. isLoadedLevel is reset to -1 so the
     * first card always decodes its asset, because hide cleared the drawable.
     */
    fun playAnimation(matchedUsers: List<MatchedUser>) {
        this.matchedUsers = matchedUsers
        matchedUsers.forEach {
            matchedUserQueue.offer(it)
        }
        isLoadedLevel = -1
        playNextAnimation()
    }

    fun setOnResultAnimationLister(listener: OnResultAnimationLister) {
        this.onResultAnimationLister = listener
    }

    /**
     * Start fires when a card's content is set and end when its effect finishes. Save results
     * carry the pair, onClosed fires when the queue runs dry, and onPlayError fires when an asset
     * fails to decode.
     */
    interface OnResultAnimationLister {
        fun onAnimationStart(matchedUser: MatchedUser)
        fun onAnimationEnd(matchedUser: MatchedUser)
        fun onSaveSuccess(path: String?, matchedUser: MatchedUser)
        fun onSaveError(error: Throwable?, matchedUser: MatchedUser)
        fun onClosed()
        fun onPlayError(error: String)
    }
}
