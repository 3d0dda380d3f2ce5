package com.tellerel.core.ui

import com.tellerel.core.beans.VideoDiscuss

object VideoDiscussStore {
    private val discussList = ArrayList<VideoDiscuss>()

    fun getDiscussList() = discussList
}
