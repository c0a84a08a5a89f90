/*
 * Runs a connect-the-dots exercise in which the player drags from each of four numbered views to
 * the next, in the order 1→2, 2→3, 3→4 and 4→1, and each correct drag leaves a permanent line that
 * closes a rectangle. DrawView handles touches and drawing, and shares progress with the activity
 * through the right flags, completedTill and upAction. Once all four edges are made, the dots and
 * drawing layer are hidden, the finished shape is shown, a well-done clip plays, then a second
 * clip plays and the next button appears. The sound on/off state lives in the sound button's text
 * ("1" or "0"); it is read from the launching intent and passed on to ConnectTheNumberSquare.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlaro.numbername.R;

import java.util.ArrayList;

public class ConnectTheNumberRectangle extends Activity implements View.OnClickListener {

    private TextView mainImage1, mainImage2, mainImage3, mainImage4, soundButton;
    private ImageView mainImageScreen;
    private RelativeLayout rl;
    private ImageButton nextButton;
    /**
     * One flag per edge: right1 is 1→2, right2 is 2→3, right3 is 3→4 and right4 closes 4→1. Each
     * is set by a release over the target view and is not cleared in this class, so a finished
     * edge stays drawn.
     */
    private Boolean right1 = false, right2 = false, right3 = false, right4 = false;
    /**
     * Set on finger release; while it is true, onDraw skips every free-hand line, so the line that
     * follows a drag vanishes when the finger lifts.
     */
    boolean upAction = false;
    /**
     * Where the current drag began; on release the line's end is moved back to this point.
     */
    float downX = 0, downY = 0;
    /**
     * Number of edges finished, written only by onDraw from the right flags. onTouchEvent lets
     * only the view whose index is completedTill + 1 start a drag, so 0 means only mainImage1 can
     * be picked.
     */
    int completedTill = 0;

    // sounds declaration
    private MediaPlayer mp_background = null, mp_object = null;
    /**
     * True when onPause interrupted a clip that was still playing, so onResume restarts the clip
     * only in that case.
     */
    private boolean objectPaused = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.connect_the_number_rectangle);
        soundButton = findViewById(R.id.id_main_sound_button);

        // play background sound
        mp_background = MediaPlayer.create(ConnectTheNumberRectangle.this, R.raw.bg_sound);
        mp_background.setLooping(true);
        mp_background.start();

        // The launching intent must carry this extra. "1" keeps the looping track playing and "0"
        // pauses it straight away; the same value becomes the button's text, which later code
        // reads as the sound state.
        if(getIntent().getStringExtra("sound_variable").equals("1")) {
            soundButton.setText("1");
            soundButton.setBackgroundResource(R.drawable.ic_button_sound);
            if (mp_background != null)
                mp_background.start();
        } else {
            soundButton.setText("0");
            soundButton.setBackgroundResource(R.drawable.ic_button_sound_close);
            if (mp_background != null)
                mp_background.pause();
        }


        // findviewbyId
        rl = findViewById(R.id.RelativeLayout);
        mainImage1 = findViewById(R.id.main_image_1);
        mainImage2 = findViewById(R.id.main_image_2);
        mainImage3 = findViewById(R.id.main_image_3);
        mainImage4 = findViewById(R.id.main_image_4);
        mainImageScreen = findViewById(R.id.main_image_shape);

        ImageButton homeButton = findViewById(R.id.id_main_home_button);
        nextButton = findViewById(R.id.id_main_next_button);

        //setonclicklistener
        homeButton.setOnClickListener(this);
        soundButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        // drawview on the the screen View
        DrawView drawView = new DrawView(this);
        // Added as the last child of rl, so it is drawn above the layout's earlier children.
        rl.addView(drawView);

    }

    // onClick listener for the home, sound and next buttons
    @Override
    public void onClick(View v) {

        if(v.getId() == R.id.id_main_home_button) {

            finish();

        } else if(v.getId() == R.id.id_main_sound_button) {

            // The button text is the sound state; a tap flips it and resumes or pauses the
            // background track to match.
            if(soundButton.getText().toString().equals("0")) {
                soundButton.setText("1");
                soundButton.setBackgroundResource(R.drawable.ic_button_sound);
                if (mp_background != null) {
                    mp_background.start();
                }
            } else {
                soundButton.setText("0");
                soundButton.setBackgroundResource(R.drawable.ic_button_sound_close);
                if (mp_background != null)
                    mp_background.pause();
            }

        } else if(v.getId() == R.id.id_main_next_button) {

            Intent i = new Intent(ConnectTheNumberRectangle.this, ConnectTheNumberSquare.class);
            // Passes the current "1" or "0" text on, so the next screen starts with the same sound
            // setting.
            i.putExtra("sound_variable", soundButton.getText());
            startActivity(i);
            overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
            // Finishing after the start removes this screen from the back stack, so going back
            // from the next screen does not return here.
            finish();

        }

    }

    // OnStart Function - play or pause background sound according to the sound button
    @Override
    protected void onStart() {
        super.onStart();

        // Any exception while reading the button or driving the player is printed instead of
        // ending the activity.
        try {

            // On return to the screen the track resumes only when sound is on; onStop paused it on
            // the way out.
            if(soundButton.getText().equals("1")) {
                if (mp_background != null) {
                    mp_background.start();
                }
            } else if(soundButton.getText().equals("0")) {
                if (mp_background != null) {
                    mp_background.pause();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // pause the sounds when the activity is paused
    @Override
    protected void onPause() {
        super.onPause();
        mp_background.pause();
        if (mp_object != null) {
            // Recorded before pausing, because isPlaying reports false once paused and onResume
            // needs to know whether a clip was cut off.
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
        if (mp_background != null)
            mp_background.pause();
    }

    // when the activity destroy
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both players are stopped and released so their resources are freed when the screen goes
        // away.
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
     * A line drawn on the canvas when a person draws it.
     */

    public class Line {
        /**
         * Coordinates in the DrawView's own pixel space; the stop point follows the finger during
         * a drag.
         */
        float startX,startY,stopX,stopY;

        private Line(float sX,float sY,float eX,float eY){
            this.startX=sX;
            this.startY=sY;
            this.stopX=eX;
            this.stopY=eY;
        }

        /**
         * A zero-length line at the touch point, whose end onTouchEvent then moves.
         */
        private Line(float x,float y){
            this(x,y,x,y);
        }
    }

    /**
     * Inner class of this activity for drawing the connecting lines.
     * This is where we detect all touch events.
     */

    public class DrawView extends View {
        /**
         * Set when a touch lands on the view that is allowed to start the next edge; only an
         * ACTION_DOWN with one of these true begins a line.
         */
        boolean image1 = false, image2 = false, image3 = false, image4 = false;

        /**
         * Name of the start view last touched while it was allowed. The release test compares it
         * to decide which edge, if any, was completed.
         */
        String whichImageSelected = "none";

        Paint fillPaint = new Paint();

        /**
         * Every line started by a drag. Lines are appended and never removed, and only the last
         * one is updated.
         */
        ArrayList <Line> lines = new ArrayList<Line>();

        public DrawView(Context context) {
            super(context);
        }

        public DrawView(Context context, AttributeSet attributes) {
            super(context, attributes);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            fillPaint.setAntiAlias(true);
            fillPaint.setStyle(Paint.Style.STROKE);
            fillPaint.setStrokeWidth(10);
            fillPaint.setColor(Color.BLACK);

            // Free-hand lines show only while a drag is in progress; after a release, upAction
            // hides them all at once.
            for(Line tmpLine :  lines){
                if(upAction==false) {
                    canvas.drawLine(tmpLine.startX, tmpLine.startY, tmpLine.stopX, tmpLine.stopY, fillPaint);
                }
            }

            // Finished edges are drawn between points 20 px right of and below each view's
            // top-left corner, taken from layout positions so they follow the views.
            if(right1) {
                invalidate();
                canvas.drawLine(mainImage1.getLeft() + 20, mainImage1.getTop() + 20, mainImage2.getLeft() + 20, mainImage2.getTop() + 20, fillPaint);
                // The flags can only become true in order, so the last true flag decides the value
                // and completedTill equals the number of edges done. For example, right1 and
                // right2 true leaves 2, which unlocks mainImage3.
                completedTill = 1;
            }

            if(right2) {
                invalidate();
                canvas.drawLine(mainImage2.getLeft() + 20, mainImage2.getTop() + 20, mainImage3.getLeft() + 20, mainImage3.getTop() + 20, fillPaint);
                completedTill = 2;
            }

            if(right3) {
                invalidate();
                canvas.drawLine(mainImage3.getLeft() + 20, mainImage3.getTop() + 20, mainImage4.getLeft() + 20, mainImage4.getTop() + 20, fillPaint);
                completedTill = 3;
            }

            if(right4) {
                invalidate();
                canvas.drawLine(mainImage4.getLeft() + 20, mainImage4.getTop() + 20, mainImage1.getLeft() + 20, mainImage1.getTop() + 20, fillPaint);
                completedTill = 4;
            }

        }

        @Override
        public boolean onTouchEvent(MotionEvent e) {
            // Hit test with a 10 px margin around mainImage1: with getLeft 100 and getRight 160, x
            // from 90 to 170 counts. The test runs for down, move and up events alike.
            if(e.getX() >= mainImage1.getLeft() - 10 && e.getX() <= mainImage1.getRight() + 10) {
                if(e.getY() >= mainImage1.getTop() - 10 && e.getY() <= mainImage1.getBottom() + 10) {
                    // Only the view at the current step can be picked, so touching mainImage3
                    // before two edges are done selects nothing.
                    if(completedTill == 0) {
                        image1 = true;
                        whichImageSelected = "image_1";
                    }
                }
            }

            if(e.getX() >= mainImage2.getLeft() - 10 && e.getX() <= mainImage2.getRight() + 10) {
                if(e.getY() >= mainImage2.getTop() - 10 && e.getY() <= mainImage2.getBottom() + 10) {
                    if(completedTill == 1) {
                        image2 = true;
                        whichImageSelected = "image_2";
                    }
                }
            }

            if(e.getX() >= mainImage3.getLeft() - 10 && e.getX() <= mainImage3.getRight() + 10) {
                if(e.getY() >= mainImage3.getTop() - 10 && e.getY() <= mainImage3.getBottom() + 10) {
                    if(completedTill == 2) {
                        image3 = true;
                        whichImageSelected = "image_3";
                    }
                }
            }

            if(e.getX() >= mainImage4.getLeft() - 10 && e.getX() <= mainImage4.getRight() + 10) {
                if(e.getY() >= mainImage4.getTop() - 10 && e.getY() <= mainImage4.getBottom() + 10) {
                    if(completedTill == 3) {
                        image4 = true;
                        whichImageSelected = "image_4";
                    }
                }
            }

            // Covers the moment after a release sets a flag but before onDraw raises
            // completedTill, when the old start view would still pass the checks above.
            if(right1)
                image1 = false;
            if(right2)
                image2 = false;
            if(right3)
                image3 = false;
            if(right4)
                image4 = false;

            // A drag begins only on a press over the allowed view. Returning true asks for the
            // rest of the gesture's move and up events; returning false on a press elsewhere gives
            // them up.
            if (e.getAction() == MotionEvent.ACTION_DOWN && (image1 || image2 || image3 || image4)) {
                // Start a new Line
                downX = e.getX();
                downY = e.getY();
                upAction = false;
                lines.add(new Line(e.getX(), e.getY()));
                image1 = false;
                image2 = false;
                image3 = false;
                image4 = false;
                return true;
            } else if (e.getAction() == MotionEvent.ACTION_UP || (e.getAction()==MotionEvent.ACTION_MOVE && e.getAction()!=MotionEvent.ACTION_DOWN)) {
                // With no line started yet there is nothing to update, and the event is not
                // consumed.
                if (lines.size() > 0) {
                    float eX=e.getX();
                    float eY=e.getY();

                    if(e.getAction() == MotionEvent.ACTION_UP) {
                        // On release the end snaps back to the press point, collapsing the line,
                        // and upAction hides all free-hand lines until the next press.
                        eX = downX;
                        eY = downY;
                        upAction = true;

                        // An edge counts when the finger lifts within 10 px of the next view and
                        // the drag began on the previous one. For example, whichImageSelected
                        // "image_1" and a release over mainImage2 set right1.
                        if(e.getX() >= mainImage2.getLeft() - 10 && e.getX() <= mainImage2.getRight() + 10) {
                            if(e.getY() >= mainImage2.getTop() - 10 && e.getY() <= mainImage2.getBottom() + 10) {
                                if(whichImageSelected.equals("image_1")) {
                                    right1 = true;
                                }
                            }
                        }

                        if(e.getX() >= mainImage3.getLeft() - 10 && e.getX() <= mainImage3.getRight() + 10) {
                            if(e.getY() >= mainImage3.getTop() - 10 && e.getY() <= mainImage3.getBottom() + 10) {
                                if(whichImageSelected.equals("image_2")) {
                                    right2 = true;
                                }
                            }
                        }

                        if(e.getX() >= mainImage4.getLeft() - 10 && e.getX() <= mainImage4.getRight() + 10) {
                            if(e.getY() >= mainImage4.getTop() - 10 && e.getY() <= mainImage4.getBottom() + 10) {
                                if(whichImageSelected.equals("image_3")) {
                                    right3 = true;
                                }
                            }
                        }


                        // The closing edge runs from mainImage4 back to mainImage1.
                        if(e.getX() >= mainImage1.getLeft() - 10 && e.getX() <= mainImage1.getRight() + 10) {
                            if(e.getY() >= mainImage1.getTop() - 10 && e.getY() <= mainImage1.getBottom() + 10) {
                                if(whichImageSelected.equals("image_4")) {
                                    right4 = true;
                                }
                            }
                        }

                    }

                    Line currentLine = lines.get(lines.size() - 1);
                    currentLine.stopX = eX;
                    currentLine.stopY = eY;
                    // This redraw is also what advances completedTill after a correct release,
                    // since only onDraw writes it.
                    invalidate();
                    image1 = false;
                    image2 = false;
                    image3 = false;
                    image4 = false;

                    // With all four edges done, the dots and drawing layer give way to the
                    // finished shape image and the reward sounds start.
                    if(right1 && right2 && right3 && right4) {

                        rl.setVisibility(View.INVISIBLE);
                        mainImageScreen.setVisibility(View.VISIBLE);

                        mainImage1.setVisibility(View.INVISIBLE);
                        mainImage2.setVisibility(View.INVISIBLE);
                        mainImage3.setVisibility(View.INVISIBLE);
                        mainImage4.setVisibility(View.INVISIBLE);

                        if (mp_object != null) { // release if exist
                            mp_object.release();
                            mp_object = null;
                        }

                        mp_object = MediaPlayer.create(getApplicationContext(), R.raw.number_names_well_done);
                        // When the well-done clip ends it is released and replaced by a second
                        // clip, and the next button appears only at that point.
                        mp_object.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {

                                // release the object sound media of well done
                                if (mp_object != null) {
                                    mp_object.release();
                                    mp_object = null;
                                }

                                // Start the media player of rectangle object sound
                                mp_object = MediaPlayer.create(getApplicationContext(), getResources().getIdentifier("connect_number_rectangle", "raw", getPackageName()));
                                mp_object.start();

                                // show the next button once the shape is completed
                                nextButton.setVisibility(View.VISIBLE);

                            }
                        });
                        mp_object.start();
                    }
                    return true;

                }
            }
            return false;
        }
    }

}
