package com.valreza.ringsurvey.capi.components.ui.survey.response;

import android.support.v7.app.AppCompatActivity;

/**
 * 答卷: receives the signature's file from SignatureActivity.
 */
public class ResponseActivity extends AppCompatActivity {
}
