/*
 * Runs a connect-the-dots puzzle in which the child drags from one of four number views to the
 * next, closing the loop 1→2→3→4→1. A DrawView added over the layout hit-tests touches in
 * onTouchEvent and draws in onDraw both the live drag line and each confirmed segment. The touch
 * handler sets the right1–right4 flags, and onDraw then advances completedTill, which decides
 * which view may start the next drag. Once all four segments are confirmed, the number views are
 * hidden, a praise clip plays, then a second clip, and the next button appears to open
 * ConnectTheNumberKite. The sound button's text, "1" or "0", holds the on/off state for the
 * looping background music and is passed on to the next screen.
 */
package com.norlaro.numbername.connect_number;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlaro.numbername.R;

import java.util.ArrayList;

public class ConnectTheNumberCone extends Activity implements View.OnClickListener {

    private RelativeLayout rl;

    private TextView mainImage1, mainImage2, mainImage3, mainImage4, soundButton;
    private ImageView mainImageScreen;
    private ImageButton nextButton;

    /**
     * Each flag marks one confirmed segment: right1 joins view 1 to 2, right2 joins 2 to 3, right3
     * joins 3 to 4, and right4 closes the loop from 4 back to 1; they are set only on a release
     * and are never cleared.
     */
    private Boolean right1 = false, right2 = false, right3 = false, right4 = false;
    /**
     * True after a finger lifts; onDraw then skips every freehand line, so only confirmed segments
     * stay visible.
     */
    boolean upAction = false;

    /**
     * Where the current drag began; on release the drag line's end is snapped back here.
     */
    float downX = 0;
    float downY = 0;

    /**
     * Count of segments drawn so far, written by onDraw rather than by the touch handler; 0 lets
     * only view 1 start a drag, 1 only view 2, and so on.
     */
    int completedTill = 0;

    /**
     * mp_object holds one clip at a time; each new clip releases the previous player first.
     */
    private MediaPlayer mp_background = null, mp_object = null;
    /**
     * Whether onPause interrupted a clip that was playing, so onResume does not restart one that
     * had already finished.
     */
    private boolean objectPaused = false;

    public ConnectTheNumberCone() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.connect_the_number_cone);

        soundButton = findViewById(R.id.id_main_sound_button);

        // The background loop is started unconditionally, then paused below if the incoming extra
        // says sound is off.
        mp_background = MediaPlayer.create(this, R.raw.bg_sound);
        mp_background.setLooping(true);

        mp_background.start();

        // Any value but "1" selects the off state.
        if (getIntent().getStringExtra("sound_variable").equals("1")) {
            // From here on the button's text, not a field, stores the sound state; onClick,
            // onStart and the next-screen intent all read it.
            soundButton.setText("1");
            soundButton.setBackgroundResource(R.drawable.ic_button_sound);

            if(mp_background != null){
                mp_background.start();
            }
        } else {
            soundButton.setText("0");
            soundButton.setBackgroundResource(R.drawable.ic_button_sound_close);

            if(mp_background != null){
                mp_background.pause();
            }
        }

        rl = findViewById(R.id.RelativeLayout);

        mainImage1 = findViewById(R.id.main_image_1);
        mainImage2 = findViewById(R.id.main_image_2);
        mainImage3 = findViewById(R.id.main_image_3);
        mainImage4 = findViewById(R.id.main_image_4);
        mainImageScreen = findViewById(R.id.main_image_shape);

        ImageButton homeButton = findViewById(R.id.id_main_home_button);
        nextButton = findViewById(R.id.id_main_next_button);

        homeButton.setOnClickListener(this);
        soundButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        // The drawing view is added last, so it is drawn above the layout's other children.
        DrawView cv = new DrawView(this);
        rl.addView(cv);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_main_home_button:
                finish();
                break;

            case R.id.id_main_sound_button:
                // Flips between the two states, keeping the text, the icon and the player in step.
                if (soundButton.getText().toString().equals("0")) {
                    soundButton.setText("1");
                    soundButton.setBackgroundResource(R.drawable.ic_button_sound);

                    if(mp_background != null){
                        mp_background.start();
                    }
                } else {
                    soundButton.setText("0");
                    soundButton.setBackgroundResource(R.drawable.ic_button_sound_close);

                    if(mp_background != null){
                        mp_background.pause();
                    }
                }

                break;

            case R.id.id_main_next_button:
                Intent myIntent = new Intent(ConnectTheNumberCone.this, ConnectTheNumberKite.class);
                // Passes the current "1" or "0" so the next puzzle starts with the same sound
                // setting.
                myIntent.putExtra("sound_variable", soundButton.getText());
                startActivity(myIntent);
                overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
                // finish removes this puzzle from the back stack, so going back from the next
                // screen skips it.
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Restores playback after onStop paused it; the button text decides whether the music
        // resumes.
        try {
            if (soundButton.getText().equals("1")) {
                if (mp_background != null) {
                    mp_background.start();
                }

            } else if (soundButton.getText().equals("0")) {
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
        // Pauses the background loop; onStart decides later whether to resume it.
        mp_background.pause();

        if(mp_object != null){
            // Records whether the clip was mid-play before pausing it.
            objectPaused = mp_object.isPlaying();
            mp_object.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A clip that onPause cut off plays on, so its completion still shows the next button.
        if (objectPaused) {
            objectPaused = false;
            mp_object.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        if(mp_background != null){
            mp_background.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Both players are stopped and released; mp_object is null if no clip was ever created.
        if(mp_object != null){
            mp_object.stop();
            mp_object.release();
        }

        if(mp_background != null){
            mp_background.stop();
            mp_background.release();
        }
    }

    /**
     * A drag segment in view coordinates; the two-argument constructor makes a zero-length line at
     * the touch point, whose end is then moved while dragging.
     */
    public class Line {
        private float startX;
        private float startY;
        private float stopX;
        private float stopY;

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

    public class DrawView extends View {

        /**
         * Per-event hit flags, set when the touch falls on the view that may start the next drag
         * and cleared before the handler returns true.
         */
        boolean image1 = false;
        boolean image2 = false;
        boolean image3 = false;
        boolean image4 = false;

        /**
         * Name of the last view that began a drag; it persists across events so the release can
         * check that the drop lands on the following view.
         */
        String whichImageSelected = "none";

        Paint paint1 = new Paint();

        ArrayList<Line> lines = new ArrayList<Line>();

        public DrawView(Context context) {
            super(context);
        }

        public DrawView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected void onDraw(Canvas canvas) {

            // Freehand drag lines are drawn only while a finger is down; once upAction is set they
            // all vanish.
            paint1.setAntiAlias(true);
            paint1.setStyle(Style.STROKE);
            paint1.setStrokeWidth(10f);
            paint1.setColor(Color.BLACK);

            for (Line line : lines) {
                if (!upAction) {
                    canvas.drawLine(line.startX, line.startY, line.stopX,
                            line.stopY, paint1);
                }
            }

            // Each confirmed segment runs between points 15 px inside the top-left corners of the
            // two views, so a view at left 100, top 300 gives (115, 315). The flags can only
            // become true in order, so completedTill ends equal to the number of confirmed
            // segments.
            if (right1) {
                invalidate();
                canvas.drawLine(mainImage1.getLeft() + 15, mainImage1.getTop() + 15, mainImage2.getLeft() + 15, mainImage2.getTop() + 15, paint1);

                completedTill = 1;
            }

            if (right2) {
                invalidate();
                canvas.drawLine(mainImage2.getLeft() + 15, mainImage2.getTop() + 15, mainImage3.getLeft() + 15, mainImage3.getTop() + 15, paint1);

                completedTill = 2;
            }

            if (right3) {
                invalidate();
                canvas.drawLine(mainImage3.getLeft() + 15, mainImage3.getTop() + 15, mainImage4.getLeft() + 15, mainImage4.getTop() + 15, paint1);

                completedTill = 3;
            }

            if (right4) {
                invalidate();
                canvas.drawLine(mainImage4.getLeft() + 15, mainImage4.getTop() + 15, mainImage1.getLeft() + 15, mainImage1.getTop() + 15, paint1);

                completedTill = 4;
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {

            float x;
            float y;

            // Each hit box is the view's bounds widened by 10 px per side, so for left 100 and
            // right 200 any x from 90 to 210 counts; only the view matching completedTill can be
            // picked.
            if (event.getX() >= mainImage1.getLeft() - 10
                    && event.getX() <= mainImage1.getRight() + 10
                    && event.getY() >= mainImage1.getTop() - 10
                    && event.getY() <= mainImage1.getBottom() + 10 && completedTill == 0) {
                image1 = true;
                whichImageSelected = "image_1";
            }

            if (event.getX() >= mainImage2.getLeft() - 10
                    && event.getX() <= mainImage2.getRight() + 10
                    && event.getY() >= mainImage2.getTop() - 10
                    && event.getY() <= mainImage2.getBottom() + 10 && completedTill == 1) {
                image2 = true;
                whichImageSelected = "image_2";
            }

            if (event.getX() >= mainImage3.getLeft() - 10
                    && event.getX() <= mainImage3.getRight() + 10
                    && event.getY() >= mainImage3.getTop() - 10
                    && event.getY() <= mainImage3.getBottom() + 10 && completedTill == 2) {
                image3 = true;
                whichImageSelected = "image_3";
            }

            if (event.getX() >= mainImage4.getLeft() - 10
                    && event.getX() <= mainImage4.getRight() + 10
                    && event.getY() >= mainImage4.getTop() - 10
                    && event.getY() <= mainImage4.getBottom() + 10 && completedTill == 3) {
                image4 = true;
                whichImageSelected = "image_4";
            }

            // Drops the pick for a segment already confirmed, covering the gap between a release
            // setting its flag and the next onDraw raising completedTill.
            if (right1) {
                image1 = false;
            }

            if (right2) {
                image2 = false;
            }

            if (right3) {
                image3 = false;
            }

            if (right4) {
                image4 = false;
            }

            // A drag starts only if the press hit the allowed view; it appends a zero-length line
            // at the touch point.
            if (event.getAction() == MotionEvent.ACTION_DOWN
                    && (image1 || image2 || image3 || image4)) {
                downX = event.getX();
                downY = event.getY();

                upAction = false;
                lines.add(new Line(event.getX(), event.getY()));

                image1 = false;
                image2 = false;
                image3 = false;
                image4 = false;

                return true;
            } else if (event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_MOVE) {
                // Moves and releases that arrive before any drag was ever started are declined.
                if (lines.size() > 0) {
                    x = event.getX();
                    y = event.getY();
                } else {
                    return false;
                }

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // on release the line collapses back to its start point
                    x = downX;
                    y = downY;
                    upAction = true;

                    // The release counts only when it lands in the widened box of the view after
                    // the one picked, with 4 wrapping back to 1; a drop anywhere else leaves the
                    // step open for another try.
                    if (event.getX() >= mainImage2.getLeft() - 10
                            && event.getX() <= mainImage2.getRight() + 10
                            && event.getY() >= mainImage2.getTop() - 10
                            && event.getY() <= mainImage2.getBottom() + 10
                            && whichImageSelected.equals("image_1")) {
                        right1 = true;
                    }

                    if (event.getX() >= mainImage3.getLeft() - 10
                            && event.getX() <= mainImage3.getRight() + 10
                            && event.getY() >= mainImage3.getTop() - 10
                            && event.getY() <= mainImage3.getBottom() + 10
                            && whichImageSelected.equals("image_2")) {
                        right2 = true;
                    }

                    if (event.getX() >= mainImage4.getLeft() - 10
                            && event.getX() <= mainImage4.getRight() + 10
                            && event.getY() >= mainImage4.getTop() - 10
                            && event.getY() <= mainImage4.getBottom() + 10
                            && whichImageSelected.equals("image_3")) {
                        right3 = true;
                    }

                    if (event.getX() >= mainImage1.getLeft() - 10
                            && event.getX() <= mainImage1.getRight() + 10
                            && event.getY() >= mainImage1.getTop() - 10
                            && event.getY() <= mainImage1.getBottom() + 10
                            && whichImageSelected.equals("image_4")) {
                        right4 = true;
                    }
                }

                // Only the newest line is updated; earlier lines stay in the list, already
                // collapsed to their start points by their own release.
                Line currentLine = lines.get(lines.size() - 1);
                currentLine.stopX = x;
                currentLine.stopY = y;
                invalidate();

                image1 = false;
                image2 = false;
                image3 = false;
                image4 = false;

                // With all four segments confirmed, the puzzle layout is hidden, the
                // completed-shape image is shown and a praise clip plays.
                if (right1 && right2 && right3 && right4) {

                    rl.setVisibility(View.INVISIBLE);

                    mainImageScreen.setVisibility(View.VISIBLE);

                    mainImage1.setVisibility(View.INVISIBLE);
                    mainImage2.setVisibility(View.INVISIBLE);
                    mainImage3.setVisibility(View.INVISIBLE);
                    mainImage4.setVisibility(View.INVISIBLE);

                    if (mp_object != null) {
                        mp_object.release();
                        mp_object = null;
                    }

                    mp_object = MediaPlayer.create(getApplicationContext(),
                            R.raw.number_names_well_done);

                    mp_object
                            .setOnCompletionListener(new OnCompletionListener() {

                                // Replaces the finished praise player with a second clip looked up
                                // by resource name, and only then shows the next button; this
                                // second player has no listener and stays in mp_object until a
                                // pause or onDestroy.
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    if (mp_object != null) {
                                        mp_object.release();
                                        mp_object = null;
                                    }

                                    mp_object = MediaPlayer.create(
                                            getApplicationContext(),
                                            getResources()
                                                    .getIdentifier(
                                                            "connect_number_cone",
                                                            "raw",
                                                            getPackageName()));

                                    mp_object.start();
                                    nextButton.setVisibility(View.VISIBLE);
                                }
                            });

                    mp_object.start();
                }

                return true;
            }
            return false;
        }

    }
}
