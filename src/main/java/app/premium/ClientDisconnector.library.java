/*
 * Acts as a callback whose argument is cast to Throwable but never read, and uses it to shut down
 * owner's billing client in a fixed order. The client's state field a is left at 3 by the finally
 * block, whether or not any step throws. Only case 0 exists.
 */
package app.premium;

// Left out of the build (excluded-sources.txt), verbatim from the first commit: Play Billing's
// BillingClient.endConnection body that R8 inlined into case 0; ClientDisconnector.java calls endConnection().

import android.content.Context;
import android.util.Log;

import com.google.android.gms.internal.play_billing.H0_2;

import java.util.concurrent.ExecutorService;

public final class ClientDisconnector extends cc.m implements bc.k_2 {
  public final int caseId;
  public final BillingViewModel owner;

  public ClientDisconnector(BillingViewModel owner, int i) {
  }

  @Override
  public final Object invoke(Object obj) {
    switch (caseId) {
    case 0: {
      Throwable throwable = (Throwable) obj;

      // Tears down the billing client: receivers, service binding and executor.
      J3.a_2 capture = owner.billingClient;
      J3.p_2 listener = capture.f;
      H0_2 h0 = J3.o_2.c(12);
      ((n5.l) listener).A(h0);
      try {
        // Both receivers, f and g, get b called with the one context stored next to them.
        if (capture.d != null) {
          A7.y_2 receivers = capture.d;
          J3.t receiver = (J3.t) receivers.f;
          Context context = (Context) receivers.c;
          receiver.b(context);
          ((J3.t) receivers.g).b(context);
        }

        if (capture.h != null) {
          J3.n_2 connection = capture.h;
          // L and K are changed while holding the connection's own lock q.
          synchronized (connection.q) {
            connection.L = null;
            connection.K = true;
          }
        }

        // Unbinding needs both h and g. Afterwards h is nulled, and g is nulled on the next line
        // either way.
        if (capture.h != null && capture.g != null) {
          com.google.android.gms.internal.play_billing.o_2.d("BillingClient", "Unbinding from service.");
          capture.e.unbindService(capture.h);
          capture.h = null;
        }

        capture.g = null;
        ExecutorService exec = capture.u;
        // Setting u to null after shutdownNow means a later pass skips the executor.
        if (exec != null) {
          exec.shutdownNow();
          capture.u = null;
        }

      } catch (Exception e2) {
        int level = com.google.android.gms.internal.play_billing.o_2.a;
        Log.isLoggable("BillingClient", 5);
      } finally {
        capture.a = 3;
      }

      return Ob.r_2.a;
    }
    }
  }
}
