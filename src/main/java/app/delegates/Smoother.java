/*
 * Declares one step that turns an ArrayList into another ArrayList.
 */
package app.delegates;

import java.util.ArrayList;

public interface Smoother {
    ArrayList transform(ArrayList list);
}
