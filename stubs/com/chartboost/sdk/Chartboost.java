// Stand-in for the Chartboost SDK: only the framework names that mediation extras carry.
package com.chartboost.sdk;

/**
 * Only CBFrameworkOther exists here; the real enum lists more frameworks.
 */
public class Chartboost {
    public enum CBFramework {
        CBFrameworkOther
    }
}
