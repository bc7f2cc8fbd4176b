/*
 * Plays queued gift animations one at a time in an SVGA player that fills this layout.
 * startGiftAnimation queues a message. When nothing is playing, it takes the head of the queue and
 * asks SvgaLoader to load that message's zip, with this view as the callback. onSvgaReady sizes
 * and starts the player and hooks its finish callback to playNextOrHide, which starts the next
 * queued gift or hides the view. onSvgaError does the same straight away. The animating flag
 * covers the gap between requesting a load and getting a callback, and a 60-second timer clears it
 * if no callback comes.
 */
package app.chat.panel

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.context.Logger
import app.context.ScreenUtils
import app.net.api2.SvgaCallback
import app.room.misc.SvgaLoader
import com.dallenia.room.data.GiftMessage
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity

class GiftAnimView(context: Context) : RelativeLayout(context, null), SvgaCallback {
    /**
     * Set while a load is pending. canStartAnimation checks it together with the player's own
     * isAnimating state.
     */
    private var animating = false
    private val messageList: ArrayList<GiftMessage> = ArrayList()
    private lateinit var svgaImageView: SVGAImageView
    private val handler: Handler = Handler()

    init {
        inflateSvgaView()
    }

    override fun onSvgaReady(tag: String, svgaVideoEntity: SVGAVideoEntity) {
        // tag is "<position>_<loops>"
        val list = tag.split("_")
        if (list.size != 2) return
        // Tags built by loadSvga start with "match", so they take the else branch and the player
        // fills the parent.
        if ("bottom" == list[0]) {
            val layoutParams = (svgaImageView.layoutParams as LayoutParams)
            // The height follows the video's aspect ratio at full screen width. For example, a
            // 1080 screen with a 750x1334 video gives 1080*1334/750 = 1920.96, which toInt
            // truncates to 1920.
            val realHeight =
                (ScreenUtils.getScreenWidth() * svgaVideoEntity.videoSize.height / svgaVideoEntity.videoSize.width).toInt()
            layoutParams.height = realHeight
            layoutParams.addRule(ALIGN_PARENT_BOTTOM)
            svgaImageView.layoutParams = layoutParams
        } else {
            val params = svgaImageView.layoutParams as LayoutParams
            if (params.width != ViewGroup.LayoutParams.MATCH_PARENT || params.height != ViewGroup.LayoutParams.MATCH_PARENT) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
                svgaImageView.layoutParams = params
            }
        }
        Logger.debug("svg", " w=" + svgaVideoEntity.videoSize.width + " " + svgaVideoEntity.videoSize.height)
        svgaImageView.visibility = VISIBLE
        svgaImageView.setVideoItem(svgaVideoEntity)
        // With a "match_1" tag, the animation plays one loop before onFinished.
        svgaImageView.loops = list[1].toInt()
        svgaImageView.startAnimation()
        svgaImageView.callback = object : SVGACallback {
            override fun onStep(p0: Int, p1: Double) {

            }

            override fun onFinished() {
                svgaImageView.stopAnimation()
                svgaImageView.visibility = GONE
                playNextOrHide()
            }

            override fun onRepeat() {

            }

        }
        // Once playing, the busy state comes from isAnimating, so the load flag and the 60-second
        // fallback are cleared.
        animating = false
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * The busy flag and timer are reset, then the next queued gift is started or the view is
     * hidden once nothing is left.
     */
    override fun onSvgaError(tag: String) {
        Logger.debug("svg", "onSvgaError $tag")
        animating = false
        handler.removeCallbacksAndMessages(null)
        playNextOrHide()
    }

    fun canStartAnimation(): Boolean {
        return !svgaImageView.isAnimating && !animating
    }

    /**
     * Does nothing while the player is still running. Otherwise it passes null to
     * startGiftAnimation, which then only dequeues and adds nothing.
     */
    private fun playNextOrHide() {
        if (!svgaImageView.isAnimating) {
            if (messageList.isEmpty())
                visibility = GONE
            else
                startGiftAnimation(null)
        }
    }

    fun inflateSvgaView() {
        svgaImageView =
            LayoutInflater.from(context).inflate(R.layout.layout_svg, null) as SVGAImageView
        val rp = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(svgaImageView, rp)
    }

    fun loadSvga(url: String?, count: Int) {
        if (TextUtils.isEmpty(url)) {
            return
        }
        SvgaLoader.getInstance().loadAnimation(url, "match_$count", this)
    }

    fun startGiftAnimation(msg: GiftMessage?) {
        Logger.debug("svg", " startGiftAnim $msg")
        // Messages with no gift info or an empty zip are not queued.
        if (msg != null && msg.giftInfo != null && !TextUtils.isEmpty(msg.giftInfo!!.zip)) {
            messageList.add(msg)
        }
        if (messageList.isNotEmpty()) {
            Logger.debug("svg", " startGiftAnim isNotEmpty ")
            val giftMessage = messageList[0]
            // If busy, the message stays queued and playNextOrHide picks it up after the current
            // animation finishes or fails.
            if (canStartAnimation()) {
                Logger.debug("svg", " startGiftAnim canStartAnimation !! ")
                messageList.removeAt(0)
                loadSvga(giftMessage.giftInfo!!.zip, 1)
                visibility = VISIBLE
                svgaImageView.visibility = VISIBLE
                animating = true
                handler.removeCallbacksAndMessages(null)
                // If neither the ready nor the error callback arrives within 60 s, the flag is
                // cleared so a later call can start the next gift.
                handler.postDelayed({ animating = false }, (1000 * 60).toLong())
            }
        }
    }

}
