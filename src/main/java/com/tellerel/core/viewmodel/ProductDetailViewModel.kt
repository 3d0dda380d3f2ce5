/*
 * Loads one product's detail by its ID and keeps the favorite flag in step with it. setProductId
 * must be called first: getDetail loads on first access, and loading without an ID only posts the
 * 数据获取失败 toast. toggleFavorite adds or removes the favorite through UserRepository depending on
 * the current flag and reports the outcome in statusMessage. Loading errors go to toastMessage.
 */
package com.tellerel.core.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tellerel.core.beans.DealProductDetail
import com.tellerel.core.listener.AlertConfigBase
import com.tellerel.core.repository.DealRepository
import com.tellerel.core.repository.UserRepository

/**
 * 商品详情ViewModel
 */
class ProductDetailViewModel : ViewModel() {

    // 商品详情数据
    private val _detail = MutableLiveData<DealProductDetail>()

    // Toast消息
    val toastMessage = MutableLiveData<String>()

    // 状态消息
    val statusMessage = MutableLiveData<String>()

    // 商品ID
    private val productId = MutableLiveData<String>()

    // 收藏状态
    val favorite = MutableLiveData<Boolean>()

    /**
     * 获取商品详情数据
     */
    fun getDetail(): MutableLiveData<DealProductDetail> {
        // Loads only while no detail is stored, so later calls return the stored LiveData without
        // fetching again.
        if (_detail.value == null) {
            loadDetail()
        }
        return _detail
    }

    /**
     * 切换收藏状态
     */
    fun toggleFavorite() {
        val isFavorite = favorite.value == true
        if (isFavorite) {
            // Removal uses the detail's shoucang_id rather than the product ID, so the detail must
            // already be loaded to identify the record.
            UserRepository.instance.removeFavorite(getDetail().value?.shoucang_id ?: "", 2, object : AlertConfigBase {
                override fun onFinish() {
                    favorite.value = false
                    statusMessage.value = "取消成功"
                }

                override fun onError(error: String) {
                    statusMessage.value = error
                }
            })
        } else {
            UserRepository.instance.addFavorite(productId.value ?: "", 2, object : AlertConfigBase {
                override fun onFinish() {
                    favorite.value = true
                    statusMessage.value = "收藏成功"
                    // After adding, the detail is fetched again, which also resets favorite from
                    // the returned shoucang field.
                    loadDetail()
                }

                override fun onError(error: String) {
                    statusMessage.value = error
                }
            })
        }
    }

    /**
     * 加载商品详情
     */
    fun loadDetail() {
        // productId未设置时提示获取失败
        if (productId.value == null) showToast("数据获取失败")
        productId.value?.let {
            DealRepository.instance.getDealDetail(it) {
                onSuccess { bean ->
                    val productDetail = bean as? DealProductDetail
                    // A response that is not a DealProductDetail is ignored, and detail and
                    // favorite keep their old values.
                    if (productDetail != null) {
                        _detail.value = productDetail
                        // For example, shoucang 1 gives true, and any other value, such as 0,
                        // gives false.
                        favorite.value = productDetail.shoucang == 1
                    }
                }

                onError { error ->
                    showToast(error)
                }
            }
        }
    }

    /**
     * 设置商品ID
     */
    fun setProductId(id: String) {
        productId.value = id
    }

    /**
     * 显示Toast消息
     */
    private fun showToast(message: String) {
        toastMessage.value = message
    }
}
