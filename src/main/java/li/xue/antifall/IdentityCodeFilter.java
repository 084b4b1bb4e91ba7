/*
 * Rejects typed or pasted text for the identity code field: returning an empty string drops the
 * whole insert if any character is outside ALLOWED_CHARS, and null keeps the insert unchanged.
 */
package li.xue.antifall;

import android.text.InputFilter;
import android.text.Spanned;

final class IdentityCodeFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        for(int n = 0; n < source.length(); n++){
            if(!IdentityCodeConfig.ALLOWED_CHARS.contains(String.valueOf(source.charAt(n)))){
                return "";
            }
            // While the field holds fewer than 17 characters x and X are refused too, so with 10
            // characters typed an X is dropped; only from the 18th character on may it be entered.
            if(IdentityCodeConfig.inputView != null && IdentityCodeConfig.inputView.getText().toString().length() < 17) {
                if("x".equals(String.valueOf(source.charAt(n))) || "X".equals(String.valueOf(source.charAt(n)))) {
                    return "";
                }
            }
        }
        return null;
    }
}
