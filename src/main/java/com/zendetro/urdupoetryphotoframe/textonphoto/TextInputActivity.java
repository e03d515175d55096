package com.zendetro.urdupoetryphotoframe.textonphoto;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

/**
 * Text entry for a text sticker. "editText" true shows the sticker's "inputText" in the field. Done
 * returns the typed text as "inputText"; back and cancel return no result.
 */
public class TextInputActivity extends EmilyActivity implements View.OnClickListener {
    private EditText editText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_input);
        editText = findViewById(R.id.textInputEdit);
        if (getIntent().getBooleanExtra("editText", false)) {
            editText.setText(getIntent().getStringExtra("inputText"));
        }
        findViewById(R.id.textInputDone).setOnClickListener(this);
        findViewById(R.id.textInputCancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textInputDone:
                String text = editText.getText().toString();
                if (text.isEmpty()) {
                    editText.startAnimation(shakeEdit());
                    return;
                }
                setResult(RESULT_OK, new Intent().putExtra("inputText", text));
                adsHandler.finish();
                break;
            case R.id.textInputCancel:
                onBackPressed();
                break;
        }
    }
}
