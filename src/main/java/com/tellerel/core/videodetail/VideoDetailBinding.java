/*
 * Binds a Video bean to the video detail layout through Android data binding. The constructor maps
 * the inflated views into the base class fields. setVideo and invalidateAll set dirty bits and
 * request a rebind. executeBindings then takes and clears those bits under the object's lock and
 * reads the video's fields once. It pushes them into the two icons, the texts, the follow view and
 * the like drawable. Views listed in sViewsWithIds are handed to the base class but never written
 * here.
 */
package com.tellerel.core.videodetail;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tellerel.core.R;
import com.tellerel.core.beans.Video;

public class VideoDetailBinding extends VideoDetailBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids of views without bound expressions to their slot in the 16-entry bindings
     * array. The other slots, 0 to 7, hold the views whose tags the constructor clears and that
     * executeBindings writes.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.videoPlayer, 8);
        sViewsWithIds.put(R.id.ivThumb, 9);
        sViewsWithIds.put(R.id.vGame, 10);
        sViewsWithIds.put(R.id.bq, 11);
        sViewsWithIds.put(R.id.tvDetail, 12);
        sViewsWithIds.put(R.id.tvShare, 13);
        sViewsWithIds.put(R.id.barrage, 14);
        sViewsWithIds.put(R.id.ivDanmuku, 15);
    }

    public VideoDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 16-slot array from the view tree, and the private constructor casts
        // each slot into the base class field by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private VideoDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[15]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[6]
            , (com.gushenge.atools.ui.AutoHeightImage) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[10]
            , (com.tellerel.core.uis.VideoView) bindings[8]
            );
        // The bound views' tags are cleared once mapping is done. setRootTag then ties the root
        // view to this binding, and invalidateAll schedules the first full bind.
        this.clRoot.setTag(null);
        this.ivIcon.setTag(null);
        this.ivFollow.setTag(null);
        this.ivGameIcon.setTag(null);
        this.tvComment.setTag(null);
        this.tvName.setTag(null);
        this.tvInfo.setTag(null);
        this.tvLike.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only BR.video is accepted; any other id returns false, so the caller learns the
            // variable does not belong to this layout.
            if (com.tellerel.core.BR.video == variableId) {
                setVideo((Video) variable);
            }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value the field is
            // declared with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so pending bits are replaced by the full-rebind bit,
                // which executeBindings handles like a video change.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setVideo(@Nullable Video video) {
        // The field is written before the dirty bit is set, so a rebind triggered by that bit
        // reads the new video. notifyPropertyChanged then lets observers of this binding react.
        this.mVideo = video;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.tellerel.core.BR.video);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are copied and reset under the lock. A setVideo that arrives during binding
            // then sets a new bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String videoPoint = null;
        int videoGuanzhu = 0;
        boolean videoIsGuanzhu = false;
        java.lang.String videoName = null;
        java.lang.String videoPinglun = null;
        java.lang.String videoZanJavaLangString = null;
        int videoZan = 0;
        boolean videoIsZan = false;
        java.lang.String videoPointType = null;
        // mVideo is read once into a local, so every value below comes from the same object even
        // if setVideo runs meanwhile.
        com.tellerel.core.beans.Video video = mVideo;
        java.lang.String videoIcon = null;
        java.lang.String videoType = null;
        Drawable videoIsZanDrawable = null;

        // 0x1: video changed, 0x2: invalidate all
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null video the defaults stay: null texts, a like count shown as "0", the
                // unliked drawable and a visible follow view.
                if (video != null) {
                    // read video.zan
                    videoZan = video.getZan();
                    // read video.is_zan()
                    videoIsZan = video.is_zan();
                    // read video.pinglun
                    videoPinglun = video.getPinglun();
                    // read video.is_guanzhu()
                    videoIsGuanzhu = video.is_guanzhu();
                    // read video.point
                    videoPoint = video.getPoint();
                    // read video.name
                    videoName = video.getName();
                    // read video.type
                    videoType = video.getType();
                    // read video.icon
                    videoIcon = video.getIcon();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(videoIsZan) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(videoIsGuanzhu) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read String.valueOf(video.zan)
                videoZanJavaLangString = String.valueOf(videoZan);

                // The drawable is resolved through tvLike's context; liked picks video_like2,
                // otherwise video_like1.
                videoIsZanDrawable = ((videoIsZan) ? (AppCompatResources.getDrawable(this.tvLike.getContext(), R.drawable.video_like2)) : (AppCompatResources.getDrawable(this.tvLike.getContext(), R.drawable.video_like1)));

                // read video.is_guanzhu() ? View.GONE : View.VISIBLE
                videoGuanzhu = ((videoIsGuanzhu) ? (android.view.View.GONE) : (android.view.View.VISIBLE));

                // point and type are passed, in that order, as the two format arguments of
                // R.string.kongge.
                videoPointType = this.tvInfo.getResources().getString(R.string.kongge, videoPoint, videoType);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both icon views load the same video icon url.
            com.tellerel.core.helper.ImageLoaderKt.loadImage(this.ivIcon, videoIcon);
            // Following hides the follow view; not following shows it.
            this.ivFollow.setVisibility(videoGuanzhu);
            com.tellerel.core.helper.ImageLoaderKt.loadImage(this.ivGameIcon, videoIcon);
            TextViewBindingAdapter.setText(this.tvComment, videoPinglun);
            TextViewBindingAdapter.setText(this.tvName, videoName);
            TextViewBindingAdapter.setText(this.tvInfo, videoPointType);
            TextViewBindingAdapter.setText(this.tvLike, videoZanJavaLangString);
            TextViewBindingAdapter.setDrawableLeft(this.tvLike, videoIsZanDrawable);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
