/*
 * Runs the app's game downloads and tracks each one through download, install and launch. The
 * single instance is built on first getImpl call. Its constructor sets up FileDownloader, loads
 * the stored rows into modelList and listens for package installs. start stores a model if needed,
 * then creates a FileDownloader task tagged with that model. The task's callbacks reach the game's
 * registered listeners through taskDownloadListener. getStatus merges install state, the live or
 * persisted download status and whether the file exists into one ApkDownloadStatus value. The
 * status labels, lists and progress methods all rely on it.
 */
package com.brasaren.gameapp.down;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.SparseArray;

import com.liang530.application.BaseApplication;
import com.liang530.log.L;
import com.liang530.log.SP;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.brasaren.gameapp.model.DownInstallSuccessEvent;
import com.brasaren.gameapp.model.DownTaskDeleteEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the download tasks of the app. The task rows live in SQLite through
 * TasksManagerDBController and are mirrored in memory; FileDownloader does the downloading. Views
 * register an ApklDownloadListener under a game id and get that game's task callbacks on the main
 * thread.
 */
public class TasksManager {

    private static final String TAG = TasksManager.class.getSimpleName();

    private static TasksManager impl;

    /**
     * synchronized so that two threads calling first at once cannot build two managers, which
     * would set up FileDownloader twice and register two install receivers.
     */
    public static synchronized TasksManager getImpl() {
        if (impl == null) {
            impl = new TasksManager(BaseApplication.getInstance());
        }
        return impl;
    }

    private final Context context;
    private final TasksManagerDBController dbController;
    /**
     * Rows in load order, with new tasks appended at the end; that is why the "newest" lookups and
     * lists walk it backwards.
     */
    private final List<TasksManagerModel> modelList;
    /**
     * Keyed by task.getId() when a task starts, but read with model ids. The two agree because a
     * row's id is FileDownloader's id for its url and path.
     */
    private final SparseArray<BaseDownloadTask> taskSparseArray = new SparseArray<>();
    /**
     * Game id to listeners; an entry is dropped once its list becomes empty.
     */
    private final Map<String, List<ApklDownloadListener>> listenerMap = new HashMap<>();

    private TasksManager(Context context) {
        // The application context is kept so the singleton and its receiver do not hold an
        // Activity.
        this.context = context.getApplicationContext();
        // Must run before any other FileDownloader call, including the status and byte queries
        // used later.
        FileDownloader.setup(this.context);
        dbController = new TasksManagerDBController();
        modelList = dbController.getAllTasks();
        registerInstallReceiver();
    }

    /**
     * Passes FileDownloader's callbacks to the listeners of the task's game.
     */
    private final FileDownloadListener taskDownloadListener = new FileDownloadSampleListener() {

        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            // Null when the task's model is no longer in modelList, for example after deleteTask,
            // so late callbacks for a deleted task are dropped.
            TasksManagerModel model = modelOf(task);
            if (model == null) return;
            for (ApklDownloadListener listener : listenersOf(model.getGameId())) {
                listener.pending(model, soFarBytes, totalBytes);
            }
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            TasksManagerModel model = modelOf(task);
            if (model == null) return;
            // Speed is reset to 0 in completed, paused and error, so a stopped task never shows
            // its last speed.
            model.setSpeed(task.getSpeed());
            for (ApklDownloadListener listener : listenersOf(model.getGameId())) {
                listener.progress(model, soFarBytes, totalBytes);
            }
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            TasksManagerModel model = modelOf(task);
            if (model == null) return;
            model.setSpeed(0);
            // For example, 10485760 total bytes become "10.00M".
            model.setGameSize(formatSize(task.getLargeFileTotalBytes()));
            // Reads the package name from the downloaded APK so isInstalled can later ask
            // PackageManager. If the archive cannot be parsed, info is null and the old name
            // stays.
            PackageInfo info = context.getPackageManager().getPackageArchiveInfo(model.getPath(), 0);
            if (info != null) {
                model.setPackageName(info.packageName);
            }
            // Only this callback persists the model; pending, progress, paused and error change it
            // in memory only.
            dbController.updateTask(model);
            L.d(TAG, model.getGameName() + " completed: " + model.getPath());
            for (ApklDownloadListener listener : listenersOf(model.getGameId())) {
                listener.completed(model);
            }
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            TasksManagerModel model = modelOf(task);
            if (model == null) return;
            model.setSpeed(0);
            for (ApklDownloadListener listener : listenersOf(model.getGameId())) {
                listener.paused(model, soFarBytes, totalBytes);
            }
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            TasksManagerModel model = modelOf(task);
            if (model == null) return;
            model.setSpeed(0);
            L.e(TAG, model.getGameName() + " error: " + e);
            for (ApklDownloadListener listener : listenersOf(model.getGameId())) {
                listener.error(model, e);
            }
        }
    };

    private TasksManagerModel modelOf(BaseDownloadTask task) {
        Object tag = task.getTag();
        // contains compares by identity, as TasksManagerModel defines no equals. A tag whose model
        // has left the list falls through to the id lookup.
        if (tag instanceof TasksManagerModel && modelList.contains(tag)) {
            return (TasksManagerModel) tag;
        }
        return getTaskModelById(task.getId());
    }

    private List<ApklDownloadListener> listenersOf(String gameId) {
        List<ApklDownloadListener> listeners = listenerMap.get(gameId);
        // A copy, so a listener may remove itself while being called.
        return listeners == null ? new ArrayList<>() : new ArrayList<>(listeners);
    }

    /**
     * The same listener is kept once per game id.
     */
    public void addDownloadListenerById(String gameId, ApklDownloadListener listener) {
        // Null ids or listeners are ignored rather than stored under a null key.
        if (gameId == null || listener == null) return;
        List<ApklDownloadListener> listeners = listenerMap.get(gameId);
        if (listeners == null) {
            listeners = new ArrayList<>();
            listenerMap.put(gameId, listeners);
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeDownloadListenerById(String gameId, ApklDownloadListener listener) {
        List<ApklDownloadListener> listeners = listenerMap.get(gameId);
        if (listeners == null) return;
        listeners.remove(listener);
        // Removing the empty entry keeps the map from growing with games no view watches any more.
        if (listeners.isEmpty()) {
            listenerMap.remove(gameId);
        }
    }

    /**
     * The newest task of the game, or null when the game has none.
     */
    public TasksManagerModel getTaskModelByGameId(String gameId) {
        if (gameId == null) return null;
        // Walks backwards so that, when a game has several rows, the last one added wins.
        for (int i = modelList.size() - 1; i >= 0; i--) {
            if (gameId.equals(modelList.get(i).getGameId())) {
                return modelList.get(i);
            }
        }
        return null;
    }

    public TasksManagerModel getTaskModelById(int id) {
        for (TasksManagerModel model : modelList) {
            if (model.getId() == id) {
                return model;
            }
        }
        return null;
    }

    /**
     * Stores a new task for the model's game and url, saved under FileDownloader's default path for
     * the url. Returns the stored model, or null when it could not be saved.
     */
    public TasksManagerModel addTask(TasksManagerModel model) {
        // The controller decides the new row's id and path; the caller's own id and path are not
        // passed.
        TasksManagerModel newModel = dbController.addTask(model.getGameId(), model.getGameName(), model.getOneword(),
                model.getGameIcon(), model.getUrl(), model.getOnlyWifi(), model.getGameType());
        if (newModel == null) return null;
        // downcnt is not a stored column, so it is copied onto the new model by hand.
        newModel.setDowncnt(model.getDowncnt());
        modelList.add(newModel);
        return newModel;
    }

    /**
     * Starts or resumes the download of the model. A model that is not stored yet (no id of a
     * stored task) is stored first.
     */
    public void start(TasksManagerModel model) {
        if (model == null || TextUtils.isEmpty(model.getUrl())) return;
        // Later steps use the stored instance, not the caller's model. Only the stored instance
        // gets the tag, the userPause reset and the callbacks.
        TasksManagerModel stored = getTaskModelById(model.getId());
        if (stored == null) {
            stored = addTask(model);
            if (stored == null) {
                // Nothing was stored, so the error is reported with the caller's own model.
                for (ApklDownloadListener listener : listenersOf(model.getGameId())) {
                    listener.error(model, new IllegalStateException("download task not saved"));
                }
                return;
            }
        }
        BaseDownloadTask running = taskSparseArray.get(stored.getId());
        // Keeps a second tap from starting a second task for the same id while one is running.
        if (running != null && running.isRunning()) return;

        // userPause is cleared and saved before starting, so the row no longer records a user
        // pause.
        stored.setUserPause(0);
        dbController.updateTask(stored);
        // At most 100 progress callbacks per download, and speed updated at least 400 ms apart.
        // The tag lets modelOf find the model without a list search.
        BaseDownloadTask task = FileDownloader.getImpl().create(stored.getUrl())
                .setPath(stored.getPath())
                .setCallbackProgressTimes(100)
                .setMinIntervalUpdateSpeed(400)
                .setTag(stored)
                .setListener(taskDownloadListener);
        // Replaces any earlier task object for this id, so the status and byte queries read the
        // newest one.
        taskSparseArray.put(task.getId(), task);
        task.start();
    }

    public void pause(TasksManagerModel model) {
        if (model == null) return;
        // FileDownloader pauses by id; userPause 1 then records in the row that the user paused
        // it.
        FileDownloader.getImpl().pause(model.getId());
        model.setUserPause(1);
        dbController.updateTask(model);
    }

    /**
     * Pauses every task that is waiting or downloading.
     */
    public void pauseAll() {
        for (TasksManagerModel model : new ArrayList<>(modelList)) {
            int status = getStatus(model);
            // WAIT covers queued and connecting tasks as well as running ones, so they are paused
            // too.
            if (status == ApkDownloadStatus.WAIT || status == ApkDownloadStatus.DOWNLOADING) {
                pause(model);
            }
        }
    }

    /**
     * Stops the download, removes the row and the file, and tells the game's listeners.
     */
    public void deleteTask(TasksManagerModel model) {
        if (model == null) return;
        int id = model.getId();
        // clear pauses the task first and drops FileDownloader's record of it.
        FileDownloader.getImpl().clear(id, model.getPath());
        // Cleared in this order: live task, row, then in-memory model. After that, getStatus for
        // the game falls back to an older row or INITIAL.
        taskSparseArray.remove(id);
        dbController.deleteTaskById(id);
        modelList.remove(model);
        if (!TextUtils.isEmpty(model.getPath())) {
            new File(model.getPath()).delete();
            // A partial download sits at FileDownloader's temp path, so both the finished file and
            // the temp file are removed.
            new File(FileDownloadUtils.getTempPath(model.getPath())).delete();
        }
        for (ApklDownloadListener listener : listenersOf(model.getGameId())) {
            // The listeners stay registered for the game id, so a new task for the same game
            // reaches them again.
            listener.delete();
        }
        EventBus.getDefault().post(new DownTaskDeleteEvent(model));
    }

    public int getStatus(String gameId) {
        // Uses the game's newest task, as getTaskModelByGameId returns the last row.
        return getStatus(getTaskModelByGameId(gameId));
    }

    /**
     * One of ApkDownloadStatus: INITIAL with no task, OPEN once the game is installed, INSTALL once
     * the file is downloaded, else the state of the download.
     */
    public int getStatus(TasksManagerModel model) {
        if (model == null) return ApkDownloadStatus.INITIAL;
        // Checked first, so an installed game reads OPEN whatever its download state or file.
        if (isInstalled(model)) return ApkDownloadStatus.OPEN;
        // Only the completed and default cases use this, to tell a real download from a file that
        // is gone.
        boolean fileExists = !TextUtils.isEmpty(model.getPath()) && new File(model.getPath()).exists();
        switch (getTaskStatus(model)) {
            case FileDownloadStatus.toLaunchPool:
            case FileDownloadStatus.toFileDownloadService:
            case FileDownloadStatus.pending:
            case FileDownloadStatus.started:
            case FileDownloadStatus.connected:
                return ApkDownloadStatus.WAIT;
            case FileDownloadStatus.progress:
            case FileDownloadStatus.blockComplete:
            case FileDownloadStatus.retry:
            case FileDownloadStatus.warn:
                return ApkDownloadStatus.DOWNLOADING;
            case FileDownloadStatus.paused:
                return ApkDownloadStatus.PAUSE;
            case FileDownloadStatus.error:
                return ApkDownloadStatus.RETRY;
            case FileDownloadStatus.completed:
                // A completed download whose file was removed, for example after install, reads
                // INITIAL so it can be fetched again.
                return fileExists ? ApkDownloadStatus.INSTALL : ApkDownloadStatus.INITIAL;
            default:
                // Reached when no known status applies, for example for a task no run has touched
                // since restart. A file on disk gives INSTALL, some bytes give PAUSE, none give
                // INITIAL.
                if (fileExists) return ApkDownloadStatus.INSTALL;
                return getSoFar(model.getId()) > 0 ? ApkDownloadStatus.PAUSE : ApkDownloadStatus.INITIAL;
        }
    }

    private byte getTaskStatus(TasksManagerModel model) {
        // A live task reports the current state; otherwise FileDownloader's stored status for the
        // id and path is used.
        BaseDownloadTask task = taskSparseArray.get(model.getId());
        if (task != null) {
            return task.getStatus();
        }
        return FileDownloader.getImpl().getStatus(model.getId(), model.getPath());
    }

    /**
     * The label of the game's download button: what a tap on it does next.
     */
    public String getStatusText(String gameId) {
        switch (getStatus(gameId)) {
            case ApkDownloadStatus.WAIT:
                return "等待";
            case ApkDownloadStatus.DOWNLOADING:
                return "暂停";
            case ApkDownloadStatus.PAUSE:
                return "继续";
            case ApkDownloadStatus.RETRY:
                return "重试";
            case ApkDownloadStatus.INSTALL:
                return "安装";
            case ApkDownloadStatus.OPEN:
                return "启动";
            default:
                return "下载";
        }
    }

    public long getSoFar(int id) {
        BaseDownloadTask task = taskSparseArray.get(id);
        if (task != null) {
            // The large-file getters return long, so sizes over 2 GB do not overflow.
            return task.getLargeFileSoFarBytes();
        }
        return FileDownloader.getImpl().getSoFar(id);
    }

    public long getTotal(int id) {
        BaseDownloadTask task = taskSparseArray.get(id);
        if (task != null) {
            return task.getLargeFileTotalBytes();
        }
        return FileDownloader.getImpl().getTotal(id);
    }

    /**
     * Whole percent downloaded, 0 to 100. A downloaded or installed task gives 100.
     */
    public int getProgress(int id) {
        // The cast truncates: 99.9 becomes 99, so 100 shows only when done or installed.
        return (int) getDoubleProgress(id);
    }

    public double getDoubleProgress(int id) {
        TasksManagerModel model = getTaskModelById(id);
        int status = getStatus(model);
        // Finished tasks show 100 even when FileDownloader knows no byte counts for them.
        if (status == ApkDownloadStatus.INSTALL || status == ApkDownloadStatus.OPEN) {
            return 100;
        }
        long total = getTotal(id);
        // An unknown total of 0 gives 0 percent instead of dividing by zero.
        if (total <= 0) return 0;
        // For example, 5242880 of 10485760 bytes gives 50.0.
        return getSoFar(id) * 100.0 / total;
    }

    /**
     * Tasks not yet downloaded to the end, newest first.
     */
    public List<TasksManagerModel> getDownloadingList() {
        List<TasksManagerModel> list = new ArrayList<>();
        for (int i = modelList.size() - 1; i >= 0; i--) {
            TasksManagerModel model = modelList.get(i);
            int status = getStatus(model);
            // Waiting, paused, failed and untouched tasks are all included; only INSTALL and OPEN
            // are left out.
            if (status != ApkDownloadStatus.INSTALL && status != ApkDownloadStatus.OPEN) {
                list.add(model);
            }
        }
        return list;
    }

    /**
     * Tasks downloaded and not installed, newest first.
     */
    public List<TasksManagerModel> getUnInstallList() {
        List<TasksManagerModel> list = new ArrayList<>();
        for (int i = modelList.size() - 1; i >= 0; i--) {
            TasksManagerModel model = modelList.get(i);
            // Installed games read OPEN, not INSTALL, so they are left out here.
            if (getStatus(model) == ApkDownloadStatus.INSTALL) {
                list.add(model);
            }
        }
        return list;
    }

    /**
     * Opens the system installer on the downloaded file. From Android 7 the file is shared through
     * the app's FileProvider (authority: package name + ".fileprovider").
     */
    public void install(TasksManagerModel model) {
        if (model == null || TextUtils.isEmpty(model.getPath())) return;
        File file = new File(model.getPath());
        // A missing file is skipped silently; getStatus would already report it as INITIAL.
        if (!file.exists()) return;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed because the context is the application context, not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * Starts the installed game.
     */
    public void open(TasksManagerModel model) {
        if (model == null || TextUtils.isEmpty(model.getPackageName())) return;
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(model.getPackageName());
        // Null when the package has no launcher activity or is no longer installed.
        if (intent == null) return;
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private boolean isInstalled(TasksManagerModel model) {
        // packageName is set once the download completes. Before that, the stored installed flag
        // is the only source.
        if (!TextUtils.isEmpty(model.getPackageName())) {
            return isAppInstalled(model.getPackageName());
        }
        return model.getInstalled() == 1;
    }

    private boolean isAppInstalled(String packageName) {
        try {
            // The exception is the not-installed signal; the returned info is not used.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void registerInstallReceiver() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        // Package broadcasts carry a package: data Uri, so without this scheme the filter would
        // match none of them.
        filter.addDataScheme("package");
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getData() != null) {
                    // For a Uri such as package:com.example.game, the scheme-specific part is the
                    // package name.
                    onAppInstalled(intent.getData().getSchemeSpecificPart());
                }
            }
        }, filter);
    }

    /**
     * Marks the tasks of the installed package as installed, deletes their file when the
     * "spInstallDel" setting (default on) asks for it, and tells their listeners.
     */
    private void onAppInstalled(String packageName) {
        if (TextUtils.isEmpty(packageName)) return;
        // Iterates a copy of the list.
        for (TasksManagerModel model : new ArrayList<>(modelList)) {
            // Only tasks whose package name was read at completion can match, so tasks not yet
            // finished are never marked.
            if (!packageName.equals(model.getPackageName())) continue;
            model.setInstalled(1);
            dbController.updateTask(model);
            // With the file deleted, getStatus still reads OPEN, because the installed check comes
            // before the file check.
            if (SP.getBoolean("spInstallDel", true) && !TextUtils.isEmpty(model.getPath())) {
                new File(model.getPath()).delete();
            }
            for (ApklDownloadListener listener : listenersOf(model.getGameId())) {
                listener.installSuccess();
            }
            EventBus.getDefault().post(new DownInstallSuccessEvent(model));
        }
    }

    /**
     * Bytes as megabytes with two decimals, e.g. 1572864 gives "1.50M".
     */
    public static String formatSize(long bytes) {
        // Float division, so 0 bytes gives "0.00M". The text uses the default locale's decimal
        // mark.
        return String.format("%.2fM", bytes / 1024f / 1024f);
    }
}
