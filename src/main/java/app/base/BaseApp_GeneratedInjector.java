package app.base;

/**
 * Entry point through which the application is injected; the singleton component implements it.
 */
public interface BaseApp_GeneratedInjector {
}
