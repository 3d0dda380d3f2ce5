package com.tellerel.core.videodetail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gushenge.atools.ui.AutoHeightImage;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tellerel.core.beans.Video;
import com.tellerel.core.uis.VideoView;

public abstract class VideoDetailBindingBase extends ViewDataBinding {
    public final FrameLayout barrage;
    public final RecyclerView bq;
    public final ConstraintLayout clRoot;
    public final ImageView ivDanmuku;
    public final RoundedImageView ivGameIcon;
    public final ImageView ivFollow;
    public final RoundedImageView ivIcon;
    public final AutoHeightImage ivThumb;
    public final TextView tvDetail;
    public final TextView tvInfo;
    public final TextView tvName;
    public final TextView tvComment;
    public final TextView tvShare;
    public final TextView tvLike;
    public final View vGame;
    public final VideoView videoPlayer;

    protected Video mVideo;

    protected VideoDetailBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
            FrameLayout barrage, RecyclerView bq, ConstraintLayout clRoot, ImageView ivDanmuku,
            RoundedImageView ivGameIcon, ImageView ivFollow, RoundedImageView ivIcon, AutoHeightImage ivThumb,
            TextView tvDetail, TextView tvInfo, TextView tvName, TextView tvComment, TextView tvShare,
            TextView tvLike, View vGame, VideoView videoPlayer) {
        super(bindingComponent, root, localFieldCount);
        this.barrage = barrage;
        this.bq = bq;
        this.clRoot = clRoot;
        this.ivDanmuku = ivDanmuku;
        this.ivGameIcon = ivGameIcon;
        this.ivFollow = ivFollow;
        this.ivIcon = ivIcon;
        this.ivThumb = ivThumb;
        this.tvDetail = tvDetail;
        this.tvInfo = tvInfo;
        this.tvName = tvName;
        this.tvComment = tvComment;
        this.tvShare = tvShare;
        this.tvLike = tvLike;
        this.vGame = vGame;
        this.videoPlayer = videoPlayer;
    }

    public abstract void setVideo(Video video);
}
