package app.export

/**
 * File type the export screen writes: the PDF report or the CSV table. PDF is the view model's
 * starting format.
 */
enum class ExportFormat {
    /**
     * Keep PDF first, since declaration order sets each value's ordinal.
     */
    PDF,
    CSV
}
