/*
 * Builds a vertical layout in code (shape icon, spinner, title, optional content and confirm
 * button) and lets the type decide which of these are visible. The constructor creates every view
 * once and then applies the type through the int overload, so a later call with another type only
 * changes colour and visibility. The String-named overloads are chainable wrappers around the
 * plain setters, so callers can build and configure a dialog in one expression.
 */
package com.obnevia.bb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Alert dialog with its views built in code. Types: 1 error (red), 2 success (green), 3 warning
 * (orange), each shown as a solid shape; 5 progress, a spinner and no button. The setters update a
 * showing dialog at once.
 */
public class SweetAlertDialog extends Dialog {

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    private final View icon;
    private final ProgressBar progress;
    private final TextView titleView;
    private final TextView contentView;
    private final Button confirmButton;
    /**
     * Null until setOnConfirmClick is called; while it is null, the button just dismisses the
     * dialog.
     */
    private OnSweetClickListener confirmListener;

    public SweetAlertDialog(Context context, int type) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = dp(20);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setPadding(padding, padding, padding, padding);
        icon = new View(context);
        layout.addView(icon, new LinearLayout.LayoutParams(dp(48), dp(48)));
        progress = new ProgressBar(context);
        layout.addView(progress);
        titleView = new TextView(context);
        titleView.setTextSize(18);
        layout.addView(titleView);
        contentView = new TextView(context);
        // Hidden until setContent receives non-empty text, so a dialog with only a title shows no
        // blank line.
        contentView.setVisibility(View.GONE);
        layout.addView(contentView);
        confirmButton = new Button(context);
        confirmButton.setText("确定");
        // A listener that has been set replaces the default dismiss, so it must close the dialog
        // itself if the dialog should go.
        confirmButton.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onClick(SweetAlertDialog.this);
            } else {
                dismiss();
            }
        });
        layout.addView(confirmButton);
        setContentView(layout);
        O000O0O00OO0O0OOO0O(type);
    }

    /**
     * Converts dp to pixels and truncates the result: 48 dp at density 1.5 gives 72, and at
     * density 2.75 gives 132.
     */
    private int dp(int value) {
        return (int) (value * getContext().getResources().getDisplayMetrics().density);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public SweetAlertDialog setContent(String content) {
        contentView.setText(content);
        // TextUtils.isEmpty is true for both null and "", so either one hides the line instead of
        // leaving an empty view.
        contentView.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        confirmButton.setText(text);
        return this;
    }

    public SweetAlertDialog setOnConfirmClick(OnSweetClickListener listener) {
        confirmListener = listener;
        return this;
    }

    public SweetAlertDialog O000O0O00OO0O0OOO0O(String title) {
        setTitle(title);
        return this;
    }

    public SweetAlertDialog O000O0O00OO0O0OOO0O(int type) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        // Any type other than 1 or 2 gets the orange colour, including 3, 5 and unknown values;
        // for type 5 the icon is hidden anyway.
        shape.setColor(type == 1 ? Color.rgb(217, 83, 79) : type == 2 ? Color.rgb(92, 184, 92) : Color.rgb(240, 173, 78));
        icon.setBackground(shape);
        icon.setVisibility(type == 5 ? View.GONE : View.VISIBLE);
        progress.setVisibility(type == 5 ? View.VISIBLE : View.GONE);
        // Type 5 has no button, so the user cannot close it; whoever shows it must dismiss it.
        confirmButton.setVisibility(type == 5 ? View.GONE : View.VISIBLE);
        return this;
    }

    public SweetAlertDialog O000O0O00OO0O0OOOO0(String content) {
        return setContent(content);
    }

    public SweetAlertDialog O000O0O00OO0O0OOOO0(OnSweetClickListener listener) {
        return setOnConfirmClick(listener);
    }

    public SweetAlertDialog O000O0O00OO0OO0OO0O(String text) {
        return setConfirmText(text);
    }
}
