// Stand-in for BannerViewPager (com.zhpan.bannerview), written from this app's callers.
package com.zhpan.bannerview.holder;

public interface HolderCreator<VH> {
    VH createViewHolder();
}
