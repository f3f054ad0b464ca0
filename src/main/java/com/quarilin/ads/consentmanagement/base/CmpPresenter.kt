package com.quarilin.ads.consentmanagement.base

import android.app.Activity
import android.content.Context

/**
 * Encapsulates UMP/AC SDK interactions needed to show the CMP UI when required.
 */
internal interface CmpPresenter {
    /**
     * Prepares the UMP/AC consent information for the given activity.
     *
     * @param activity Host UI context used by the underlying CMP provider for prefetch, if applicable.
     */
    suspend fun prepareConsentInfo(activity: Activity)

    /**
     * Presents the CMP UI when legally required and returns the presentation result.
     *
     * @param activity Host UI context used by the underlying CMP provider to display the form, if applicable.
     * @return `SUCCESS` when the UI was shown, or `NOT_REQUIRED` when the CMP UI is not needed in the current
     * context.
     */
    suspend fun presentIfRequired(activity: Activity): CmpPresentationResult

    /**
     * Resets UMP/AC consent information.
     *
     * @param context Application or activity context.
     */
    fun reset(context: Context)

    /**
     * Updates the current UMP/AC debug parameters.
     *
     * Null means no explicit UMP test geography was provided.
     */
    suspend fun setDebugParameters(parameters: CmpDebugParameters?)
}
