/*
 * Runs a connect-the-numbers puzzle in which the child drags strokes between four number labels in
 * the order 1→2→3→4→1 to close a square, with looping background music. The sound on/off state
 * lives in the sound button's text ("1" on, "0" off); it is read from the incoming intent and
 * forwarded to the triangle screen. A DrawView laid over the layout turns touches into Line
 * strokes and sets the right1..right4 flags when a drag ends on the correct next label. Its onDraw
 * turns those flags into permanent edges and advances completedTill, which decides which label may
 * start the next drag. When all four flags are set, the puzzle is hidden, the finished shape is
 * shown, and two clips play in turn before the next button appears.
 */
package com.norlaro.numbername.connect_number;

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
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlaro.numbername.R;

import java.util.ArrayList;

public class ConnectTheNumberSquare extends Activity implements OnClickListener {

    //Views and game state
    private TextView soundButton;
    private ImageButton nextButton;
    private RelativeLayout rl;
    private TextView mainImage1, mainImage2, mainImage3, mainImage4;
    private ImageView mainImageScreen;
    /**
     * One flag per edge of the square: right1 is 1→2, right2 is 2→3, right3 is 3→4, right4 is 4→1.
     * They are set only on a finger lift in DrawView and never cleared.
     */
    private Boolean right1 = false, right2 = false, right3 = false, right4 = false;
    /**
     * True after the last finger lift; onDraw then skips the freehand strokes so only the finished
     * edges remain visible.
     */
    boolean upAction = false;
    /**
     * Where the current drag started; on lift the stroke is collapsed back to this point.
     */
    float downX = 0, downY = 0;
    /**
     * Number of edges already drawn, written by onDraw rather than the touch handler, so a newly
     * earned edge unlocks the next start label only after the view has redrawn. Label k can start
     * a drag only while this equals k-1.
     */
    int completedTill = 0;

    private MediaPlayer mp_background = null;
    private MediaPlayer mp_object = null;
    /**
     * Whether mp_object was actually playing when onPause cut it off, so onResume restarts only a
     * clip that had not yet finished.
     */
    private boolean objectPaused = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.connect_the_number_square);

        soundButton = findViewById(R.id.id_main_sound_button);

        //Sound
        mp_background = MediaPlayer.create(ConnectTheNumberSquare.this, R.raw.bg_sound);
        mp_background.setLooping(true);
        // Playback starts here regardless of the toggle; the branch below pauses it again when the
        // incoming state is off.
        mp_background.start();

        // "1" in the sound_variable extra means on; any other value is treated as off.
        if (getIntent().getStringExtra("sound_variable").equals("1")) {
            soundButton.setText("1");
            soundButton.setBackgroundResource(R.drawable.ic_button_sound);
            if (mp_background != null) {
                mp_background.start();
            }
        } else {
            soundButton.setText("0");
            soundButton.setBackgroundResource(R.drawable.ic_button_sound_close);
            if (mp_background != null) {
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

        // Added as the last child of the layout, so it is drawn above the labels.
        DrawView drawView = new DrawView(this);

        rl.addView(drawView);
    }

    /**
     * Button click event code goes here
     */
    @Override
    public void onClick(View myView) {
        int id = myView.getId();
        switch (id) {
            case R.id.id_main_home_button:
                finish();
                break;
            case R.id.id_main_sound_button:
                // The text doubles as the toggle state; flipping it also swaps the icon and starts
                // or pauses the music.
                if (soundButton.getText().toString().equals("0")) {
                    soundButton.setText("1");
                    soundButton.setBackgroundResource(R.drawable.ic_button_sound);
                    if (mp_background != null) {
                        mp_background.start();
                    }
                } else {
                    soundButton.setText("0");
                    soundButton.setBackgroundResource(R.drawable.ic_button_sound_close);
                    if (mp_background != null) {
                        mp_background.pause();
                    }
                }
                break;
            case R.id.id_main_next_button:
                Intent intent = new Intent(ConnectTheNumberSquare.this,
                        ConnectTheNumberTriangle.class);
                // Forwards the current toggle state so the triangle screen opens with the same
                // sound setting.
                intent.putExtra("sound_variable", soundButton.getText());
                startActivity(intent);
                overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
                // Finishing lets this screen's onDestroy stop and release both players.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            // Re-applies the toggle after onStop paused the music, so returning to the screen
            // resumes music only when sound is on.
            if (soundButton.getText().equals("1")) {
                if (mp_background != null) {
                    mp_background.start();
                }
            } else if (soundButton.getText().equals("0")) {
                if (mp_background != null) {
                    mp_background.pause();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /*Method for pause media*/
    @Override
    protected void onPause() {
        super.onPause();
        mp_background.pause();
        if (mp_object != null) {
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

    /* Method for pausing background media when stopped*/
    @Override
    protected void onStop() {
        super.onStop();
        if (mp_background != null) {
            mp_background.pause();
        }
    }

    /*Method for destroying the media player*/
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The clip player may still hold the well-done or shape clip, so it is stopped and
        // released here too.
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
     * A stroke from a start point to a stop point in DrawView's coordinates; the two-point
     * constructor makes a zero-length stroke that later moves stretch.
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

        private Line(float startX, float startY) {
            this(startX, startY, startX, startY);
        }
    }

    public class DrawView extends View {
        /**
         * Per-event start permissions: set when a touch falls on the label whose turn it is,
         * consumed by ACTION_DOWN, and cleared again after every handled move or lift.
         */
        boolean image1 = false, image2 = false, image3 = false, image4 = false;
        /**
         * Remembers which label the current drag began on; a lift over a label counts only when
         * this names its predecessor, e.g. a lift on label 3 needs "image_2".
         */
        String whichImageSelected = "none";
        Paint fillPaint = new Paint();

        /**
         * Every stroke ever started, never cleared; the last entry is the one being dragged.
         */
        ArrayList<Line> lines = new ArrayList<>();

        public DrawView(Context context) {
            super(context);
        }

        public DrawView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        //Method to draw the lines
        @Override
        protected void onDraw(Canvas canvas) {
            fillPaint.setAntiAlias(true);
            fillPaint.setStyle(Paint.Style.STROKE);
            fillPaint.setStrokeWidth(10);
            fillPaint.setColor(Color.BLACK);

            // Freehand strokes are shown only while a drag is in progress; after a lift, upAction
            // hides them all, and each lifted stroke has already been collapsed to its start
            // point.
            for (Line line : lines) {
                if (!upAction) {
                    canvas.drawLine(line.startX, line.startY, line.stopX, line.stopY, fillPaint);
                }
            }
            // Each finished edge is redrawn on every pass, joining points 20 px right and down
            // from the two labels' top-left corners. Because edges can only be earned in order,
            // completedTill ends at the number of finished edges. The invalidate calls keep
            // requesting further frames while any edge is done.
            if (right1) {
                invalidate();
                float one = mainImage1.getLeft() + 20;
                float two = mainImage1.getTop() + 20;
                float three = mainImage2.getLeft() + 20;
                float four = mainImage2.getTop() + 20;
                canvas.drawLine(one, two, three, four, fillPaint);
                completedTill = 1;
            }
            if (right2) {
                invalidate();
                float one = mainImage2.getLeft() + 20;
                float two = mainImage2.getTop() + 20;
                float three = mainImage3.getLeft() + 20;
                float four = mainImage3.getTop() + 20;
                canvas.drawLine(one, two, three, four, fillPaint);
                completedTill = 2;
            }
            if (right3) {
                invalidate();
                float one = mainImage3.getLeft() + 20;
                float two = mainImage3.getTop() + 20;
                float three = mainImage4.getLeft() + 20;
                float four = mainImage4.getTop() + 20;
                canvas.drawLine(one, two, three, four, fillPaint);
                completedTill = 3;
            }
            if (right4) {
                invalidate();
                float one = mainImage4.getLeft() + 20;
                float two = mainImage4.getTop() + 20;
                float three = mainImage1.getLeft() + 20;
                float four = mainImage1.getTop() + 20;
                canvas.drawLine(one, two, three, four, fillPaint);
                completedTill = 4;
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Hit test on the label's bounds widened by 10 px on every side, e.g. a label spanning
            // x 100–200 accepts x from 90 to 210. Only the label whose turn it is can be selected,
            // and this runs for every event type, not just ACTION_DOWN.
            if (event.getX() >= mainImage1.getLeft() - 10 && event.getX() <= mainImage1.getRight() + 10
                    && event.getY() >= mainImage1.getTop() - 10 && event.getY() <= mainImage1.getBottom() + 10) {
                if (completedTill == 0) {
                    image1 = true;
                    whichImageSelected = "image_1";
                }
            }
            if (event.getX() >= mainImage2.getLeft() - 10 && event.getX() <= mainImage2.getRight() + 10
                    && event.getY() >= mainImage2.getTop() - 10 && event.getY() <= mainImage2.getBottom() + 10) {
                if (completedTill == 1) {
                    image2 = true;
                    whichImageSelected = "image_2";
                }
            }
            if (event.getX() >= mainImage3.getLeft() - 10 && event.getX() <= mainImage3.getRight() + 10
                    && event.getY() >= mainImage3.getTop() - 10 && event.getY() <= mainImage3.getBottom() + 10) {
                if (completedTill == 2) {
                    image3 = true;
                    whichImageSelected = "image_3";
                }
            }
            if (event.getX() >= mainImage4.getLeft() - 10 && event.getX() <= mainImage4.getRight() + 10
                    && event.getY() >= mainImage4.getTop() - 10 && event.getY() <= mainImage4.getBottom() + 10) {
                if (completedTill == 3) {
                    image4 = true;
                    whichImageSelected = "image_4";
                }
            }
            // A label whose outgoing edge is already finished may not start another stroke.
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

            // Starts a new zero-length stroke at the touch point and records the start so the lift
            // can collapse it.
            if (event.getAction() == MotionEvent.ACTION_DOWN && (image1 || image2 || image3 || image4)) {

                downX = event.getX();
                downY = event.getY();
                upAction = false;
                lines.add(new Line(event.getX(), event.getY()));
                image1 = false;
                image2 = false;
                image3 = false;
                image4 = false;
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_UP) {

                if (lines.size() > 0) {
                    float x = event.getX(), y = event.getY();
                    // On lift, the stroke is pulled back to its start point and hidden; the lift
                    // position only decides which edge, if any, was earned.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        x = downX;
                        y = downY;
                        upAction = true;
                        // Lifts are tested against the next label in the cycle: over label 2
                        // counts only after starting on label 1, and so on, up to label 1 after
                        // label 4.
                        if (event.getX() >= mainImage2.getLeft() - 10 && event.getX() <= mainImage2.getRight() + 10
                                && event.getY() >= mainImage2.getTop() - 10 && event.getY() <= mainImage2.getBottom() + 10) {
                            if (whichImageSelected.equals("image_1")) {
                                right1 = true;
                            }
                        }
                        if (event.getX() >= mainImage3.getLeft() - 10 && event.getX() <= mainImage3.getRight() + 10
                                && event.getY() >= mainImage3.getTop() - 10 && event.getY() <= mainImage3.getBottom() + 10) {
                            if (whichImageSelected.equals("image_2")) {
                                right2 = true;
                            }
                        }
                        if (event.getX() >= mainImage4.getLeft() - 10 && event.getX() <= mainImage4.getRight() + 10
                                && event.getY() >= mainImage4.getTop() - 10 && event.getY() <= mainImage4.getBottom() + 10) {
                            if (whichImageSelected.equals("image_3")) {
                                right3 = true;
                            }
                        }
                        if (event.getX() >= mainImage1.getLeft() - 10 && event.getX() <= mainImage1.getRight() + 10
                                && event.getY() >= mainImage1.getTop() - 10 && event.getY() <= mainImage1.getBottom() + 10) {
                            if (whichImageSelected.equals("image_4")) {
                                right4 = true;
                            }
                        }
                    }
                    // During moves, the end of the newest stroke follows the finger so onDraw
                    // shows it.
                    Line line = lines.get(lines.size() - 1);
                    line.stopX = x;
                    line.stopY = y;
                    invalidate();
                    image1 = false;
                    image2 = false;
                    image3 = false;
                    image4 = false;
                    // All four edges done: hide the puzzle layer and labels and show the completed
                    // shape image.
                    if (right1 && right2 && right3 && right4) {

                        rl.setVisibility(View.INVISIBLE);
                        mainImageScreen.setVisibility(View.VISIBLE);
                        mainImage1.setVisibility(View.INVISIBLE);
                        mainImage2.setVisibility(View.INVISIBLE);
                        mainImage3.setVisibility(View.INVISIBLE);
                        mainImage4.setVisibility(View.INVISIBLE);
                        //Play Sound
                        if (mp_object != null) {
                            mp_object.release();
                            mp_object = null;
                        }
                        int media = R.raw.number_names_well_done;
                        mp_object = MediaPlayer.create(getApplicationContext(), media);
                        // When the well-done clip ends, the shape's own clip, looked up by
                        // resource name, plays and the next button is revealed, so moving on waits
                        // for the first clip to finish.
                        mp_object.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                if (mp_object != null) {
                                    mp_object.release();
                                    mp_object = null;
                                }
                                int number = getResources().getIdentifier("connect_number_square", "raw", getPackageName());
                                mp_object = MediaPlayer.create(getApplicationContext(), number);
                                mp_object.start();
                                nextButton.setVisibility(View.VISIBLE);
                            }
                        });
                        mp_object.start();
                    }
                    return true;
                }
            } else {
                // A down outside an eligible label lands here; returning false declines the
                // gesture, so Android delivers no further moves or lift for it.
                return false;
            }
            // Reached on a move or lift when no stroke has been started yet.
            return false;
        }
    }
}
