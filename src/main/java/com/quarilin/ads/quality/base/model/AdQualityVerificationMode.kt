package com.quarilin.ads.quality.base.model

/**
 * Режим используемый для верификации
 */
enum class AdQualityVerificationMode {
    /**
     * Быстрая верификация. Используется для быстрой подготовки объявлений для показа
     */
    FAST_VERIFICATION,

    /**
     * Долгая верификация. Используется для показа новых типов для рекламы с превентивной проверкой
     */
    LONG_VERIFICATION,
}
