package com.quarilin.ads.consentmanagement.base

/**
 * Debug geolocation overrides used by CMP presenters.
 */
enum class CmpDebugGeo {
    /** European Economic Area geography. */
    EEA,

    /** United States geography. */
    US,

    /** Geography outside the EEA and US. */
    OTHER,
}
