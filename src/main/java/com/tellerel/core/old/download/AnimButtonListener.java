/*
 * Mirrors an OkDownload task's progress onto an AnimDownloadProgressButton. The download library
 * passes each Progress update to onProgress, which maps its status to a button label. While
 * loading, it instead sets a percent label, the bar value and the downloading state. The other
 * callbacks are empty, so completion is shown only through onProgress's FINISH branch.
 */
package com.tellerel.core.old.download;

import com.tellerel.core.uis.AnimDownloadProgressButton;

import com.lzy.okgo.model.Progress;
import com.lzy.okserver.download.DownloadListener;

import java.io.File;
import java.text.NumberFormat;

public class AnimButtonListener extends DownloadListener {

    private AnimDownloadProgressButton btnStart;
    /**
     * Percent formatter with at least two fraction digits, built once per listener and reused on
     * every update.
     */
    private NumberFormat numberFormat;

    /**
     * The tag goes to DownloadListener; callers pass either the task's progress tag or the url.
     */
    public AnimButtonListener(Object tag, AnimDownloadProgressButton btnStart) {
        super(tag);
        this.btnStart = btnStart;
        numberFormat = NumberFormat.getPercentInstance();
        numberFormat.setMinimumFractionDigits(2);
    }

    @Override
    public void onStart(Progress progress) {

    }

    @Override
    public void onProgress(Progress progress) {
        // NONE, PAUSE and any unlisted status all show the continue label; only LOADING moves the
        // bar.
        int status = progress.status;
        if(status == Progress.ERROR){
            btnStart.setCurrentText("下载出错");
        }else if(status == Progress.NONE){
            btnStart.setCurrentText("继续");
        }else if(status == Progress.PAUSE){
            btnStart.setCurrentText("继续");
        }else if(status == Progress.WAITING){
            btnStart.setCurrentText("排队中");
        }else if(status == Progress.LOADING){
            // progress.fraction runs from 0 to 1. The text gets it as a percent and the bar gets it times
            // 100, e.g. 0.25 gives "25.00%" and 25.
            btnStart.setProgressText(numberFormat.format(progress.fraction), progress.fraction * 100);
            btnStart.setState(AnimDownloadProgressButton.Companion.getDownloadingState());
        }else if (status == Progress.FINISH) {
            btnStart.setState(AnimDownloadProgressButton.Companion.getFinishedState());
            btnStart.setCurrentText("安装");
        }else {
            btnStart.setCurrentText("继续");
        }
    }

    @Override
    public void onError(Progress progress) {

    }

    @Override
    public void onFinish(File file, Progress progress) {
    }

    @Override
    public void onRemove(Progress progress) {

    }


}
