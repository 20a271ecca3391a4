/*
 * Contract for mapping one PressureViewModel to another under the given load Options.
 */
package stream.transform;

import load.Options;

import engine.PressureViewModel;

public interface StreamTransform {
    
    PressureViewModel transform(PressureViewModel buffer, Options options);

}
