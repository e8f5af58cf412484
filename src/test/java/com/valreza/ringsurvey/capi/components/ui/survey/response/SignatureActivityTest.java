/*
 * Tests the signature screen. setUp stores user 7 and survey 3 in SPUtils and starts
 * SignatureActivity with a response id and a question id; the tests then draw strokes with touch
 * events and press its buttons. Saving is expected to finish with result code 1, write a JPEG into
 * the user's survey directory, and add a row to rs_response_question_file linking the file to
 * user, survey, response and question. Cancel is expected to finish with RESULT_CANCELED and no
 * result intent.
 */
package com.valreza.ringsurvey.capi.components.ui.survey.response;

import static com.valreza.ringsurvey.capi.components.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.valreza.ringsurvey.capi.components.R;
import com.valreza.ringsurvey.capi.components.data.DBOperation;
import com.valreza.ringsurvey.capi.components.data.FileData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

/**
 * Native graphics mode is needed so strokes are really drawn and the saved JPEG can be sampled
 * pixel by pixel.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignatureActivityTest {

    private SignatureActivity activity;

    @Before
    public void setUp() {
        SPUtils.getInstance().put("USERID", 7);
        SPUtils.getInstance().put("SURVEY_ID", 3);
        Intent intent = new Intent().putExtra("responseId", "resp1").putExtra("qid", "q9");
        activity = Robolectric.buildActivity(SignatureActivity.class, intent).setup().get();
        idle();
    }

    @Test
    public void saveWritesTheSignatureWithoutTheClearedStrokeAndStoresItsFile() throws Exception {
        View pad = activity.findViewById(R.id.order_paint_view);
        // Two horizontal strokes, one at y 20 and one at y 200, then clear, then save. Each
        // stroke's midpoint x is (20 + 120) / 2 = 70, which is where the pixels are sampled.
        stroke(pad, 20, 20, 120, 20);
        stroke(pad, 20, 200, 120, 200);
        click(R.id.btn_clear_signature);
        click(R.id.btn_save_signature);

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(1, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        String name = result.getStringExtra("signatureFilename");
        String path = result.getStringExtra("signatureFilepath");
        assertTrue(name.endsWith(".jpg"));
        // The path is the survey directory followed directly by the file name, so the directory
        // string must end with a separator.
        assertEquals(FileData.getSurveyDir(7) + name, path);

        byte[] jpeg = Files.readAllBytes(new File(path).toPath());
        Bitmap saved = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // The first stroke stays dark (red below 100). The second is blank (red above 200), so
        // clear removed only the last stroke.
        assertTrue(Color.red(saved.getPixel(70, 20)) < 100);
        assertTrue(Color.red(saved.getPixel(70, 200)) > 200);
        // Deleting the file keeps later runs from seeing it.
        assertTrue(new File(path).delete());

        Cursor row = DBOperation.db.query("rs_response_question_file", new String[]{"user_id", "survey_id", "response_id", "qid"},
                "file_name = ?", new String[]{name}, null, null, null);
        assertTrue(row.moveToFirst());
        // The four columns are joined into one string, so a single comparison checks user, survey,
        // response id and question id.
        assertEquals("7 3 resp1 q9", row.getInt(0) + " " + row.getInt(1) + " " + row.getString(2) + " " + row.getString(3));
        row.close();
    }

    @Test
    public void cancelClosesWithoutAResult() {
        click(R.id.btn_cancel_signature);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertNull(shadowOf(activity).getResultIntent());
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Draws a stroke from three touch events: DOWN at the start, one MOVE at the midpoint and UP
     * at the end.
     */
    private static void stroke(View pad, float x1, float y1, float x2, float y2) {
        long now = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x1, y1, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, x2, y2, 0));
    }
}
