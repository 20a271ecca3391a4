/*
 * Reacts to a broadcast in one of three ways, fixed at construction by kind. Kind 0 ignores it.
 * Kind 1 clears two static flags while holding a lock, passes a message to od_2.f, then calls
 * p3_2.c with the context. Any other kind watches HDMI audio plug broadcasts and records the plug
 * state in vd_2.b.
 */
package app.backup;

import L5.p3_2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.internal.ads.nd_2;
import com.google.android.gms.internal.ads.od_2;
import com.google.android.gms.internal.ads.vd_2;

public final class AdsBroadcastReceiver extends BroadcastReceiver
{

    /**
     * Set once in the constructor; it alone decides which branch onReceive takes for every
     * broadcast.
     */
    public final int kind;

    public AdsBroadcastReceiver(int kind)
    {
        super();
        this.kind = kind;

    }

    private final void handleIntent(Context c, Intent i)
    {
    }





    @Override
    public final void onReceive(Context context, Intent intent)
    {
        switch (kind)
        {
            case 0:
            {
                break;
            }
            case 1:
            {
                synchronized(nd_2.b)
                {
                    nd_2.c = false;
                    nd_2.d = false;
                    od_2.f("Ad debug logging enablement is out of date.");
                }
                // This call runs only after the lock on nd_2.b is released.
                p3_2.c(context);
                break;
            }

            default:
            {
                String action = intent.getAction();
                // Any other action leaves vd_2.b untouched.
                boolean eq = "android.media.action.HDMI_AUDIO_PLUG".equals(action);
                if (eq)
                {
                    // A missing extra gives -1. The stored value changes only for state 0, stored
                    // as 1, or state 1, stored as 2; any other state leaves it as it was.
                    int inputValue = intent.getIntExtra("android.media.extra.AUDIO_PLUG_STATE", -1);
                    if (inputValue == 0)
                    {
                        vd_2.b = 1;
                    }
                    else if(inputValue == 1)
                    {
                        vd_2.b = 2;
                    }
                }
                break;
            }
        }

    }
}
