/*
 * Asks for the company code. verify sends the entered code to the server's verifyCompany method;
 * the reply (the company's name, logo and server host, port and path) goes to the given callback.
 */
package com.miratia.mob.learning.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.miratia.mob.learning.net.ApiClient;
import com.miratia.mob.learning.net.callback.JsonStringCallback;

import java.util.HashMap;
import java.util.Map;

public class CompanyCodeDialog extends AlertDialog {

    private final EditText codeInput;

    public CompanyCodeDialog(Context context, DialogInterface.OnClickListener listener) {
        super(context);
        codeInput = new EditText(context);
        codeInput.setHint("企业代码");
        setTitle("请输入企业代码");
        setView(codeInput);
        setButton(BUTTON_POSITIVE, "确定", listener);
    }

    public void verify(JsonStringCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("code", codeInput.getText().toString());
        ApiClient.getInstance().postData("verifyCompany", params, callback);
    }
}
