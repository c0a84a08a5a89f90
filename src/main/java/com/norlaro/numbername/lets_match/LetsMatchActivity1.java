/*
 * Runs one round of a drag-to-match screen. A random entry from a fixed list fills three question
 * images and three answer images. A transparent DrawView added over the layout lets the player
 * drag a line from a question to an answer. Releasing on the paired answer sets one of
 * right1..right3 (question 1 to answer 3, 2 to 2, 3 to 1); once all three are set the overlay
 * hides, a praise sound plays, the answers animate and the next button appears. The sound button's
 * text, "1" or "0", is the shared music state: it arrives through an intent extra, drives the
 * looping background player in the lifecycle methods and is passed on to LetsMatchActivity2.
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

public class LetsMatchActivity1 extends Activity implements View.OnClickListener {
    private ImageView mainImageQuestion1, mainImageAnswer1, mainImageQuestion2, mainImageAnswer2, mainImageQuestion3, mainImageAnswer3;
    private ArrayList<ModelLestsMatch> modelLestsMatches;
    private ImageView nextButton;
    private TextView mainSoundButton;
    private RelativeLayout rl;
    /**
     * Completion flags for the three pairs. They are set only on a correct release in
     * DrawView.onTouchEvent and never cleared, so a found pair stays drawn and cannot be started
     * again.
     */
    private Boolean right1 = false, right2 = false, right3 = false;
    /**
     * mp_object holds the short praise clip and is recreated for each play; mp_background loops
     * for the whole screen and is released in onDestroy.
     */
    private MediaPlayer mp_object, mp_background = null;
    /**
     * Shared with DrawView: upAction turns true on a release, which makes onDraw skip every
     * free-hand line until the next accepted press; downX/downY keep the press point of the
     * current drag.
     */
    boolean upAction = false;
    float downX = 0, downY = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lets_match_activity_1);

        modelLestsMatches = loadArrayList();

        // The music always starts here and is then paused just below if the incoming flag says
        // sound is off.
        mp_background = MediaPlayer.create(this, R.raw.bg_sound);
        mp_background.setLooping(true);
        mp_background.start();

        mainSoundButton = findViewById(R.id.id_main_sound_button);
        // The extra carries the caller's sound-button text; "1" means music on, and anything else
        // is treated as off and stored as "0".
        if (getIntent().getStringExtra("send_to_lm1").equals("1")) {
            mainSoundButton.setText("1");
            mainSoundButton.setBackgroundResource(R.drawable.ic_button_sound);
            if (mp_background != null) {
                mp_background.start();
            }
        } else {
            mainSoundButton.setText("0");
            mainSoundButton.setBackgroundResource(R.drawable.ic_button_sound_close);
            if (mp_background != null) {
                mp_background.pause();
            }
        }

        ImageButton home_button = findViewById(R.id.id_main_home_button);
        rl = findViewById(R.id.RelativeLayout);
        mainImageQuestion1 = findViewById(R.id.i_question_1);
        mainImageAnswer1 = findViewById(R.id.i_answer_1);
        mainImageQuestion2 = findViewById(R.id.i_question_2);
        mainImageAnswer2 = findViewById(R.id.i_answer_2);
        mainImageQuestion3 = findViewById(R.id.i_question_3);
        mainImageAnswer3 = findViewById(R.id.i_answer_3);
        nextButton = findViewById(R.id.id_main_next_button);

        home_button.setOnClickListener(this);
        mainSoundButton.setOnClickListener(this);
        // The round is picked once per launch; which answer counts as correct is fixed by view
        // position in DrawView, not by the chosen entry.
        setUpQuestions(modelLestsMatches);
        nextButton.setOnClickListener(this);
        // Added last to the RelativeLayout, the overlay is drawn above the images and gets touches
        // over them first, which is how it sees every press and release.
        DrawView drawView = new DrawView(this);
        rl.addView(drawView);
    }

    /**
     * Load the values of the array list
     *
     * @return returns the instances of the array list modal
     */
    private ArrayList<ModelLestsMatch> loadArrayList() {
        ArrayList<ModelLestsMatch> modelLestsMatches = new ArrayList<ModelLestsMatch>();
        // In every row the last three names give the same numbers as the first three, as words and
        // in reverse order (1, 3, 8 then 8, 3, 1), the mirror pattern matching DrawView's fixed
        // pairs.
        modelLestsMatches.add(new ModelLestsMatch("lest_match_1_num", "lest_match_3_num", "lest_match_8_num", "lest_match_8_word", "lest_match_3_word", "lest_match_1_word"));
        modelLestsMatches.add(new ModelLestsMatch("lest_match_5_num", "lest_match_9_num", "lest_match_7_num", "lest_match_7_word", "lest_match_9_word", "lest_match_5_word"));
        modelLestsMatches.add(new ModelLestsMatch("lest_match_2_num", "lest_match_6_num", "lest_match_4_num", "lest_match_4_word", "lest_match_6_word", "lest_match_2_word"));
        modelLestsMatches.add(new ModelLestsMatch("lest_match_3_num", "lest_match_8_num", "lest_match_1_num", "lest_match_1_word", "lest_match_8_word", "lest_match_3_word"));
        modelLestsMatches.add(new ModelLestsMatch("lest_match_6_num", "lest_match_1_num", "lest_match_9_num", "lest_match_9_word", "lest_match_1_word", "lest_match_6_word"));
        return modelLestsMatches;
    }

    /**
     * Sets up the questions from the modal classes.
     *
     * @param modelLestsMatches value passed through the modal class array list
     */
    private void setUpQuestions(ArrayList<ModelLestsMatch> modelLestsMatches) {
        // get random values from the array list
        ModelLestsMatch modelLestsMatch = modelLestsMatches.get(new Random().nextInt(modelLestsMatches.size()));
        // Set up the questions and answers from the modal class
        mainImageQuestion1.setImageResource(getResources().getIdentifier(modelLestsMatch.getQuestion_1(), "drawable", getPackageName()));
        mainImageQuestion2.setImageResource(getResources().getIdentifier(modelLestsMatch.getQuestion_2(), "drawable", getPackageName()));
        mainImageQuestion3.setImageResource(getResources().getIdentifier(modelLestsMatch.getQuestion_3(), "drawable", getPackageName()));
        // Each stored name is looked up as a drawable in this package; a name with no such
        // drawable makes getIdentifier return 0.
        mainImageAnswer1.setImageResource(getResources().getIdentifier(modelLestsMatch.getAnswer1(), "drawable", getPackageName()));
        mainImageAnswer2.setImageResource(getResources().getIdentifier(modelLestsMatch.getAnswer2(), "drawable", getPackageName()));
        mainImageAnswer3.setImageResource(getResources().getIdentifier(modelLestsMatch.getAnswer3(), "drawable", getPackageName()));
    }

    /**
     * Plays the sound when answers are correct
     */
    private void onRightAnswering() {
        // Releasing the previous player first means at most one praise player exists at a time,
        // even if this runs again.
        if (mp_object != null) {
            mp_object.release();
            mp_object = null;
        }
        mp_object = MediaPlayer.create(getApplicationContext(), R.raw.number_names_well_done);
        mp_object.start();
    }

    @Override
    public void onClick(View v) {
        int clicked = v.getId();
        // Next forwards the current sound text and finishes this screen, so going back from the
        // next screen does not return here.
        if (clicked == R.id.id_main_next_button) {
            Intent intent = new Intent(this, LetsMatchActivity2.class);
            intent.putExtra("send_to_lm2", mainSoundButton.getText());
            startActivity(intent);
            overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
            finish();
        } else if (clicked == R.id.id_main_home_button) {
            finish();
        } else if (clicked == R.id.id_main_sound_button) {
            // The button text is the toggle state: "0" switches to on and starts the music, any
            // other text switches to off and pauses it.
            if (mainSoundButton.getText().toString().equals("0")) {
                mainSoundButton.setText("1");
                mainSoundButton.setBackgroundResource(R.drawable.ic_button_sound);
                if (mp_background != null) {
                    mp_background.start();
                }
            } else {
                mainSoundButton.setText("0");
                mainSoundButton.setBackgroundResource(R.drawable.ic_button_sound_close);
                if (mp_background != null) {
                    mp_background.pause();
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            // Re-applies the stored sound state on every start, including returns from another
            // app, because onStop paused the music.
            if (mainSoundButton.getText().equals("1")) {
                if (mp_background != null) {
                    mp_background.start();
                }
            } else if (mainSoundButton.getText().equals("0")) {
                if (mp_background != null) {
                    mp_background.pause();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    protected void onPause() {
        super.onPause();
        // Both players pause when the screen leaves the foreground; onStart resumes only the
        // background music, never the praise clip.
        mp_background.pause();
        if (mp_object != null) {
            mp_object.pause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mp_background != null) {
            mp_background.pause();
        }
    }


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
     * Overlay that records the drag lines and judges them. onTouchEvent hit-tests a press against
     * question bounds and a release against answer bounds, and onDraw paints the drag in progress
     * plus a fixed line for each found pair. Touch coordinates are compared directly with
     * getLeft/getTop of the image views, which are relative to rl, so this works because the
     * overlay is placed at rl's top-left corner.
     */
    public class DrawView extends View {

        boolean image1 = false, image2 = false, image3 = false;

        /**
         * Set on a press over a question ("image_1".."image_3") and compared on release with the
         * answer under the finger.
         */
        String whichImageSelected = "none";

        Paint fillPaint = new Paint();
        Context context;
        /**
         * One Line per accepted press; only the newest is ever updated, and the list grows across
         * attempts.
         */
        ArrayList<Line> lines = new ArrayList<Line>();

        public DrawView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        /**
         * The context is kept for loading the finishing animations in onDraw.
         */
        public DrawView(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        protected void onDraw(Canvas canvas) {

            fillPaint.setAntiAlias(true);
            fillPaint.setStyle(Paint.Style.STROKE);
            fillPaint.setStrokeWidth(20.0f);
            fillPaint.setColor(Color.BLACK);

            for (Line line : lines) {
                // After a release every free-hand line is skipped, so a drag leaves no mark; only
                // the fixed lines below show found pairs.
                if (!upAction) {
                    canvas.drawLine(line.startX, line.startY, line.stopX, line.stopY, fillPaint);
                }
            }

            // Fixed lines run from question anchor (left + 40, top + 40) to answer anchor (left +
            // 60, top + 30); e.g. a question at (100, 200) and answer at (500, 200) give a line
            // from (140, 240) to (560, 230).
            if (right1) {
                // Calling invalidate while drawing requests another frame, so the view keeps
                // redrawing while any pair is matched.
                invalidate();
                canvas.drawLine(mainImageQuestion1.getLeft() + (10 * 4.0f),
                        mainImageQuestion1.getTop() + (10 * 4.0f),
                        mainImageAnswer3.getLeft() + (10 * 6.0f),
                        mainImageAnswer3.getTop() + (10 * 3.0f),
                        fillPaint);
            }
            if (right2) {
                invalidate();
                canvas.drawLine(mainImageQuestion2.getLeft() + (10 * 4.0f),
                        mainImageQuestion2.getTop() + (10 * 4.0f),
                        mainImageAnswer2.getLeft() + (10 * 6.0f),
                        mainImageAnswer2.getTop() + (10 * 3.0f),
                        fillPaint);
            }
            if (right3) {
                invalidate();
                canvas.drawLine(mainImageQuestion3.getLeft() + (10 * 4.0f),
                        mainImageQuestion3.getTop() + (10 * 4.0f),
                        mainImageAnswer1.getLeft() + (10 * 6.0f),
                        mainImageAnswer1.getTop() + (10 * 3.0f),
                        fillPaint);
            }

            // Runs on the first draw after the third pair is found; hiding this view stops further
            // onDraw calls, so the sound and animations start only once.
            if (right1 && right2 && right3) {
                mainImageAnswer1.setVisibility(View.GONE);
                mainImageAnswer2.setVisibility(View.GONE);
                mainImageAnswer3.setVisibility(View.GONE);
                // Only this view goes, with its lines: rl stays, so the answers' animations show.
                setVisibility(View.GONE);
                onRightAnswering();
                Animation animation1 = AnimationUtils.loadAnimation(context, R.anim.anim_move_button_straight);
                mainImageAnswer2.startAnimation(animation1);
                Animation animation2 = AnimationUtils.loadAnimation(context, R.anim.anim_move_button_2_down);
                mainImageAnswer1.startAnimation(animation2);
                Animation animation3 = AnimationUtils.loadAnimation(context, R.anim.anim_move_button_2_up);
                mainImageAnswer3.startAnimation(animation3);
                nextButton.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {

            // A press inside a question image's bounds selects it; the three tests are
            // independent, so if bounds overlapped the last match would decide whichImageSelected.
            if (event.getAction() == MotionEvent.ACTION_DOWN && event.getX() >= mainImageQuestion1.getLeft() && event.getX() <= mainImageQuestion1.getRight() && event.getY() >= mainImageQuestion1.getTop() && event.getY() <= mainImageQuestion1.getBottom()) {
                image1 = true;
                whichImageSelected = "image_1";
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN && event.getX() >= mainImageQuestion2.getLeft() && event.getX() <= mainImageQuestion2.getRight() && event.getY() >= mainImageQuestion2.getTop() && event.getY() <= mainImageQuestion2.getBottom()) {
                image2 = true;
                whichImageSelected = "image_2";
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN && event.getX() >= mainImageQuestion3.getLeft() && event.getX() <= mainImageQuestion3.getRight() && event.getY() >= mainImageQuestion3.getTop() && event.getY() <= mainImageQuestion3.getBottom()) {
                image3 = true;
                whichImageSelected = "image_3";
            }

            // Questions already matched are deselected before the press is judged, so a drag
            // cannot start from them.
            if (right1) {
                image1 = false;
            }
            if (right2) {
                image2 = false;
            }
            if (right3) {
                image3 = false;
            }
            // An accepted press starts a zero-length line at the finger and consumes the event,
            // which the view needs in order to receive the following ACTION_MOVE and ACTION_UP.
            if (event.getAction() == MotionEvent.ACTION_DOWN && (image1 || image2 || image3)) {
                downX = event.getX();
                downY = event.getY();
                upAction = false;
                lines.add(new Line(event.getX(), event.getY()));
                image1 = false;
                image2 = false;
                image3 = false;
                return true;
            } else if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) && lines.size() > 0) {

                // On a move the newest line is stretched to the finger's current position.
                float pointX = event.getX();
                float pointY = event.getY();

                // On release the line's end is set back to its start, collapsing it, and the
                // finger is tested against the one answer paired with the selected question; e.g.
                // a drag begun on question 2 counts only if released inside answer 2.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    pointX = downX;
                    pointY = downY;
                    upAction = true;

                    if (event.getX() >= mainImageAnswer3.getLeft() && event.getX() <= mainImageAnswer3.getRight() && event.getY() >= mainImageAnswer3.getTop() && event.getY() <= mainImageAnswer3.getBottom()) {
                        if (whichImageSelected.equals("image_1")) {
                            right1 = true;
                        }
                    }
                    if (event.getX() >= mainImageAnswer2.getLeft() && event.getX() <= mainImageAnswer2.getRight() && event.getY() >= mainImageAnswer2.getTop() && event.getY() <= mainImageAnswer2.getBottom()) {
                        if (whichImageSelected.equals("image_2")) {
                            right2 = true;
                        }
                    }
                    if (event.getX() >= mainImageAnswer1.getLeft() && event.getX() <= mainImageAnswer1.getRight() && event.getY() >= mainImageAnswer1.getTop() && event.getY() <= mainImageAnswer1.getBottom()) {
                        if (whichImageSelected.equals("image_3")) {
                            right3 = true;
                        }
                    }
                }

                // Only the newest line changes; earlier ones keep their last end point.
                Line currentLine = lines.get(lines.size() - 1);
                currentLine.stopX = pointX;
                currentLine.stopY = pointY;
                invalidate(); //To Update Canvas Drawing
                image1 = false;
                image2 = false;
                image3 = false;

                return true;
            }
            // Other events, and moves or releases before any line exists, are left unconsumed.
            return false;
        }
    }

    /**
     * One drag segment; DrawView reads and writes its fields directly.
     */
    public class Line {
        float startX, startY, stopX, stopY;

        private Line(float startX, float startY, float stopX, float stopY) {
            super();
            this.startX = startX;
            this.startY = startY;
            this.stopX = stopX;
            this.stopY = stopY;
        }

        /**
         * Starts as a single point; DrawView later moves stopX/stopY while the finger moves.
         */
        public Line(float startX, float startY) {
            this(startX, startY, startX, startY); //Set end same as start
        }
    }
}
