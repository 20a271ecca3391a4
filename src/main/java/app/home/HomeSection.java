package app.home;

/**
 * Sections of the menu-tab list. A section's header takes its order() as priority and its rows
 * the next numbers, so the sections are spaced apart.
 */
public enum HomeSection {
    /**
     * Steps of 100 leave each section 99 numbers for rows before the next header; for example
     * Misc's rows take 601 to 604.
     */
    Tip(100),
    Account(200),
    Sharing(300),
    Connect(400),
    Music(500),
    Misc(600);

    private final int order;

    HomeSection(int order) {
        this.order = order;
    }

    public final int order() {
        return this.order;
    }
}
