package app.fit;

/**
 * Shared composable lambdas for the secondary screen's bar and button; keys must stay stable.
 */
public abstract class SecondaryLambdaCache {
    public static final Y.a_2 FIRST_LAMBDA = new Y.a_2(189290130, AppBarLambda.SECONDARY_TITLE, false);
    public static final Y.a_2 SECOND_LAMBDA = new Y.a_2(-583546541, AppBarLambda.SECONDARY_BACK_ICON, false);
    public static final Y.a_2 THIRD_LAMBDA = new Y.a_2(1357277517, ContentLambda.BUTTON_CONTENT, false);
}
