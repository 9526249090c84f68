/*
 * Sends a password check to the account app through the command service, carrying the password and
 * a remove-account flag, and hands the reply back to the listener as one JSON string.
 */
package com.evmerel.account.base.command;

import android.os.Bundle;

import com.evmerel.account.base.OnPasswordInfoVerifyListener;
import com.evmerel.account.base.listener.UnRegisterble;
import com.evmerel.account.base.utils.AccountLog;
import com.evmerel.account.base.utils.AccountUtils;

import java.util.HashMap;

public class PasswordVerifyCommand extends Command implements UnRegisterble {

    public OnPasswordInfoVerifyListener listener;
    public String password;
    public boolean removeAccount;

    public PasswordVerifyCommand(String password, boolean removeAccount,
            OnPasswordInfoVerifyListener listener) {
        this.listener = listener;
        this.password = password;
        this.removeAccount = removeAccount;
    }

    @Override
    public String getCommandType() {
        return "accountPasswordVerify";
    }

    @Override
    public void populateBundle(Bundle commandBundle) {
        // Runs from createCommand after commandID and commandType are set, so these two keys share
        // the bundle with them.
        commandBundle.putString("accountPassword", password);
        commandBundle.putBoolean("isRemoveAccount", removeAccount);
    }

    @Override
    public void onCommandResult(String commandId, Bundle bundle) {
        int stat = bundle.getInt("stat", 0);
        AccountLog.info(tag, "callBack commandID:" + commandId + ", stat : " + stat);
        HashMap<String, String> map = new HashMap<String, String>();
        // Every reply entry is copied as text; String.valueOf turns a null value into the string
        // "null", so no key is lost.
        for (String key : bundle.keySet()) {
            map.put(key, String.valueOf(bundle.get(key)));
        }

        Object jsonStr = AccountUtils.jsonEnclose(map);
        // When jsonEnclose yields null the listener gets a fixed error JSON with stat -8 instead;
        // with a null listener either result is dropped.
        if (jsonStr != null) {
            if (listener != null) {
                listener.onPasswordInfoVerifyResult(jsonStr.toString());
            }
        } else {
            if (listener != null) {
                listener.onPasswordInfoVerifyResult("{\"stat\": \"-8\",\"msg\": \"数据格式错误\",}");
            }
        }
    }

    @Override
    public void unregisterListener() {
        cancel();
    }

}
