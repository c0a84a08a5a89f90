/*
 * Runs one round of a matching game. It picks one of five fixed sets at random, showing three
 * number images as questions and three word images as answers. A transparent DrawView on top lets
 * the user drag from a question to an answer; a match is correct only when question k is joined to
 * answer k. The right1..right3 flags, upAction and downX/downY are shared between the activity and
 * DrawView. The sound on/off state arrives in the "send_to_lm4" extra as "1" or "0", is kept as
 * the sound button's text and is forwarded to the next screen.
 */
package com.norlaro.numbername.lets_match;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlaro.numbername.R;
import com.norlaro.numbername.models.ModelLestsMatch;

import java.util.ArrayList;
import java.util.Random;

public class LetsMatchActivity4 extends Activity implements View.OnClickListener {

    /**
     * Holds the one-shot well-done clip; onRightAnswering replaces it and onDestroy releases it.
     */
    private MediaPlayer mp_object;
    /**
     * Loops the background track for the whole activity; pause and stop only pause it, so onStart
     * can resume it, and only onDestroy releases it.
     */
    private MediaPlayer mp_background = null;

    /**
     * Its text, "1" for on and "0" for off, is the stored sound setting read by onClick and
     * onStart.
     */
    private TextView mainSoundButton;
    private ImageView nextButton;
    private ImageView mainImageQuestion1, mainImageQuestion2, mainImageQuestion3;
    private ImageView mainImageAnswer1, mainImageAnswer2, mainImageAnswer3;

    private RelativeLayout rl;


    /**
     * Set only by DrawView.onTouchEvent when pair k is matched, and never reset here; onDraw uses
     * them for the fixed connector lines and the completion step.
     */
    private Boolean right1 = false, right2 = false, right3 = false;
    /**
     * Touch-down point of the current drag; on release the dragged line's end is moved back to it.
     */
    float downX, downY;
    /**
     * Becomes true on each release, which stops onDraw from drawing any freehand line; a new
     * touch-down on a question sets it false again.
     */
    boolean upAction = false;
    private ArrayList<ModelLestsMatch> modelLestsMatches;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lets_match_activity_4);

        // ArrayList for Modal
        modelLestsMatches = loadArrayList();

        // RelativeLayout
        rl = findViewById(R.id.RelativeLayout);

        // Music
        mp_background = MediaPlayer.create(this, R.raw.bg_sound);
        // Playback starts unconditionally here, and the branch below pauses it again when sound is
        // off.
        mp_background.setLooping(true);
        mp_background.start();

        // Sound Button
        mainSoundButton = findViewById(R.id.id_main_sound_button);
        Intent intent = getIntent();
        String strtext = intent.getStringExtra("send_to_lm4");
        // Any value other than "1" counts as off; for example "0" gives text "0", the muted icon
        // and a paused player.
        if (strtext.equals("1")) {
            mainSoundButton.setText("1");
            mainSoundButton.setBackgroundResource(R.drawable.ic_button_sound);
            if (mp_background != null) {
                mp_background.start();
            }
        } else {
            mainSoundButton.setText("0");
            mainSoundButton.setBackgroundResource(R.drawable.ic_button_sound_close);
            if (mp_background != null)
                mp_background.pause();
        }

        // Home Button
        ImageButton home = findViewById(R.id.id_main_home_button);

        // all ImageView's for setup image
        mainImageQuestion1 = findViewById(R.id.i_question_1);
        mainImageAnswer1 = findViewById(R.id.i_answer_1);
        mainImageQuestion2 = findViewById(R.id.i_question_2);
        mainImageAnswer2 = findViewById(R.id.i_answer_2);
        mainImageQuestion3 = findViewById(R.id.i_question_3);
        mainImageAnswer3 = findViewById(R.id.i_answer_3);

        // Next Button
        nextButton = findViewById(R.id.id_main_next_button);
        nextButton.setOnClickListener(this);

        // Sound Button
        mainSoundButton.setOnClickListener(this);

        //Home Button
        home.setOnClickListener(this);

        // Must come after the six ImageViews are looked up, because it sets their images.
        setUpQuestions(modelLestsMatches);

        // Added last, so it is drawn above the images and receives the touches made over them.
        DrawView v = new DrawView(this);
        rl.addView(v);
    }

    // ArrayList for Modal
    private ArrayList<ModelLestsMatch> loadArrayList() {
        // Each set lists three number drawables and then the three matching word drawables in the
        // same order; for example, in the second set 6, 9 and 5 pair with 6_word, 9_word and
        // 5_word.
        ArrayList<ModelLestsMatch> modelLestsMatches = new ArrayList<>();

        modelLestsMatches.add(new ModelLestsMatch("lest_match_2_num", "lest_match_4_num", "lest_match_8_num", "lest_match_2_word", "lest_match_4_word", "lest_match_8_word"));

        modelLestsMatches.add(new ModelLestsMatch("lest_match_6_num", "lest_match_9_num", "lest_match_5_num", "lest_match_6_word", "lest_match_9_word", "lest_match_5_word"));

        modelLestsMatches.add(new ModelLestsMatch("lest_match_4_num", "lest_match_2_num", "lest_match_3_num", "lest_match_4_word", "lest_match_2_word", "lest_match_3_word"));

        modelLestsMatches.add(new ModelLestsMatch("lest_match_9_num", "lest_match_1_num", "lest_match_3_num", "lest_match_9_word", "lest_match_1_word", "lest_match_3_word"));

        modelLestsMatches.add(new ModelLestsMatch("lest_match_7_num", "lest_match_2_num", "lest_match_8_num", "lest_match_7_word", "lest_match_2_word", "lest_match_8_word"));
        return modelLestsMatches;
    }

    // Setup Questions
    private void setUpQuestions(ArrayList<ModelLestsMatch> modelLestsMatches) {
        // get random index
        int randomIndex = new Random().nextInt(modelLestsMatches.size());
        // pick a random question set from the list
        ModelLestsMatch m = modelLestsMatches.get(randomIndex);
        // setting image resource
        mainImageQuestion1.setImageResource(getResources().getIdentifier(m.getQuestion_1(), "drawable", getPackageName()));
        // Each name is resolved to a drawable id at run time by getIdentifier, so the strings in
        // loadArrayList must match drawable names exactly; question k and answer k always come
        // from the same pair, which is what the touch checks rely on.
        mainImageQuestion2.setImageResource(getResources().getIdentifier(m.getQuestion_2(), "drawable", getPackageName()));
        mainImageQuestion3.setImageResource(getResources().getIdentifier(m.getQuestion_3(), "drawable", getPackageName()));

        mainImageAnswer1.setImageResource(getResources().getIdentifier(m.getAnswer1(), "drawable", getPackageName()));
        mainImageAnswer2.setImageResource(getResources().getIdentifier(m.getAnswer2(), "drawable", getPackageName()));
        mainImageAnswer3.setImageResource(getResources().getIdentifier(m.getAnswer3(), "drawable", getPackageName()));
    }

    // Handle clicks on the next, home and sound buttons
    @Override
    public void onClick(View v) {
        // Next opens LetsMatchActivity1 and closes this screen, Home only closes it, and Sound
        // toggles the stored setting.
        switch (v.getId()) {
            // Next Button
            case R.id.id_main_next_button: {

                Intent intent = new Intent(this, LetsMatchActivity1.class);
                // The current "1" or "0" is passed on so the next screen keeps the sound setting.
                intent.putExtra("send_to_lm1", mainSoundButton.getText());
                startActivity(intent);
                // animation on Button Click
                overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
                // Finishing after startActivity removes this round from the back stack.
                finish();
                break;
            }
            // Home Button
            case R.id.id_main_home_button: {

                finish();
                break;
            }
            // Sound Button
            case R.id.id_main_sound_button:
                // "0" switches to on and resumes the music; any other text switches to off and
                // pauses it.
                if (mainSoundButton.getText().toString().equals("0")) {
                    mainSoundButton.setText("1");
                    mainSoundButton.setBackgroundResource(R.drawable.ic_button_sound);
                    if (mp_background != null) {
                        mp_background.start();
                    }

                } else {
                    mainSoundButton.setText("0");
                    mainSoundButton.setBackgroundResource(R.drawable.ic_button_sound_close);
                    if (mp_background != null)
                        mp_background.pause();
                }
                break;
        }
    }

    /**
     * The previous clip player is released before a new one is created, so only one clip player is
     * held at a time; DrawView calls this when all three pairs are matched.
     */
    private void onRightAnswering() {
        if (mp_object != null) {
            mp_object.release();
            mp_object = null;
        }
        mp_object = MediaPlayer.create(getApplicationContext(), R.raw.number_names_well_done);
        mp_object.start();
    }

    // Sound on/off button
    @Override
    protected void onStart() {
        super.onStart();
        try {
            // Reapplies the stored sound setting each time the activity becomes visible; any
            // exception is printed and ignored.
            if (mainSoundButton.getText().equals("1")) {
                if (mp_background != null) {
                    mp_background.start();
                }

            } else if (mainSoundButton.getText().equals("0")) {
                if (mp_background != null)
                    mp_background.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Pause Mediaplayer
    @Override
    protected void onPause() {
        super.onPause();
        // Both players are paused, but onStart resumes only the background music.
        mp_background.pause();

        if (mp_object != null) {
            mp_object.pause();
        }
    }

    // Stop Mediaplayer
    @Override
    protected void onStop() {
        super.onStop();
        if (mp_background != null) {
            mp_background.pause();
        }
    }

    // Destroy Mediaplayer
    @Override
    protected void onDestroy() {
        // Both players are stopped and released here and are not used again.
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
     * One drawn stroke in DrawView coordinates; the two-argument constructor starts it as a
     * zero-length point, and later touch events move its end.
     */
    public class Line {
        float startX, startY, stopX, stopY;

        private Line(float startX, float startY, float stopX, float stopY) {
            this.startX = startX;
            this.startY = startY;
            this.stopX = stopX;
            this.stopY = stopY;
        }

        private Line(float startX, float startY) {
            this(startX, startY, startX, startY);
        }

    }

    /**
     * Draws the user's strokes and the confirmed connectors and turns touches into matches; its
     * lines list only grows.
     */
    public class DrawView extends View {
        Context context;
        boolean image1 = false, image2 = false, image3 = false;
        /**
         * Records which question the last touch-down hit; it starts as "none", so a release before
         * any question is touched cannot match.
         */
        String whichImageSelected = "none";
        Paint paint1 = new Paint();
        ArrayList<Line> lines = new ArrayList<>();

        public DrawView(Context context) {
            super(context);
            this.context = context;
        }

        public DrawView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The paint is set on every draw to a 20-pixel black anti-aliased stroke.
            paint1.setAntiAlias(true);
            paint1.setStyle(Paint.Style.STROKE);
            paint1.setStrokeWidth(20f);
            paint1.setColor(Color.BLACK);

            for (Line line : lines) {
                // Once a release has happened, no freehand line is drawn at all, so a wrong drag
                // leaves nothing visible.
                if (!upAction) {
                    canvas.drawLine(line.startX, line.startY, line.stopX, line.stopY, paint1);
                }
            }

            // For each matched pair, invalidate requests another draw, and a connector is drawn
            // from question k's left/top plus (40,40) to answer k's left/top plus (60,30); for
            // example, a question at left 100, top 200 starts the line at (140,240).
            if (right1) {
                invalidate();

                canvas.drawLine(mainImageQuestion1.getLeft() + 40, mainImageQuestion1.getTop() + 40, mainImageAnswer1.getLeft() + 60, mainImageAnswer1.getTop() + 30, paint1);
            }

            if (right2) {
                invalidate();

                canvas.drawLine(mainImageQuestion2.getLeft() + 40, mainImageQuestion2.getTop() + 40, mainImageAnswer2.getLeft() + 60, mainImageAnswer2.getTop() + 30, paint1);
            }

            if (right3) {
                invalidate();

                canvas.drawLine(mainImageQuestion3.getLeft() + 40, mainImageQuestion3.getTop() + 40, mainImageAnswer3.getLeft() + 60, mainImageAnswer3.getTop() + 30, paint1);
            }

            // set images invisible when the Answers are correct
            if (right1 && right2 && right3) {
                mainImageAnswer1.setVisibility(View.GONE);
                mainImageAnswer2.setVisibility(View.GONE);
                mainImageAnswer3.setVisibility(View.GONE);

                // Only this DrawView is hidden: rl stays, so the answers' animations show.
                setVisibility(View.GONE);
                // Plays the well-done clip once all three flags are true.
                onRightAnswering();

                // animation when the Answers are correct
                Animation am = AnimationUtils.loadAnimation(context,
                        R.anim.anim_move_button_straight);
                mainImageAnswer1.startAnimation(am);

                Animation am1 = AnimationUtils.loadAnimation(context,
                        R.anim.anim_move_button_straight);
                mainImageAnswer2.startAnimation(am1);

                Animation am2 = AnimationUtils.loadAnimation(context,
                        R.anim.anim_move_button_straight);
                mainImageAnswer3.startAnimation(am2);

                // The next button is shown only here, so the user can move on only after all three
                // pairs are matched.
                nextButton.setVisibility(View.VISIBLE);
            }

        }

        /**
         * Logic for events on drawing line
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            /*
             * Set the conditions for right and wrong answers
             */
            if (event.getAction() == MotionEvent.ACTION_DOWN && (event.getX() >= mainImageQuestion1.getLeft()) && (event.getX() <= mainImageQuestion1.getRight()) && (event.getY() >= mainImageQuestion1.getTop()) && (event.getY() <= mainImageQuestion1.getBottom())) {
                // A touch-down inside question k's bounds marks it as the start; the view bounds
                // are in the parent's coordinates and are compared directly with the touch point,
                // and if bounds overlap the later check wins.
                image1 = true;
                whichImageSelected = "image_1";
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN && (event.getX() >= mainImageQuestion2.getLeft()) && (event.getX() <= mainImageQuestion2.getRight()) && (event.getY() >= mainImageQuestion2.getTop()) && (event.getY() <= mainImageQuestion2.getBottom())) {
                image2 = true;
                whichImageSelected = "image_2";
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN && (event.getX() >= mainImageQuestion3.getLeft()) && (event.getX() <= mainImageQuestion3.getRight()) && (event.getY() >= mainImageQuestion3.getTop()) && (event.getY() <= mainImageQuestion3.getBottom())) {
                image3 = true;
                whichImageSelected = "image_3";
            }

            // An already matched question cannot start a new line, although whichImageSelected is
            // still updated.
            if (right1) {
                image1 = false;
            }

            if (right2) {
                image2 = false;
            }

            if (right3) {
                image3 = false;
            }

            // Starts a zero-length line at the touch point; returning true keeps MOVE and UP
            // events for this gesture coming to this view.
            if (event.getAction() == MotionEvent.ACTION_DOWN && (image1 || image2 || image3)) {
                downX = event.getX();
                downY = event.getY();
                upAction = false;
                lines.add(new Line(event.getX(), event.getY()));
                image1 = false;
                image2 = false;
                image3 = false;
                return true;
            }

            // A touch-down that returned false gets no MOVE or UP for that gesture, so the last
            // line in the list is always the one begun on a question.
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) {
                if (lines.size() > 0) {
                    float stopX = event.getX();
                    float stopY = event.getY();

                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // The end is moved back to the start point and freehand lines are hidden,
                        // so after release only the fixed connectors of matched pairs remain.
                        stopX = downX;
                        stopY = downY;
                        upAction = true;

                        // A pair counts only if the release is inside answer k and the drag began
                        // on question k; for example, starting on question 2 and releasing on
                        // answer 3 sets no flag.
                        if ((event.getX() >= mainImageAnswer1.getLeft()) && (event.getX() <= mainImageAnswer1.getRight()) && (event.getY() >= mainImageAnswer1.getTop()) && (event.getY() <= mainImageAnswer1.getBottom())) {
                            if (whichImageSelected.equals("image_1")) {
                                right1 = true;
                            }
                        }

                        if ((event.getX() >= mainImageAnswer2.getLeft()) && (event.getX() <= mainImageAnswer2.getRight()) && (event.getY() >= mainImageAnswer2.getTop()) && (event.getY() <= mainImageAnswer2.getBottom())) {
                            if (whichImageSelected.equals("image_2")) {
                                right2 = true;
                            }
                        }

                        if ((event.getX() >= mainImageAnswer3.getLeft()) && (event.getX() <= mainImageAnswer3.getRight()) && (event.getY() >= mainImageAnswer3.getTop()) && (event.getY() <= mainImageAnswer3.getBottom())) {
                            if (whichImageSelected.equals("image_3")) {
                                right3 = true;
                            }
                        }


                    }

                    // During a move this stretches the latest line to the finger; on release it
                    // collapses the line back to its start point.
                    Line line = lines.get(lines.size() - 1);
                    line.stopX = stopX;
                    line.stopY = stopY;
                    invalidate();
                    image1 = false;
                    image2 = false;
                    image3 = false;
                    return true;
                }

            }
            // Touches that neither start on an unmatched question nor continue an existing line
            // are not consumed.
            return false;
        }
    }
}
