package app.premium;

public interface ProductMarker {
}
