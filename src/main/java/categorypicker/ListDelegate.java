package categorypicker;

/** Component type through which {@link CategoryPickerFragment} is injected (its DiagnosisPanel). */
public interface ListDelegate {}
