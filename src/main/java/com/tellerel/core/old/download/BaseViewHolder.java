/*
 * RecyclerView row holder that keeps its row's tag and DownloadTask and draws a Progress onto a
 * download button. refresh handles the five idle statuses and LOADING. For LOADING it shows a
 * two-decimal percent label and switches the button to its downloading state.
 */
package com.tellerel.core.old.download;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tellerel.core.uis.AnimDownloadProgressButton;

import com.lzy.okgo.model.Progress;
import com.lzy.okserver.download.DownloadTask;

import java.text.NumberFormat;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public String tag;
    public DownloadTask task;
    private NumberFormat numberFormat;

    public BaseViewHolder(View view) {
        super(view);
        numberFormat = NumberFormat.getPercentInstance();
        numberFormat.setMinimumFractionDigits(2);
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }


    /**
     * Labels differ from AnimButtonState.state: NONE shows download rather than continue, and
     * WAITING shows waiting rather than queued. E.g. loading at 0.123 gives "12.30%" with the bar
     * at 12.3.
     */
    public void refresh(Progress progress, AnimDownloadProgressButton btnStart) {
        int state = progress.status;
        if (state == Progress.ERROR) {
            btnStart.setProgressText("下载出错",progress.fraction*100);
        } else if (state == Progress.FINISH) {
            btnStart.setProgressText( "安装",progress.fraction*100);
        } else if (state == Progress.PAUSE) {
            btnStart.setProgressText( "继续",progress.fraction*100);
        } else if (state == Progress.WAITING) {
            btnStart.setProgressText( "等待中",progress.fraction*100);
        } else if (state == Progress.NONE) {
            btnStart.setProgressText( "下载",progress.fraction*100);
        }  else if (state == Progress.LOADING) {
            btnStart.setProgressText( numberFormat.format(progress.fraction),progress.fraction*100);
            btnStart.setState(AnimDownloadProgressButton.Companion.getDownloadingState());
        }
    }
    public void setTask(DownloadTask task){
        this.task = task;
    }
}
