package resolver;

/**
 * The sources the quick filters from the settings read: the preferences (data limit), the
 * measurement and tag-link DAOs, and providers of the user manager, the range query factory and
 * the category flyweight.
 */
public final class DependencyResolver {
    public final Object preferences;
    public final Object measurementsDao;
    public final Object measurementsTagDao;
    public final Object usersProvider;
    public final Object queryFactoryProvider;
    public final Object categoryFlyweightProvider;

    /**
     * Every source is held as a plain Object, so readers cast each to its type. Nothing is checked
     * here and nulls pass through.
     */
    public DependencyResolver(Object preferences, Object measurementsDao, Object measurementsTagDao,
                              Object usersProvider, Object queryFactoryProvider, Object categoryFlyweightProvider) {
        this.preferences = preferences;
        this.measurementsDao = measurementsDao;
        this.measurementsTagDao = measurementsTagDao;
        this.usersProvider = usersProvider;
        this.queryFactoryProvider = queryFactoryProvider;
        this.categoryFlyweightProvider = categoryFlyweightProvider;
    }
}
