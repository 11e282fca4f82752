/*
 * Builds a full-screen purchase offer screen entirely in code, with no layout XML, and sends every
 * purchase tap to a BaseInappPurchase instance by product index. onCreate creates the purchase
 * helper first, then picks one of two layout builders by screen height. Both builders fill the
 * same fields, so the click handlers, the delayed close-icon reveal and the pulse animation work
 * with either one. The two option rows repaint their check icons and backgrounds from assets and
 * then start purchase 0 or 1, while the main button starts one of those two at random. The close
 * icon opens ContinueDialog, whose callbacks either start purchase 2 or show an ad through
 * UnityHelp and then open MainActivity.
 */
package com.talnoren.skinmakerpremium29;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnoren.skinmakerpremium29.ads.UnityHelp;
import com.talnoren.skinmakerpremium29.inapp.BaseInappPurchase;

import java.io.InputStream;
import java.util.Random;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * Activity that also serves as ContinueDialog.Listener, so the dialog built in showDialog calls
 * back into close and trynow on this same instance.
 */
public class MainInapp extends Activity implements ContinueDialog.Listener {
    /**
     * Prefix put in front of every asset name except ic_close.png. It is empty, so names resolve
     * from the assets root. Changing it moves the fonts, banner, checks and row backgrounds, but
     * not the close icon.
     */
    String path = "";
    /**
     * Assigned first in onCreate. Each purchase path (the rows, the main button and the dialog)
     * calls paymentInapp on it with index 0, 1 or 2.
     */
    BaseInappPurchase purchase;
    RelativeLayout rootView;
    TextView txt_title, txt_sub_title, txt_restore, txt_policy;
    /**
     * The two ln_button rows are the option rows whose backgrounds btnClick_1 and btnClick_2 swap.
     * Each ln_content layout stacks that row's label over its description.
     */
    LinearLayout ln_button_1, ln_button_2, ln_content_btn_1, ln_content_btn_2;
    /**
     * Must be assigned by a builder before onCreate passes it to setAnimView.
     */
    Button btn_continue;
    /**
     * Replaced by a freshly built dialog on each showDialog call.
     */
    ContinueDialog dialogContinue;
    /**
     * Four lines joined with newline characters, shown as the left-aligned sub-title in both
     * layouts.
     */
    String features = "- Many unique icons, skins.\n" +
            "- Unique new style.\n" +
            "- Custom skins, icons.\n" +
            "- Remove ADS in game.";
    /**
     * img_close is added as GONE and made visible 3000 ms after onCreate. The two check images are
     * repainted on every row tap.
     */
    ImageView img_banner, img_check_btn_1, img_check_btn_2, img_close;
    /**
     * Bold first-line labels of the first and second option rows, shared by both builders.
     */
    String txtbutton1 = "UNLOCK PREMIUM", txtbutton2 = "REMOVE ADS";

    /**
     * Order matters here: the purchase helper comes first, then the layout builder, then the
     * delayed reveal and the pulse, since the last two use views that the builder creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup is swallowed, so onCreate returns normally with whatever was
        // built up to that point.
        try {
            // Built before the layout, so the click listeners attached during building find a
            // purchase helper once the screen can take taps.
            purchase = new BaseInappPurchase(this);
            // Screen height in raw pixels picks the builder, and the test is strictly greater. For
            // example, 2340 selects init2x, while 2000 or 1920 selects init1x.
            if (getResources().getDisplayMetrics().heightPixels > 2000) {
                init2x(this);
            } else {
                init1x(this);
            }
            // The Handler is made on the main thread, so the runnable runs on the UI thread after
            // 3000 ms. It reveals the close icon that both builders add as GONE; until then the
            // screen shows no close control.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    img_close.setVisibility(View.VISIBLE);
                }
            }, 3000);
            // Runs after the builder because btn_continue is created there. The returned
            // AnimatorSet is not kept, so nothing here cancels the pulse.
            setAnimView(btn_continue);
        } catch (Exception e) {
        }

    }

    /**
     * Marks the first row as selected, then starts purchase 0. Each tap reopens four assets and
     * makes new drawables: a check on row 1, an empty check on row 2, the selected background on
     * row 1 and the plain background on row 2. Because paymentInapp is the last statement in the
     * try, a failure to open any of the four assets also skips the purchase.
     */
    private void btnClick_1() {
        try {
            InputStream ims_ic_check = getAssets().open(path + "ic_check.png");
            Drawable img_open_ic_check = Drawable.createFromStream(ims_ic_check, null);
            img_check_btn_1.setBackground(img_open_ic_check);

            InputStream ims_ic_no_check = getAssets().open(path + "ic_no_check.png");
            Drawable img_open_ic_no_check = Drawable.createFromStream(ims_ic_no_check, null);
            img_check_btn_2.setBackground(img_open_ic_no_check);

            InputStream ims_bg_select_1 = getAssets().open(path + "bg_select_1.png");
            Drawable img_open_bg_select_1 = Drawable.createFromStream(ims_bg_select_1, null);
            ln_button_1.setBackground(img_open_bg_select_1);

            InputStream ims_bg_no_select = getAssets().open(path + "bg_no_select.png");
            Drawable img_open_bg_no_select = Drawable.createFromStream(ims_bg_no_select, null);
            ln_button_2.setBackground(img_open_bg_no_select);
            // Index 0 goes with the first row's premium option. The same index is also one of the
            // two possible outcomes of btnClickContinue.
            purchase.paymentInapp(0);
        } catch (Exception e) {
        }

    }

    /**
     * Mirror of btnClick_1 for the second row. Row 2 gets the check and bg_select_2, and row 1
     * gets the empty check and the plain background. Only after all four assets load does purchase
     * 1 start.
     */
    private void btnClick_2() {
        try {
            InputStream ims_ic_check = getAssets().open(path + "ic_check.png");
            Drawable img_open_ic_check = Drawable.createFromStream(ims_ic_check, null);
            img_check_btn_2.setBackground(img_open_ic_check);

            InputStream ims_ic_no_check = getAssets().open(path + "ic_no_check.png");
            Drawable img_open_ic_no_check = Drawable.createFromStream(ims_ic_no_check, null);
            img_check_btn_1.setBackground(img_open_ic_no_check);

            InputStream ims_bg_select_2 = getAssets().open(path + "bg_select_2.png");
            Drawable img_open_bg_select_2 = Drawable.createFromStream(ims_bg_select_2, null);
            ln_button_2.setBackground(img_open_bg_select_2);

            InputStream ims_bg_no_select = getAssets().open(path + "bg_no_select.png");
            Drawable img_open_bg_no_select = Drawable.createFromStream(ims_bg_no_select, null);
            ln_button_1.setBackground(img_open_bg_no_select);
            // Index 1 goes with the second row's remove-ads option, and is the other outcome of
            // btnClickContinue.
            purchase.paymentInapp(1);
        } catch (Exception e) {
        }
    }

    /**
     * Ignores which row was tapped last. A new Random picks true or false with equal odds: true
     * starts purchase 1 and false starts purchase 0, so two taps in a row may start different
     * products.
     */
    private void btnClickContinue() {
        Random random = new Random();
        if (random.nextBoolean())
            purchase.paymentInapp(1);
        else
            purchase.paymentInapp(0);
    }

    /**
     * Closes nothing itself. The dialog decides what happens next by calling close or trynow.
     */
    private void btnClickClose() {
        showDialog();
    }

    /**
     * ContinueDialog callback. It shows an ad through UnityHelp, and only inside the onAdClosed
     * callback does it finish this screen and open MainActivity, not right after showAd returns.
     */
    @Override
    public void close() {
        UnityHelp.getInstance().showAd(MainInapp.this, new UnityHelp.AdCalbackListener() {
            @Override
            public void onAdClosed() {
                // finish only schedules destruction, so startActivity below still runs with this
                // activity as its context. FLAG_ACTIVITY_NO_ANIMATION suppresses the transition
                // into MainActivity.
                MainInapp.this.finish();
                Intent intent = new Intent(MainInapp.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }
        });
    }

    /**
     * Dialog callback that starts purchase 2, the only index not reachable from the rows or the
     * main button.
     */
    @Override
    public void trynow() {
        purchase.paymentInapp(2);
    }

    /**
     * Adds nothing to the default. The layout and animation are set up once in onCreate, not again
     * on each resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    //Init UI if screen height <= 2000px
    private void init1x(Context context) {
        // Builds the whole tree into rootView and attaches it with setContentView only as the
        // final step. An exception from any font or asset load is caught below, and in that case
        // nothing is attached. Sizes go through size, so 10 means 10 dp; for example, on a 320 dpi
        // screen size(context, 53) gives 106 px for each row.
        try {
            // Both faces are loaded once and shared by every text view in this layout.
            final Typeface typefaceBold = Typeface.createFromAsset(getAssets(), path + "rubik_bold.ttf");
            Typeface typefaceRegular = Typeface.createFromAsset(getAssets(), path + "rubik_regular.ttf");
            rootView = new RelativeLayout(context);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            rootView.setBackgroundColor(Color.parseColor("#000000"));
            rootView.setLayoutParams(lp);

            //Text Title
            txt_title = new TextView(context);
            RelativeLayout.LayoutParams lp_txt_title = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            // The ids set the vertical order. Each view sets an id that the next one names in a
            // BELOW rule, running from the title as id1 down to the restore text as id7, with the
            // policy text below id7.
            lp_txt_title.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            lp_txt_title.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            txt_title.setLayoutParams(lp_txt_title);
            txt_title.setText("UNLOCK\nPREMIUM VERSION");
            txt_title.setGravity(Gravity.CENTER);
            txt_title.setTypeface(typefaceBold);
            txt_title.setTextColor(Color.parseColor("#ffdd34"));
            txt_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            txt_title.setId(R.id.id1);
            rootView.addView(txt_title);

            //Text Des
            txt_sub_title = new TextView(context);
            RelativeLayout.LayoutParams lp_txt_sub_title = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            // Left-aligned under the title with a 10 dp left margin and a 6 dp top margin, rather
            // than centered like the title.
            lp_txt_sub_title.addRule(RelativeLayout.BELOW, R.id.id1);
            lp_txt_sub_title.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            lp_txt_sub_title.setMargins(size(context, 10), size(context, 6), 0, 0);
            txt_sub_title.setLayoutParams(lp_txt_sub_title);
            txt_sub_title.setText(features);
            txt_sub_title.setTypeface(typefaceRegular);
            txt_sub_title.setTextColor(Color.parseColor("#FFFFFF"));
            txt_sub_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            txt_sub_title.setId(R.id.id2);
            rootView.addView(txt_sub_title);

            //Img Banner
            img_banner = new ImageView(context);
            // The banner spans the full width at a fixed 250 dp height. The asset is set as a
            // background, so it stretches to those bounds instead of keeping its own proportions.
            RelativeLayout.LayoutParams lp_img_banner = new RelativeLayout.LayoutParams(MATCH_PARENT, size(context, 250));
            lp_img_banner.setMargins(0, size(context, 13), 0, size(context, 12));
            lp_img_banner.addRule(RelativeLayout.BELOW, R.id.id2);
            img_banner.setLayoutParams(lp_img_banner);
            InputStream ims_banner = this.getAssets().open(path + "banner.png");
            Drawable img_open_banner = Drawable.createFromStream(ims_banner, null);
            img_banner.setBackground(img_open_banner);
            img_banner.setId(R.id.id3);
            rootView.addView(img_banner);

            //LinearLayout Button 1
            ln_button_1 = new LinearLayout(context);
            // Rows are a fixed 53 dp tall with 35 dp side margins. Row 1 has no top margin, while
            // row 2 below gets 5 dp.
            RelativeLayout.LayoutParams lp_1 = new RelativeLayout.LayoutParams(MATCH_PARENT, size(context, 53));
            lp_1.setMargins(size(context, 35), 0, size(context, 35), 0);
            lp_1.addRule(RelativeLayout.BELOW, R.id.id3);
            lp_1.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            ln_button_1.setLayoutParams(lp_1);
            // The initial state shows row 1 selected and row 2 not, which is the same look
            // btnClick_1 produces, but no purchase starts until a tap.
            InputStream ims_button_1 = this.getAssets().open(path + "bg_select_1.png");
            Drawable img_button_1 = Drawable.createFromStream(ims_button_1, null);
            ln_button_1.setBackground(img_button_1);
            ln_button_1.setOrientation(LinearLayout.HORIZONTAL);
            ln_button_1.setId(R.id.id4);
            // A tap goes to btnClick_1, which repaints both rows and then starts purchase 0.
            ln_button_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    btnClick_1();
                }
            });
            rootView.addView(ln_button_1);

            img_check_btn_1 = new ImageView(context);
            // The check is a fixed 22 dp square, centered vertically and placed 20 dp from the
            // row's left edge. The row click handlers swap only its background.
            LinearLayout.LayoutParams lp_img_check_btn_1 = new LinearLayout.LayoutParams(size(context, 22), size(context, 22));
            lp_img_check_btn_1.gravity = Gravity.CENTER_VERTICAL;
            lp_img_check_btn_1.setMargins(size(context, 20), 0, 0, 0);
            img_check_btn_1.setLayoutParams(lp_img_check_btn_1);
            InputStream ims_check_btn_1 = this.getAssets().open(path + "ic_check.png");
            Drawable img_check_btn_btn_1 = Drawable.createFromStream(ims_check_btn_1, null);
            img_check_btn_1.setBackground(img_check_btn_btn_1);
            ln_button_1.addView(img_check_btn_1);

            // Vertical stack that holds the bold label above the grey description, centered
            // vertically beside the check.
            ln_content_btn_1 = new LinearLayout(context);
            LinearLayout.LayoutParams lp_content_btn_1 = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            lp_content_btn_1.gravity = Gravity.CENTER_VERTICAL;
            ln_content_btn_1.setLayoutParams(lp_content_btn_1);
            ln_content_btn_1.setOrientation(LinearLayout.VERTICAL);
            ln_content_btn_1.setGravity(Gravity.CENTER_VERTICAL);
            ln_button_1.addView(ln_content_btn_1);

            TextView txt_one = new TextView(context);
            LinearLayout.LayoutParams lp_txt_one = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            // The 15 dp left margin keeps the text clear of the check, and the 3 dp bottom margin
            // spaces the label from the description.
            lp_txt_one.setMargins(size(context, 15), 0, 0, size(context, 3));
            txt_one.setLayoutParams(lp_txt_one);
            txt_one.setText(txtbutton1);
            txt_one.setTypeface(typefaceBold);
            txt_one.setTextColor(Color.parseColor("#ffffff"));
            txt_one.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            ln_content_btn_1.addView(txt_one);

            TextView txt_one_des = new TextView(context);
            LinearLayout.LayoutParams lp_txt_one_des = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            lp_txt_one_des.setMargins(size(context, 15), 0, 0, 0);
            txt_one_des.setLayoutParams(lp_txt_one_des);
            txt_one_des.setText("unlock premium (full function)");
            txt_one_des.setTypeface(typefaceRegular);
            txt_one_des.setTextColor(Color.parseColor("#5e5e5e"));
            txt_one_des.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            ln_content_btn_1.addView(txt_one_des);
            //end

            ln_button_2 = new LinearLayout(context);
            RelativeLayout.LayoutParams lp_2 = new RelativeLayout.LayoutParams(MATCH_PARENT, size(context, 53));
            lp_2.setMargins(size(context, 35), size(context, 5), size(context, 35), 0);
            lp_2.addRule(RelativeLayout.BELOW, R.id.id4);
            lp_2.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            ln_button_2.setLayoutParams(lp_2);
            // Row 2 starts with the plain background and the empty check, matching the state after
            // btnClick_1.
            InputStream ims_button_2 = this.getAssets().open(path + "bg_no_select.png");
            Drawable img_button_2 = Drawable.createFromStream(ims_button_2, null);
            ln_button_2.setBackground(img_button_2);
            ln_button_2.setId(R.id.id5);
            // A tap goes to btnClick_2, which selects this row and then starts purchase 1.
            ln_button_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    btnClick_2();
                }
            });
            rootView.addView(ln_button_2);

            img_check_btn_2 = new ImageView(context);
            LinearLayout.LayoutParams lp_img_check_btn_2 = new LinearLayout.LayoutParams(size(context, 22), size(context, 22));
            lp_img_check_btn_2.gravity = Gravity.CENTER_VERTICAL;
            lp_img_check_btn_2.setMargins(size(context, 20), 0, 0, 0);
            img_check_btn_2.setLayoutParams(lp_img_check_btn_2);
            InputStream ims_check_btn_2 = this.getAssets().open(path + "ic_no_check.png");
            Drawable img_check_btn_btn_2 = Drawable.createFromStream(ims_check_btn_2, null);
            img_check_btn_2.setBackground(img_check_btn_btn_2);
            ln_button_2.addView(img_check_btn_2);

            ln_content_btn_2 = new LinearLayout(context);
            LinearLayout.LayoutParams lp_content_btn_2 = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            lp_content_btn_2.gravity = Gravity.CENTER_VERTICAL;
            ln_content_btn_2.setLayoutParams(lp_content_btn_2);
            ln_content_btn_2.setOrientation(LinearLayout.VERTICAL);
            ln_content_btn_2.setGravity(Gravity.CENTER_VERTICAL);
            ln_button_2.addView(ln_content_btn_2);

            TextView txt_two = new TextView(context);
            LinearLayout.LayoutParams lp_txt_two = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            lp_txt_two.setMargins(size(context, 15), 0, 0, size(context, 3));
            txt_two.setLayoutParams(lp_txt_two);
            txt_two.setText(txtbutton2);
            txt_two.setTypeface(typefaceBold);
            txt_two.setTextColor(Color.parseColor("#ffffff"));
            txt_two.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            ln_content_btn_2.addView(txt_two);

            TextView txt_two_des = new TextView(context);
            LinearLayout.LayoutParams lp_txt_two_des = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            lp_txt_two_des.setMargins(size(context, 15), 0, 0, 0);
            txt_two_des.setLayoutParams(lp_txt_two_des);
            txt_two_des.setText("unlock icons, skin - remove all ADS...");
            txt_two_des.setTypeface(typefaceRegular);
            txt_two_des.setTextColor(Color.parseColor("#5e5e5e"));
            txt_two_des.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            ln_content_btn_2.addView(txt_two_des);
            //end

            //button unlock premium
            btn_continue = new Button(context);
            // The main button spans the width minus 40 dp on each side and is 50 dp tall.
            // bg_button_continue gives it a rounded, filled shape, and onCreate later starts its
            // pulse.
            RelativeLayout.LayoutParams lp_btn = new RelativeLayout.LayoutParams(MATCH_PARENT, size(context, 50));
            lp_btn.addRule(RelativeLayout.BELOW, R.id.id5);
            lp_btn.setMargins(size(context, 40), size(context, 20), size(context, 40), 0);
            btn_continue.setLayoutParams(lp_btn);
            btn_continue.setText("UNLOCK NOW !");
            btn_continue.setId(R.id.id6);
            btn_continue.setTextColor(Color.parseColor("#000000"));
            btn_continue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            btn_continue.setTypeface(typefaceBold);
            btn_continue.setBackground(bg_button_continue());
            // Starts a randomly chosen purchase, not the one for the highlighted row.
            btn_continue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    btnClickContinue();
                }
            });
            rootView.addView(btn_continue);
            //end

            //title restore
            txt_restore = new TextView(context);
            RelativeLayout.LayoutParams lp_txt_restore = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            lp_txt_restore.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            lp_txt_restore.addRule(RelativeLayout.BELOW, R.id.id6);
            lp_txt_restore.setMargins(0, size(context, 10), 0, 0);
            txt_restore.setLayoutParams(lp_txt_restore);
            txt_restore.setText("Restore purchases");
            txt_restore.setTypeface(typefaceBold);
            txt_restore.setTextColor(Color.parseColor("#979797"));
            txt_restore.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            txt_restore.setId(R.id.id7);
            rootView.addView(txt_restore);
            //end

            //title policy
            txt_policy = new TextView(context);
            // The policy text fills the width minus 15 dp on each side and centers its lines. Its
            // height follows the length of the text.
            RelativeLayout.LayoutParams lp_txt_policy = new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            lp_txt_policy.addRule(RelativeLayout.BELOW, R.id.id7);
            lp_txt_policy.setMargins(size(context, 15), size(context, 10), size(context, 15), 0);
            txt_policy.setLayoutParams(lp_txt_policy);
            txt_policy.setText("With the Subscription, you will access ALL advanced features.Premium subscription is billed weekly / monthly / annually at the rate corresponding to the selected plan.Payment will be charged to your chosen payment method at confirmation of purchase. The account will be charged for renewal within 24-hours prior to the end of the current period, and identify the cost of the renewal. Subscription automatically renews unless auto-renew is turned off at least 24-hours before the end of the current period.Subscriptions may be managed by the user and auto-renewal may be turned off by going to the user's Account Settings after purchase.Subscriptions automatically renew unless they are turned off at least 24 hours before the end of the current period in account settings. Renewals are charged within 24-hours preceding the end of the current period. Payment is charged to your chosen payment method at confirmation of purchase. Subscriptions are managed by the users.");
            txt_policy.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            txt_policy.setTextColor(Color.parseColor("#676767"));
            txt_policy.setGravity(Gravity.CENTER_HORIZONTAL);
            rootView.addView(txt_policy);
            //end

            img_close = new ImageView(context);
            // A 16 dp square pinned to the top-right corner. Because it is GONE, it takes no space
            // until onCreate's delayed runnable shows it.
            RelativeLayout.LayoutParams lp_img_close = new RelativeLayout.LayoutParams(size(context, 16), size(context, 16));
            lp_img_close.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            lp_img_close.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            lp_img_close.setMargins(0, size(context, 3), size(context, 8), 0);
            img_close.setLayoutParams(lp_img_close);
            img_close.setVisibility(View.GONE);
            // Opened without the path prefix, unlike every other asset in this builder.
            InputStream ims_img_close = this.getAssets().open("ic_close.png");
            Drawable img_close_open = Drawable.createFromStream(ims_img_close, null);
            img_close.setBackground(img_close_open);

            // A tap opens ContinueDialog instead of leaving the screen directly.
            img_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    btnClickClose();
                }
            });
            rootView.addView(img_close);

            // Attached last, so the screen appears only if every font and asset above loaded
            // without an exception.
            setContentView(rootView);
        } catch (Exception ignored) {
        }

    }

    //Init UI if screen height > 2000px
    private void init2x(Context context) {
        // Builds the same tree, ids and listeners as init1x, with larger sizes: title 26 sp,
        // banner 300 dp, rows 60 dp, main button 65 dp and close icon 20 dp. Both builders assign
        // the same fields, so the rest of the class works the same whichever one ran.
        try {
            // Both faces are shared by every text view below, and a failed load aborts the whole
            // build through the catch at the end.
            final Typeface typefaceBold = Typeface.createFromAsset(getAssets(), path + "rubik_bold.ttf");
            final Typeface typefaceRegular = Typeface.createFromAsset(getAssets(), path + "rubik_regular.ttf");
            rootView = new RelativeLayout(context);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
            rootView.setBackgroundColor(Color.parseColor("#000000"));
            rootView.setLayoutParams(lp);

            //Text Title
            txt_title = new TextView(context);
            RelativeLayout.LayoutParams lp_txt_title = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            lp_txt_title.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            lp_txt_title.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            txt_title.setLayoutParams(lp_txt_title);
            txt_title.setText("UNLOCK\nPREMIUM VERSION");
            txt_title.setTypeface(typefaceBold);
            txt_title.setGravity(Gravity.CENTER);
            txt_title.setTextColor(Color.parseColor("#ffdd34"));
            txt_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
            txt_title.setId(R.id.id1);
            rootView.addView(txt_title);
            //end

            //Text Des
            txt_sub_title = new TextView(context);
            RelativeLayout.LayoutParams lp_txt_sub_title = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            lp_txt_sub_title.addRule(RelativeLayout.BELOW, R.id.id1);
            lp_txt_sub_title.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            // Uses a 20 dp left margin, a 13 dp top margin and 15 sp text, where init1x uses 10
            // dp, 6 dp and 12 sp.
            lp_txt_sub_title.setMargins(size(context, 20), size(context, 13), 0, 0);
            txt_sub_title.setLayoutParams(lp_txt_sub_title);
            txt_sub_title.setText(features);
            txt_sub_title.setTypeface(typefaceRegular);
            txt_sub_title.setTextColor(Color.parseColor("#FFFFFF"));
            txt_sub_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            txt_sub_title.setId(R.id.id2);
            rootView.addView(txt_sub_title);
            //end

            //Img Banner
            img_banner = new ImageView(context);
            // The banner is 300 dp tall here; on a 480 dpi screen size(context, 300) gives 480 *
            // 300 / 160 = 900 px.
            RelativeLayout.LayoutParams lp_img_banner = new RelativeLayout.LayoutParams(MATCH_PARENT, size(context, 300));
            lp_img_banner.setMargins(0, size(context, 15), 0, size(context, 15));
            lp_img_banner.addRule(RelativeLayout.BELOW, R.id.id2);
            img_banner.setLayoutParams(lp_img_banner);
            InputStream ims_banner = this.getAssets().open(path + "banner.png");
            Drawable img_open_banner = Drawable.createFromStream(ims_banner, null);
            img_banner.setBackground(img_open_banner);
            img_banner.setId(R.id.id3);
            rootView.addView(img_banner);
            //end

            //LinearLayout Button 1
            ln_button_1 = new LinearLayout(context);
            // Rows are 60 dp tall in this layout, and row 2 gets a 10 dp top margin.
            RelativeLayout.LayoutParams lp_1 = new RelativeLayout.LayoutParams(MATCH_PARENT, size(context, 60));
            lp_1.setMargins(size(context, 35), 0, size(context, 35), 0);
            lp_1.addRule(RelativeLayout.BELOW, R.id.id3);
            lp_1.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            ln_button_1.setLayoutParams(lp_1);
            InputStream ims_button_1 = this.getAssets().open(path + "bg_select_1.png");
            Drawable img_button_1 = Drawable.createFromStream(ims_button_1, null);
            ln_button_1.setBackground(img_button_1);
            ln_button_1.setOrientation(LinearLayout.HORIZONTAL);
            ln_button_1.setId(R.id.id4);
            ln_button_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    btnClick_1();
                }
            });
            rootView.addView(ln_button_1);

            img_check_btn_1 = new ImageView(context);
            // The check squares grow to 25 dp, keeping the same 20 dp left margin as in init1x.
            LinearLayout.LayoutParams lp_img_check_btn_1 = new LinearLayout.LayoutParams(size(context, 25), size(context, 25));
            lp_img_check_btn_1.gravity = Gravity.CENTER_VERTICAL;
            lp_img_check_btn_1.setMargins(size(context, 20), 0, 0, 0);
            img_check_btn_1.setLayoutParams(lp_img_check_btn_1);
            InputStream ims_check_btn_1 = this.getAssets().open(path + "ic_check.png");
            Drawable img_check_btn_btn_1 = Drawable.createFromStream(ims_check_btn_1, null);
            img_check_btn_1.setBackground(img_check_btn_btn_1);
            ln_button_1.addView(img_check_btn_1);

            ln_content_btn_1 = new LinearLayout(context);
            LinearLayout.LayoutParams lp_content_btn_1 = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            lp_content_btn_1.gravity = Gravity.CENTER_VERTICAL;
            ln_content_btn_1.setLayoutParams(lp_content_btn_1);
            ln_content_btn_1.setOrientation(LinearLayout.VERTICAL);
            ln_content_btn_1.setGravity(Gravity.CENTER_VERTICAL);
            ln_button_1.addView(ln_content_btn_1);

            TextView txt_one = new TextView(context);
            LinearLayout.LayoutParams lp_txt_one = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            lp_txt_one.setMargins(size(context, 15), 0, 0, size(context, 3));
            txt_one.setLayoutParams(lp_txt_one);
            txt_one.setText(txtbutton1);
            txt_one.setTypeface(typefaceBold);
            txt_one.setTextColor(Color.parseColor("#ffffff"));
            // The first row's label is 16 sp here, while the second row's label below stays at 14
            // sp, as in init1x.
            txt_one.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            ln_content_btn_1.addView(txt_one);

            TextView txt_one_des = new TextView(context);
            LinearLayout.LayoutParams lp_txt_one_des = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            lp_txt_one_des.setMargins(size(context, 15), 0, 0, 0);
            txt_one_des.setLayoutParams(lp_txt_one_des);
            txt_one_des.setText("unlock premium (full function)");
            txt_one_des.setTypeface(typefaceRegular);
            txt_one_des.setTextColor(Color.parseColor("#5e5e5e"));
            txt_one_des.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            ln_content_btn_1.addView(txt_one_des);
            //end

            ln_button_2 = new LinearLayout(context);
            RelativeLayout.LayoutParams lp_2 = new RelativeLayout.LayoutParams(MATCH_PARENT, size(context, 60));
            lp_2.setMargins(size(context, 35), size(context, 10), size(context, 35), 0);
            lp_2.addRule(RelativeLayout.BELOW, R.id.id4);
            lp_2.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            ln_button_2.setLayoutParams(lp_2);
            InputStream ims_button_2 = this.getAssets().open(path + "bg_no_select.png");
            Drawable img_button_2 = Drawable.createFromStream(ims_button_2, null);
            ln_button_2.setBackground(img_button_2);
            ln_button_2.setId(R.id.id5);
            ln_button_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    btnClick_2();
                }
            });
            rootView.addView(ln_button_2);

            img_check_btn_2 = new ImageView(context);
            LinearLayout.LayoutParams lp_img_check_btn_2 = new LinearLayout.LayoutParams(size(context, 25), size(context, 25));
            lp_img_check_btn_2.gravity = Gravity.CENTER_VERTICAL;
            lp_img_check_btn_2.setMargins(size(context, 20), 0, 0, 0);
            img_check_btn_2.setLayoutParams(lp_img_check_btn_2);
            InputStream ims_check_btn_2 = this.getAssets().open(path + "ic_no_check.png");
            Drawable img_check_btn_btn_2 = Drawable.createFromStream(ims_check_btn_2, null);
            img_check_btn_2.setBackground(img_check_btn_btn_2);
            ln_button_2.addView(img_check_btn_2);

            ln_content_btn_2 = new LinearLayout(context);
            LinearLayout.LayoutParams lp_content_btn_2 = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            lp_content_btn_2.gravity = Gravity.CENTER_VERTICAL;
            ln_content_btn_2.setLayoutParams(lp_content_btn_2);
            ln_content_btn_2.setOrientation(LinearLayout.VERTICAL);
            ln_content_btn_2.setGravity(Gravity.CENTER_VERTICAL);
            ln_button_2.addView(ln_content_btn_2);

            TextView txt_two = new TextView(context);
            LinearLayout.LayoutParams lp_txt_two = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            lp_txt_two.setMargins(size(context, 15), 0, 0, size(context, 3));
            txt_two.setLayoutParams(lp_txt_two);
            txt_two.setText(txtbutton2);
            txt_two.setTypeface(typefaceBold);
            txt_two.setTextColor(Color.parseColor("#ffffff"));
            txt_two.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            ln_content_btn_2.addView(txt_two);

            TextView txt_two_des = new TextView(context);
            LinearLayout.LayoutParams lp_txt_two_des = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            lp_txt_two_des.setMargins(size(context, 15), 0, 0, 0);
            txt_two_des.setLayoutParams(lp_txt_two_des);
            txt_two_des.setText("unlock icons, skin - remove all ADS...");
            txt_two_des.setTypeface(typefaceRegular);
            txt_two_des.setTextColor(Color.parseColor("#5e5e5e"));
            txt_two_des.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            ln_content_btn_2.addView(txt_two_des);
            //end

            //button unlock premium
            btn_continue = new Button(context);
            // The main button is 65 dp tall with a 30 dp top margin, and gets the same pulse and
            // random-purchase listener as in init1x.
            RelativeLayout.LayoutParams lp_btn = new RelativeLayout.LayoutParams(MATCH_PARENT, size(context, 65));
            lp_btn.addRule(RelativeLayout.BELOW, R.id.id5);
            lp_btn.setMargins(size(context, 40), size(context, 30), size(context, 40), 0);
            btn_continue.setLayoutParams(lp_btn);
            btn_continue.setText("UNLOCK NOW !");
            btn_continue.setId(R.id.id6);
            btn_continue.setTextColor(Color.parseColor("#000000"));
            btn_continue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            btn_continue.setTypeface(typefaceBold);
            btn_continue.setBackground(bg_button_continue());
            btn_continue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    btnClickContinue();
                }
            });
            rootView.addView(btn_continue);
            //end

            //title restore
            txt_restore = new TextView(context);
            RelativeLayout.LayoutParams lp_txt_restore = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            lp_txt_restore.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            lp_txt_restore.addRule(RelativeLayout.BELOW, R.id.id6);
            // The restore text sits 20 dp below the main button at 14 sp.
            lp_txt_restore.setMargins(0, size(context, 20), 0, 0);
            txt_restore.setLayoutParams(lp_txt_restore);
            txt_restore.setText("Restore purchases");
            txt_restore.setTypeface(typefaceBold);
            txt_restore.setTextColor(Color.parseColor("#979797"));
            txt_restore.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            txt_restore.setId(R.id.id7);
            rootView.addView(txt_restore);
            //end

            //title policy
            txt_policy = new TextView(context);
            RelativeLayout.LayoutParams lp_txt_policy = new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            lp_txt_policy.addRule(RelativeLayout.BELOW, R.id.id7);
            lp_txt_policy.setMargins(size(context, 15), size(context, 10), size(context, 15), 0);
            txt_policy.setLayoutParams(lp_txt_policy);
            txt_policy.setText("With the Subscription, you will access ALL advanced features.Premium subscription is billed weekly / monthly / annually at the rate corresponding to the selected plan.Payment will be charged to your chosen payment method at confirmation of purchase. The account will be charged for renewal within 24-hours prior to the end of the current period, and identify the cost of the renewal. Subscription automatically renews unless auto-renew is turned off at least 24-hours before the end of the current period.Subscriptions may be managed by the user and auto-renewal may be turned off by going to the user's Account Settings after purchase.Subscriptions automatically renew unless they are turned off at least 24 hours before the end of the current period in account settings. Renewals are charged within 24-hours preceding the end of the current period. Payment is charged to your chosen payment method at confirmation of purchase. Subscriptions are managed by the users.");
            // The policy text is 12 sp here, compared with 10 sp in init1x.
            txt_policy.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            txt_policy.setTextColor(Color.parseColor("#676767"));
            txt_policy.setGravity(Gravity.CENTER_HORIZONTAL);
            rootView.addView(txt_policy);
            //end

            img_close = new ImageView(context);
            // The close icon is a 20 dp square with a 5 dp top margin and a 15 dp right margin,
            // and starts out GONE just as in init1x.
            RelativeLayout.LayoutParams lp_img_close = new RelativeLayout.LayoutParams(size(context, 20), size(context, 20));
            lp_img_close.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            lp_img_close.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            lp_img_close.setMargins(0, size(context, 5), size(context, 15), 0);
            img_close.setLayoutParams(lp_img_close);
            img_close.setVisibility(View.GONE);
            // Also opened from the assets root without the path prefix.
            InputStream ims_img_close = this.getAssets().open("ic_close.png");
            Drawable img_close_open = Drawable.createFromStream(ims_img_close, null);
            img_close.setBackground(img_close_open);

            img_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    btnClickClose();
                }
            });
            rootView.addView(img_close);

            // Attached last, so the tree shows only after every load above has succeeded.
            setContentView(rootView);
        } catch (Exception ignored) {
        }

    }

    /**
     * Builds a new ContinueDialog on every close tap and registers this activity as its listener,
     * so its choices arrive in close or trynow. Touches outside the dialog do not cancel it, and
     * the window background is made transparent so only the dialog's own content draws.
     */
    private void showDialog() {
        dialogContinue = new ContinueDialog(this);
        dialogContinue.setCanceledOnTouchOutside(false);
        dialogContinue.setListener(this);
        dialogContinue.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogContinue.getWindow().getAttributes().windowAnimations = android.R.anim.cycle_interpolator;
        dialogContinue.show();
    }

    /**
     * Static factory that returns a new GradientDrawable on each call, so the two builders never
     * share one mutable drawable. The fill and the 5 px stroke use the same color, so the stroke
     * only widens the shape. The 55 px corner radius is in raw pixels and not passed through size,
     * so a 50 dp button looks more rounded on low-density screens than on dense ones.
     */
    public static Drawable bg_button_continue() {
        int stroke_col = Color.parseColor("#ffdd34");
        int tran_col = Color.parseColor("#ffdd34");
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(tran_col);
        gd.setCornerRadius(55);
        gd.setStroke(5, stroke_col);
        return gd;
    }

    /**
     * Converts dp to px as densityDpi * size / 160 using integer math, which truncates: at 420
     * dpi, a size of 10 gives 4200 / 160 = 26, not 26.25. If reading the display metrics throws,
     * the stack trace is printed and the input comes back unchanged as raw pixels.
     */
    public int size(Context context, int size) {
        int scale = size;
        try {
            // Multiplying before dividing means truncation happens only once. Dividing first would
            // give 420 / 160 = 2, and then 20 instead of 26.
            scale = (context.getResources().getDisplayMetrics().densityDpi * size) / DisplayMetrics.DENSITY_DEFAULT;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return scale;
    }

    /**
     * Starts and returns an endless pulse in which X and Y scale together from 0.9 to 1.0 and
     * back. setDuration on the set applies 1000 ms to both children, so one full shrink-and-grow
     * cycle takes 2 s. Each call starts a new set on the view, and a caller keeps the returned set
     * only if it needs to cancel it.
     */
    public final AnimatorSet setAnimView(View view) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.9f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.9f, 1.0f);
        // The repeat count and mode are set on each animator, because AnimatorSet has no repeat
        // count of its own.
        scaleX.setRepeatCount(ValueAnimator.INFINITE);
        scaleX.setRepeatMode(ValueAnimator.REVERSE);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);
        scaleY.setRepeatMode(ValueAnimator.REVERSE);
        AnimatorSet scaleDown = new AnimatorSet();
        scaleDown.setDuration(1000);
        // with makes both scale animators run together, so the view keeps its proportions while
        // pulsing.
        scaleDown.play(scaleX).with(scaleY);
        scaleDown.start();
        return scaleDown;
    }

    /**
     * Empty override that does not call super, so the back key does nothing on this screen. The
     * close icon, followed by ContinueDialog's close callback, is the path that leads to
     * MainActivity.
     */
    @Override
    public void onBackPressed() {
    }
}
