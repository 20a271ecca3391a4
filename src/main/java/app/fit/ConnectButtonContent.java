package app.fit;

/**
 * Bar content for the secondary screen. Kind 0 is the back button; 1 and any other value are the
 * top bar.
 */
public final class ConnectButtonContent extends cc.m
        implements bc.n_2 {
    public final bc.a_2 action;
    public final int kind;

    @Override
    public final Object j(Object obj, Object obj1) {
        int changed = ((Number) obj1).intValue();
        Ob.r_2 unit = Ob.r_2.a;
        Q.q_2 composer;
        switch (this.kind) {
            default:
            case 1:
                composer = (Q.q_2) obj;
                if ((changed & 11) != 2
                        || !composer
                        .y()) {
                    N.i.b(SecondaryLambdaCache.FIRST_LAMBDA, null, Y.f_2.b(-421978928,
                            new ConnectButtonContent(action, 0), composer), null, 0.0F, null, null, composer, 390);
                } else {
                    composer
                            .N();
                }
                return unit;
            case 0:
                composer = (Q.q_2) obj;
                if ((changed & 11) != 2
                        || !composer
                        .y()) {
                    Y.a_2 backIcon = SecondaryLambdaCache.SECOND_LAMBDA;
                    // The given action runs when the back icon is pressed.
                    N.T_2.d(action, null, false, null, null, backIcon, composer, 196608);
                } else {
                    composer
                            .N();
                }
                return unit;
        }
    }

    public ConnectButtonContent(bc.a_2 action, int kind) {
        super(2);
        this.action = action;
        this.kind = kind;
    }
}
