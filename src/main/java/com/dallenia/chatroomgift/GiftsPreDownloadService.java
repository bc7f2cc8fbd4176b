/*
 * Runs as an IntentService that, on each start, fetches the user's gift list over the link client
 * and walks it with one shared iterator. For each gift it downloads the zip resource under
 * filesDir/anim, unzips it into a folder named after the URL's last segment, and moves on.
 * processGift, downloadOne, writeResponse and downloadNext call one another recursively, and each
 * path ends in downloadNext until the iterator runs out and finishAll marks the task idle.
 * taskState keeps one pass running at a time, currentUrl exposes the gift in progress, and
 * cachedUrls lists URLs to skip. Static throttle fields set the sleep after every 2048-byte chunk.
 */
package com.dallenia.chatroomgift;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zalrivo.model.pb.Gift;
import com.google.protobuf.AbstractMessageLite;
import com.dallenia.chatroomgift.component.GiftAnimType;
import com.dallenia.chatroomsignal.link.PacketData;

import app.context.AppContext;
import app.gift.anim.GiftAnimTypeResolver;
import app.link.LinkFactory;
import app.user.info.UserManager;
import app.util.Logger;
import app.util.ZipUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 礼物预下载服务
 */
public class GiftsPreDownloadService extends IntentService
{
    /**
     * Selects a 10 ms sleep per chunk in initThrottle; false selects 25 ms.
     */
    public static boolean fastMode = false;
    /** 下载限速 */
    public static long    throttleMillis = 10L;

    /**
     * 当前正在下载(解压)的礼物
     */
    public static AtomicReference<String> currentUrl         = new AtomicReference<>();
    /**
     * URLs registered through addCachedUrl; processGift skips any gift whose resource URL is in
     * this set. Collections.synchronizedSet serializes the add and contains calls across threads.
     */
    public static Set<String>             cachedUrls         = Collections.synchronizedSet(new HashSet<>());
    // 1: 空闲, 0: 正在执行
    public        AtomicInteger           taskState          = new AtomicInteger(1);
    /**
     * Created in onCreate and used for every synchronous download call in downloadOne.
     */
    public        OkHttpClient            httpClient;

    /**
     * 添加一个已经下载的礼物 url
     */
    public static void addCachedUrl(String url)
    {
        // Null and empty URLs are ignored, so the set never holds them.
        if (cachedUrls != null && !TextUtils.isEmpty(url))
        {
            cachedUrls.add(url);
        }
    }

    public static boolean isCurrentUrl(String url)
    {
        if (TextUtils.isEmpty(url))
        {
            return false;
        }
        if (currentUrl == null)
        {
            return false;
        }
        // True only after downloadOne has set this URL and before downloadNext or finishAll clears
        // it; a null current value gives false.
        return url.equals(currentUrl.get());
    }

    /**
     * 不限速
     */
    public static void disableThrottle()
    {
        // Zero makes writeResponse sleep 0 ms per chunk, but downloadOne calls initThrottle before
        // each gift, which restores 10 or 25 ms from fastMode.
        if (throttleMillis != 0L)
        {
            throttleMillis = 0L;
            Logger.logDefault("预加载-限速关闭");
        }
    }

    public static void initThrottle()
    {
        throttleMillis = fastMode ? 10L : 25L;
        Logger.logDefault("预加载-限速初始化");
    }

    /**
     * 采用慢速下载
     */
    public synchronized static void useNormalSpeed()
    {
        fastMode = false;
        // A throttle already turned off by disableThrottle stays at zero here; only the mode flag
        // changes.
        if (throttleMillis > 0L)
        {
            initThrottle();
        }
    }

    /**
     * 采用快速下载
     */
    public synchronized static void useFastSpeed()
    {
        fastMode = true;
        if (throttleMillis > 0L)
        {
            initThrottle();
        }
    }

    public static void startPreload(Context context)
    {
        try
        {
            // Any exception from startService is swallowed, so a failed start leaves no trace.
            context.startService(new Intent(context, GiftsPreDownloadService.class));
        }
        catch (Exception ingored)
        {

        }
    }

    public GiftsPreDownloadService()
    {
        super("GiftsPreDownloadService");
    }

    @Override
    public void onCreate()
    {
        // Set up here so the client exists before any intent is handled.
        httpClient = new OkHttpClient();
        super.onCreate();
    }

    /**
     * 是否已经缓存
     */
    public boolean isCached(String url)
    {
        if (TextUtils.isEmpty(url))
        {
            return false;
        }
        if (cachedUrls == null)
        {
            return false;
        }
        return cachedUrls.contains(url);
    }

    /**
     * 完成预下载
     */
    public final void finishAll()
    {
        // Marks the task idle so the next onHandleIntent can pass its compareAndSet, and clears
        // the in-progress URL.
        taskState.set(1);
        currentUrl.set(null);
        Logger.logDefault("预加载-下载完成");
    }

    public final File findAnimFile(File dir)
    {
        // listFiles returns null when dir is not a readable directory, and then the method returns
        // null. Only direct children are checked, and the first name ending in .webp, .gif or
        // .svga in listing order wins.
        File[] listFiles = dir.listFiles();
        if (listFiles != null)
        {
            for (File file : listFiles)
            {
                String name = file.getName();
                if (name.endsWith(".webp") || name.endsWith(".gif") || name.endsWith(".svga"))
                {
                    return file;
                }
            }
        }
        return null;
    }

    public final List<Gift.GiftInfo> fetchGiftList()
    {
        List<Gift.GiftInfo> result = new ArrayList<>();
        long userId = UserManager.getInstance().getUserId();
        // A negative user id means no request is sent and an empty list comes back.
        if (userId < 0L)
        {
            return result;
        }

        AbstractMessageLite req = Gift.GetGiftsReq.newBuilder().setUid(userId).build();

        PacketData reqPack = new PacketData();
        reqPack.setData(req.toByteArray());
        reqPack.setCommand("zalrivo.gift.getgifts");
        try
        {
            // Blocks until the reply arrives; this runs on the IntentService worker thread.
            PacketData rePack = LinkFactory.getLinkClient().sendSync(reqPack);
            if (rePack != null)
            {
                Gift.GetGiftsRsp rsp = Gift.GetGiftsRsp.parseFrom(rePack.getData());
                if (rsp != null)
                {
                    // Only retCode 0 adds gifts. Any other code, a null reply or an exception
                    // leaves the list empty, which onHandleIntent treats as nothing to do.
                    if (rsp.getRetCode() == 0)
                    {
                        if (rsp.getGiftList() != null)
                        {
                            result.addAll(rsp.getGiftList());
                        }
                    }
                    else
                    {
                        Logger.logInternal("GiftsPreDownloadService", "预加载-拉取列表失败 retCode=" + rsp.getRetCode());
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Logger.logInternal("GiftsPreDownloadService", "预加载-拉取列表失败 " + e.getMessage());
        }
        return result;
    }

    public final File getAnimFile(String url)
    {
        File dir = AppContext.get().getFilesDir();
        // The full URL string is appended as a relative path under anim, so the zip's location is
        // derived from the whole URL.
        File file = new File(dir, "anim/" + url);
        // Rejects a URL whose canonical path leaves anim, e.g. one containing ../../x; callers
        // treat null as an invalid address.
        if (!isInsideDir(new File(dir, "anim"), file))
        {
            return null;
        }
        return file;
    }

    private static boolean isInsideDir(File baseDir, File file)
    {
        try
        {
            // The trailing separator keeps a sibling such as anim2/f from matching the anim prefix
            // and also rejects the anim directory itself. An IOException during canonicalization
            // counts as outside.
            String basePath = baseDir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(basePath);
        }
        catch (IOException e)
        {
            return false;
        }
    }

    public final File getUnzipDir(String url)
    {
        File dir = AppContext.get().getFilesDir();
        String[] split = url.split("/");
        File outFile = new File(dir, "anim/" + split[split.length - 1].replace(".zip", ""));
        return outFile;
    }

    public final void downloadNext(Iterator<Gift.GiftInfo> it)
    {
        Logger.logDefault("nextDownloadGiftList: 预加载-下载下一个");
        // Clears currentUrl between gifts, then recurses into processGift, so each gift adds stack
        // frames until the list ends.
        currentUrl.set(null);
        processGift(it);
    }

    public final void downloadOne(String url, final Iterator<Gift.GiftInfo> it)
    {
        currentUrl.set(url);

        initThrottle();

        // 如果已经存在这个礼物，就直接复用，不用再从服务器下载了
        File unzipDir = getUnzipDir(url);
        // A gift already unzipped earlier is reused when its folder holds an animation file; an
        // empty or unrecognized folder falls through to a fresh download.
        if (unzipDir.exists())
        {
            File animFile = findAnimFile(unzipDir);
            if (animFile != null && animFile.exists())
            {
                Logger.logDefault("预加载-礼物存在 " + url);
                downloadNext(it);
                return;
            }
        }

        File animFile = getAnimFile(url);
        if (animFile == null)
        {
            Logger.logInternal("GiftsPreDownloadService", "预加载-地址无效 " + url);
            downloadNext(it);
            return;
        }
        // A leftover zip at this path is removed before fetching again.
        if (animFile.exists())
        {
            animFile.delete();
        }

        Logger.logDefault("预加载-开始下载 " + url);
        final Request request = new Request.Builder().url(url).build();
        try
        {
            // A failure here throws into the catch below, which logs it and continues with the
            // next gift.
            Response response = httpClient.newCall(request).execute();
            if (response == null)
            {
                Logger.logInternal("GiftsPreDownloadService", "预加载-下载失败 response==null " + url);
                downloadNext(it);
                return;
            }

            if (!response.isSuccessful())
            {
                // The body is closed here because writeResponse, which would otherwise consume it,
                // is not reached.
                response.close();
                Logger.logInternal("GiftsPreDownloadService", "预加载-请求失败 code=" + response.code() + " " + url);
                downloadNext(it);
                return;
            }

            // writeResponse advances to the next gift from its own finally block, so nothing
            // follows here.
            writeResponse(url, response, it);

        }
        catch (Exception e)
        {
            e.printStackTrace();
            Logger.logInternal("GiftsPreDownloadService", "预加载-下载失败 地址=" + url + " e=" + e.getMessage());
            downloadNext(it);
        }
    }

    public final void processGift(Iterator<Gift.GiftInfo> it)
    {
        if (!it.hasNext())
        {
            finishAll();
            return;
        }

        Gift.GiftInfo giftInfo = it.next();
        // Skips null entries, gifts the resolver classifies as IMAGE, empty URLs and URLs already
        // in cachedUrls.
        if (giftInfo == null
            ||
            GiftAnimType.IMAGE == GiftAnimTypeResolver.resolveAnimType(giftInfo)
            ||
            TextUtils.isEmpty(giftInfo.getResourceUrl())
            ||
            isCached(giftInfo.getResourceUrl()))
        {
            Logger.logInternal("GiftsPreDownloadService", "预加载-该礼物可能为null?不需要下载?主流程正在下载? 跳过");
            downloadNext(it);
            return;
        }

        String url = giftInfo.getResourceUrl();

        // Only the letters zip are checked, without the dot, so any URL ending in them is
        // downloaded.
        if (!url.endsWith("zip"))
        {
            Logger.logInternal("GiftsPreDownloadService", "礼物不是zip格式，不预加载 " + url);
            downloadNext(it);
            return;
        }

        downloadOne(url, it);
    }

    @Override
    public void onHandleIntent(Intent intent)
    {
        // Atomically moves idle 1 to running 0; if a pass is still marked running, this intent
        // only logs and returns.
        if (taskState.compareAndSet(1, 0))
        {
            Logger.logDefault("预加载-开始拉取列表");
            List<Gift.GiftInfo> list = fetchGiftList();
            if (list == null || list.size() == 0)
            {
                Logger.logDefault("预加载-礼物列表为空");
                finishAll();
                return;
            }

            Iterator<Gift.GiftInfo> it = list.iterator();

            if (it == null)
            {
                finishAll();
            }
            else
            {
                Logger.logDefault("预加载-开始下载...");
                processGift(it);
            }
        }
        else
        {
            Logger.logDefault("任务启动失败-" + taskState);
        }
    }

    public final void unzipAnim(String url, File zipFile, Iterator<Gift.GiftInfo> iterator)
    {
        File unzipDir = getUnzipDir(url);

        // Extracts into the folder named by getUnzipDir, which downloadOne later checks to skip
        // this gift; the zip itself is only marked for deletion when the VM exits.
        ZipUtils.unzip(zipFile.getPath(), unzipDir.getPath());
        zipFile.deleteOnExit();
        Logger.logInternal("GiftsPreDownloadService", "预加载-文件解压成功 " + url);
    }

    public final void writeResponse(String url, Response response, Iterator<Gift.GiftInfo> iterator)
    {
        File outFile = getAnimFile(url);

        InputStream is = null;
        // 2048-byte chunks with a sleep after each cap the rate. At 25 ms that is at most 2048 ×
        // 40 = 81920 bytes, about 80 KiB per second, and at 10 ms about 200 KiB per second,
        // ignoring network time.
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;

        try
        {
            // This return still reaches the finally block, so the walk continues.
            if (outFile == null)
            {
                Logger.logInternal("GiftsPreDownloadService", "预加载-地址无效 " + url);
                return;
            }
            if (outFile.getParentFile() != null && !outFile.getParentFile().exists())
            {
                // Creates filesDir/anim and any subfolders the URL path implies.
                outFile.getParentFile().mkdirs();
            }
            if (outFile.exists())
            {
                outFile.delete();
            }
            outFile.createNewFile();

            is = response.body().byteStream();
            fos = new FileOutputStream(outFile);

            while ((len = is.read(buf)) != -1)
            {
                // 写入文件
                fos.write(buf, 0, len);
                // 睡眠一小会儿，限速
                Thread.sleep(throttleMillis);
            }

            fos.flush();

            Logger.logInternal("GiftsPreDownloadService", "预加载-文件下载成功 " + url + "  开始解压");

            // 解压
            unzipAnim(url, outFile, iterator);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Logger.logInternal("GiftsPreDownloadService", "预加载-写入失败 地址= " + url + " e=" + e.getMessage());
        }
        finally
        {
            try
            {
                if (is != null)
                {
                    is.close();
                }
                if (fos != null)
                {
                    fos.close();
                }
            }
            catch (IOException e)
            {
            }
            // Runs on success, on failure and after the null-path return, so each gift handed to
            // writeResponse advances the iterator from here.
            downloadNext(iterator);
        }

    }
}
