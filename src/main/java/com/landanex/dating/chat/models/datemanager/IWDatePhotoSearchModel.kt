package com.landanex.dating.chat.models.datemanager

import d.m.e.x.c_2

import java.io.Serializable

/**
 * Unlike its nested types, this class is not Serializable, so only a provider, user or result can
 * be written with Java serialization.
 */
data class IWDatePhotoSearchModel(
    @c_2("provider") val provider: DatePhotoProvider,
    @c_2("results") val results: List<DatePhotoResult>,
    @c_2("total") val total: Int,
    @c_2("total_pages") val totalPages: Int,
    @c_2("current_page") val currentPage: Int = -1
) {
    data class DatePhotoProvider(
        @c_2("link") val link: String,
        @c_2("logo") val logo: String,
        @c_2("name") val name: String
    ): Serializable

    data class DatePhotoUser(
        @c_2("link") val link: String,
        @c_2("name") val name: String,
        @c_2("username") val username: String
    ): Serializable

    /**
     * A result serializes together with its user and urls, so both nested types must stay
     * Serializable.
     */
    data class DatePhotoResult(
        @c_2("id") val id: String,
        @c_2("description") val description: String,
        @c_2("user") val user: DatePhotoUser,
        @c_2("urls") val urls: DatePhotoUrls
    ): Serializable {
        data class DatePhotoUrls(
            @c_2("fhd") val fhd: String,
            @c_2("thumb") val thumb: String
        ): Serializable
    }
}
