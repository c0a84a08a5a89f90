/*
 * Runs one round of a drag-to-match exercise: three question images are paired with three answer
 * images drawn from a set chosen at random out of five fixed sets. A transparent DrawView laid
 * over the layout draws a rubber-band line while the player drags from a question, and records a
 * correct pair in the shared right1..right3 flags when the drag ends on the matching answer. Once
 * all three flags are set, onDraw hides the answers and the overlay, plays a praise sound, runs
 * the answer animations and reveals the next button. Sound on/off state lives in the sound
 * button's text ("1" or "0"), arrives in an intent extra and is passed on to LetsMatchActivity4.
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

public class LetsMatchActivity3 extends Activity implements View.OnClickListener {

    private TextView mainSoundButton;
    private ImageView nextButton;
    private ImageView mainImageQuestion1;
    private ImageView mainImageAnswer1;
    private ImageView mainImageQuestion2;
    private ImageView mainImageAnswer2;
    private ImageView mainImageQuestion3;
    private ImageView mainImageAnswer3;
    private RelativeLayout rl;
    /**
     * The five candidate sets from loadArrayList; setUpQuestions uses one of them per activity
     * instance.
     */
    private ArrayList<ModelLestsMatch> modelLestsMatches;
    /**
     * Set to true by DrawView when a question is dropped on its correct answer and read by onDraw;
     * nothing in this class sets them back to false.
     */
    private Boolean right1 = false;
    private Boolean right2 = false;
    private Boolean right3 = false;
    /**
     * Drag state shared with DrawView: upAction is true after a release so onDraw skips the drag
     * lines, and downX/downY keep the touch-down point that the line collapses back to.
     */
    boolean upAction = false;
    float downX = 0;
    float downY = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lets_match_activity_3);

        modelLestsMatches = loadArrayList();

        // The player starts here unconditionally; the intent check below then keeps it playing or
        // pauses it.
        mp_background = MediaPlayer.create(this, R.raw.bg_sound);
        mp_background.setLooping(true);
        mp_background.start();


        mainSoundButton = findViewById(R.id.id_main_sound_button);
        // Only the exact value "1" means sound on; any other string turns sound off. The button
        // text set here is the sole record of that state, read later by onClick and onStart.
        if ((getIntent().getStringExtra("send_to_lm3").equals("1"))) {
            mainSoundButton.setText("1");
            mainSoundButton.setBackgroundResource(R.drawable.ic_button_sound);
            if(mp_background != null){
                mp_background.start();
            }
        } else {
            mainSoundButton.setText("0");
            mainSoundButton.setBackgroundResource(R.drawable.ic_button_sound_close);
            if(mp_background != null){
                mp_background.pause();
            }
        }

        ImageButton mainHomeButton = findViewById(R.id.id_main_home_button);

        rl = findViewById(R.id.RelativeLayout);

        mainImageQuestion1 = findViewById(R.id.i_question_1);
        mainImageAnswer1 = findViewById(R.id.i_answer_1);
        mainImageQuestion2 = findViewById(R.id.i_question_2);
        mainImageAnswer2 = findViewById(R.id.i_answer_2);
        mainImageQuestion3 = findViewById(R.id.i_question_3);
        mainImageAnswer3 = findViewById(R.id.i_answer_3);

        nextButton = findViewById(R.id.id_main_next_button);

        // Must run after the six image views are looked up, because it sets their drawables.
        setUpQuestions(modelLestsMatches);

        mainHomeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        mainSoundButton.setOnClickListener(this);

        // Added as the last child of rl, so the overlay draws above the images and gets the first
        // chance at touches, which lets it track drags that start on them.
        DrawView mDrawView = new DrawView(this);
        rl.addView(mDrawView);

    }

    /**
     * Each set lists three number drawables, then three word drawables in the order answer1 =
     * question1, answer2 = question3, answer3 = question2. DrawView's drop checks use exactly this
     * crossing, so a new set must keep it.
     */
    private ArrayList<ModelLestsMatch> loadArrayList() {
        ArrayList<ModelLestsMatch> arrayList = new ArrayList<>();

        arrayList.add(new ModelLestsMatch("lest_match_2_num",
                "lest_match_4_num",
                "lest_match_9_num",
                "lest_match_2_word",
                "lest_match_9_word",
                "lest_match_4_word"
        ));

        arrayList.add(new ModelLestsMatch("lest_match_3_num",
                "lest_match_8_num",
                "lest_match_9_num",
                "lest_match_3_word",
                "lest_match_9_word",
                "lest_match_8_word"
        ));

        arrayList.add(new ModelLestsMatch("lest_match_5_num",
                "lest_match_1_num",
                "lest_match_2_num",
                "lest_match_5_word",
                "lest_match_2_word",
                "lest_match_1_word"
        ));

        arrayList.add(new ModelLestsMatch("lest_match_8_num",
                "lest_match_7_num",
                "lest_match_5_num",
                "lest_match_8_word",
                "lest_match_5_word",
                "lest_match_7_word"
        ));

        arrayList.add(new ModelLestsMatch("lest_match_1_num",
                "lest_match_6_num",
                "lest_match_3_num",
                "lest_match_1_word",
                "lest_match_3_word",
                "lest_match_6_word"
        ));

        return arrayList;
    }

    /**
     * Picks one set with a fresh Random; the list must not be empty, since Random.nextInt(0)
     * throws IllegalArgumentException.
     */
    private void setUpQuestions(ArrayList<ModelLestsMatch> modelLestsMatches) {
        int size = modelLestsMatches.size();
        Random random = new Random();

        int randomIndex = random.nextInt(size);

        ModelLestsMatch modelLestsMatch = modelLestsMatches.get(randomIndex);

        String question1 = modelLestsMatch.getQuestion_1();
        String question2 = modelLestsMatch.getQuestion_2();
        String question3 = modelLestsMatch.getQuestion_3();
        String answer1 = modelLestsMatch.getAnswer1();
        String answer2 = modelLestsMatch.getAnswer2();
        String answer3 = modelLestsMatch.getAnswer3();

        // Turns each stored name into a drawable id at run time, so every name must match an
        // existing drawable resource.
        int resID = getResources().getIdentifier(question1, "drawable", getPackageName());
        mainImageQuestion1.setImageResource(resID);
        resID = getResources().getIdentifier(question2, "drawable", getPackageName());
        mainImageQuestion2.setImageResource(resID);
        resID = getResources().getIdentifier(question3, "drawable", getPackageName());
        mainImageQuestion3.setImageResource(resID);

        resID = getResources().getIdentifier(answer1, "drawable", getPackageName());
        mainImageAnswer1.setImageResource(resID);
        resID = getResources().getIdentifier(answer2, "drawable", getPackageName());
        mainImageAnswer2.setImageResource(resID);
        resID = getResources().getIdentifier(answer3, "drawable", getPackageName());
        mainImageAnswer3.setImageResource(resID);


    }

    /**
     * Handles the next, home and sound buttons, all wired to this listener in onCreate.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.id_main_next_button) {
            Intent intent = new Intent(this, LetsMatchActivity4.class);
            // Forwards the sound state ("1" or "0") so the next screen starts with the same
            // setting.
            intent.putExtra("send_to_lm4", mainSoundButton.getText());
            startActivity(intent);
            overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
            // Finishing keeps this finished round off the back stack.
            finish();
        } else if (id == R.id.id_main_home_button) {
            finish();
        } else if (id == R.id.id_main_sound_button) {
            // Flips the stored state and the icon together, then starts or pauses the background
            // player to match.
            if (mainSoundButton.getText().toString().equals("0")) {
                mainSoundButton.setText("1");
                mainSoundButton.setBackgroundResource(R.drawable.ic_button_sound);
                if(mp_background != null){
                    mp_background.start();
                }

            } else {
                mainSoundButton.setText("0");
                mainSoundButton.setBackgroundResource(R.drawable.ic_button_sound_close);
                if(mp_background != null){
                    mp_background.pause();
                }
            }
        }
    }



    /**
     * Full-size overlay that turns touch drags into lines and decides whether each drop lands on
     * the right answer.
     */
    public class DrawView extends View {

        boolean image1 = false;
        boolean image2 = false;
        boolean image3 = false;

        /**
         * Last question touched down ("image_1".."image_3"), or "none" before any; the release
         * checks compare against it.
         */
        String whichImageSelected = "none";

        Paint fillPaint = new Paint();
        Context context;
        /**
         * One Line per drag; only the last one is updated while dragging, and each one collapses
         * to zero length on release.
         */
        ArrayList<Line> lines = new ArrayList<Line>();

        public DrawView(Context context) {
            super(context);
            this.context = context;
        }

        public DrawView(Context context, AttributeSet paint) {
            super(context, paint);

        }

        @Override
        protected void onDraw(Canvas canvas) {
            fillPaint.setAntiAlias(true);
            fillPaint.setStyle(Paint.Style.STROKE);
            fillPaint.setStrokeWidth(20);
            fillPaint.setColor(Color.BLACK);

            for (Line line : lines) {
                // Drag lines are drawn only between touch-down and release; after ACTION_UP
                // nothing from this list is visible.
                if (!upAction) {

                    canvas.drawLine(
                            line.startX,
                            line.startY,
                            line.stopX,
                            line.stopY,
                            fillPaint
                    );
                }
            }

            // Matched pairs are drawn from a fixed offset inside each question image to a fixed
            // offset inside its answer; the coordinates come from getLeft/getTop, which are
            // relative to each image's parent.
            if (right1) {
                // Calling invalidate from onDraw asks for another frame, so once any pair is
                // matched the view keeps redrawing.
                invalidate();
                canvas.drawLine(
                        mainImageQuestion1.getLeft() + 40,
                        mainImageQuestion1.getTop() + 40,
                        mainImageAnswer1.getLeft() + 60,
                        mainImageAnswer1.getTop() + 30,
                        fillPaint
                );
            }
            if (right2) {
                invalidate();
                // Question 2 is paired with answer 3, following the order of the sets in
                // loadArrayList.
                canvas.drawLine(
                        mainImageQuestion2.getLeft() + 40,
                        mainImageQuestion2.getTop() + 40,
                        mainImageAnswer3.getLeft() + 60,
                        mainImageAnswer3.getTop() + 30,
                        fillPaint
                );
            }
            if (right3) {
                invalidate();
                // Question 3 is paired with answer 2.
                canvas.drawLine(
                        mainImageQuestion3.getLeft() + 40,
                        mainImageQuestion3.getTop() + 40,
                        mainImageAnswer2.getLeft() + 60,
                        mainImageAnswer2.getTop() + 30,
                        fillPaint
                );
            }

            // Finishing step, entered once all three pairs are matched; hiding the overlay stops
            // the drag handling.
            if (right1 && right2 && right3) {
                mainImageAnswer1.setVisibility(View.GONE);
                mainImageAnswer2.setVisibility(View.GONE);
                mainImageAnswer3.setVisibility(View.GONE);
                // Only this overlay is hidden: rl stays, so the answers' animations show.
                setVisibility(View.GONE);

                // Plays the praise sound before the answer animations start.
                onRightAnswering();

                Animation animation_1 = AnimationUtils.loadAnimation(
                        context,
                        R.anim.anim_move_button_straight);
                mainImageAnswer1.startAnimation(animation_1);

                Animation animation_2 = AnimationUtils.loadAnimation(
                        context,
                        R.anim.anim_move_button_1_down);
                mainImageAnswer2.startAnimation(animation_2);

                Animation animation_3 = AnimationUtils.loadAnimation(
                        context,
                        R.anim.anim_move_button_1_up);
                mainImageAnswer3.startAnimation(animation_3);

                // The next button becomes visible only here, after all three matches.
                nextButton.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Starts a drag only on a touch-down inside an unmatched question image, then on move and
         * up events stretches the current line and, on release, checks where it was dropped.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {

            // Check if image 1 is pressed
            if (event.getAction() == android.view.MotionEvent.ACTION_DOWN &&
                    (event.getX() >= mainImageQuestion1.getLeft()) &&
                    (event.getX() <= mainImageQuestion1.getRight()) &&
                    (event.getY() >= mainImageQuestion1.getTop()) &&
                    (event.getY() <= mainImageQuestion1.getBottom())) {
                // Hits are tested against the image's layout bounds, left/top inclusive to
                // right/bottom inclusive.
                image1 = true;
                whichImageSelected = "image_1";
            }
            // Check if image 2 is pressed
            if (event.getAction() == android.view.MotionEvent.ACTION_DOWN &&
                    (event.getX() >= mainImageQuestion2.getLeft()) &&
                    (event.getX() <= mainImageQuestion2.getRight()) &&
                    (event.getY() >= mainImageQuestion2.getTop()) &&
                    (event.getY() <= mainImageQuestion2.getBottom())) {
                image2 = true;
                whichImageSelected = "image_2";
            }
            // Check if image 3 is pressed
            if (event.getAction() == android.view.MotionEvent.ACTION_DOWN &&
                    (event.getX() >= mainImageQuestion3.getLeft()) &&
                    (event.getX() <= mainImageQuestion3.getRight()) &&
                    (event.getY() >= mainImageQuestion3.getTop()) &&
                    (event.getY() <= mainImageQuestion3.getBottom())) {
                image3 = true;
                whichImageSelected = "image_3";
            }

            // A question already matched cannot start a new drag, although whichImageSelected is
            // still updated by the touch-down.
            if (right1) {
                image1 = false;
            }
            if (right2) {
                image2 = false;
            }
            if (right3) {
                image3 = false;
            }

            // Touch Event Started
            if (event.getAction() == android.view.MotionEvent.ACTION_DOWN &&
                    (image1 || image2 || image3)) {
                // Store Initial Point
                downX = event.getX();
                // Saved so ACTION_UP can snap the line back to where it began.
                downY = event.getY();
                upAction = false;

                // Starts as a zero-length line: a touch at (100, 200) gives Line(100, 200, 100,
                // 200), and each move then moves only its stop point.
                lines.add(new Line(event.getX(), event.getY()));
                image1 = false;
                image2 = false;
                image3 = false;
                // Returning true here claims the gesture so later move and up events reach this
                // view; a touch-down anywhere else ends in return false, and that gesture is not
                // tracked.
                return true;
            }

            // Touch Events Moved or Up
            else if ((event.getAction() == android.view.MotionEvent.ACTION_UP ||
                    event.getAction() == android.view.MotionEvent.ACTION_MOVE)
                    && lines.size() > 0) {
                // During ACTION_MOVE the line end follows the finger, e.g. a move to (300, 250)
                // turns the line above into (100, 200)-(300, 250).
                float updateStopX = event.getX();
                float updateStopY = event.getY();

                if (event.getAction() == android.view.MotionEvent.ACTION_UP) {
                    // Collapse the line back onto its starting point
                    updateStopX = downX;
                    updateStopY = downY;
                    upAction = true;

                    // A drop counts only if it lands inside the matching answer's bounds and the
                    // drag began on the paired question; a wrong drop changes no flag.
                    if ((event.getX() >= mainImageAnswer1.getLeft()) &&
                    (event.getX() <= mainImageAnswer1.getRight()) &&
                    (event.getY() >= mainImageAnswer1.getTop()) &&
                            (event.getY() <= mainImageAnswer1.getBottom()) && whichImageSelected.equals("image_1"))
                    {right1 = true;}

                    if ((event.getX() >= mainImageAnswer3.getLeft()) &&
                            (event.getX() <= mainImageAnswer3.getRight()) &&
                            (event.getY() >= mainImageAnswer3.getTop()) &&
                            (event.getY() <= mainImageAnswer3.getBottom()) && whichImageSelected.equals("image_2"))
           {right2 = true;}

                    if ((event.getX() >= mainImageAnswer2.getLeft()) &&
                            (event.getX() <= mainImageAnswer2.getRight()) &&
                            (event.getY() >= mainImageAnswer2.getTop()) &&
                            (event.getY() <= mainImageAnswer2.getBottom()) && whichImageSelected.equals("image_3")
                            ) {right3 = true;}
                }

                // The last added line is always the current drag, because a line is only added on
                // a touch-down that starts a drag.
                Line currentLine = lines.get(lines.size() - 1);
                currentLine.stopX = updateStopX;
                currentLine.stopY = updateStopY;
                invalidate();

                image1 = false;
                image2 = false;
                image3 = false;
                return true;
            }
            // Reached for a touch-down outside any unmatched question, or a move or up with no
            // line yet.
            return false;
        }

    }

    /**
     * Releases any earlier praise player before making a new one, so no more than one is held at a
     * time.
     */
    private void onRightAnswering() {

        if (mp_object != null) {
            mp_object.release();
            mp_object = null;
        }

        mp_object = MediaPlayer.create(getApplicationContext(), R.raw.number_names_well_done);
        mp_object.start();
    }

    private MediaPlayer mp_background = null;
    /**
     * Created lazily by onRightAnswering; stays null until the first full match.
     */
    private MediaPlayer mp_object;

    @Override
    protected void onStart() {
        super.onStart();


        // Brings the background player back in line with the button state when the activity
        // becomes visible again; any exception is printed and ignored.
        try {
            // Play or pause background sound according to the sound button state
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

        // Unlike the other lifecycle methods, this call has no null check, so mp_background must
        // already exist from onCreate.
        mp_background.pause();

        if (mp_object != null) {
            mp_object.pause();
        }

    }


    @Override
    protected void onStop() {
        // Pauses again on stop; playback resumes in onStart only if the button says sound is on.
        super.onStop();
        if (mp_background != null) {
            mp_background.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Both players are stopped and released here, so nothing may use them after onDestroy.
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
     * Plain coordinate holder for one drag line; DrawView writes its stop fields directly.
     */
    public class Line {
        float startX, startY, stopX, stopY;

        private Line(float startX, float startY, float stopX, float stopY) {
            this.startX = startX;
            this.startY = startY;
            this.stopX = stopX;
            this.stopY = stopY;
        }

        /**
         * Shorthand for a line whose start and stop are the same point, used at the start of each
         * drag.
         */
        private Line(float startX, float startY) {
            this(startX, startY, startX, startY);
        }

    }
}
