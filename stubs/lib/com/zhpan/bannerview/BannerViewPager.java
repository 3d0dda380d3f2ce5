// Stand-in for BannerViewPager (com.zhpan.bannerview), written from this app's callers.
package com.zhpan.bannerview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zhpan.bannerview.holder.HolderCreator;
import com.zhpan.bannerview.holder.ViewHolder;

import java.util.List;

public class BannerViewPager<T, VH extends ViewHolder<T>> extends ViewPager {

    public interface c_2 {
        void a(int position);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mAutoPlay = this::next;
    private HolderCreator<VH> mCreator;
    private c_2 mClickListener;
    private int mInterval;
    private int mIndicatorStyle;
    private int mIndicatorGravity;

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerViewPager<T, VH> s0(int pageMargin) {
        setPageMargin(pageMargin);
        return this;
    }

    public BannerViewPager<T, VH> w0(int indicatorStyle) {
        mIndicatorStyle = indicatorStyle;
        return this;
    }

    public BannerViewPager<T, VH> c0(int indicatorGravity) {
        mIndicatorGravity = indicatorGravity;
        return this;
    }

    public BannerViewPager<T, VH> m0(int interval) {
        mInterval = interval;
        return this;
    }

    public BannerViewPager<T, VH> V(HolderCreator<VH> creator) {
        mCreator = creator;
        return this;
    }

    public BannerViewPager<T, VH> q0(c_2 listener) {
        mClickListener = listener;
        return this;
    }

    public BannerViewPager<T, VH> v(List<T> list) {
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                VH holder = mCreator.a();
                View view = LayoutInflater.from(container.getContext()).inflate(holder.a(), container, false);
                holder.b(view, list.get(position), position, list.size());
                view.setOnClickListener(v -> mClickListener.a(position));
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        return this;
    }

    public void P() {
        mHandler.removeCallbacks(mAutoPlay);
        mHandler.postDelayed(mAutoPlay, mInterval);
    }

    private void next() {
        PagerAdapter adapter = getAdapter();
        if (adapter.getCount() > 1) {
            setCurrentItem((getCurrentItem() + 1) % adapter.getCount());
            mHandler.postDelayed(mAutoPlay, mInterval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeCallbacks(mAutoPlay);
    }
}
