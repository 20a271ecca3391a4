package app.ui.cards;

/**
 * The full-screen chart a stats card opens; ModeSwitcher picks the chart screen by the ordinal, in
 * this order.
 */
public enum CardMode {
    /**
     * Order is part of the contract: inserting or moving a constant shifts the ordinals
     * ModeSwitcher reads.
     */
    PLOT,
    BAR_CHART,
    LINE_CHART,
    GRAPH_PLOT,
    GRAPH,
    CATEGORY_PLOT,
    PIE_CHART
}
