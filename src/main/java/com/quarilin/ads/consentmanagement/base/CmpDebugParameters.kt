package com.quarilin.ads.consentmanagement.base

/**
 * Debug parameters handed to CMP presenters.
 *
 * @property debugGeo Test geography the CMP provider should assume.
 */
data class CmpDebugParameters(val debugGeo: CmpDebugGeo)
