/*
 * Ready listener whose onReady callback does nothing.
 */
package wearable.parcel;

public final class EmptyReadyListener extends ReadyListenerStub {
    @Override
    public final void onReady() {
    }
}
