// Stand-in for BannerViewPager (com.zhpan.bannerview), written from this app's callers.
package com.zhpan.bannerview.holder;

import android.view.View;

public interface ViewHolder<T> {
    int getLayoutId();

    void onBind(View itemView, T data, int position, int size);
}
