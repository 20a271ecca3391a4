package app.export

/**
 * One-off events of the export screen, sent on ExportViewModel.errorEvents: the file was saved,
 * the export failed (also sent when the file name is empty), or the export needs premium.
 */
sealed class ExportEvents {
    /**
     * Singletons carrying no data, so a collector can match each one with is or ==.
     */
    object Saved : ExportEvents()

    object Failed : ExportEvents()

    object PromoRequired : ExportEvents()
}
