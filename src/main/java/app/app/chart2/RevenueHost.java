package app.app.chart2;

/**
 * Marks a host activity in which the compact form's SpO2 input is always open, without the ads
 * removal the input otherwise needs.
 */
public interface RevenueHost {
}
