/*
 * Serves as the app's menu. Each of four game buttons plays a spoken title and opens its game only
 * when that clip finishes, from the clip's completion callback. Two more buttons open a
 * rate-and-share dialog and a swipeable popup. A looping background track and a spinning fan image
 * start in onCreate, and the track follows the activity through onPause, onStop, onResume and
 * onDestroy. mp_object holds the single title clip in flight and is released at the start of every
 * click, so a new tap replaces a clip that is still playing.
 */
package com.norlaro.numbername.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlaro.numbername.OnSwipeTouchListener;
import com.norlaro.numbername.R;
import com.norlaro.numbername.connect_number.ConnectTheNumberCone;
import com.norlaro.numbername.lets_match.LetsMatchActivity1;
import com.norlaro.numbername.number_name.NumberNameCategoryList;

public class HomeScreen extends Activity implements View.OnClickListener {
    /**
     * The four game buttons are fields because clickButtonEvent toggles them; the more-apps and
     * settings buttons stay local to onCreate.
     */
    private ImageButton connectTheNumber, numberNameButton, chooseTheBallButton, letsMatchButton;
    /**
     * mp_background loops while the activity lives; mp_object is the title clip of the last game
     * tapped.
     */
    private MediaPlayer mp_background = null,mp_object = null;
    /**
     * Kept as a field because openDialog applies it to the dialog texts long after onCreate.
     */
    private Typeface font;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_screen);
        connectTheNumber = findViewById(R.id.id_connect_the_numbers);
        numberNameButton = findViewById(R.id.id_number_name_image);
        chooseTheBallButton = findViewById(R.id.id_choose_the_ball_image);
        letsMatchButton = findViewById(R.id.id_lets_match);
        ImageButton moreAppsButton = findViewById(R.id.id_main_more_apps_button);
        ImageButton settingButton = findViewById(R.id.id_main_setting_button);
        ImageView fanImage = findViewById(R.id.id_fan_blade_image);
        font = Typeface.createFromAsset(getAssets(), "font/BAZOOKA.TTF");
        // The rotating_continous animation keeps the fan image spinning while the screen is shown.
        Animation rotation = AnimationUtils.loadAnimation(this, R.anim.rotating_continous);
        fanImage.startAnimation(rotation);
        moreAppsButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);
        numberNameButton.setOnClickListener(this);
        chooseTheBallButton.setOnClickListener(this);
        connectTheNumber.setOnClickListener(this);
        letsMatchButton.setOnClickListener(this);
        mp_background = MediaPlayer.create(this, R.raw.bg_sound);
        mp_background.setLooping(true);
        mp_background.start();
    }

    @Override
    public void onClick(View view) {
        // Runs for every button, including settings and more apps, so any tap drops a title clip
        // that has not finished yet.
        if (mp_object != null) {
            mp_object.release();
            mp_object = null;
        }
        switch (view.getId()) {
            // Each game case builds a launch intent, creates its title clip, attaches a completion
            // listener that opens the game with the slide animation, and then starts the clip. The
            // game therefore opens when the clip ends rather than at the moment of the tap.
            case R.id.id_number_name_image:
                clickButtonEvent(false);
                final Intent numberImageIntent = new Intent(this, NumberNameCategoryList.class);
                // Created on the application context, so the clip is not tied to this activity's
                // context.
                mp_object = MediaPlayer.create(getApplicationContext(), R.raw.sound_main_number_names_button);
                mp_object.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        startActivity(numberImageIntent);
                        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
                    }
                });
                mp_object.start();
                clickButtonEvent(true);
                break;
            case R.id.id_choose_the_ball_image:
                clickButtonEvent(false);
                final Intent chooseBallIntent = new Intent(this, ChooseTheBall.class);
                mp_object = MediaPlayer.create(getApplicationContext(), R.raw.sound_main_choose_the_ball);
                mp_object.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        startActivity(chooseBallIntent);
                        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
                    }
                });
                mp_object.start();
                clickButtonEvent(true);
                break;
            case R.id.id_lets_match:
                clickButtonEvent(false);
                final Intent LetsMatchIntent = new Intent(this, LetsMatchActivity1.class);
                mp_object = MediaPlayer.create(getApplicationContext(), R.raw.sound_main_lets_match);
                mp_object.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // Adds the string extra send_to_lm1 with the value "1" right before
                        // launch, inside the callback.
                        LetsMatchIntent.putExtra("send_to_lm1", "1");
                        startActivity(LetsMatchIntent);
                        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
                    }
                });
                mp_object.start();
                clickButtonEvent(true);
                break;
            case R.id.id_connect_the_numbers:
                clickButtonEvent(false);
                final Intent connectTheNumberIntent = new Intent(this, ConnectTheNumberCone.class);
                mp_object = MediaPlayer.create(getApplicationContext(), R.raw.sound_main_connect_the_number);
                mp_object.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // Adds the string extra sound_variable with the value "1" right before
                        // launch.
                        connectTheNumberIntent.putExtra("sound_variable", "1");
                        startActivity(connectTheNumberIntent);
                        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
                    }
                });
                mp_object.start();
                clickButtonEvent(true);
                break;
            case R.id.id_main_more_apps_button:
                // Shows the swipeable more-apps popup; no clip is played for this button.
                showMoreApp();
                break;
            case R.id.id_main_setting_button:
                // Shows the rate-and-share dialog; no clip is played for this button.
                openDialog();
                break;
        }
    }
    /**
     * Sets clickability of the four game buttons only; more apps and settings are not affected.
     */
    private void clickButtonEvent(boolean clicked){
        connectTheNumber.setClickable(clicked);
        numberNameButton.setClickable(clicked);
        chooseTheBallButton.setClickable(clicked);
        letsMatchButton.setClickable(clicked);
    }

    /**
     * Pauses the background loop and any title clip when the screen leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mp_background.pause();
        if (mp_object != null)
            mp_object.pause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mp_background.pause();
    }

    /**
     * Starts the background loop again when the screen comes back, and also right after onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mp_background != null)
            mp_background.start();
    }

    /**
     * Stops and releases both players when the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mp_object != null) {
            mp_object.stop();
            mp_object.release();
        }
        if (mp_background != null) {
            mp_background.stop();
            mp_background.release();
        }
    }

    /**
     * Builds a new rate-and-share dialog on each call from the number_name_category_dialog layout,
     * with no title bar and a transparent window background so only the layout's own drawing
     * shows. Both dialog texts use the shared font.
     */
    private void openDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.number_name_category_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        TextView rateText = dialog.findViewById(R.id.id_dialog_rate_text);
        TextView shareText = dialog.findViewById(R.id.id_dialog_share_text);
        ImageButton rateButton = dialog.findViewById(R.id.id_dialog_rate_button);
        ImageButton shareButton = dialog.findViewById(R.id.id_dialog_share_button);
        rateText.setTypeface(font);
        shareText.setTypeface(font);
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog is dismissed first, then the store details page is opened for the
                // running package name, so the address follows whatever package this build
                // installs as.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends plain text through the system chooser titled "Share via"; the dialog
                // closes after the chooser is launched.
                Intent myIntent = new Intent(Intent.ACTION_SEND);
                myIntent.setType("text/plain");
                // The link goes in the text, which every app sends, and the sentence in the
                // subject; both are hardcoded and do not depend on the package name.
                String shareBody = "https://play.google.com/store/apps/details?id=com.example.numbername";
                String shareSub = "Downloading This Application on Google Play  Number Names ";
                myIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                myIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(myIntent, "Share via"));
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Builds a cancelable popup from popup_more_app with no title and a transparent window
     * background. A tap on the outer layout closes it, and swipes on the image are handled by
     * OnSwipeTouchListener.
     */
    private void showMoreApp() {
        final Dialog d = new Dialog(this);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        d.setContentView(R.layout.popup_more_app);
        d.setCancelable(true);
        ImageView popupImage = d.findViewById(R.id.popup_image);
        RelativeLayout relativeLayout = d.findViewById(R.id.rl_popup);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });

        // Of the four swipe directions, only a right swipe opens a page, the developer's store
        // listing; every direction then closes the popup.
        popupImage.setOnTouchListener(new OnSwipeTouchListener(HomeScreen.this) {
            @Override
            public void onSwipeTop() {
                d.dismiss();
            }

            @Override
            public void onSwipeRight() {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
                startActivity(intent);
                d.dismiss();
            }

            @Override
            public void onSwipeLeft() {
                d.dismiss();
            }

            @Override
            public void onSwipeBottom() {
                d.dismiss();
            }

        });
        // Shown only after both listeners are attached, so the first touch is already handled.
        d.show();
    }
}
