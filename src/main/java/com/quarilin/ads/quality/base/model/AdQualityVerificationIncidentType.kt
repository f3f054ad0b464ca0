package com.quarilin.ads.quality.base.model

/**
 * Типы инцидентов для отчетности.
 *
 * Используются для идентификации источника или причины отчета об инциденте,
 * поддерживаемой SDK.
 */
enum class AdQualityVerificationIncidentType(private val value: String) {
    /**
     * Слишком долгое время непрерывного отображения баннера.
     */
    TIME_LIMIT("time_limit"),
    
    /**
     * Превышено количество кликов по баннеру.
     */
    CLICKS_THRESHOLD("clicks_threshold"),
    
    /**
     * Ошибка вызвана внешним отчетом об инциденте.
     */
    INCIDENT_REPORT("incident_report")
}
