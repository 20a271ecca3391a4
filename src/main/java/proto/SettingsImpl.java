/*
 * Subclass of v_2 whose only constructor passes its x_2 argument to super.
 */
package proto;

public final class SettingsImpl extends com.google.protobuf.v_2 {
  public SettingsImpl(com.google.protobuf.x_2 instance) {
    super(instance);
  }
}
