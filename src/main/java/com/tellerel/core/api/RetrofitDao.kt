/*
 * Retrofit endpoint declarations whose relative paths resolve against the base URL given to
 * createDao. Reads are GET calls with query parameters. Writes are form-encoded POST calls, which
 * is why each one carries @FormUrlEncoded next to its @Field parameters. Most responses come
 * wrapped in the Code envelope, while config and home parse straight into AppConfig and Home.
 */
package com.tellerel.core.api

import com.tellerel.core.beans.AppConfig
import com.tellerel.core.beans.Code
import com.tellerel.core.beans.Deal
import com.tellerel.core.beans.DealProductDetail
import com.tellerel.core.beans.GiftList
import com.tellerel.core.beans.Home
import com.tellerel.core.beans.UpdateAppBean
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface RetrofitDao {
    @GET("api/config")
    fun config(): Call<AppConfig>

    @GET("api/home")
    fun home(@Query("type") type: Int): Call<Home>

    /**
     * The Kotlin parameter page is sent under the query name p.
     */
    @GET("api/home/tab")
    fun homeTab(@Query("type") type: Int, @Query("position") position: Int, @Query("p") page: Int): Call<Home>

    @GET("api/update")
    fun update(@Query("versionCode") versionCode: Int): Call<Code<UpdateAppBean>>

    @GET("api/deals")
    fun deals(@Query("page") page: Int): Call<Code<ArrayList<Deal>>>

    @GET("api/deal")
    fun deal(@Query("id") id: String, @Query("uid") uid: String): Call<Code<DealProductDetail>>

    @GET("api/gifts")
    fun gifts(): Call<Code<ArrayList<GiftList>>>

    @FormUrlEncoded
    @POST("api/favorite/add")
    fun addFavorite(@Field("id") id: String, @Field("type") type: Int, @Field("uid") uid: String): Call<Code<String>>

    /**
     * Removal is keyed by the shoucang_id field, the value that DealProductDetail carries, not by
     * the id used when adding.
     */
    @FormUrlEncoded
    @POST("api/favorite/remove")
    fun removeFavorite(@Field("shoucang_id") shoucangId: String, @Field("type") type: Int, @Field("uid") uid: String): Call<Code<String>>

    @FormUrlEncoded
    @POST("api/gift/code")
    fun giftCode(@Field("id") id: String, @Field("uid") uid: String): Call<Code<String>>

    @FormUrlEncoded
    @POST("api/discuss/like")
    fun likeDiscuss(@Field("id") id: String, @Field("uid") uid: String): Call<Code<String>>

    /**
     * point is sent as a Float form field together with the comment text.
     */
    @FormUrlEncoded
    @POST("api/video/discuss")
    fun addVideoDiscuss(@Field("id") id: String, @Field("content") content: String, @Field("point") point: Float, @Field("uid") uid: String): Call<Code<String>>

    @FormUrlEncoded
    @POST("api/discuss")
    fun addDiscuss(@Field("content") content: String, @Field("uid") uid: String): Call<Code<String>>

    @FormUrlEncoded
    @POST("api/video/like")
    fun videoLike(@Field("act") act: String, @Field("id") id: String, @Field("uid") uid: String): Call<Code<String>>
}
