/*
 * Builds a purchase-offer dialog entirely in code, with no layout file: a full-screen centred
 * container holds a panel with an asset image background, an orange rounded "UNLOCK NOW" button
 * pinned to the panel's bottom, and a small close icon near its top-right corner. A tap on the
 * button is only forwarded to the listener's trynow. A tap on the close icon dismisses the dialog
 * and then calls close. The back key is ignored, so these two views are the only way out for the
 * user.
 */
package com.talnoren.skinmakerpremium29;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class ContinueDialog extends Dialog {
    /**
     * Stays null until setListener is called, and both click handlers check for null, so taps
     * before that do nothing beyond the close icon's dismiss.
     */
    Listener listener;
    private Context mContext;
    private String path = "";
    private RelativeLayout rootView, popupBuy;
    private ImageView btnClose;
    private Button btn_continue;

    /**
     * Left empty on purpose, so the back key neither cancels nor dismisses the dialog.
     */
    @Override
    public void onBackPressed() {

    }

    public interface Listener {
        void trynow();

        void close();
    }

    public ContinueDialog(Context context) {
        // The context and font assets are needed in initViewDialog, so the whole view tree is
        // built here, before any caller can set a listener.
        super(context, android.R.style.Theme_Dialog);
        this.mContext = context;
        this.initViewDialog(context);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private void initViewDialog(Context context) {
        try {
            // Every asset is opened inside one try block, and setContentView runs last, so a
            // failure at any step leaves the dialog with no content at all.
            Typeface font2 = Typeface.createFromAsset(context.getAssets(), path + "rubik_bold.ttf");
            rootView = new RelativeLayout(context);
            LinearLayout.LayoutParams idLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            rootView.setLayoutParams(idLayoutParams);
            rootView.setGravity(Gravity.CENTER);

            popupBuy = new RelativeLayout(context);
            // These are raw pixel sizes and do not go through size(), unlike the button and icon
            // below, so the panel's physical size changes with screen density.
            LinearLayout.LayoutParams idLayoutSettingsBg = new LinearLayout.LayoutParams(809, 1120);
            popupBuy.setLayoutParams(idLayoutSettingsBg);
            Drawable d = Drawable.createFromStream(context.getAssets().open(path + "bg_dialog_offer.png"), null);
            popupBuy.setBackground(d);
            rootView.addView(popupBuy);

            btn_continue = new Button(context);
            // The button height is 53 dp converted with size(), for example 159 px at 480 dpi.
            RelativeLayout.LayoutParams paramsButton = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size(context, 53));
            paramsButton.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            // The 25 dp side margins inset the full-width button, and the 55 dp bottom margin
            // lifts it above the panel's lower edge.
            paramsButton.setMargins(size(context, 25), 0, size(context, 25), size(context, 55));
            btn_continue.setLayoutParams(paramsButton);
            btn_continue.setText("UNLOCK NOW");
            btn_continue.setTextColor(Color.parseColor("#ffffff"));
            btn_continue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            btn_continue.setTypeface(font2);
            btn_continue.setBackground(bg_button_continue());

            btn_continue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog stays open here; dismissing after "unlock" is left to the
                    // listener.
                    if (listener != null)
                        listener.trynow();
                }
            });
            popupBuy.addView(btn_continue);
            // add close img
            btnClose = new ImageView(context);
            RelativeLayout.LayoutParams idLayoutImgClose = new RelativeLayout.LayoutParams(size(context, 15), size(context, 15));
            idLayoutImgClose.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            idLayoutImgClose.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            // The 70 dp top margin pushes the 15 dp icon well below the panel's top edge, onto the
            // artwork, rather than into the corner.
            idLayoutImgClose.setMargins(0, size(context, 70), size(context, 18), 0);
            btnClose.setLayoutParams(idLayoutImgClose);

            Drawable d1 = Drawable.createFromStream(context.getAssets().open(path + "ic_close.png"), null);
            btnClose.setBackground(d1);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before close() is called, so the listener already
                    // sees it closed.
                    ContinueDialog.this.dismiss();
                    if (listener != null)
                        listener.close();
                }
            });
            popupBuy.addView(btnClose);

            setContentView(rootView);
        } catch (Exception e) {
        }
    }

    /**
     * Converts dp to pixels as i * densityDpi / 160 in integer maths, multiplying first so
     * precision is lost only once. For example, 25 at 240 dpi gives 6000 / 160 = 37, truncated
     * from 37.5. If the density lookup throws, the unscaled input is returned.
     */
    public int size(Context context, int i) {
        try {
            int dens = context.getResources().getDisplayMetrics().densityDpi;
            i = i * dens / DisplayMetrics.DENSITY_DEFAULT;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    /**
     * Returns a new GradientDrawable on each call, so every button gets its own instance.
     */
    public static Drawable bg_button_continue() {
        int strokeColor = Color.parseColor("#ef7b30");//border color
        int fillColor = Color.parseColor("#ef7b30");//fill color
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(fillColor);//fill color
        // The corner radius and stroke width are raw pixels, not density-scaled. Because the
        // stroke uses the same colour as the fill, the button appears as one solid rounded shape.
        gd.setCornerRadius(60);//border corner radius
        gd.setStroke(5, strokeColor);//border width and color

        return gd;
    }

}
