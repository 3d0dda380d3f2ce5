/*
 * Tests the points mall row and ProductDetailViewModel against the stub server. setProductId comes
 * before getDetail, which returns LiveData holding the detail. favorite, statusMessage and
 * toastMessage carry the favourite state and the messages. toggleFavorite acts on the current
 * favorite.value, as the error test shows by setting that value to true by hand.
 */
package com.tellerel.core

import com.gushenge.atools.util.ApiUrlHelper
import com.tellerel.core.activities.PointsMallActivity
import com.tellerel.core.activities.ProductDetailActivity
import com.tellerel.core.adapters.OpenPointsMallAction
import com.tellerel.core.adapters.PointsMallAdapter
import com.tellerel.core.api.AppPrefs
import com.tellerel.core.beans.PointMallBean
import com.tellerel.core.viewmodel.ProductDetailViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.net.URL

class MallTest : StubTest() {
    @Test
    fun pointsMallRowsOpenProduct() {
        val bean = PointMallBean().apply { goods_id = "101"; goods_name = "满级账号"; market_price = "500" }
        val row = showList(PointsMallAdapter(R.layout.item_points_mall, arrayListOf(bean))).rowAt(0)
        // market_price is shown with the points suffix.
        assertEquals("满级账号" to "500积分", row.textOf(R.id.tvName) to row.textOf(R.id.tvPoint))
        // Both the row root and the get button open ProductDetailActivity with goods_id.
        for (id in listOf(R.id.root, R.id.btGet)) {
            row.tap(id)
            val intent = row.started()
            assertEquals(ProductDetailActivity::class.java.name to "101", intent.component!!.className to intent.getStringExtra("goods_id"))
        }
        // Building OpenPointsMallAction with the row opens PointsMallActivity.
        OpenPointsMallAction(row)
        assertEquals(PointsMallActivity::class.java.name, row.opened())
    }

    @Test
    fun productFavouriteRoundTrip() {
        AppPrefs.uid = "1"
        val vm = ProductDetailViewModel()
        vm.setProductId("101")
        val detail = vm.getDetail()
        waitFor { detail.value != null }
        // The stub starts with no favourite for uid 1 and product 101.
        assertEquals(false, vm.favorite.value)
        vm.toggleFavorite()
        waitFor { detail.value!!.shoucang_id != "" }
        assertEquals("收藏成功" to true, vm.statusMessage.value to vm.favorite.value)
        // A second view model that loads the same product sees the favourite, so the state is kept
        // by the stub server.
        val other = ProductDetailViewModel().apply { setProductId("101"); getDetail() }
        waitFor { other.favorite.value != null }
        assertEquals(true, other.favorite.value)
        vm.toggleFavorite()
        waitFor { vm.statusMessage.value == "取消成功" }
        assertEquals(false, vm.favorite.value)
        // After the second toggle, the stub's deal response for the product reports shoucang 0.
        assertTrue("\"shoucang\":0" in URL(server.url + "api/deal?id=101&uid=1").readText())
        // A failed detail load is expected to leave toastMessage null. The sleep and the extra
        // looper pass give the failed call time to report.
        ApiUrlHelper.setApiUrl(app, server.url + "none/")
        vm.getDetail()
        Thread.sleep(300)
        waitFor { true }
        assertNull(vm.toastMessage.value)
    }

    @Test
    fun productErrors() {
        val vm = ProductDetailViewModel()
        // Without a product id, getDetail sets the failure message at once, with no network wait.
        vm.getDetail()
        assertEquals("数据获取失败", vm.toastMessage.value)
        // Unknown id 999 gives the not-found message for both the detail and the favourite.
        // Forcing favorite to true makes the toggle attempt a removal, which reports that no
        // favourite exists.
        vm.setProductId("999")
        vm.getDetail()
        waitFor { vm.toastMessage.value == "商品不存在" }
        vm.toggleFavorite()
        waitFor { vm.statusMessage.value == "商品不存在" }
        vm.favorite.value = true
        vm.toggleFavorite()
        waitFor { vm.statusMessage.value == "收藏不存在" }
    }
}
