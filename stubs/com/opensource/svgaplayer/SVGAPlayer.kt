// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer): an animation file is read into an entity
// (its bytes, no vector rendering); an image view "plays" it for its loops and reports to its callback.
// Called members only.
@file:JvmName("SVGAPlayerStandIn")

package com.opensource.svgaplayer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.ImageView
import java.io.InputStream
import java.net.URL
import java.util.concurrent.Executors

/** The size of an animation's canvas. */
class SVGARect(val x: Double, val y: Double, val width: Double, val height: Double)

/** A parsed animation: its source bytes. */
class SVGAVideoEntity(val bytes: ByteArray) {
    val videoSize = SVGARect(0.0, 0.0, 0.0, 0.0)
    val FPS = 20
    /**
     * Always 0 here, whereas the library reads the frame count from the file. With FPS 20,
     * startAnimation's delay is loops * 1000 * 0 / 20 = 0 ms, so a play with loops > 0 finishes at
     * once.
     */
    val frames = 0
}

/** Images put in place of an animation's named layers. */
class SVGADynamicEntity {
    val dynamicImage = HashMap<String, Bitmap>()
    val dynamicImageUrl = HashMap<String, String>()

    fun setDynamicImage(bitmap: Bitmap, forKey: String) {
        dynamicImage[forKey] = bitmap
    }

    fun setDynamicImage(url: String, forKey: String) {
        dynamicImageUrl[forKey] = url
    }

    fun clearDynamicObjects() {
        dynamicImage.clear()
        dynamicImageUrl.clear()
    }
}

class SVGADrawable @JvmOverloads constructor(val videoItem: SVGAVideoEntity, val dynamicItem: SVGADynamicEntity = SVGADynamicEntity()) : Drawable() {
    var currentFrame = 0

    /**
     * Draws nothing, unlike the library's drawable, which paints the current frame of the
     * animation.
     */
    override fun draw(canvas: Canvas) {}
    override fun setAlpha(alpha: Int) {}
    override fun setColorFilter(colorFilter: ColorFilter?) {}
    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSPARENT
}

class SVGAParser(context: Context?) {
    private var context: Context? = context?.applicationContext

    interface ParseCompletion {
        fun onComplete(videoItem: SVGAVideoEntity)
        fun onError()
    }

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun decodeFromAssets(name: String, callback: ParseCompletion?) {
        val ctx = context ?: return post { callback?.onError() }
        load({ ctx.assets.open(name) }, callback)
    }

    fun decodeFromAssets(name: String, callback: ParseCompletion?, playCallback: Any?) = decodeFromAssets(name, callback)

    @JvmOverloads
    fun decodeFromURL(url: URL, callback: ParseCompletion?, playCallback: Any? = null): (() -> Unit)? {
        // Returns null every time; the library returns a function that cancels a started download.
        // playCallback is ignored.
        load({ url.openStream() }, callback)
        return null
    }

    @JvmOverloads
    fun decodeFromInputStream(inputStream: InputStream, cacheKey: String, callback: ParseCompletion?, closeInputStream: Boolean = false, playCallback: Any? = null, alias: String? = null) {
        // cacheKey and alias are ignored here, so nothing is cached; the library stores the parsed
        // file under cacheKey.
        load({ inputStream }, callback, closeInputStream)
    }

    private fun load(open: () -> InputStream, callback: ParseCompletion?, close: Boolean = true) {
        worker.execute {
            val entity = try {
                val stream = open()
                SVGAVideoEntity(stream.readBytes()).also { if (close) stream.close() }
            } catch (e: Exception) {
                null
            }
            post { if (entity != null) callback?.onComplete(entity) else callback?.onError() }
        }
    }

    companion object {
        private val worker = Executors.newSingleThreadExecutor()
        private val shared = SVGAParser(null)
        private val main = Handler(Looper.getMainLooper())

        @JvmStatic
        fun shareParser(): SVGAParser = shared

        @JvmStatic
        fun `decodeFromAssets$default`(parser: SVGAParser, name: String, callback: ParseCompletion?, playCallback: Any?, mask: Int, marker: Any?) =
            parser.decodeFromAssets(name, callback)

        private fun post(r: () -> Unit) {
            main.post(r)
        }
    }
}

open class SVGAImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ImageView(context, attrs, defStyleAttr) {
    enum class FillMode { Backward, Forward, Clear }

    var loops = 0
    var clearsAfterStop = true
    var clearsAfterDetached = true
    var fillMode = FillMode.Forward
    var callback: SVGACallback? = null
    var isAnimating = false
        private set
    private val finish = Runnable { stop(true) }

    fun setVideoItem(videoItem: SVGAVideoEntity?) {
        setVideoItem(videoItem, SVGADynamicEntity())
    }

    fun setVideoItem(videoItem: SVGAVideoEntity?, dynamicItem: SVGADynamicEntity?) {
        setImageDrawable(videoItem?.let { SVGADrawable(it, dynamicItem ?: SVGADynamicEntity()) })
    }

    /** Plays the drawable for its loops (0 = until stopped); each loop lasts frames / FPS. */
    fun startAnimation() {
        // Never calls onStep or onRepeat, unlike the library's view, which reports each frame and
        // each finished loop.
        val drawable = drawable as? SVGADrawable ?: return
        removeCallbacks(finish)
        isAnimating = true
        if (loops > 0) {
            postDelayed(finish, loops * 1000L * drawable.videoItem.frames / drawable.videoItem.FPS)
        }
    }

    fun pauseAnimation() {
        removeCallbacks(finish)
        isAnimating = false
        callback?.onPause()
    }

    fun stopAnimation() = stopAnimation(clearsAfterStop)

    fun stopAnimation(clear: Boolean) {
        removeCallbacks(finish)
        isAnimating = false
        if (clear) setImageDrawable(null)
    }

    private fun stop(finished: Boolean) {
        stopAnimation(clearsAfterStop || fillMode == FillMode.Clear)
        if (finished) callback?.onFinished()
    }

    fun clear() {
        stopAnimation(true)
    }
}
