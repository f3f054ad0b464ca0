package com.quarilin.ads.quality.base.model.configuration

/**
 * Типы рекламы, для которых можно настроить правила верификации качества.
 *
 * ## Доступные типы рекламы
 * - [BANNER] - баннерная реклама
 * - [INTERSTITIAL] - полноэкранная межстраничная реклама
 * - [NATIVE] - нативная реклама
 * - [REWARDED] - реклама с вознаграждением
 */
enum class AdQualityVerifierAdType {
    /** Баннерная реклама */
    BANNER,
    /** Межстраничная реклама */
    INTERSTITIAL,
    /** Реклама с вознаграждением */
    REWARDED,
    /** Нативная реклама */
    NATIVE
}
