/*
 * Runs a four-number connect-the-dots screen where the player drags from each number to the next
 * in order (1 to 2, 2 to 3, 3 to 4, then 4 back to 1) to close a kite shape. A DrawView laid over
 * the RelativeLayout handles touches and drawing; it reads the four number views' positions and
 * shares the right1 to right4 flags, completedTill and upAction with the activity's fields. The
 * touch handler sets a right flag when a drag ends on the correct target, and onDraw then draws
 * that fixed segment and advances completedTill, which unlocks the next start number. Once all
 * four flags are set, the numbers and drawing layer are hidden, the finished shape is shown, and
 * two clips play before the next button appears. The sound on/off choice travels between screens
 * as the "sound_variable" string extra.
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

public class ConnectTheNumberKite extends Activity implements View.OnClickListener{

    private RelativeLayout rl;
    private TextView mainImage1;
    private TextView mainImage2;
    private TextView mainImage3;
    private TextView mainImage4;
    private ImageView mainImageScreen;
    private TextView soundButton;
    private ImageButton nextButton;
    private MediaPlayer mp_background = null;
    private MediaPlayer mp_object = null;
    /**
     * True only when onPause interrupted a clip that was still playing; onResume reads and clears
     * it.
     */
    private boolean objectPaused = false;

    /**
     * One flag per segment, set on a correct release and never cleared, so finished segments stay
     * drawn on every later onDraw.
     */
    private Boolean right1 = false;
    private Boolean right2 = false;
    private Boolean right3 = false;
    private Boolean right4 = false;

    /**
     * Set when the finger lifts; while true, onDraw skips every freehand line, so only fixed
     * segments remain visible.
     */
    boolean upAction = false;
    /**
     * Start point of the current drag, reused as the end point on release so the dragged line
     * shrinks to zero length.
     */
    float downX = 0;
    float downY = 0;
    /**
     * Number of segments finished in order, from 0 to 4; a drag may only start on the number whose
     * position is completedTill plus one.
     */
    int completedTill = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.connect_the_number_kite);

        soundButton = findViewById(R.id.id_main_sound_button);
        // Background loop starts at once; the sound check below pauses it again when the incoming
        // choice is off.
        mp_background = MediaPlayer.create(this, R.raw.bg_sound);
        mp_background.setLooping(true);
        mp_background.start();
        
        // Get Sound type from previous window
        Intent intent = getIntent();
        String value = intent.getStringExtra("sound_variable");

        // Check sound is turned On or Off
        if (value.equals("1")) {
            // The button's text doubles as the sound state, "1" for on and "0" for off; onClick,
            // onStart and the next button all read it back.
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

        // Added as the last child of rl, so it is drawn over the number views added from the
        // layout.
        DrawView drawView = new DrawView(this);
        rl.addView(drawView);
	}
	
	@Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_main_home_button:
            	finish();
            break;
            case R.id.id_main_sound_button:
                // Each tap flips text, icon and music together, so the three never disagree.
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
                Intent intent = new Intent(ConnectTheNumberKite.this, ConnectTheNumberRectangle.class);
                // Passes the current "1" or "0" on so the next puzzle starts with the same sound
                // choice.
                intent.putExtra("sound_variable", soundButton.getText());

                startActivity(intent);

                // Override transition animation
                overridePendingTransition(R.anim.slide_left, R.anim.slide_right);

                // Finishing removes this screen from the back stack, so going back from the next
                // puzzle does not return here.
                finish();
            break;
        }

	}

	@Override
    protected void onStart() {
        super.onStart();       
        try {
            // Reapplies the saved sound state whenever the screen becomes visible again, including
            // the first start right after onCreate.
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
        // Music and any praise clip pause whenever the screen leaves the foreground; a clip
        // still playing is noted so that onResume plays it on.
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
        
        // Either player may hold a clip at this point; both are stopped and released so no audio
        // keeps running after the screen is gone.
        if (mp_object != null) {
            mp_object.stop();
            mp_object.release();
        }
        
        if (mp_background != null) {
        	mp_background.stop();
        	mp_background.release();
        }
    }
    
    public class DrawView extends View{

        /**
         * Set when a touch lands on the number currently allowed to start a drag; consumed by the
         * next ACTION_DOWN check and cleared after every handled event.
         */
        boolean image1 = false;
        boolean image2 = false;
        boolean image3 = false;
        boolean image4 = false;

        /**
         * Last start number hit, kept across events so the release test knows which single target
         * is valid.
         */
        String whichImageSelected = "none";
        Paint fillPaint = new Paint();
        /**
         * One Line per accepted drag; only the newest one is ever stretched.
         */
        ArrayList<Line> lines = new ArrayList<>();

        public DrawView(Context context) {
            super(context);
        }

        public DrawView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            fillPaint.setAntiAlias(true);
            fillPaint.setStyle(Paint.Style.STROKE);
            fillPaint.setStrokeWidth(10f);
            fillPaint.setColor(Color.BLACK);

            // Freehand lines are painted only while a drag is in progress; after any release,
            // upAction hides all of them.
            for (Line line: lines) {
                if (!upAction) {
                	canvas.drawLine(line.startX, line.startY, line.stopX, line.stopY, fillPaint);
                }
            }

            if (right1) {
                invalidate();
                // Fixed segments join points 20 px in from the top-left corners of two number
                // views; for example, a view at left 100 and top 300 anchors at (120, 320).
                canvas.drawLine(mainImage1.getLeft() + 20, mainImage1.getTop() + 20, mainImage2.getLeft() + 20, mainImage2.getTop() + 20, fillPaint);
                // completedTill advances here, during drawing, not in the touch handler; the
                // checks run in order, so the last true flag wins, e.g. right1 and right2 set give
                // 2.
                completedTill = 1;
            }

            if (right2) {
                invalidate();
                canvas.drawLine(mainImage2.getLeft() + 20, mainImage2.getTop() + 20, mainImage3.getLeft() + 20, mainImage3.getTop() + 20, fillPaint);
                completedTill = 2;
            }

            if (right3) {
                invalidate();
                canvas.drawLine(mainImage3.getLeft() + 20, mainImage3.getTop() + 20, mainImage4.getLeft() + 20, mainImage4.getTop() + 20, fillPaint);
                completedTill = 3;
            }

            if (right4) {
                invalidate();
                canvas.drawLine(mainImage4.getLeft() + 20, mainImage4.getTop() + 20, mainImage1.getLeft() + 20, mainImage1.getTop() + 20, fillPaint);
                completedTill = 4;
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Each view's bounds are widened by 10 px on every side, so a view from left 100 to
            // right 180 accepts x from 90 to 190. The completedTill test lets only the next start
            // number count.
            if (event.getX() >=  mainImage1.getLeft() - 10 && event.getX() <= mainImage1.getRight() + 10  && event.getY() >= mainImage1.getTop() - 10 && event.getY() <= mainImage1.getBottom() + 10 && completedTill == 0) {
                image1 = true;
                whichImageSelected = "image_1";
            }

            if (event.getX() >=  mainImage2.getLeft() - 10 && event.getX() <= mainImage2.getRight() + 10  && event.getY() >= mainImage2.getTop() - 10 && event.getY() <= mainImage2.getBottom() + 10 && completedTill == 1) {
                image2 = true;
                whichImageSelected = "image_2";
            }

            if (event.getX() >=  mainImage3.getLeft() - 10 && event.getX() <= mainImage3.getRight() + 10  && event.getY() >= mainImage3.getTop() - 10 && event.getY() <= mainImage3.getBottom() + 10 && completedTill == 2) {
                image3 = true;
                whichImageSelected = "image_3";
            }

            if (event.getX() >=  mainImage4.getLeft() - 10 && event.getX() <= mainImage4.getRight() + 10  && event.getY() >= mainImage4.getTop() - 10 && event.getY() <= mainImage4.getBottom() + 10 && completedTill == 3) {
                image4 = true;
                whichImageSelected = "image_4";
            }

            // Covers the gap between a correct release and the next onDraw, while completedTill
            // still points at the finished segment's start number.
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

            // A drag starts only on ACTION_DOWN over the allowed number, adding a zero-length line
            // at the finger. A down anywhere else falls through to return false, so this view gets
            // no further events from that gesture.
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

                // Moves or releases before any accepted drag are ignored because there is no line
                // to stretch.
                if (lines.size() > 0) {
                    float eventX = event.getX();
                    float eventY = event.getY();

                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // On release the dragged line collapses back to its start point
                        eventX = downX;
                        eventY = downY;
                        upAction = true;

                        // A drop counts only if it lies inside the next number's widened bounds
                        // and the drag began on the number before it; starting on 1 and dropping
                        // on 3 sets nothing.
                        if (event.getX() >=  mainImage2.getLeft() - 10 && event.getX() <= mainImage2.getRight() + 10  && event.getY() >= mainImage2.getTop() - 10 && event.getY() <= mainImage2.getBottom() + 10 && whichImageSelected.equals("image_1")) {
                            right1 = true;
                        }

                        if (event.getX() >=  mainImage3.getLeft() - 10 && event.getX() <= mainImage3.getRight() + 10  && event.getY() >= mainImage3.getTop() - 10 && event.getY() <= mainImage3.getBottom() + 10 && whichImageSelected.equals("image_2")) {
                            right2 = true;
                        }

                        if (event.getX() >=  mainImage4.getLeft() - 10 && event.getX() <= mainImage4.getRight() + 10  && event.getY() >= mainImage4.getTop() - 10 && event.getY() <= mainImage4.getBottom() + 10 && whichImageSelected.equals("image_3")) {
                            right3 = true;
                        }

                        // The fourth segment closes the shape back onto number 1.
                        if (event.getX() >=  mainImage1.getLeft() - 10 && event.getX() <= mainImage1.getRight() + 10  && event.getY() >= mainImage1.getTop() - 10 && event.getY() <= mainImage1.getBottom() + 10 && whichImageSelected.equals("image_4")) {
                            right4 = true;
                        }
                    }

                    // On each move the newest line follows the finger; on release it gets the
                    // start point instead.
                    Line line = lines.get(lines.size() - 1);
                    line.stopX = eventX;
                    line.stopY = eventY;

                    invalidate();

                    image1 = false;
                    image2 = false;
                    image3 = false;
                    image4 = false;

                    // With all four segments done, hiding rl also hides this view, since it is a
                    // child of rl, leaving only the finished shape image.
                    if (right1 && right2 && right3 && right4) {
                        rl.setVisibility(View.INVISIBLE);
                        mainImageScreen.setVisibility(View.VISIBLE);
                        mainImage1.setVisibility(View.INVISIBLE);
                        mainImage2.setVisibility(View.INVISIBLE);
                        mainImage3.setVisibility(View.INVISIBLE);
                        mainImage4.setVisibility(View.INVISIBLE);

                        // Any earlier clip is freed before the praise clip replaces it, so two
                        // players never share the field.
                        if (mp_object != null) {
                            mp_object.release();
                            mp_object = null;
                        }
                        mp_object = MediaPlayer.create(getApplicationContext(), R.raw.number_names_well_done);

                        // When the praise clip ends, it is released and replaced by a clip looked
                        // up by name among the raw resources; the next button only becomes visible
                        // at that point.
                        mp_object.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                if (mp_object != null) {
                                    mp_object.release();
                                    mp_object = null;
                                }

                                int localResourceID = getResources().getIdentifier("connect_number_kite", "raw", getPackageName());

                                mp_object = MediaPlayer.create(getApplicationContext(), localResourceID);
                                mp_object.start();

                                nextButton.setVisibility(View.VISIBLE);
                            }
                        });

                        mp_object.start();

                    }

                    // Returning true keeps this view receiving the rest of the gesture.
                    return true;
                }
            }
            return false;
        }
	}
    
    /**
     * A segment in view coordinates; the two-argument constructor makes a zero-length line at a
     * single point, which move events then stretch.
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
}
