// Stand-in for the form validation library, which is not served here. Only the members the app calls are present.
package com.basgeekball.awesomevalidation;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Collects validation rules (a view id, the pattern its text must match and the error message).
 * The app only registers rules; it never runs them.
 */
public class AwesomeValidation {

    private final ValidationStyle style;
    private final List<Rule> rules = new ArrayList<>();

    public AwesomeValidation(ValidationStyle style) {
        this.style = style;
    }

    public void addValidation(Activity activity, int viewId, String regex, int errMsgId) {
        addValidation(activity, viewId, Pattern.compile(regex), errMsgId);
    }

    public void addValidation(Activity activity, int viewId, Pattern pattern, int errMsgId) {
        rules.add(new Rule(viewId, pattern, activity.getString(errMsgId)));
    }

    /** One registered rule. */
    private static final class Rule {
        final int viewId;
        final Pattern pattern;
        final String errorMessage;

        Rule(int viewId, Pattern pattern, String errorMessage) {
            this.viewId = viewId;
            this.pattern = pattern;
            this.errorMessage = errorMessage;
        }
    }
}
