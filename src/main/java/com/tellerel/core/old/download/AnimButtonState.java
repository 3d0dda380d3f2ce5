package com.tellerel.core.old.download;

import android.content.Context;

import com.tellerel.core.helper.AppHelpersKt;
import com.tellerel.core.helper.NetworkChecker;
import com.tellerel.core.uis.AnimDownloadProgressButton;

import g.e.a.m.e_2;
import g.e.b.f.b;

import java.io.File;

public class AnimButtonState {

    public void checkState(String url, AnimDownloadProgressButton btnStart) {
        // Looks up an existing task by URL. Null means it was never queued.
        b task = g.e.b.b.c().d(url);
        if (task != null) {
            state(task.a, btnStart);
            // 正在下载，需要重新设置监听
            if (task.a.j == 2) {
                // Only a status-2 task gets a new button listener here, so the button keeps
                // updating.
                task.q(new AnimButtonListener(task.a.a, btnStart));
            } else {
                state(task.a, btnStart);
            }
        } else {
            // 未下载
            btnStart.setCurrentText("下载");
        }

    }


    public void startDownload(Context context, String url, String appName, String iconUrl, AnimDownloadProgressButton btnStart) {
        b task = g.e.b.b.c().d(url);
        if (task != null) {
            if (task.a.j == 2) {
                // A click on a status-2 task calls h() and then attaches a listener bound to this
                // button.
                task.h();
                task.q(new AnimButtonListener(task.a.a, btnStart));
            } else if (task.a.j == 5) {
                File apkFile = new File(task.a.d);
                // Installs only if the file at task.a.d still exists; otherwise t() is called on
                // the task.
                if (apkFile.exists()) {
                    // 点击安装
                    AppHelpersKt.installApk(context,task);
                } else {
                    // 文件已不存在
                    task.t();
                }
            } else {
                // The network check runs before v() on an existing task, the same order used for a
                // new task below.
                NetworkChecker networkChecker = new NetworkChecker();
                networkChecker.checkNetwork(context);
                task.v();
                task.q(new AnimButtonListener(task.a.a, btnStart));
            }
        } else {
            NetworkChecker networkChecker = new NetworkChecker();
            networkChecker.checkNetwork(context);
            // 未下载，开始下载
            g.e.a.n.b request = (g.e.a.n.b) ((g.e.a.n.b) g.e.a.b.h(url).a0("aaa", "111")).h0("bbb", "222");

            // The model carries the icon and name with the task. Its url field stays unset.
            ApkModel taskModel = new ApkModel();
            taskModel.iconUrl = iconUrl;
            taskModel.name = appName;
            g.e.b.b.m(url, request)
                    .f(appName)
                    .c(taskModel)
                    .u()
                    .q(new LogDownloadListener()) // 日志监听
                    .q(new AnimButtonListener(url, btnStart)) // 局部监听
                    .v();
        }
    }


    /**
     * Status 2 and unlisted statuses leave the button unchanged.
     */
    public void state(e_2 progress, AnimDownloadProgressButton btnStart) {
        int state = progress.j;
        if (state == 4) {
            btnStart.setProgressText("下载出错",progress.f*100);
        } else if (state == 5) {
            btnStart.setProgressText( "安装",progress.f*100);
        } else if (state == 3) {
            btnStart.setProgressText( "继续",progress.f*100);
        } else if (state == 1) {
            btnStart.setProgressText( "排队中",progress.f*100);
        } else if (state == 0) {
            btnStart.setProgressText( "继续",progress.f*100);
        }
    }
}
