package com.quarilin.ads.consentmanagement.base

/** Outcome of attempting to show the CMP UI. */
enum class CmpPresentationResult {
    /** The CMP UI was shown successfully. */
    SUCCESS,

    /** The CMP UI was not required in the current context. */
    NOT_REQUIRED,
}
