/*
 * Runs a counting game on ten ball buttons. Each round picks a target number from 1 to 10 and one
 * of five ball pictures, shows that picture on every button, writes the target in the heading and
 * plays a spoken prompt for it. Tapping the button whose position equals the target repaints only
 * that button with the "_paint" picture, locks all ten buttons and swaps the hint button for the
 * next button; any other ball tap plays a try-again clip. mainGlobalInteger and mainGlobalImage
 * carry the round's answer from setDataToLayout to onClick. mp_object holds one short clip at a
 * time, while mp_background loops for the activity's life.
 */
package com.norlaro.numbername.activities;

import android.app.Activity;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.TextView;

import com.norlaro.numbername.R;

import java.util.Random;

public class ChooseTheBall extends Activity implements View.OnClickListener {
    /**
     * Buttons are matched to numbers by position: mainBallImageN stands for target N in onClick,
     * fillTheImageWithPaint and showTheHintBall, so each one must be bound to the id main_image_N
     * in onCreate.
     */
    private ImageButton mainBallImage1, mainBallImage2, mainBallImage3, mainBallImage4, mainBallImage5, mainBallImage6, mainBallImage7, mainBallImage8, mainBallImage9, mainBallImage10;
    private ImageButton mainCatHintButton, mainCatNextButton;
    private TextView mainTextHeading;
    /**
     * Target number of the current round, from 1 to 10; it is 0 only until onCreate calls
     * setDataToLayout, and each new round overwrites it.
     */
    private int mainGlobalInteger;
    /**
     * Drawable name of the painted picture for the current round: the name passed to
     * fillTheLayoutWithImage with "_paint" added.
     */
    private String mainGlobalImage;
    /**
     * mp_object plays the prompt, praise or try-again clip and is replaced for each new clip;
     * mp_background is created once in onCreate and loops.
     */
    private MediaPlayer mp_object = null, mp_background = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_the_ball);
        // Typeface built from the app's assets; only the heading uses it.
        Typeface font = Typeface.createFromAsset(getAssets(), "font/BAZOOKA.TTF");
        // Kept local because only its click id is needed later, in onClick.
        ImageButton mainCatHomeButton;
        mainTextHeading = findViewById(R.id.main_cat_head_text);
        mainCatHintButton = findViewById(R.id.main_cat_hint_button);
        mainCatNextButton = findViewById(R.id.main_cat_next_button);
        mainCatHomeButton = findViewById(R.id.main_cat_home_button);
        mainBallImage1 = findViewById(R.id.main_image_1);
        mainBallImage2 = findViewById(R.id.main_image_2);
        mainBallImage3 = findViewById(R.id.main_image_3);
        mainBallImage4 = findViewById(R.id.main_image_4);
        mainBallImage5 = findViewById(R.id.main_image_5);
        mainBallImage6 = findViewById(R.id.main_image_6);
        mainBallImage7 = findViewById(R.id.main_image_7);
        mainBallImage8 = findViewById(R.id.main_image_8);
        mainBallImage9 = findViewById(R.id.main_image_9);
        mainBallImage10 = findViewById(R.id.main_image_10);
        mainTextHeading.setTypeface(font);
        mainCatHintButton.setOnClickListener(this);
        mainCatNextButton.setOnClickListener(this);
        mainCatHomeButton.setOnClickListener(this);
        mainBallImage1.setOnClickListener(this);
        mainBallImage2.setOnClickListener(this);
        mainBallImage3.setOnClickListener(this);
        mainBallImage4.setOnClickListener(this);
        mainBallImage5.setOnClickListener(this);
        mainBallImage6.setOnClickListener(this);
        mainBallImage7.setOnClickListener(this);
        mainBallImage8.setOnClickListener(this);
        mainBallImage9.setOnClickListener(this);
        mainBallImage10.setOnClickListener(this);
        // The loop starts here, is paused in onPause and onStop, and is started again in onResume.
        mp_background = MediaPlayer.create(this, R.raw.bg_sound);
        mp_background.setLooping(true);
        mp_background.start();
        // Runs only after every view is bound and every listener is set, because the first round
        // writes to the heading, the buttons and the images.
        setDataToLayout();
    }
    /**
     * Starts a round: hides the next button until a right answer, shows the hint, chooses the
     * target and the ball picture, and plays the spoken prompt.
     */
    private void setDataToLayout() {
        mainCatNextButton.setVisibility(View.INVISIBLE);
        mainCatHintButton.setVisibility(View.VISIBLE);
        // Example: randInt 4 gives the heading "choose the 4 Ball", makes button 4 the answer and
        // selects the sound name "find_the_4_ball".
        int randInt = getRandomNumberInRange(1, 10);
        String display = "choose the " + randInt + " Ball";
        mainTextHeading.setText(display);
        mainGlobalInteger = randInt;
        Random random = new Random();
        // nextInt(5) returns 0 to 4, so exactly one case runs and mainGlobalImage is always set
        // for the round.
        switch (random.nextInt(5)) {
            case 0:
                fillTheLayoutWithImage("find_ball_baseball");
                mainGlobalImage = "find_ball_baseball_paint";
                break;
            case 1:
                fillTheLayoutWithImage("find_ball_rugby");
                mainGlobalImage = "find_ball_rugby_paint";
                break;
            case 2:
                fillTheLayoutWithImage("find_ball_volleyball");
                mainGlobalImage = "find_ball_volleyball_paint";
                break;
            case 3:
                fillTheLayoutWithImage("find_ball_basketball");
                mainGlobalImage = "find_ball_basketball_paint";
                break;
            case 4:
                fillTheLayoutWithImage("find_ball_soccer");
                mainGlobalImage = "find_ball_soccer_paint";
                break;
        }
        // The clip is found by name at runtime, so a raw resource named find_the_N_ball is needed
        // for each N from 1 to 10.
        String soundName = "find_the_" + randInt + "_ball";
        // Releasing the old clip before creating the next keeps a single short player alive, so a
        // new prompt does not overlap the praise clip from the round before.
        if (mp_object != null) {
            mp_object.release();
            mp_object = null;
        }
        mp_object = MediaPlayer.create(getApplicationContext(), getResources().getIdentifier(soundName, "raw", getPackageName()));
        mp_object.start();
    }

    /**
     * Sets the same unpainted drawable on all ten buttons, which also removes the painted picture
     * left on one button by the previous round. getIdentifier looks the name up at runtime and
     * returns 0 when no drawable has that name.
     */
    private void fillTheLayoutWithImage(String imageName) {
        mainBallImage1.setImageResource(getResources().getIdentifier(imageName, "drawable", getPackageName()));
        mainBallImage2.setImageResource(getResources().getIdentifier(imageName, "drawable", getPackageName()));
        mainBallImage3.setImageResource(getResources().getIdentifier(imageName, "drawable", getPackageName()));
        mainBallImage4.setImageResource(getResources().getIdentifier(imageName, "drawable", getPackageName()));
        mainBallImage5.setImageResource(getResources().getIdentifier(imageName, "drawable", getPackageName()));
        mainBallImage6.setImageResource(getResources().getIdentifier(imageName, "drawable", getPackageName()));
        mainBallImage7.setImageResource(getResources().getIdentifier(imageName, "drawable", getPackageName()));
        mainBallImage8.setImageResource(getResources().getIdentifier(imageName, "drawable", getPackageName()));
        mainBallImage9.setImageResource(getResources().getIdentifier(imageName, "drawable", getPackageName()));
        mainBallImage10.setImageResource(getResources().getIdentifier(imageName, "drawable", getPackageName()));
    }

    /**
     * Returns a number in the inclusive range min to max. Example with 1 and 10: nextInt(10) gives
     * 0 to 9, and adding 1 gives 1 to 10. Equal bounds are rejected along with min greater than
     * max.
     */
    private static int getRandomNumberInRange(int min, int max) {
        if (min >= max) {
            throw new IllegalArgumentException("max must be greater than min");
        }
        Random r = new Random();
        return r.nextInt((max - min) + 1) + min;
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the view id; this activity is the one listener for all thirteen buttons
        // registered in onCreate: hint, next, home and ten balls.
        switch (view.getId()) {
            case R.id.main_cat_next_button:
                // Re-enables the ball buttons that a right answer disabled, before the new round
                // is drawn.
                buttonClickable(true);
                setDataToLayout();
                break;
            case R.id.main_cat_home_button:
                // Finishing returns to the screen below; onDestroy then stops and releases both
                // players.
                finish();
                break;
            case R.id.main_cat_hint_button:
                showTheHintBall();
                break;
            case R.id.main_image_1:
                // Each ball case compares its own position with the target, so only the matching
                // button is painted and the rest fall to the try-again branch.
                if (mainGlobalInteger == 1) {
                    // Painting comes before onRightAnswerClicked, so the painted ball is already
                    // shown when the buttons are locked.
                    fillTheImageWithPaint(1, mainGlobalImage);
                    onRightAnswerClicked();
                } else {
                    onWrongAnswerClicked();
                }
                break;
            case R.id.main_image_2:
                if (mainGlobalInteger == 2) {
                    fillTheImageWithPaint(2, mainGlobalImage);
                    onRightAnswerClicked();
                } else {
                    onWrongAnswerClicked();
                }
                break;
            case R.id.main_image_3:
                if (mainGlobalInteger == 3) {
                    fillTheImageWithPaint(3, mainGlobalImage);
                    onRightAnswerClicked();
                } else {
                    onWrongAnswerClicked();
                }
                break;
            case R.id.main_image_4:
                if (mainGlobalInteger == 4) {
                    fillTheImageWithPaint(4, mainGlobalImage);
                    onRightAnswerClicked();
                } else {
                    onWrongAnswerClicked();
                }
                break;
            case R.id.main_image_5:
                if (mainGlobalInteger == 5) {
                    fillTheImageWithPaint(5, mainGlobalImage);
                    onRightAnswerClicked();
                } else {
                    onWrongAnswerClicked();
                }
                break;
            case R.id.main_image_6:
                if (mainGlobalInteger == 6) {
                    fillTheImageWithPaint(6, mainGlobalImage);
                    onRightAnswerClicked();
                } else {
                    onWrongAnswerClicked();
                }
                break;
            case R.id.main_image_7:
                if (mainGlobalInteger == 7) {
                    fillTheImageWithPaint(7, mainGlobalImage);
                    onRightAnswerClicked();
                } else {
                    onWrongAnswerClicked();
                }
                break;
            case R.id.main_image_8:
                if (mainGlobalInteger == 8) {
                    fillTheImageWithPaint(8, mainGlobalImage);
                    onRightAnswerClicked();
                } else {
                    onWrongAnswerClicked();
                }
                break;
            case R.id.main_image_9:
                if (mainGlobalInteger == 9) {
                    fillTheImageWithPaint(9, mainGlobalImage);
                    onRightAnswerClicked();
                } else {
                    onWrongAnswerClicked();
                }
                break;
            case R.id.main_image_10:
                if (mainGlobalInteger == 10) {
                    fillTheImageWithPaint(10, mainGlobalImage);
                    onRightAnswerClicked();
                } else {
                    onWrongAnswerClicked();
                }
                break;
        }
    }
    /**
     * Ends the round. The ten balls are made unclickable so further taps do nothing until the next
     * button starts a new round; the hint hides, the next button shows, and the praise clip
     * replaces whatever clip was playing.
     */
    private void onRightAnswerClicked(){
        buttonClickable(false);
        mainCatHintButton.setVisibility(View.INVISIBLE);
        mainCatNextButton.setVisibility(View.VISIBLE);
        if (mp_object != null) {
            mp_object.release();
            mp_object = null;
        }
        mp_object = MediaPlayer.create(getApplicationContext(), R.raw.number_names_well_done);
        mp_object.start();
    }
    /**
     * Leaves the round as it is and only swaps the clip, so quick repeated wrong taps restart the
     * try-again sound instead of layering copies of it.
     */
    private void onWrongAnswerClicked(){
        if (mp_object != null) {
            mp_object.release();
            mp_object = null;
        }
        mp_object = MediaPlayer.create(getApplicationContext(), R.raw.number_quiz_oo_try_again);
        mp_object.start();
    }

    /**
     * Repaints one button chosen by its position; an id outside 1 to 10 matches no case and
     * changes nothing.
     */
    private void fillTheImageWithPaint(int id, String imageResource) {
        switch (id) {
            case 1:
                mainBallImage1.setImageResource(getResources().getIdentifier(imageResource, "drawable", getPackageName()));
                break;
            case 2:
                mainBallImage2.setImageResource(getResources().getIdentifier(imageResource, "drawable", getPackageName()));
                break;
            case 3:
                mainBallImage3.setImageResource(getResources().getIdentifier(imageResource, "drawable", getPackageName()));
                break;
            case 4:
                mainBallImage4.setImageResource(getResources().getIdentifier(imageResource, "drawable", getPackageName()));
                break;
            case 5:
                mainBallImage5.setImageResource(getResources().getIdentifier(imageResource, "drawable", getPackageName()));
                break;
            case 6:
                mainBallImage6.setImageResource(getResources().getIdentifier(imageResource, "drawable", getPackageName()));
                break;
            case 7:
                mainBallImage7.setImageResource(getResources().getIdentifier(imageResource, "drawable", getPackageName()));
                break;
            case 8:
                mainBallImage8.setImageResource(getResources().getIdentifier(imageResource, "drawable", getPackageName()));
                break;
            case 9:
                mainBallImage9.setImageResource(getResources().getIdentifier(imageResource, "drawable", getPackageName()));
                break;
            case 10:
                mainBallImage10.setImageResource(getResources().getIdentifier(imageResource, "drawable", getPackageName()));
                break;
        }

    }

    /**
     * Loads hint_anim_shake on each call and plays it on the button for the current target; a
     * target outside 1 to 10 shakes nothing.
     */
    private void showTheHintBall() {
        Animation animShake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.hint_anim_shake);
        switch (mainGlobalInteger) {
            case 1:
                mainBallImage1.startAnimation(animShake);
                break;
            case 2:
                mainBallImage2.startAnimation(animShake);
                break;
            case 3:
                mainBallImage3.startAnimation(animShake);
                break;
            case 4:
                mainBallImage4.startAnimation(animShake);
                break;
            case 5:
                mainBallImage5.startAnimation(animShake);
                break;
            case 6:
                mainBallImage6.startAnimation(animShake);
                break;
            case 7:
                mainBallImage7.startAnimation(animShake);
                break;
            case 8:
                mainBallImage8.startAnimation(animShake);
                break;
            case 9:
                mainBallImage9.startAnimation(animShake);
                break;
            case 10:
                mainBallImage10.startAnimation(animShake);
                break;
        }

    }
    /**
     * Pauses both players when the activity leaves the foreground; mp_object is checked for null
     * before the call.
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
     * Starts the background loop again on return to the screen; this also runs right after
     * onCreate on first launch.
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
     * Toggles only the ten ball buttons; hint, next and home keep their own state.
     */
    private void buttonClickable(boolean clickBool) {
        mainBallImage1.setClickable(clickBool);
        mainBallImage2.setClickable(clickBool);
        mainBallImage3.setClickable(clickBool);
        mainBallImage4.setClickable(clickBool);
        mainBallImage5.setClickable(clickBool);
        mainBallImage6.setClickable(clickBool);
        mainBallImage7.setClickable(clickBool);
        mainBallImage8.setClickable(clickBool);
        mainBallImage9.setClickable(clickBool);
        mainBallImage10.setClickable(clickBool);
    }
}
