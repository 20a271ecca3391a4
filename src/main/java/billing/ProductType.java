package billing;

/** The product a purchase is for: the one-time ad removal, the monthly or the yearly subscription. */
public enum ProductType {
    /**
     * The constant order fixes ordinal(), so reordering changes anything stored or compared by
     * ordinal.
     */
    ONE_TIME,
    SUBSCRIPTION,
    YEAR_SUBSCRIPTION
}
