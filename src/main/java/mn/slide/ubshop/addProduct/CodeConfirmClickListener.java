package mn.slide.ubshop.addProduct;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import a.b.a.a.a.c;
import a.b.a.a.a.h;

final class CodeConfirmClickListener implements View.OnClickListener {
    final CodeActivity_ activity;

    CodeConfirmClickListener(CodeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.codeField.getText().toString().length() < 4 || activity.codeField.getText().toString().length() > 10) {
            c.a(activity, "Кодын урт 4-10 хооронд байх ёстой"
                    , h.a)
                    .b();
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.codeField.getWindowToken(), 0);
        Intent result = new Intent();
        result.putExtra("code",
                activity.codeField.getText().toString().trim());
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }
}
