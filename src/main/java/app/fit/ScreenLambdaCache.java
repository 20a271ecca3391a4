/*
 * Holds three shared Y.a_2 wrappers built from a key, a lambda and false; PrivacyPolicyContent and
 * its nested content use them. Being static final, each is created once per class load.
 */
package app.fit;

public abstract class ScreenLambdaCache {
    public static final Y.a_2 FIRST_LAMBDA = new Y.a_2(-1063549852, AppBarLambda.PRIVACY_POLICY_TITLE, false);
    public static final Y.a_2 SECOND_LAMBDA = new Y.a_2(-392338557, AppBarLambda.PRIVACY_POLICY_BACK_ICON, false);
    public static final Y.a_2 THIRD_LAMBDA = new Y.a_2(1341242293, ContentLambda.PADDED_CONTENT, false);
}
