package app.fit;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * Shared composable lambdas for the secondary screen's bar and button; keys must stay stable.
 */
public abstract class SecondaryLambdaCache {
    public static final ComposableLambdaImpl FIRST_LAMBDA = new ComposableLambdaImpl(189290130, false, AppBarLambda.SECONDARY_TITLE);
    public static final ComposableLambdaImpl SECOND_LAMBDA = new ComposableLambdaImpl(-583546541, false, AppBarLambda.SECONDARY_BACK_ICON);
    // cut: waits for app/fit/ContentLambda.java (excluded-sources.txt); restore when it compiles
    // public static final Y.a_2 THIRD_LAMBDA = new Y.a_2(1357277517, ContentLambda.BUTTON_CONTENT, false);
}
