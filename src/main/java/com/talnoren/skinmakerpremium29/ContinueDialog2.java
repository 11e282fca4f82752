/*
 * Builds a two-option purchase dialog in code, using LinearLayouts sized in dp through
 * Utils.dpToPx. A vertical root centres a panel with an asset background. The panel stacks a
 * description, then two tappable rows with their own background images and label text. A close
 * icon is added to the root rather than the panel, so it sits just below the panel. The first row
 * forwards to buyM, the second to buyY, and the close icon dismisses the dialog before calling
 * close. The back key is ignored.
 */
package com.talnoren.skinmakerpremium29;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ContinueDialog2 extends Dialog {
    /**
     * Stays null until setListener is called. Each click handler checks for null first.
     */
    Listener listener;
    private Context mContext;
    private String path = "";
    private LinearLayout rootView, popupBuy, ln_btn1, ln_btn2;
    private ImageView btnClose;
    private TextView txtDes;
    /**
     * The embedded newline forces the description onto two lines, whatever the text view's width.
     */
    private String des = "MOD Menu,Unlock Full \nOpen All Level,Remove ADS";

    /**
     * Empty on purpose, so the back key cannot close this dialog.
     */
    @Override
    public void onBackPressed() {

    }

    public interface Listener {
        void close();

        void buyY();

        void buyM();
    }

    /**
     * The view tree is built immediately, so the listener can only be attached after construction;
     * taps before that reach nobody.
     */
    public ContinueDialog2(Context context) {
        super(context, android.R.style.Theme_Dialog);
        this.mContext = context;
        this.initViewDialog(context);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * All asset reads share one try block, and setContentView is the final step, so any missing
     * asset leaves the dialog without content.
     */
    private void initViewDialog(Context context) {
        try {
            rootView = new LinearLayout(context);
            LinearLayout.LayoutParams idLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            rootView.setLayoutParams(idLayoutParams);
            rootView.setOrientation(LinearLayout.VERTICAL);
            // Centre gravity on the vertical root centres the panel and the close icon as a group.
            // Since neither child sets its own layout gravity, both are also centred horizontally.
            rootView.setGravity(Gravity.CENTER);

            popupBuy = new LinearLayout(context);
            // The panel is 334 x 454 dp. At 480 dpi that is 1002 x 1362 px, because 334 * 480 /
            // 160 = 1002 and 454 * 480 / 160 = 1362.
            LinearLayout.LayoutParams idLayoutSettingsBg = new LinearLayout.LayoutParams(Utils.dpToPx(context, 334), Utils.dpToPx(context, 454));
            popupBuy.setLayoutParams(idLayoutSettingsBg);
            popupBuy.setOrientation(LinearLayout.VERTICAL);
            Drawable d = Drawable.createFromStream(context.getAssets().open(path + "popupwindow_buy_ad_bg.png"), null);
            popupBuy.setBackground(d);
            rootView.addView(popupBuy);

            txtDes = new TextView(context);
            LinearLayout.LayoutParams idLayoutParamsDes = new LinearLayout.LayoutParams(Utils.dpToPx(context, 297), Utils.dpToPx(context, 90));
            // The 215 dp top margin places the description below the upper part of the background
            // artwork. Changing the artwork likely means changing this margin too.
            idLayoutParamsDes.setMargins(0, Utils.dpToPx(context, 215), 0, 0);
            idLayoutParamsDes.gravity = Gravity.CENTER_HORIZONTAL;
            txtDes.setLayoutParams(idLayoutParamsDes);
            txtDes.setGravity(Gravity.CENTER);
            txtDes.setText(des);
            txtDes.setTextColor(Color.parseColor("#ff000000"));
            txtDes.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            popupBuy.addView(txtDes);

            ln_btn1 = new LinearLayout(context);
            // The rows are plain LinearLayouts made clickable through their listeners. Their child
            // TextViews have no listeners of their own, so taps on the labels reach the row.
            LinearLayout.LayoutParams idLayoutParam1 = new LinearLayout.LayoutParams(Utils.dpToPx(context, 246), Utils.dpToPx(context, 60));
            idLayoutParam1.gravity = Gravity.CENTER_HORIZONTAL;
            ln_btn1.setLayoutParams(idLayoutParam1);
            ln_btn1.setOrientation(LinearLayout.VERTICAL);
            Drawable d1 = Drawable.createFromStream(context.getAssets().open(path + "popupwindow_buy_ad_free_day_bg.png"), null);
            ln_btn1.setBackground(d1);
            ln_btn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This row, whose labels read "TRY FOR FREE" and "3 days free", triggers buyM.
                    if (listener != null)
                        listener.buyM();
                }
            });
            // The row is added right after the description, with no top margin, so it sits
            // directly under the 90 dp text block.
            popupBuy.addView(ln_btn1);

            TextView txtTryFree = new TextView(context);
            LinearLayout.LayoutParams idLayoutParamTry = new LinearLayout.LayoutParams(Utils.dpToPx(context, 146), Utils.dpToPx(context, 28));
            idLayoutParamTry.gravity = Gravity.CENTER_HORIZONTAL;
            idLayoutParamTry.setMargins(0, Utils.dpToPx(context, 5), 0, 0);
            txtTryFree.setLayoutParams(idLayoutParamTry);
            txtTryFree.setGravity(Gravity.CENTER);
            txtTryFree.setText("TRY FOR FREE");
            txtTryFree.setTextColor(Color.parseColor("#ffffffff"));
            txtTryFree.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            // The row's vertical orientation stacks this label above the smaller day-count label
            // that follows.
            ln_btn1.addView(txtTryFree);

            TextView txtFreeDays = new TextView(context);
            LinearLayout.LayoutParams idLayoutParamsDay = new LinearLayout.LayoutParams(Utils.dpToPx(context, 53), Utils.dpToPx(context, 14));
            idLayoutParamsDay.gravity = Gravity.CENTER_HORIZONTAL;
            txtFreeDays.setLayoutParams(idLayoutParamsDay);
            txtFreeDays.setGravity(Gravity.CENTER);
            txtFreeDays.setText("3 days free");
            txtFreeDays.setTextColor(Color.parseColor("#ffffffff"));
            txtFreeDays.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            ln_btn1.addView(txtFreeDays);

            ln_btn2 = new LinearLayout(context);
            LinearLayout.LayoutParams idLayoutParam2 = new LinearLayout.LayoutParams(Utils.dpToPx(context, 246), Utils.dpToPx(context, 60));
            idLayoutParam2.gravity = Gravity.CENTER_HORIZONTAL;
            ln_btn2.setLayoutParams(idLayoutParam2);
            ln_btn2.setOrientation(LinearLayout.VERTICAL);
            Drawable d2 = Drawable.createFromStream(context.getAssets().open(path + "popupwindow_buy_ad_month.png"), null);
            ln_btn2.setBackground(d2);
            ln_btn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This row, labelled with the one-month price, triggers buyY.
                    if (listener != null)
                        listener.buyY();
                }
            });
            // The second row follows the first with no gap, because neither sets a bottom or top
            // margin.
            popupBuy.addView(ln_btn2);

            TextView txtMonthPrice = new TextView(context);
            LinearLayout.LayoutParams idLayoutParamMonth = new LinearLayout.LayoutParams(Utils.dpToPx(context, 165), Utils.dpToPx(context, 28));
            idLayoutParamMonth.gravity = Gravity.CENTER_HORIZONTAL;
            idLayoutParamMonth.setMargins(0, Utils.dpToPx(context, 8), 0, 0);
            txtMonthPrice.setLayoutParams(idLayoutParamMonth);
            txtMonthPrice.setGravity(Gravity.CENTER);
            txtMonthPrice.setText("1 MONTH $14.99");
            txtMonthPrice.setTextColor(Color.parseColor("#ffffffff"));
            txtMonthPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            // The price is a fixed string in code, not read from any billing response.
            ln_btn2.addView(txtMonthPrice);

            btnClose = new ImageView(context);
            LinearLayout.LayoutParams idLayoutParamClose = new LinearLayout.LayoutParams(Utils.dpToPx(context, 30), Utils.dpToPx(context, 30));
            idLayoutParamClose.setMargins(0, Utils.dpToPx(context, 11), 0, 0);
            btnClose.setLayoutParams(idLayoutParamClose);
            Drawable d3 = Drawable.createFromStream(context.getAssets().open(path + "award_close.png"), null);
            btnClose.setBackground(d3);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ContinueDialog2.this.dismiss();
                    if (listener != null)
                        listener.close();
                }
            });
            // Added to the root rather than to popupBuy, so the icon appears 11 dp below the panel
            // instead of on top of it.
            rootView.addView(btnClose);

            setContentView(rootView);
        } catch (Exception e) {
        }
    }

}
