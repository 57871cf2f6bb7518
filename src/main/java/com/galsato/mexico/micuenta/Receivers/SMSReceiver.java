/*
 * Turns SMS Retriever broadcasts into calls on the one registered OTPReceiveListener: a code on
 * success, a timeout, or an error text. Nothing is reported until setOTPListener has been called.
 */
package com.galsato.mexico.micuenta.Receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Recibe el SMS que entrega el SMS Retriever y saca de su texto el código de 8 dígitos.
 */
public class SMSReceiver extends BroadcastReceiver {

    /**
     * Finds the first run of exactly eight digits bounded by non-word characters. "código
     * 12345678." yields 12345678, while a nine-digit run gives no match.
     */
    private static final Pattern CODIGO = Pattern.compile("\\b(\\d{8})\\b");
    private OTPReceiveListener otpListener;

    public interface OTPReceiveListener {
        void onOTPReceived(String otp);

        void onOTPTimeOut();

        void onOTPReceivedError(String error);
    }

    public void setOTPListener(OTPReceiveListener otpListener) {
        this.otpListener = otpListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with another action, or ones arriving before a listener is set, are dropped
        // without any callback.
        if (otpListener == null || !SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            return;
        }
        Bundle extras = intent.getExtras();
        Status status = extras == null ? null : (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        // Missing extras and a missing status both end here, so extras is non-null in the switch
        // below.
        if (status == null) {
            otpListener.onOTPReceivedError("Sin estado");
            return;
        }
        switch (status.getStatusCode()) {
            case CommonStatusCodes.SUCCESS:
                // A missing message defaults to "", which fails the match and reports the no-code
                // error.
                String mensaje = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE, "");
                Matcher matcher = CODIGO.matcher(mensaje);
                if (matcher.find()) {
                    otpListener.onOTPReceived(matcher.group(1));
                } else {
                    otpListener.onOTPReceivedError("El SMS no trae código");
                }
                break;
            case CommonStatusCodes.TIMEOUT:
                otpListener.onOTPTimeOut();
                break;
            default:
                otpListener.onOTPReceivedError(status.getStatusMessage());
        }
    }
}
