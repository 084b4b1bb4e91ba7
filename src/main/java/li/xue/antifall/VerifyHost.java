/*
 * A real-name form built in code. Pressing submit reads both fields, replaces the form with a
 * spinner dialog and starts the verify request. The VerifyHandler receives both this form and the
 * spinner, so the answer can be tied back to them.
 */
package li.xue.antifall;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnevia.api.IdentifyListener;
import com.obnevia.bb.dialog.SweetAlertDialog;

/**
 * 实名认证表单: name and ID-number fields and a submit button. Submitting closes the form, shows a
 * progress dialog and sends /api/verify; VerifyHandler takes the answer.
 */
final class VerifyHost extends Dialog {
    final Context context;
    final IdentifyListener listener;
    final boolean needVerify;
    final String token;
    // The game's activity, finished when the user must leave.
    final Activity activity = SdkGlobals.activity;

    VerifyHost(Context context, IdentifyListener listener, boolean needVerify, String token) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.needVerify = needVerify;
        this.token = token;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so the back key and outside touches leave the form open until it is
        // submitted.
        setCancelable(false);
        // 20 dp converted to pixels and truncated: density 3.0 gives 60.
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(context);
        title.setText("实名认证");
        title.setTextSize(18);
        layout.addView(title);
        final EditText name = new EditText(context);
        name.setHint("请输入真实姓名");
        layout.addView(name);
        final EditText id = new EditText(context);
        id.setHint("请输入身份证号码");
        id.setFilters(new InputFilter[]{new IdentityCodeFilter()});
        // Published in a static so other code can reach this form's field; a newer form replaces
        // it.
        IdentityCodeConfig.inputView = id;
        layout.addView(id);
        Button submit = new Button(context);
        submit.setText("提交认证");
        // The name is trimmed; the ID is sent as typed, with its characters limited by the filter.
        submit.setOnClickListener(v -> submit(name.getText().toString().trim(), id.getText().toString()));
        layout.addView(submit);
        setContentView(layout);
    }

    private void submit(String name, String id) {
        // The form closes before the spinner opens; the spinner has no button and cannot be
        // cancelled, so only the handling of the answer can close it.
        dismiss();
        SweetAlertDialog dialog = new SweetAlertDialog(context, 5).O000O0O00OO0O0OOO0O("认证中,请稍后...");
        dialog.setCancelable(false);
        dialog.show();
        AntiFallManager.verify(context, new VerifyParams(name, id), new VerifyHandler(this, dialog));
    }
}
