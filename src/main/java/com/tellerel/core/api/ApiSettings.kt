/*
 * Intent extra keys for title, url and type, shared between screens.
 */
package com.tellerel.core.api

object ApiSettings {
    const val titleKey = "title"
    const val urlKey = "url"
    const val typeKey = "type"
}
