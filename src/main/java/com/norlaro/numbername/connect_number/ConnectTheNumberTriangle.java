/*
 * A connect-the-dots screen in which the player drags lines between three number views in a fixed
 * order: first to second, second to third, then third back to first, closing a triangle. An inner
 * view laid over the layout reads touches, draws the line that follows the finger during a drag,
 * and draws each edge once it is accepted. The activity's right flags and completedTill hold the
 * progress, and that view both reads and writes them. When all three edges are in place, the
 * layout and number views are hidden and a shape image is shown. A praise clip plays, then a
 * shape-name clip, and the next button appears. A looping background track follows a sound toggle,
 * which is passed between screens as the "sound_variable" extra with the text "1" or "0".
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

public class ConnectTheNumberTriangle extends Activity implements View.OnClickListener {
    private RelativeLayout rl;
    private TextView mainImage1, mainImage2, mainImage3 , soundButton;
    private ImageView mainImageScreen;
    private ImageButton nextButton;
    /**
     * Each flag is set when the finger lifts on the correct target: right1 for view 1 to 2, right2
     * for 2 to 3, right3 for 3 to 1. Nothing here clears them, so an accepted edge stays drawn.
     */
    private Boolean right1=false, right2=false,right3=false;
    /**
     * Set true on each finger lift, and reset on the next accepted down. While it is true, onDraw
     * skips the stored drag lines, so only accepted edges stay on screen.
     */
    boolean upAction = false;
    private int questionSelected = 0;
    /**
     * Start point of the current drag. On lift, the line's end is snapped back here, which
     * collapses it to zero length.
     */
    float downX = 0;
    float downY = 0;
    /**
     * Counts the accepted edges, from 0 to 3, and is advanced inside onDraw. It decides which view
     * may start a drag: view 1 only at 0, view 2 only at 1, view 3 only at 2.
     */
    int completedTill = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.connect_the_number_triangle);
        soundButton = findViewById(R.id.id_main_sound_button);
        mp_background = MediaPlayer.create(ConnectTheNumberTriangle.this,R.raw.bg_sound);
        mp_background.setLooping(true);
        mp_background.start();
        // The state handed over by the calling screen. "1" turns sound on, and any other value is
        // treated as off.
        String soundButtonText = getIntent().getStringExtra("sound_variable");
        if(soundButtonText.equals("1"))
        {
            soundButton.setText("1");
            soundButton.setBackgroundResource(R.drawable.ic_button_sound);
            if(mp_background != null)
                mp_background.start();
        }
        else
        {
            soundButton.setText("0");
            soundButton.setBackgroundResource(R.drawable.ic_button_sound_close);
            if(mp_background != null)
                mp_background.pause();
        }
        rl = findViewById(R.id.RelativeLayout);
        mainImage1 = findViewById(R.id.main_image_1);
        mainImage2 = findViewById(R.id.main_image_2);
        mainImage3 = findViewById(R.id.main_image_3);
        mainImageScreen = findViewById(R.id.main_image_shape);

        ImageButton homeButton = findViewById(R.id.id_main_home_button);
        nextButton = findViewById(R.id.id_main_next_button);

        homeButton.setOnClickListener(this);
        soundButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        // Added last so that it sits above the number views in the layout and gets touches before
        // them.
        DrawView newLineView = new DrawView(ConnectTheNumberTriangle.this);
        this.rl.addView(newLineView);
    }

    public class DrawView extends View {

        /**
         * Set when a touch lands in the view that may start the next edge. An ACTION_DOWN consumes
         * the flag to begin a line.
         */
        boolean image1 = false;
        boolean image2 = false;
        boolean image3 = false;
        /**
         * Remembers which view began the drag, so the lift can check that it ended on the matching
         * target.
         */
        String whichImageSelected = "none";
        Paint fillPaint = new Paint();
        ArrayList<Line> lines = new ArrayList<Line>();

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
            fillPaint.setStrokeWidth(10);
            fillPaint.setColor(Color.BLACK);

            for (Line line : lines) {
                if(upAction == false)
                {
                    canvas.drawLine(line.startX, line.startY, line.stopX, line.stopY, fillPaint);
                }
            }

            // Each accepted edge joins the top-left corners of two views, offset by 20 px.
            // completedTill only moves forward on the draw after its flag is set. For example,
            // setting right1 on lift triggers invalidate, and this pass then sets completedTill to
            // 1, which makes view 2 the next valid start.
            if(right1)
            {
                invalidate();
                canvas.drawLine(mainImage1.getLeft()+20, mainImage1.getTop()+20, mainImage2.getLeft()+20, mainImage2.getTop()+20  , fillPaint);
                completedTill = 1;
            }
            if(right2)
            {
                invalidate();
                canvas.drawLine(mainImage2.getLeft()+20, mainImage2.getTop()+20, mainImage3.getLeft()+20, mainImage3.getTop()+20  , fillPaint);
                completedTill = 2;
            }
            if(right3)
            {
                invalidate();
                canvas.drawLine(mainImage3.getLeft()+20, mainImage3.getTop()+20, mainImage1.getLeft()+20, mainImage1.getTop()+20  , fillPaint);
                completedTill = 3;
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {

            Line line;
            // Hit boxes are the view bounds widened by 10 px on each side. A view with left 100
            // and right 200 accepts x from 90 to 210.
            if(event.getX() >= mainImage1.getLeft()-10 && event.getX()<=mainImage1.getRight()+10 && event.getY()>=mainImage1.getTop()-10 && event.getY() <= mainImage1.getBottom()+10 && completedTill == 0)
            {
                image1= true;
                whichImageSelected = "image_1";
            }
            if(event.getX()>= mainImage2.getLeft()-10 && event.getX() <=mainImage2.getRight()+10 && event.getY()>=mainImage2.getTop()-10 && event.getY() <= mainImage2.getBottom()+10 && completedTill == 1)
            {
                image2= true;
                whichImageSelected = "image_2";
            }
            if(event.getX()>= mainImage3.getLeft()-10 && event.getX() <=mainImage3.getRight()+10 && event.getY()>=mainImage3.getTop()-10 && event.getY() <= mainImage3.getBottom()+10 && completedTill == 2)
            {
                image3= true;
                whichImageSelected = "image_3";
            }

            // Clears the start flag of any view whose edge is already accepted, so it cannot begin
            // another line.
            if(right1)
            {
                image1 = false;

            }
            if(right2)
            {
                image2 = false;
            }
            if(right3)
            {
                image3 = false;
            }

            // A drag begins only on a down inside the eligible view, and it starts as a
            // zero-length line at the touch point. A down anywhere else falls through to return
            // false, so the rest of that gesture is not delivered to this view.
            if (event.getAction() == MotionEvent.ACTION_DOWN && (image1 || image2 || image3)) {
                downX = event.getX();
                downY = event.getY();
                upAction = false;
                lines.add(new Line(event.getX(), event.getY()));
                image1 =false;
                image2 = false;
                image3 = false;
                return true;
            }
            // Moves and the lift stretch the newest line. The size check keeps an empty list from
            // being indexed.
            if ((event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_UP)&& lines.size()>0) {
                line = lines.get(lines.size() - 1);
                float x = event.getX();
                float y = event.getY();
                // On lift, the lift point is tested against the target of the view that started
                // the drag. The drawn line itself is pulled back to its start point.
                if(event.getAction() == MotionEvent.ACTION_UP){
                    x = downX; y =downY;  upAction = true;
                    if(event.getX() >= mainImage2.getLeft()-10 && event.getX()<=mainImage2.getRight()+10 && event.getY()>=mainImage2.getTop()-10 && event.getY() <= mainImage2.getBottom()+10 && whichImageSelected.equals("image_1"))
                    {
                        right1 = true;
                    }
                    if(event.getX() >= mainImage3.getLeft()-10 && event.getX()<=mainImage3.getRight()+10 && event.getY()>=mainImage3.getTop()-10 && event.getY() <= mainImage3.getBottom()+10 && whichImageSelected.equals("image_2"))
                    {
                        right2 = true;
                    }
                    if(event.getX() >= mainImage1.getLeft()-10 && event.getX()<=mainImage1.getRight()+10 && event.getY()>=mainImage1.getTop()-10 && event.getY() <= mainImage1.getBottom()+10 && whichImageSelected.equals("image_3"))
                    {
                        right3 = true;
                    }
                }
                line.stopX = x;
                line.stopY = y;
                invalidate();


                image1 =false;
                image2 = false;
                image3 = false;
                // All three edges are done, so the finished triangle image replaces the puzzle
                // views.
                if(right1 && right2 && right3)
                {
                    rl.setVisibility(View.INVISIBLE);
                    mainImage1.setVisibility(View.INVISIBLE);
                    mainImage2.setVisibility(View.INVISIBLE);
                    mainImage3.setVisibility(View.INVISIBLE);
                    mainImageScreen.setVisibility(View.VISIBLE);
                    // Any earlier clip is released before a new player is created, so only one is
                    // held at a time.
                    if(mp_object != null)
                    {
                        mp_object.release();
                        mp_object = null;
                    }
                    mp_object = MediaPlayer.create(getApplicationContext(), R.raw.number_names_well_done);
                    // The clips play in a chain: when the praise clip ends, the shape-name clip is
                    // looked up by resource name and played, and only then does the next button
                    // show.
                    mp_object.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer player) {

                            if(mp_object != null)
                            {
                                mp_object.release();
                                mp_object = null;
                            }
                            // play the shape name and reveal the next button
                            mp_object = MediaPlayer.create(getApplicationContext(), getResources().getIdentifier("connect_number_triangle", "raw",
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


    /**
     * A segment in overlay coordinates. The two-argument constructor makes a zero-length segment
     * whose end is moved while dragging.
     */
    public class Line {
        float startX, startY, stopX, stopY;
        private Line(float startX, float startY, float stopX, float stopY) {
            super();
            this.startX = startX; this.startY = startY;
            this.stopX = stopX; this.stopY = stopY;
        }
        private Line(float startX, float startY)
        { this(startX,startY,startX,startY); }
    }
    private MediaPlayer mp_background=null;
    private MediaPlayer mp_object=null;
    /**
     * Records whether the clip was actually playing at pause time, so onResume restarts only a
     * clip that was cut off.
     */
    private boolean objectPaused=false;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.id_main_home_button)
        {
            finish();

        }
        else if(id == R.id.id_main_sound_button)
        {

            // The button's text doubles as the sound state, with "0" for off and "1" for on. It is
            // flipped here and matched by the background player.
            if(soundButton.getText().toString().equals("0"))
            {
                soundButton.setText("1");
                soundButton.setBackgroundResource(R.drawable.ic_button_sound);
                if(mp_background != null)
                    mp_background.start();
            }
            else
            {
                soundButton.setText("0");
                soundButton.setBackgroundResource(R.drawable.ic_button_sound_close);
                if(mp_background != null)
                    mp_background.pause();
            }

        }
        else if(id == R.id.id_main_next_button)
        {
            Intent i = new Intent(ConnectTheNumberTriangle.this, ConnectTheNumberCone.class);
            // Passes the current toggle state on, so the next screen starts with the same sound
            // setting.
            i.putExtra("sound_variable", soundButton.getText());
            startActivity(i);
            overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
            // Closes this screen so it is not left on the back stack behind the next one.
            finish();

        }

    }

    //non onclick events

    @Override
    protected void onStart() {

        super.onStart();
        try{
        // Runs after onCreate and again each time the screen comes back into view. It restarts the
        // background track that onStop paused, but only when the toggle reads "1".
        if(soundButton.getText().equals("1"))
        {
            if(mp_background != null)
                mp_background.start();
        }
        else if(soundButton.getText().equals("0"))
        {
            if(mp_background != null)
                mp_background.pause();
        }

        }catch (Exception e)
        {
            e.printStackTrace();
        }


    }

    @Override
    protected void onPause() {
        // Both players pause while the screen is not in front. The background resumes in onStart
        // if sound is on, and a clip cut off while playing resumes in onResume.
        super.onPause();
        mp_background.pause();
        if(mp_object != null) {
            objectPaused = mp_object.isPlaying();
            mp_object.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before restarting, so a later resume does not replay a clip that has
        // since finished.
        if(objectPaused) {
            objectPaused = false;
            mp_object.start();
        }
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        if(mp_background != null)
        {
            mp_background.pause();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Both players are stopped and released when the activity is destroyed, which frees their
        // media resources.
        if(mp_object != null)
        {
            mp_object.stop();
            mp_object.release();
        }
        if(mp_background != null)
        {
            mp_background.stop();
            mp_background.release();
        }
    }
}
