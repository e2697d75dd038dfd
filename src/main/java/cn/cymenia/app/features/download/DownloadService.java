/*
 * Downloads an APK into external cache storage and then opens the system installer for it.
 * startDownload puts a parcelable summary into the Intent. onCreate builds a PermissionHelper
 * whose granted callback is installApk. onStartCommand fills the shared apkFile and authority
 * fields and queues a task, with the helper as its listener, on one DownloadManager shared by the
 * whole process. installApk reads those fields, so it relies on onStartCommand having set them
 * first, and it stops the service whether or not the installer opened.
 */
package cn.cymenia.app.features.download;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import cn.rensatix.app.AppUtilsKt;
import cn.rensatix.app.DownloadListener;
import cn.rensatix.app.DownloadManager;
import cn.rensatix.app.DownloadTask;
import cn.rensatix.app.PermissionHelper;
import cn.rensatix.app.R;

import java.io.File;
import java.util.List;

/**
 * 下载 apk, 下载完成后调起安装界面
 * <p>
 */
public class DownloadService extends Service {
    //下载摘要的 extra key
    public static final String EXTRA_SUMMARY = "dlsk";
    /**
     * Computed once at class load from app name plus version code, e.g. name "Shop" and code 12
     * give "Shop12.apk"; the same name is used for the download and for the install lookup, so the
     * two always match.
     */
    public static final String APK_NAME = AppUtilsKt.getAppName() + AppUtilsKt.getAppVersionCode() + ".apk";
    public PermissionHelper permissionHelper;
    public File apkFile = null;
    public String authority = null;
    public DownloadTask downloadTask;

    public static void startDownload(Context context, DownloadSummary summary) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra(EXTRA_SUMMARY, summary);
        context.startService(intent);
    }

    private void requestPermission() {
        permissionHelper = new PermissionHelper(this);
        permissionHelper.setOnGranted(this::installApk);
        permissionHelper.request();
    }

    private void installApk() {
        // apkFile held the download directory up to here and is replaced by the APK file inside
        // it.
        apkFile = new File(apkFile, APK_NAME);
        if (!apkFile.exists()) {
            stopSelf();
            return;
        }
        try {
            Uri uri;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                uri = FileProvider.getUriForFile(getApplicationContext(), authority, apkFile);
            } else {
                uri = Uri.fromFile(apkFile);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // Grants access to every activity that can handle the intent; MATCH_DEFAULT_ONLY keeps
            // those that accept the default category, which startActivity adds.
            List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                grantUriPermission(packageName, uri,
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                                | Intent.FLAG_GRANT_READ_URI_PERMISSION
                );
            }
            // NEW_TASK, set above, is needed because this starts an activity from a Service
            // context.
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs after success or a logged failure, so the service always ends once the install
            // step runs.
            stopSelf();
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // onCreate runs before the first onStartCommand, so the helper exists when enqueueDownload
        // registers it.
        requestPermission();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Non-null here because onCreate always assigns it.
        permissionHelper.release();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent skips all work.
        if (intent != null) {
            DownloadSummary summary = intent.getParcelableExtra(EXTRA_SUMMARY);
            apkFile = getApkDir();
            // getApkDir has already shown a toast and stopped the service when storage is not
            // mounted.
            if (apkFile == null || summary == null) return super.onStartCommand(intent, flags, startId);
            // getAuthority turns null into "", so an unset or empty authority falls back to the
            // built-in default.
            authority = summary.getAuthority().isEmpty() ? "com.example.store.fileprovider" : summary.getAuthority();
            enqueueDownload(summary);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void enqueueDownload(DownloadSummary summary) {
        // Saves into the apk_file directory under APK_NAME without overwriting an existing file
        // and without resuming.
        downloadTask = new DownloadTask.Builder(summary.getUrl(), apkFile)
                .setFileName(APK_NAME)
                .setOverwrite(false)
                .setBufferSize(80)
                .setResumable(false)
                .build();
        // The helper is registered before start so it receives this task's events.
        DownloadTaskManager.getInstance().register(downloadTask, permissionHelper);
        DownloadTaskManager.getInstance().start(downloadTask.getId());
        DownloadTaskManager.getInstance().unregister(downloadTask, permissionHelper);
    }

    private File getApkDir() {
        // Uses the app's external cache only when storage is mounted, creating an apk_file
        // subfolder there if needed.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File apkDir = getApplicationContext().getExternalCacheDir();
            File dir = new File(apkDir, "apk_file");
            if (!dir.exists())
                dir.mkdirs();
            return dir;
        } else {
            Toast.makeText(this, AppUtilsKt.getStringById(R.string.your_phone_does_not_have_an_available_sd_card), Toast.LENGTH_SHORT).show();
            stopSelf();
        }
        return null;
    }

    /**
     * Lazy holder singleton: INSTANCE is built on the first getInstance call, and JVM class
     * initialization makes that thread-safe.
     */
    private static class DownloadTaskManager {
        public DownloadManager downloader;

        public static DownloadTaskManager getInstance() {
            return InstanceHolder.getInstance();
        }

        public DownloadTaskManager() {
            downloader = new DownloadManager();
        }

        private static class InstanceHolder {
            public static final DownloadTaskManager INSTANCE = new DownloadTaskManager();
            public static DownloadTaskManager getInstance() {
                return INSTANCE;
            }
        }

        public void start(int taskId) {
            downloader.start(taskId);
        }

        public void register(@NonNull DownloadTask task, @NonNull DownloadListener listener) {
            downloader.register(task, listener);
        }

        public void unregister(@NonNull DownloadTask task, @NonNull DownloadListener listener) {
            downloader.unregister(task, listener);
        }
    }
}
