package com.quarilin.ads.quality.base.model

/**
 * Определяет действие SDK после обнаружения инцидента.
 */
enum class AdQualityVerificationIncidentAction(val value: String) {
    /**
     * Полностью блокирует текущую рекламу и возвращает ошибку.
     */
    BLOCK("block"),

    /**
     * Отправляет репорт об инциденте получателям.
     */
    REPORT("report"),

    /**
     * Продолжает выполнение рекламы без блокировки.
     */
    EXECUTE("execute")
}
