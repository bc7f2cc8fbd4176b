/*
 * Installs a game's files on device storage and then launches GameActivity for it. launchByGameId
 * calls preloadByGameId, which records the requested version (null means search for one) and runs
 * launchByGameName. That step caches the games root under the app files directory, copies route.js
 * there, extracts the game's zip when its version differs from the installed one, and rewrites
 * project.config.js. Only then does startGameActivity pass the gameId on, all on the calling
 * thread. Every field is static, so GameScriptTask later reads the same cached root.
 */
package com.obnetro.cocos.bootstrap;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.obnetro.cocos.bootstrap.util.FileUtil;
import com.obnetro.cocos.bootstrap.util.LogUtil;
import com.obnetro.cocos.bootstrap.util.ZipUtil;

public class ObneTroManager {
    public static ObneTroManager getInstance() {
        return ObneTroManagerHolder.getInstance();
    }

    private static Context context;
    /**
     * Version set by the last preloadByGameId call; null makes extraction take the version from
     * the first matching zip name.
     */
    private static String gameVersion;
    private static String gameRootPath;
    /**
     * Optional directory, set through setRemoteGameDirPath, that is searched for game zips before
     * the app assets.
     */
    private static String remoteGameDirPath;
    private static String logAbsolutePath;
    /**
     * Set, with a trailing slash, on the first getAndKeepGameRootPath call; both log methods build
     * their paths on it.
     */
    private static String logFilesDir;

    // Used by the singleton holder.
    public ObneTroManager(VersionComparator comparator) {
        this();
    }

    private ObneTroManager() {
    }

    static public String getGameRootPath() {
        return ObneTroManager.gameRootPath;
    }

    private String getGameDirPath(Context context, String gameName) {
        return resolveGameRootPath(context) + File.separator + gameName;
    }

    private String getVersionFilePath(Context context, String gameId) {
        return getGameDirPath(context, gameId) + File.separator + "version";
    }

    static public String getLogAbsolutePath(String logName) {
        LogUtil.verbose("ObneTroManager getLogAbsolutePath fileName: " + logName + ", mLogFilesDir: " + logFilesDir);
        // This needs getAndKeepGameRootPath to have run first, since logFilesDir is only set
        // there. For example, the name "run" gives "<external files dir>/run.txt".
        logAbsolutePath = logFilesDir + logName + ".txt";
        LogUtil.verbose("ObneTroManager getLogAbsolutePath logAbsolutePath: " + logAbsolutePath);
        return logAbsolutePath;
    }

    static public String getAndKeepGameRootPath(Context context) {
        // Both paths are computed once and then kept; later calls return them even when a
        // different Context is passed.
        if (null == ObneTroManager.gameRootPath) {
            ObneTroManager.gameRootPath = context.getFilesDir().getAbsolutePath() + "/games";
        }

        if (null == ObneTroManager.logFilesDir) {
            ObneTroManager.logFilesDir = context.getExternalFilesDir(null) + "/";
            LogUtil.debug("ObneTroManager getFilesDir getLogAbsolutePath mLogFilesDir: " + logFilesDir);
        }

        return ObneTroManager.gameRootPath;
    }

    static public void writeLogAbsolutePath(String logName, String log) {
        LogUtil.verbose("ObneTroManager writeLogAbsolutePath fileName: " + logName + ", log: " + log + ", mLogFilesDir: " + logFilesDir);
        logAbsolutePath = logFilesDir + logName + ".txt";
        LogUtil.verbose("ObneTroManager writeLogAbsolutePath logAbsolutePath: " + logAbsolutePath);

        FileUtil.appendLine(logAbsolutePath, log);
    }

    private void copyAssetFile(Context context, String filename, String targetPath) {
        FileUtil.copyAssetToFile(context, filename, targetPath);
    }

    private void extractGameProjectFiles(Context context, String gameName) {

        // An explicit version from preloadByGameId takes precedence; otherwise the version comes
        // from the first zip name that matches this game.
        String remoteVersion = ObneTroManager.gameVersion;
        if (remoteVersion == null) {
            remoteVersion = findLocalOrAssetVersion(context, gameName);
        }
        String localVersion = readLocalVersion(context, gameName);

        if (remoteVersion == null) {
            LogUtil.error("extractGameProjectFiles: no zip found for game: " + gameName);
            return;
        }

        if (remoteVersion.equals(localVersion)) {
            LogUtil.info("NO need to unzip the game: " + gameName + ", with same version:" + remoteVersion);
            return;
        }

        InputStream inputStream = null;
        try {
            String zipFileName;
            // Version "0" marks an unversioned zip name: game "race" gives race.zip, while version
            // "3" gives race_3.zip.
            if (remoteVersion.equals("0")) {
                zipFileName = String.format("%s.zip", gameName);
            } else {
                zipFileName = String.format("%s_%s.zip", gameName, remoteVersion);
            }

            List filenamesList = (remoteGameDirPath != null) ? sortFileList(new File(remoteGameDirPath).list()) : null;
            String moreVer = (remoteGameDirPath != null) ? findVersionInList(filenamesList, gameName) : null;
            // The remote directory is used when it holds any zip for this game; otherwise the name
            // is opened from the app assets.
            if (moreVer != null && remoteGameDirPath != null) {
                inputStream = new FileInputStream(remoteGameDirPath + "/" + zipFileName);
            } else {
                inputStream = context.getAssets().open(zipFileName);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.error("extractGameProjectFiles open zip error: " + e.getMessage());
            return;
        }

        // The zip is opened before the old install is deleted, so a missing zip leaves the
        // installed game in place.
        if (localVersion != null) {
            removeGame(context, gameName);
        }

        String path = resolveGameRootPath(context);
        LogUtil.info("extractGameProjectFiles: path:" + path + ", inputStream: " + inputStream + ",  zipVersion: " + remoteVersion);

        try {
            LogUtil.info("extractGameProjectFiles inputStream: " + inputStream.toString());
            ZipUtil.unzip(context, inputStream, path);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.error("extractGameFile error: " + e.getMessage());
            return;
        }

        // This runs only after unzip returns without an exception; on failure the method returns
        // first, so no new version is recorded and the next launch tries again.
        writeVersionFile(context, gameName, remoteVersion);
    }

    private String findLocalOrAssetVersion(final Context context, String id) {
        String version = null;
        String[] filenames = null;

        try {
            if (remoteGameDirPath != null) {
                // The remote directory is searched first, and the top-level asset names only when
                // it yields no match. Any exception leaves the result null.
                List filenamesList = sortFileList(new File(remoteGameDirPath).list());
                version = findVersionInList(filenamesList, id);
                if (version != null) {
                    return version;
                }
            }
            filenames = context.getAssets().list("");
            List filenamesList = sortFileList(filenames);
            version = findVersionInList(filenamesList, id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    private void initGame(Context context, String gameId) {
        LogUtil.info("initGame: try to init with gameId:" + gameId);

        // route.js is copied before extraction and project.config.js is written after it; both
        // steps run even when extraction returns early.
        copyAssetFile(context, "route.js", resolveGameRootPath(context));
        extractGameProjectFiles(context, gameId);
        writeProjectConfig(context, gameId);
    }

    private void launchByGameName(Context context, String gameId) {
        this.context = context;
        refreshGameRootPath(context);
        initGame(context, gameId);

        LogUtil.info("launchByGameName: try to launch with game id:" + gameId + ", version: " + gameVersion);
    }

    public String getVersionByGameId(Context context, String gameId) {
        // The installed version file is preferred; the fallback checks asset zip names only, not
        // the remote directory.
        String version = readLocalVersion(context, gameId);
        if (version == null) {
            try {
                List filenamesList = sortFileList(context.getAssets().list(""));
                return findVersionInList(filenamesList, gameId);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.info("getVersionByGameId failed. error: " + e.getMessage());
            }
        }

        LogUtil.info("getVersionByGameId version: " + version);

        return version;
    }

    /**
     * Scans names in the given order and returns on the first zip that belongs to id. With id
     * "race", "race.zip" gives "0" and "race_1_3.zip" gives "3", the part after the last
     * underscore. A null list fails inside the try and yields null.
     */
    private String findVersionInList(List filenamesList, String id) {
        try {
            LogUtil.info("filenamesList: " + filenamesList);

            String version = null;
            for (Object o : filenamesList) {
                String s = (String) o;
                if (s.endsWith(".zip")) {
                    String name = s.substring(0, s.lastIndexOf('.'));
                    if (name.equals(id)) {
                        LogUtil.info("findVersionByGameId: " + id + ", empty version:0");
                        return "0";
                    }
                    if (name.startsWith(id + "_")) {
                        String[] temp = name.split("_");
                        version = temp[temp.length - 1];
                        LogUtil.info("findVersionByGameId: " + id + ", version:" + version);
                        return version;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void refreshGameRootPath(Context context) {
        ObneTroManager.gameRootPath = resolveGameRootPath(context);
    }

    /**
     * With a version given, that exact zip name is targeted; the two-argument overload discovers
     * the version instead. Preparation finishes before the activity starts.
     */
    public void launchByGameId(Context context, String gameId, String version) {
        this.context = context;
        LogUtil.debug("ObneTroManager launchByGameId mContext: " + this.context);
        preloadByGameId(context, gameId, version);
        startGameActivity(context, gameId);
    }

    public void launchByGameId(Context context, String gameId) {
        this.context = context;
        LogUtil.debug("ObneTroManager launchByGameId mContext: " + this.context);
        preloadByGameId(context, gameId);
        startGameActivity(context, gameId);
    }

    private String readLocalVersion(Context context, String gameId) {
        String filePath = getVersionFilePath(context, gameId);
        // Null means there is no version file, which extractGameProjectFiles treats as not
        // installed.
        if (!new File(filePath).exists()) {
            return null;
        }

        return FileUtil.readTextFile(filePath);
    }

    private String resolveGameRootPath(Context context) {
        return getAndKeepGameRootPath(context);
    }

    private void removeGame(final Context context, final String gameName) {
        String gamePath = getGameDirPath(context, gameName);
        File gameDir = new File(gamePath);
        if (!gameDir.exists()) {
            Log.w("hippo_sdk", "removeGame: dir not exist:" + gamePath);
            return;
        }
        LogUtil.info("removeGame, gameId:" + gameName + ", result:" + FileUtil.deleteRecursively(gameDir));
    }

    private void startGameActivity(Context context, String gameID) {
        Intent intent = new Intent(context, GameActivity.class);
        // GameActivity.onCreate and onNewIntent read this extra.
        intent.putExtra("gameId", gameID);

        context.startActivity(intent);
    }

    public void setRemoteGameDirPath(String gameDirPath) {
        LogUtil.info("setRemoteGameDirPath gameDirPath: " + gameDirPath);
        remoteGameDirPath = gameDirPath;
    }

    public void preloadByGameId(Context context, String gameId, String version) {
        gameVersion = version;
        launchByGameName(context, gameId);
    }

    public void preloadByGameId(Context context, String gameId) {
        gameVersion = null;
        launchByGameName(context, gameId);
    }

    public void setGameEventListener(ObneTroListener listener) {
        ObneTroBridge.getInstence().setGameEventListener(listener);
    }


    private void writeVersionFile(Context context, String gameName, String version) {
        PrintWriter writer = null;
        try {
            String path = getVersionFilePath(context, gameName);
            writer = new PrintWriter(path);
            writer.println(version);
            LogUtil.debug("write version into:" + path + ", version:" + version);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (null != writer) {
                writer.close();
            }
        }
    }

    private List sortFileList(String[] filenames) {
        if (filenames == null) {
            LogUtil.info("findRemoteOrLocalVersionByGameId filenames: " + filenames);
            return null;
        }
        // Arrays.asList is backed by the given array, so sorting also reorders that array.
        // Descending string order compares character by character, so "race_9.zip" comes before
        // both "race_3.zip" and "race_10.zip".
        List filenamesList = Arrays.asList(filenames);
        Collections.sort(filenamesList, new VersionComparator(this));

        return filenamesList;
    }

    private void writeProjectConfig(Context context, String gameId) {
        PrintWriter writer = null;
        try {
            String path = resolveGameRootPath(context) + File.separator + "project.config.js";
            // For example, game "race" gives window._HP_GAME_ROOT = '<games root>/race'. The file
            // is rewritten on each init, so it names the latest game.
            String content = String.format("window._HP_GAME_ROOT = '%s';", resolveGameRootPath(context) + File.separator + gameId);
            writer = new PrintWriter(path);
            writer.println(content);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (null != writer) {
                writer.close();
            }
        }
    }


}
