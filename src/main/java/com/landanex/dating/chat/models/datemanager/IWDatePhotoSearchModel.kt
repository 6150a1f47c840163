/*
 * Models one page of photo search results as read from JSON by Gson: who provides the photos, the
 * list of hits, and the totals needed for paging. Each hit carries its author and two image URLs.
 * The nested types are Serializable but the outer page is not, so only single results or providers
 * can be handed on that way.
 */
package com.landanex.dating.chat.models.datemanager

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * currentPage defaults to -1 only when this class is built in Kotlin without that argument.
 */
data class IWDatePhotoSearchModel(
    @SerializedName("provider") val provider: DatePhotoProvider,
    @SerializedName("results") val results: List<DatePhotoResult>,
    @SerializedName("total") val total: Int,
    @SerializedName("total_pages") val totalPages: Int,
    @SerializedName("current_page") val currentPage: Int = -1
) {
    data class DatePhotoProvider(
        @SerializedName("link") val link: String,
        @SerializedName("logo") val logo: String,
        @SerializedName("name") val name: String
    ): Serializable

    data class DatePhotoUser(
        @SerializedName("link") val link: String,
        @SerializedName("name") val name: String,
        @SerializedName("username") val username: String
    ): Serializable

    /**
     * Each result holds exactly one DatePhotoUser and one DatePhotoUrls object.
     */
    data class DatePhotoResult(
        @SerializedName("id") val id: String,
        @SerializedName("description") val description: String,
        @SerializedName("user") val user: DatePhotoUser,
        @SerializedName("urls") val urls: DatePhotoUrls
    ): Serializable {
        /**
         * fhd and thumb are two sizes of the same photo.
         */
        data class DatePhotoUrls(
            @SerializedName("fhd") val fhd: String,
            @SerializedName("thumb") val thumb: String
        ): Serializable
    }
}
