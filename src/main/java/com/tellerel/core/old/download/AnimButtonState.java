/*
 * Drives one download button from the OkDownload task stored under a url. checkState draws an
 * existing task's state and reattaches a button listener while the task is loading. startDownload
 * turns a click into pause, install, restart, resume or a new download, depending on the task's
 * status. state maps an idle status to a label plus a bar position. Each path that keeps the
 * button live registers a new AnimButtonListener, so later progress reaches this button.
 */
package com.tellerel.core.old.download;

import android.content.Context;

import com.tellerel.core.helper.AppHelpersKt;
import com.tellerel.core.helper.NetworkChecker;
import com.tellerel.core.uis.AnimDownloadProgressButton;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;

public class AnimButtonState {

    public void checkState(String url, AnimDownloadProgressButton btnStart) {
        // Tasks are looked up by url; null means OkDownload holds no task for it, and the button
        // gets the initial download label.
        DownloadTask task = OkDownload.getInstance().getTask(url);
        if (task != null) {
            state(task.progress, btnStart);
            // 正在下载，需要重新设置监听
            if (task.progress.status == Progress.LOADING) {
                // A loading task gets a new listener bound to the button passed in, so its coming
                // updates are drawn on that view.
                task.register(new AnimButtonListener(task.progress.tag, btnStart));
            } else {
                state(task.progress, btnStart);
            }
        } else {
            // 未下载
            btnStart.setCurrentText("下载");
        }

    }


    public void startDownload(Context context, String url, String appName, String iconUrl, AnimDownloadProgressButton btnStart) {
        DownloadTask task = OkDownload.getInstance().getTask(url);
        if (task != null) {
            if (task.progress.status == Progress.LOADING) {
                // A click on a status-2 task calls pause() and then attaches a listener bound to this
                // button.
                task.pause();
                task.register(new AnimButtonListener(task.progress.tag, btnStart));
            } else if (task.progress.status == Progress.FINISH) {
                File apkFile = new File(task.progress.filePath);
                // Installs only if the file at task.progress.filePath still exists; otherwise
                // restart() is called on the task.
                if (apkFile.exists()) {
                    // 点击安装
                    AppHelpersKt.appInstall(context,task);
                } else {
                    // 文件已不存在
                    task.restart();
                }
            } else {
                // The network check runs before start() on an existing task, the same order used for a
                // new task below.
                NetworkChecker networkChecker = new NetworkChecker();
                networkChecker.checkNetwork(context);
                task.start();
                task.register(new AnimButtonListener(task.progress.tag, btnStart));
            }
        } else {
            NetworkChecker networkChecker = new NetworkChecker();
            networkChecker.checkNetwork(context);
            // 未下载，开始下载
            GetRequest request = OkGo.get(url).headers("aaa", "111").params("bbb", "222");

            // Only name and icon are filled in; url stays null and priority keeps the random value
            // ApkModel gives itself.
            ApkModel taskModel = new ApkModel();
            taskModel.iconUrl = iconUrl;
            taskModel.name = appName;
            // The task is saved with the ApkModel as extra1 and the app name as file name. It then
            // gets a logging listener and a button listener tagged with the url before it starts.
            OkDownload.request(url, request)
                    .fileName(appName)
                    .extra1(taskModel)
                    .save()
                    .register(new LogDownloadListener()) // 日志监听
                    .register(new AnimButtonListener(url, btnStart)) // 局部监听
                    .start();
        }
    }


    /**
     * Handles ERROR, FINISH, PAUSE, WAITING and NONE; any other status, LOADING included, leaves
     * the button untouched. The bar is set to fraction times 100, e.g. a paused task at 0.4 shows
     * the continue label with the bar at 40.
     */
    public void state(Progress progress, AnimDownloadProgressButton btnStart) {
        int state = progress.status;
        if (state == Progress.ERROR) {
            btnStart.setProgressText("下载出错",progress.fraction*100);
        } else if (state == Progress.FINISH) {
            btnStart.setProgressText( "安装",progress.fraction*100);
        } else if (state == Progress.PAUSE) {
            btnStart.setProgressText( "继续",progress.fraction*100);
        } else if (state == Progress.WAITING) {
            btnStart.setProgressText( "排队中",progress.fraction*100);
        } else if (state == Progress.NONE) {
            btnStart.setProgressText( "继续",progress.fraction*100);
        }
    }
}
