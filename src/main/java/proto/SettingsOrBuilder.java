/*
 * Getters for settings: ready, enabled and locked flags, options, mode and source.
 */
package proto;

public interface SettingsOrBuilder {

  boolean isReady();

  Options getOptions();

  boolean isEnabled();

  Mode getMode();

  boolean isLocked();

  RequestProto getSource();
}
