/*
 * Loads SVGA animations into SVGAImageView widgets through the shared SVGAParser, which each SVGA
 * loader initialises with the app context before decoding. Two loaders also fetch network images
 * with the Fresco pipeline and place each decoded bitmap into an SVGADynamicEntity under an image
 * key; the drawable is built and started without waiting for those downloads. loadSvgaUrl tags the
 * view with the requested URL and plays the result only if the tag still holds that URL. Decode
 * and download errors are not reported to callers.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.facebook.imagepipeline.request.ImageRequest;
import com.dallenia.chatroomsignal.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import app.context.AppContext;
import app.context.Logger;
import app.context.ViewAnimUtils;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.opensource.svgaplayer.SVGADrawable;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * svga 加载工具，支持向 svga 中动态填入网络图片
 */
public class SvgaHelper {

    /**
     * Delegates unchanged to loadImageWithCallback.
     */
    public static void loadImages(String url, String key, com.opensource.svgaplayer.SVGADynamicEntity svgaImages, Context context, Executor executorService, boolean transform) {
        loadImageWithCallback(url, key, svgaImages, context, executorService, transform);
    }

    /**
     * Fetches the decoded image for url and, on success, stores a bitmap under key in svgaImages;
     * the subscriber runs on executorService, and a failed fetch leaves the key unset.
     */
    public static void loadImageWithCallback(String url, String key, com.opensource.svgaplayer.SVGADynamicEntity svgaImages, Context context, Executor executorService, boolean transform) {
        ImageRequest request = ImageRequest.fromUri(url);
        com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline().fetchDecodedImage(request, context)
                .subscribe(new BaseBitmapDataSubscriber() {
                    @Override
                    public void onFailureImpl(com.facebook.datasource.DataSource<CloseableReference<CloseableImage>> dataSource) {
                    }

                    @Override
                    public void onNewResultImpl(Bitmap bitmap) {

                        Logger.log("downloadImages", key);
                        Bitmap newBitmap;
                        // Because the subscriber's bitmap is only valid during this callback, the
                        // plain branch stores an immutable copy, using ARGB_8888 when getConfig
                        // returns null; with transform set, the result of
                        // ViewAnimUtils.transformBitmap is stored instead.
                        if (transform) {
                            newBitmap = ViewAnimUtils.transformBitmap(bitmap);
                        } else {
                            newBitmap = bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, false);
                        }
                        svgaImages.setDynamicImage(newBitmap, key);
                    }

                }, executorService);
    }


    /**
     * 加载一个svga
     *
     * @param svgaImageView svga控件
     * @param url           svga地址
     */
    public static void loadSvga(SVGAImageView svgaImageView, String url) {
        // url is treated as an asset file name because decodeFromAssets is used; on success the
        // animation loops Integer.MAX_VALUE times, and on error the view is left unchanged.
        SVGAParser.Companion parser = SVGAParser.Companion;
        parser.shareParser().init(AppContext.getContext());
        parser.shareParser().decodeFromAssets(url, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                svgaImageView.setVideoItem(svgaVideoEntity);
                svgaImageView.setLoops(Integer.MAX_VALUE);
                svgaImageView.startAnimation();
            }

            @Override
            public void onError() {

            }
        }, null);

    }

    /**
     * 从url加载一个svga，加载完成时只有控件的tag仍是该url才会播放
     *
     * @param svgaImageView svga控件
     * @param url           svga地址
     */
    public static void loadSvgaUrl(SVGAImageView svgaImageView, String url) {
        SVGAParser.Companion parser = SVGAParser.Companion;
        parser.shareParser().init(AppContext.getContext());
        // The tag is written before decoding, so a later call with a different URL on the same
        // view overwrites it and this callback then discards its stale result.
        svgaImageView.setTag(R.id.common_svga_tag_url, url);
        try {
            // new URL throws before any decode starts when url is malformed; the tag is already
            // set, and the view keeps its current content.
            parser.shareParser().decodeFromURL(new URL(url), new SvgaUrlCallback(url) {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    String realUrl = (String) svgaImageView.getTag(R.id.common_svga_tag_url);
                    // TextUtils.equals treats two nulls as equal and compares contents otherwise,
                    // so only the URL most recently requested for this view plays; setLoops is not
                    // called, so the view's existing loop setting applies.
                    boolean svgEquals = TextUtils.equals(realUrl, getUrl());
                    if (svgEquals) {
                        svgaImageView.setVideoItem(svgaVideoEntity);
                        svgaImageView.startAnimation();
                    }
                }

                @Override
                public void onError() {

                }
            }, null);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

    }

    /**
     * 加载svga，只是还需要获取其中的图片添加到svgaImages中
     *
     * @param view     svga控件
     * @param svgaUrl  svga地址
     * @param imageKey svga的图片key
     * @param imageUrl svga的图片地址
     */
    public static void loadSvgaWithImages(final SVGAImageView view, String svgaUrl, final String imageKey, final String imageUrl) {
        SVGAParser.Companion parser = SVGAParser.Companion;
        parser.shareParser().init(AppContext.getContext());
        try {
            parser.shareParser().decodeFromAssets(svgaUrl, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity content) {
                    // A fresh dynamic entity and thread pool are made per decode; the single image
                    // download is started, then the drawable is attached and started without
                    // waiting for it.
                    final com.opensource.svgaplayer.SVGADynamicEntity svgaImages = new com.opensource.svgaplayer.SVGADynamicEntity();
                    ExecutorService executorService = Executors.newCachedThreadPool();
                    loadImages(imageUrl, imageKey, svgaImages, view.getContext(), executorService, false);
                    SVGADrawable drawable = new SVGADrawable(content, svgaImages);
                    view.setImageDrawable(drawable);
                    view.startAnimation();
                }

                @Override
                public void onError() {

                }
            }, null);
        } catch (Exception e) {
            System.out.print(true);
        }
    }

    /**
     * 加载matching.svga，并把头像依次填入其中的图片key
     *
     * @param avatarView svga控件
     * @param avatars    需要设置的头像
     */
    public static void loadMatchingSvga(final SVGAImageView avatarView, List<String> avatars) {
        SVGAParser.Companion parser = SVGAParser.Companion;
        parser.shareParser().init(AppContext.getContext());
        final List<String> matchingAvatars = avatars;
        // Fourteen image keys in fill order; avatars pair with keys by index and the loop stops at
        // the shorter list, so 3 avatars fill img_116 to img_118 and avatars past the fourteenth
        // are ignored.
        final List<String> keys = Arrays.asList("img_116", "img_117", "img_118", "img_119", "img_121", "img_122",
                "img_123", "img_156", "img_157", "img_158", "img_159", "img_177", "img_178", "img_179");
        try {
            parser.shareParser().decodeFromAssets("matching.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity content) {
                    final com.opensource.svgaplayer.SVGADynamicEntity svgaImages = new com.opensource.svgaplayer.SVGADynamicEntity();
                    ExecutorService executorService = Executors.newCachedThreadPool();
                    for (int i = 0; i < matchingAvatars.size() && i < keys.size(); i++) {
                        // transform is true here, so each avatar goes through
                        // ViewAnimUtils.transformBitmap before it is set.
                        loadImages(matchingAvatars.get(i), keys.get(i), svgaImages, avatarView.getContext(), executorService, true);
                    }
                    SVGADrawable drawable = new SVGADrawable(content, svgaImages);
                    avatarView.setImageDrawable(drawable);
                    avatarView.startAnimation();
                }

                @Override
                public void onError() {

                }
            }, null);
        } catch (Exception e) {
            System.out.print(true);
        }
    }

    /**
     * 记住请求的url，用于在回调时判断控件是否已换成别的url
     */
    public static abstract class SvgaUrlCallback implements SVGAParser.ParseCompletion {

        /**
         * The URL this decode was started for, compared with the view's tag on completion.
         */
        public String url;

        public SvgaUrlCallback(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

    }


}
