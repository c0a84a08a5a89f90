/*
 * Runs one round of a drag-to-match game. onCreate picks one of five fixed number/word puzzles at
 * random, shows three question images and three answer images, and lays a DrawView over the
 * layout. DrawView turns a drag from a question to an answer into a line, and it sets right1,
 * right2 or right3 when the drop lands on that question's partner. These flags live in the
 * activity, and onDraw draws a fixed line for each one that is set. Once all three are set, it
 * hides the answers and the overlay, plays a well-done sound and shows the next button. The on/off
 * state of the looping background music is kept as "1" or "0" in the sound button's text, read
 * from the incoming intent and passed on to LetsMatchActivity3.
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

public class LetsMatchActivity2 extends Activity implements View.OnClickListener {


    /**
     * Player for the well-done clip; onRightAnswering releases any earlier one before creating a
     * new one, and onPause and onDestroy pause or release it.
     */
    private MediaPlayer mp_object;
    /**
     * Looping background music, created in onCreate and then paused or resumed to follow the sound
     * button's text.
     */
    private MediaPlayer mp_background = null;
    private ImageView mainImageQuestion1, mainImageAnswer1, mainImageQuestion2, mainImageAnswer2, mainImageQuestion3, mainImageAnswer3, nextButton;
    private RelativeLayout rl;

    private ArrayList<ModelLestsMatch> modelLestsMatches;


    /**
     * Each is set once the drag from question 1, 2 or 3 ends on its partner answer, and none is
     * ever reset, so matched pairs stay drawn and their questions can no longer start a line.
     */
    private Boolean right1 = false, right2 = false, right3 = false;

    /**
     * Its text, "1" for sound on and "0" for off, is the only record of the sound setting; onStart
     * and onClick read it, and it is forwarded to the next screen.
     */
    private TextView mainSoundButton;

    /**
     * True after a finger lifts; onDraw then skips every freehand line, so only the fixed lines of
     * matched pairs remain until the next drag starts.
     */
    boolean upAction = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lets_match_activity_2);

        modelLestsMatches = loadArrayList();

        if (mp_background == null) {
            mp_background = MediaPlayer.create(this, R.raw.bg_sound);
            mp_background.setLooping(true);
            mp_background.start();
        }

        mainSoundButton = findViewById(R.id.id_main_sound_button);


        // Sound state handed on by the previous screen: "1" keeps the music that just started,
        // anything else pauses it at once.
        String soundState = getIntent().getStringExtra("send_to_lm2");

        if (soundState.equals("1")) {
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


        ImageButton mainHomeButton = findViewById(R.id.id_main_home_button);

        rl = findViewById(R.id.RelativeLayout);


        mainImageQuestion1 = findViewById(R.id.i_question_1);
        mainImageAnswer1 = findViewById(R.id.i_answer_1);
        mainImageQuestion2 = findViewById(R.id.i_question_2);
        mainImageAnswer2 = findViewById(R.id.i_answer_2);
        mainImageQuestion3 = findViewById(R.id.i_question_3);
        mainImageAnswer3 = findViewById(R.id.i_answer_3);
        nextButton = findViewById(R.id.id_main_next_button);


        setUpQuestions(modelLestsMatches);

        mainHomeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        mainSoundButton.setOnClickListener(this);


        // Added last, so the overlay sits above the images and receives touches on them; its hit
        // tests compare touch coordinates with the images' layout bounds.
        DrawView drawView = new DrawView(this);
        rl.addView(drawView);


    }

    /**
     * Each entry lists three number drawables and then three word drawables rotated by one place,
     * so question 1 matches answer 2, question 2 matches answer 3 and question 3 matches answer 1
     * (e.g. 6, 8, 1 against 1, 6, 8). DrawView hard-codes that pairing, so a new entry must keep
     * the same order.
     */
    private ArrayList<ModelLestsMatch> loadArrayList() {

        ArrayList<ModelLestsMatch> mLests = new ArrayList<>();
        mLests.add(new ModelLestsMatch("lest_match_6_num", "lest_match_8_num", "lest_match_1_num",
                "lest_match_1_word", "lest_match_6_word", "lest_match_8_word"));

        mLests.add(new ModelLestsMatch("lest_match_3_num", "lest_match_1_num", "lest_match_9_num",
                "lest_match_9_word", "lest_match_3_word", "lest_match_1_word"));

        mLests.add(new ModelLestsMatch("lest_match_4_num", "lest_match_2_num", "lest_match_8_num",
                "lest_match_8_word", "lest_match_4_word", "lest_match_2_word"));

        mLests.add(new ModelLestsMatch("lest_match_5_num", "lest_match_8_num", "lest_match_3_num",
                "lest_match_3_word", "lest_match_5_word", "lest_match_8_word"));

        mLests.add(new ModelLestsMatch("lest_match_1_num", "lest_match_4_num", "lest_match_6_num",
                "lest_match_6_word", "lest_match_1_word", "lest_match_4_word"));

        return mLests;
    }

    /**
     * Picks one entry uniformly from al, which must not be empty or nextInt throws, and resolves
     * each name to a drawable id with getIdentifier, which gives 0 for a name with no matching
     * drawable.
     */
    private void setUpQuestions(ArrayList<ModelLestsMatch> al) {
        Random r = new Random();
        int i = r.nextInt(al.size());
        ModelLestsMatch mlm = al.get(i);

        mainImageQuestion1.setImageResource(getResources().getIdentifier(mlm.getQuestion_1(), "drawable", getPackageName()));
        mainImageQuestion2.setImageResource(getResources().getIdentifier(mlm.getQuestion_2(), "drawable", getPackageName()));
        mainImageQuestion3.setImageResource(getResources().getIdentifier(mlm.getQuestion_3(), "drawable", getPackageName()));


        mainImageAnswer1.setImageResource(getResources().getIdentifier(mlm.getAnswer1(), "drawable", getPackageName()));
        mainImageAnswer2.setImageResource(getResources().getIdentifier(mlm.getAnswer2(), "drawable", getPackageName()));
        mainImageAnswer3.setImageResource(getResources().getIdentifier(mlm.getAnswer3(), "drawable", getPackageName()));


    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.id_main_next_button) {

            // Passes the current sound state on so the next screen starts with the same music
            // setting; finish() then drops this screen from the back stack.
            Intent intent = new Intent(this, LetsMatchActivity3.class);
            intent.putExtra("send_to_lm3", mainSoundButton.getText());
            startActivity(intent);
            overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
            finish();

        } else if (id == R.id.id_main_home_button) {

            finish();

        } else if (id == R.id.id_main_sound_button) {

            // Flips the stored state and makes the music follow it.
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


    /**
     * Overlay that draws the drag lines and checks each drop against the fixed question-to-answer
     * pairing.
     */
    public class DrawView extends View {
        Context context;
        /**
         * Per-gesture flags, set when ACTION_DOWN lands on an unmatched question and cleared again
         * before onTouchEvent returns.
         */
        boolean image1 = false, image2 = false, image3 = false;
        /**
         * Question hit by the latest press that touched one; it is not cleared between gestures,
         * and ACTION_UP compares against it.
         */
        String whichImageSelected = "none";
        Paint fillPaint = new Paint();

        public DrawView(Context context) {
            super(context);
            this.context = context;
        }

        public DrawView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        /**
         * One line per started drag; the last entry is the one the finger is moving.
         */
        ArrayList<Line> lines = new ArrayList<>();

        @Override
        protected void onDraw(Canvas canvas) {

            fillPaint.setAntiAlias(true);
            fillPaint.setStyle(Paint.Style.STROKE);
            fillPaint.setStrokeWidth(20);
            fillPaint.setColor(Color.BLACK);


            // While a finger is down, every recorded line is drawn; after ACTION_UP, upAction
            // hides them all.
            for (Line temp : lines) {
                if (!upAction)
                    canvas.drawLine(temp.startX, temp.startY, temp.stopX, temp.stopY, fillPaint);
            }
            // Correct pairs: question 1 -> answer 2, question 2 -> answer 3, question 3 -> answer 1
            if (right1) {
                invalidate();

                // Fixed line from 40,40 inside question 1's top-left corner to 60,30 inside answer
                // 2's, redrawn on every frame once the pair is matched.
                canvas.drawLine(mainImageQuestion1.getLeft() + 40, mainImageQuestion1.getTop() + 40, mainImageAnswer2.getLeft() + 60, mainImageAnswer2.getTop() + 30, fillPaint);
            }
            if (right2) {
                invalidate();
                canvas.drawLine(mainImageQuestion2.getLeft() + 40, mainImageQuestion2.getTop() + 40, mainImageAnswer3.getLeft() + 60, mainImageAnswer3.getTop() + 30, fillPaint);
            }
            if (right3) {
                invalidate();
                canvas.drawLine(mainImageQuestion3.getLeft() + 40, mainImageQuestion3.getTop() + 40, mainImageAnswer1.getLeft() + 60, mainImageAnswer1.getTop() + 30, fillPaint);
            }
            // Runs once all three pairs are matched.
            if (right1 && right2 && right3) {
                mainImageAnswer1.setVisibility(View.GONE);
                mainImageAnswer2.setVisibility(View.GONE);
                mainImageAnswer3.setVisibility(View.GONE);
                // Hiding this view hides the drawn lines; rl stays, so the answers' animations show.
                setVisibility(View.GONE);
                onRightAnswering();
                Animation animMoveButton1Up = AnimationUtils.loadAnimation(context, R.anim.anim_move_button_1_up);
                mainImageAnswer2.startAnimation(animMoveButton1Up);
                Animation animMoveButton2Down = AnimationUtils.loadAnimation(context, R.anim.anim_move_button_2_down);
                mainImageAnswer1.startAnimation(animMoveButton2Down);
                Animation animMoveButton1Up1 = AnimationUtils.loadAnimation(context, R.anim.anim_move_button_1_up);
                mainImageAnswer3.startAnimation(animMoveButton1Up1);
                // Revealing the next button lets onClick move on to LetsMatchActivity3.
                nextButton.setVisibility(View.VISIBLE);

            }

        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Hit test in layout coordinates: a press at (120, 300) selects question 1 only if 120
            // lies between its left and right edges and 300 between its top and bottom. If bounds
            // overlap, the last test that matches decides whichImageSelected.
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
            // A matched question cannot start a new line, though whichImageSelected still names
            // it.
            if (right1) {
                image1 = false;
            }
            if (right2) {
                image2 = false;
            }
            if (right3) {
                image3 = false;
            }

            // Returning true claims the gesture, so its MOVE and UP events reach this view; a
            // press anywhere else falls through to return false, and the rest of that gesture is
            // not delivered here.
            if (event.getAction() == MotionEvent.ACTION_DOWN && (image1 || image2 || image3)) {

                // Start point kept in activity fields so ACTION_UP can pull the line back onto it.
                downX = event.getX();
                downY = event.getY();
                upAction = false;
                // New zero-length line at the press point; MOVE events stretch its end.
                lines.add(new Line(event.getX(), event.getY()));

                image1 = false;
                image2 = false;
                image3 = false;

                return true;
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) {

                if (lines.size() > 0) {
                    float ex = event.getX();
                    float ey = event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // On release the line's end returns to its start, so the freehand line
                        // vanishes; a correct drop is shown by onDraw's fixed line instead.
                        ex = downX;
                        ey = downY;
                        upAction = true;
                        // Example: a drag that began on question 1 (whichImageSelected "image_1")
                        // and lifts inside answer 2's bounds sets right1; lifting anywhere else
                        // leaves all flags unchanged.
                        if (event.getX() >= mainImageAnswer2.getLeft() && event.getX() <= mainImageAnswer2.getRight() && event.getY() >= mainImageAnswer2.getTop() && event.getY() <= mainImageAnswer2.getBottom() && whichImageSelected.equals("image_1")) {
                            right1 = true;

                        }
                        if (event.getX() >= mainImageAnswer3.getLeft() && event.getX() <= mainImageAnswer3.getRight() && event.getY() >= mainImageAnswer3.getTop() && event.getY() <= mainImageAnswer3.getBottom() && whichImageSelected.equals("image_2")) {
                            right2 = true;

                        }
                        if (event.getX() >= mainImageAnswer1.getLeft() && event.getX() <= mainImageAnswer1.getRight() && event.getY() >= mainImageAnswer1.getTop() && event.getY() <= mainImageAnswer1.getBottom() && whichImageSelected.equals("image_3")) {
                            right3 = true;

                        }

                    }

                    // Moves the end of the latest line to the finger, or back to its start on
                    // release, and requests a redraw.
                    Line line = lines.get(lines.size() - 1);
                    line.stopX = ex;
                    line.stopY = ey;
                    invalidate();

                    image1 = false;
                    image2 = false;
                    image3 = false;

                    return true;
                }

            }
            return false;
        }
    }

    /**
     * Press point of the latest drag that started on a question, read on ACTION_UP.
     */
    float downX = 0, downY = 0;

    public class Line {


        float startX, startY, stopX, stopY;

        private Line(float startX, float startY, float stopX, float stopY) {
            this.startX = startX;
            this.startY = startY;
            this.stopX = stopX;
            this.stopY = stopY;
        }

        /**
         * Zero-length line whose end onTouchEvent moves later.
         */
        private Line(float startX, float startY) {
            this(startX, startY, startX, startY);
        }
    }

    /**
     * Plays the well-done clip from the start, first freeing the previous player so repeated calls
     * don't leave old players alive.
     */
    private void onRightAnswering() {
        if (mp_object != null){
            mp_object.release();
            mp_object = null;
        }
        mp_object = MediaPlayer.create(getApplicationContext(), R.raw.number_names_well_done);
        mp_object.start();

    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            // Brings the music back in line with the stored setting when the screen becomes
            // visible again, since onStop paused it.
            if (mainSoundButton.getText().equals("1")) {
                if (mp_background != null) {
                    mp_background.start();
                }
            } else if(mainSoundButton.getText().equals("0")) {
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
        // Pausing here keeps both clips silent while the screen is covered; onStart later resumes
        // only the music, and only if the setting is on.
        mp_background.pause();
        if (mp_object != null){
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
        // Stops and frees both players, which are not used after this.
        if (mp_object != null){
            mp_object.stop();
            mp_object.release();
        }

        if (mp_background != null) {
            mp_background.stop();
            mp_background.release();
        }
    }
}
