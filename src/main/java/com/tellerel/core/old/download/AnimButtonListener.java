package com.tellerel.core.old.download;

import com.tellerel.core.uis.AnimDownloadProgressButton;

import g.e.a.m.e_2;
import g.e.b.f.a;

import java.io.File;
import java.text.NumberFormat;

/**
 * Updates a download button from task progress. Only onProgress changes the button.
 */
public class AnimButtonListener extends a {

    private AnimDownloadProgressButton btnStart;
    private NumberFormat numberFormat;

    public AnimButtonListener(Object tag, AnimDownloadProgressButton btnStart) {
        super(tag);
        this.btnStart = btnStart;
        // Percent format with at least two decimals, e.g. 0.4567 shows "45.67%".
        numberFormat = NumberFormat.getPercentInstance();
        numberFormat.setMinimumFractionDigits(2);
    }

    @Override
    public void onStart(e_2 progress) {

    }

    @Override
    public void onProgress(e_2 progress) {
        String tag = "onProgress: " + progress.f * 100;
        int status = progress.j;
        if(status == 4){
            btnStart.setCurrentText("下载出错");
        }else if(status == 0){
            btnStart.setCurrentText("继续");
        }else if(status == 3){
            btnStart.setCurrentText("继续");
        }else if(status == 1){
            btnStart.setCurrentText("排队中");
        }else if(status == 2){
            // progress.f is a fraction. The text gets it as a percent and the bar gets it times
            // 100, e.g. 0.25 gives "25.00%" and 25.
            btnStart.setProgressText(numberFormat.format(progress.f), progress.f * 100);
            btnStart.setState(AnimDownloadProgressButton.Companion.getDownloadingState());
        }else if (status == 5) {
            btnStart.setState(AnimDownloadProgressButton.Companion.getFinishedState());
            btnStart.setCurrentText("安装");
        }else {
            // Any unlisted status shows the same text as statuses 0 and 3.
            btnStart.setCurrentText("继续");
        }
    }

    @Override
    public void onError(e_2 progress) {

    }

    @Override
    public void onFinish(File file, e_2 progress) {
    }

    @Override
    public void onRemove(e_2 progress) {

    }


}
