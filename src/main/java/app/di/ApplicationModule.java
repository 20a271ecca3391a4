/*
 * Gets the Application by passing the module's K field to V1_2.a, hands it to a3_2.d, then returns
 * it.
 */
package app.di;

import L5.V1_2;
import L5.a3_2;

import android.app.Application;

public abstract class ApplicationModule implements Nb.a_2 {
    public static Application provideApplication(A5.b_2 module) {
        Application applicationFindApplication = V1_2.a(module.K);
        a3_2.d(applicationFindApplication);
        return applicationFindApplication;
    }
}
