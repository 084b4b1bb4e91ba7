/*
 * Shared static state: VerifyHost replaces inputView whenever it builds a form, so the field of
 * the last form built wins.
 */
package li.xue.antifall;

import android.widget.TextView;

/**
 * What IdentityCodeFilter lets into the ID-number field.
 */
final class IdentityCodeConfig {
    static final String ALLOWED_CHARS = "0123456789xX";
    // The ID-number field of the open form.
    static TextView inputView;
}
