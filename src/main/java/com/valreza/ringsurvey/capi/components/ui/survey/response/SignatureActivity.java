/*
 * Captures a hand-drawn signature for one question of a survey response. The response id and
 * question id arrive as intent extras. Saving writes the drawing as a JPEG under the current
 * user's survey directory, returns its name and path to the caller with result code 1, records the
 * file against the response and question, and closes. Back and cancel close without setting a
 * result.
 */
package com.valreza.ringsurvey.capi.components.ui.survey.response;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.valreza.base.ui.view.SignaturePaintView;
import com.valreza.base.util.GUIDUtil;
import com.valreza.ringsurvey.capi.components.R;
import com.valreza.ringsurvey.capi.components.data.FileData;
import com.valreza.ringsurvey.capi.components.data.dao.ResponseQuestionFileDao;

public class SignatureActivity extends AppCompatActivity {

    private Unbinder mUnbinder = null;
    private SignaturePaintView paintView = null;

    private String photoName = null;
    private String photoPath = null;

    private String responseId = "";
    private String qid = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();

        // getExtras is used without a null check, so callers must supply both the "responseId" and
        // "qid" extras.
        Bundle bundle = intent.getExtras();
        responseId = bundle.getString("responseId");
        qid = bundle.getString("qid");

        setContentView(R.layout.activity_signature);
        // Binding must follow setContentView, because the lookups search the content view that was
        // just set.
        mUnbinder = ButterKnife.bind(this);
        paintView = findViewById(R.id.order_paint_view);
    }

    @OnClick(R.id.icTv_topbar_back)
    public void oncClickBack() {
        this.finish();
    }

    @OnClick(R.id.btn_cancel_signature)
    public void oncClickCancle() {
        this.finish();
    }

    @OnClick(R.id.btn_clear_signature)
    public void oncClickClear() {
        // The clear button calls undo on the paint view.
        paintView.undo();
    }

    @OnClick(R.id.btn_save_signature)
    public void oncClickSave() {
        // A fresh GUID on each save gives every signature file a unique name, such as
        // "<guid>.jpg".
        photoName = GUIDUtil.getGuidStr() + ".jpg";
        photoPath = FileData.getSurveyDir(SPUtils.getInstance().getInt("USERID")) + photoName;
        // 保存到本地
        paintView.save(photoPath);

        Intent intent = new Intent(SignatureActivity.this, ResponseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("signatureFilename", photoName);
        bundle.putString("signatureFilepath", photoPath);
        intent.putExtras(bundle);
        // The result is set before the database insert. The caller therefore receives the path
        // even if the insert reports failure, which is signalled only by a toast.
        SignatureActivity.this.setResult(1, intent);

        // 保存题目中的文件题型相对应的上传文件信息
        Boolean isSuccess = ResponseQuestionFileDao.insertLocalFile(SPUtils.getInstance().getInt("USERID"),
                SPUtils.getInstance().getInt("SURVEY_ID"),
                responseId, qid, photoName, "jpg", System.currentTimeMillis());
        if (!isSuccess) {
            ToastUtils.showShort("拍照保存异常");
        }

        this.finish();
    }

    @Override
    protected void onDestroy() {
        // Releases the click listeners bound in onCreate.
        mUnbinder.unbind();
        super.onDestroy();
    }
}
